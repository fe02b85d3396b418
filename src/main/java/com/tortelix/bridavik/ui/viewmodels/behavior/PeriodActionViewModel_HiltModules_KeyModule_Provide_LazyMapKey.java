/*
 * Same class-name key string and typed field as the binds-side key class, for
 * PeriodActionViewModel's key-set entry.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class PeriodActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel";

  static PeriodActionViewModel keepFieldType;
}
