package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the lazy class key of the view model registered in
 * {@link com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel_HiltModules.KeyModule}.
 */
public final class YearReasonViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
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
