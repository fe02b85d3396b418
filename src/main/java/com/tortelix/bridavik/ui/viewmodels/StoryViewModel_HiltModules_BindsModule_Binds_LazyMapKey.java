package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model bound in
 * {@link com.tortelix.bridavik.ui.viewmodels.StoryViewModel_HiltModules.BindsModule}.
 */
public final class StoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field is never assigned. Its declared type keeps StoryViewModel referenced alongside the
   * string key.
   */
  static StoryViewModel keepFieldType;

  /**
   * The key "com.tortelix.bridavik.ui.viewmodels.StoryViewModel".
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.StoryViewModel";
}
