/*
 * Keeps AppInfoViewModel's full class name as a lazy map key string, with a static field of that
 * type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class AppInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel";
}
