/*
 * Holds the string map key for ProfileEditViewModel; it must equal the class's fully qualified
 * name.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

public final class ProfileEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileEditViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel";
}
