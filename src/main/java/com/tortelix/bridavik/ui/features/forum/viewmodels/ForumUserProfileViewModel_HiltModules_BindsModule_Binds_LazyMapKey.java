package com.tortelix.bridavik.ui.features.forum.viewmodels;

public final class ForumUserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds the view model's fully qualified name. Keep it in step with renames.
   */
  public static String lazyClassKeyName =
          "com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel";

  /** Never assigned; only references the view model class by type. */
  static ForumUserProfileViewModel keepFieldType;
}
