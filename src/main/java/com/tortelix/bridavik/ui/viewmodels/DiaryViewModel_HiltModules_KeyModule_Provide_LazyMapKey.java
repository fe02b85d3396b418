package com.tortelix.bridavik.ui.viewmodels;

public final class DiaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must be the same name string as the binds key for this view model.
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.DiaryViewModel";

  // Keeps the view model type referenced.
  static DiaryViewModel keepFieldType;
}
