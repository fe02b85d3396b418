/*
 * Lazy map key for the key module, holding AppearanceViewModel's fully qualified name and a typed
 * field.
 */
package com.tortelix.bridavik.feature.appearance;

public final class AppearanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppearanceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.feature.appearance.AppearanceViewModel";
}
