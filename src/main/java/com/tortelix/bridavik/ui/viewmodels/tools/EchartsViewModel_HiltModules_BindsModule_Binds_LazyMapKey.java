/*
 * Keeps EchartsViewModel's qualified class name as a string key, plus a field of that type.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

public final class EchartsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EchartsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel";
}
