/*
 * Keeps UserServiceViewModel's full class name as a lazy map key string, beside a static field of
 * that type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class UserServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserServiceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel";
}
