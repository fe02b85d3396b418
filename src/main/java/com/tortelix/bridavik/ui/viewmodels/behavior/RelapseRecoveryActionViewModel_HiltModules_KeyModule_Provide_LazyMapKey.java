/*
 * Mirror of the binds-side key class, carrying the same class-name string for the key-set entry.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class RelapseRecoveryActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel";

  static RelapseRecoveryActionViewModel keepFieldType;
}
