/*
 * Holds SignupFlowSessionViewModel's fully qualified class name as a string key for the map
 * binding.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

public final class SignupFlowSessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SignupFlowSessionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel";
}
