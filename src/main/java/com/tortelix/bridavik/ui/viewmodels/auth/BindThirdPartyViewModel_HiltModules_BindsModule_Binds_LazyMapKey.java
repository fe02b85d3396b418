/*
 * Holds BindThirdPartyViewModel's fully qualified class name as a string key for the map binding.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

public final class BindThirdPartyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BindThirdPartyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel";
}
