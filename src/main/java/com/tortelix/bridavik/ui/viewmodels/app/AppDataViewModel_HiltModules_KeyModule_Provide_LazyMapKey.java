/*
 * Holds AppDataViewModel's class name as the key-module lazy map key, next to a static field of
 * that type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class AppDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppDataViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel";
}
