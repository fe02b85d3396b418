/*
 * Names RelapseRecoveryViewModel as a string map key for the key module, keeping a field typed as
 * that class.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class RelapseRecoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RelapseRecoveryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel";
}
