/*
 * Holds UserServiceViewModel's class name as the key-module lazy map key, along with a static
 * field of that type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class UserServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserServiceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel";
}
