package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model bound in
 * {@link com.tortelix.bridavik.ui.viewmodels.VideoViewModel_HiltModules.BindsModule}.
 */
public final class VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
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
