/*
 * Holds PeriodActionViewModel's fully qualified class name as a string key, plus a field typed to
 * that class.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class PeriodActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel";

  static PeriodActionViewModel keepFieldType;
}
