package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model registered in
 * {@link com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel_HiltModules.KeyModule}.
 */
public final class VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field is never assigned. Its declared type keeps VideoPlayerViewModel referenced
   * alongside the string key.
   */
  static VideoPlayerViewModel keepFieldType;

  /**
   * The key "com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel".
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel";
}
