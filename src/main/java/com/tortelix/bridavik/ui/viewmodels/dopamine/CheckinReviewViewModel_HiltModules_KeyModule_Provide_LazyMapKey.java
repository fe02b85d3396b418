/*
 * Keeps CheckinReviewViewModel's fully qualified name as a string key, beside a static field of
 * that type.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

public final class CheckinReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel";

  static CheckinReviewViewModel keepFieldType;
}
