/*
 * Stores AppearanceViewModel's fully qualified class name as a lazy map key, next to a typed
 * static field.
 */
package com.tortelix.bridavik.feature.appearance;

public final class AppearanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppearanceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.feature.appearance.AppearanceViewModel";
}
