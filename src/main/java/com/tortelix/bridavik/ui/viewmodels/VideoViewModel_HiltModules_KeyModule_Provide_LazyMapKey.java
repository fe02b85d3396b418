package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model registered in
 * {@link com.tortelix.bridavik.ui.viewmodels.VideoViewModel_HiltModules.KeyModule}.
 */
public final class VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field is never assigned. Its declared type keeps VideoViewModel referenced alongside the
   * string key.
   */
  static VideoViewModel keepFieldType;

  /**
   * The key "com.tortelix.bridavik.ui.viewmodels.VideoViewModel".
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.VideoViewModel";
}
