/*
 * Holds PhoneVerificationViewModel's fully qualified class name as a string key for the map
 * binding.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

public final class PhoneVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PhoneVerificationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel";
}
