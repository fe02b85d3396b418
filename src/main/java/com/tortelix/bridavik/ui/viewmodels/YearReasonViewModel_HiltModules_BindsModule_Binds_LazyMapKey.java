package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model bound in
 * {@link com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel_HiltModules.BindsModule}.
 */
public final class YearReasonViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field is never assigned. Its declared type keeps YearReasonViewModel referenced alongside
   * the string key.
   */
  static YearReasonViewModel keepFieldType;

  /**
   * The key "com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel".
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel";
}
