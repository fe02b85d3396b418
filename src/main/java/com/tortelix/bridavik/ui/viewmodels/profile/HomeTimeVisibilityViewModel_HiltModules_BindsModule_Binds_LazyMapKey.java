package com.tortelix.bridavik.ui.viewmodels.profile;

public final class HomeTimeVisibilityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name of the ViewModel, used as a map key without loading the class.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel";

  /**
   * Never assigned. The string above must name exactly this type.
   */
  static HomeTimeVisibilityViewModel keepFieldType;
}
