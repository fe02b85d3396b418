package com.tortelix.bridavik.ui.viewmodels;

public final class DeepReflectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name, or the key lookup misses.
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel";

  // Keeps the view model type referenced.
  static DeepReflectionViewModel keepFieldType;
}
