package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model bound in
 * {@link com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel_HiltModules.BindsModule}.
 */
public final class VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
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
