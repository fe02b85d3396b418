package com.tortelix.bridavik.ui.viewmodels.profile;

/**
 * lazyClassKeyName must equal UserProfileViewModel's full class name, including the package.
 */
public final class UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static UserProfileViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel";
}
