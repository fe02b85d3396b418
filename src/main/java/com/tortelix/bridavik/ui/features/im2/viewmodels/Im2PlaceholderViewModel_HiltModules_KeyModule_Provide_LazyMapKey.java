/*
 * Gives the key-set entry its map key, which is Im2PlaceholderViewModel's full class name as a
 * string.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

public final class Im2PlaceholderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static Im2PlaceholderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel";
}
