/*
 * Holds the same AuthViewModel class name string, here for the key-set entry.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel";
}
