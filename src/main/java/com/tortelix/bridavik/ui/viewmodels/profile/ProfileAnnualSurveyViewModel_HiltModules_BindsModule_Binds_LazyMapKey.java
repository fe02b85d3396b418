/*
 * Holds the string map key for ProfileAnnualSurveyViewModel, which must equal its fully qualified
 * class name.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

public final class ProfileAnnualSurveyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileAnnualSurveyViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel";
}
