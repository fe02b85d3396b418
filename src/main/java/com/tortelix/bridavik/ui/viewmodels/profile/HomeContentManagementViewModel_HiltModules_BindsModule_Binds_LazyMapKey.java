package com.tortelix.bridavik.ui.viewmodels.profile;

public final class HomeContentManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name of the ViewModel, used as a map key without loading the class.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel";

  /**
   * Never assigned. The string above must name exactly this type.
   */
  static HomeContentManagementViewModel keepFieldType;
}
