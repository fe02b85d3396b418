package com.tortelix.bridavik.ui.viewmodels.profile;

public final class HomeTimeVisibilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name of the ViewModel, used as a map key without loading the class.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel";

  /**
   * This is the same string as the BindsModule key. Keep the two identical.
   */
  static HomeTimeVisibilityViewModel keepFieldType;
}
