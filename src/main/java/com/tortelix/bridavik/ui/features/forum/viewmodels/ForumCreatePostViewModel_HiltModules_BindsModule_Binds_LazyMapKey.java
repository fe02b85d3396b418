/*
 * Holds the view model's fully qualified class name, used as the string key for BindsModule.binds,
 * plus a typed field on that class.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

public final class ForumCreatePostViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel";

  static ForumCreatePostViewModel keepFieldType;
}
