/*
 * Holds AudioViewModel's fully-qualified name as a string key; it must follow any rename or move.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class AudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.AudioViewModel";

  static AudioViewModel keepFieldType;
}
