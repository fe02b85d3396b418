package com.tortelix.bridavik.ui.viewmodels.profile;

/**
 * Same key string as the BindsModule key class; the two must stay identical.
 */
public final class UserDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static UserDataViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel";
}
