package com.tortelix.bridavik.ui.viewmodels.profile;

/**
 * lazyClassKeyName must match SettingsAppearanceSummaryViewModel's full class name exactly.
 */
public final class SettingsAppearanceSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static SettingsAppearanceSummaryViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel";
}
