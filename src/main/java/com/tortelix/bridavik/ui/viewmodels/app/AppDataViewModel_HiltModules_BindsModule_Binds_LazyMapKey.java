/*
 * Holds AppDataViewModel's full class name as a lazy map key, plus a static field of that type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class AppDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppDataViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel";
}
