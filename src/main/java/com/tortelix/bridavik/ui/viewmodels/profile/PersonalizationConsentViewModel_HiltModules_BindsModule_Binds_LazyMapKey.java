/*
 * Holds the string map key for PersonalizationConsentViewModel, which must equal its fully
 * qualified class name.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

public final class PersonalizationConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PersonalizationConsentViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel";
}
