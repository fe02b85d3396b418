package com.tortelix.bridavik.ui.features.leaderBoard;

/**
 * Holds the lazy class key for the MonthlyRewardViewModel binding.
 */
public final class MonthlyRewardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MonthlyRewardViewModel keepFieldType;
  /**
   * Must equal the fully qualified name of MonthlyRewardViewModel, because this string is the map
   * key.
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel";
}
