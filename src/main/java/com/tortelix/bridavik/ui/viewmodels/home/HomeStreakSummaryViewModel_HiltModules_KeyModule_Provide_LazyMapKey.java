/*
 * Holds HomeStreakSummaryViewModel's fully qualified class name as the string key for the
 * KeyModule provide entry.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

public final class HomeStreakSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel";

  static HomeStreakSummaryViewModel keepFieldType;
}
