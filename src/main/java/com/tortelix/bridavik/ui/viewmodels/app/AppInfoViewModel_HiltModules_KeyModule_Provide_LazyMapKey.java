/*
 * Stores AppInfoViewModel's class name as the key-module lazy map key, with a static field of that
 * type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class AppInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel";
}
