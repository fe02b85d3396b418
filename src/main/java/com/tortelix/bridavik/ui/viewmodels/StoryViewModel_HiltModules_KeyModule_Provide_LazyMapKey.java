package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model registered in
 * {@link com.tortelix.bridavik.ui.viewmodels.StoryViewModel_HiltModules.KeyModule}.
 */
public final class StoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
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
