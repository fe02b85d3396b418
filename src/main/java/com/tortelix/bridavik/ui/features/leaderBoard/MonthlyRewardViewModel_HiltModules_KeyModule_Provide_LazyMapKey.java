package com.tortelix.bridavik.ui.features.leaderBoard;

/**
 * Holds the lazy class key for the MonthlyRewardViewModel key set entry.
 */
public final class MonthlyRewardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MonthlyRewardViewModel keepFieldType;
  /**
   * Holds the same class name as the binds key, so the key set entry and the binding match.
   */
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel";
}
