/*
 * Keeps the fully qualified class name of RecoveryProgressViewModel as a string key, beside a
 * static field typed to that class.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

public final class RecoveryProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RecoveryProgressViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel";
}
