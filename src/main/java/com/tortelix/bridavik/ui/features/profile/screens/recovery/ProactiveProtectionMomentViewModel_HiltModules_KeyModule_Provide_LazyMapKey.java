/*
 * Holds the view model's qualified class name as a string map key; keepFieldType keeps a typed
 * reference to that class.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

public final class ProactiveProtectionMomentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel";

  static ProactiveProtectionMomentViewModel keepFieldType;
}
