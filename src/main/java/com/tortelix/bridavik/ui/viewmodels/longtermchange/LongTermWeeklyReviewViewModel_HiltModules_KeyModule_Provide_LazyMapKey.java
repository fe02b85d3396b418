package com.tortelix.bridavik.ui.viewmodels.longtermchange;

public final class LongTermWeeklyReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name of the ViewModel, used as a map key without loading the class.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel";

  /**
   * This field is never assigned and only references the type. The string above must equal that
   * class's full name.
   */
  static LongTermWeeklyReviewViewModel keepFieldType;
}
