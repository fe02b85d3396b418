/*
 * Holds the key-set string for ProfileAnnualSurveyViewModel, which must match its fully qualified
 * class name.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

public final class ProfileAnnualSurveyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileAnnualSurveyViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel";
}
