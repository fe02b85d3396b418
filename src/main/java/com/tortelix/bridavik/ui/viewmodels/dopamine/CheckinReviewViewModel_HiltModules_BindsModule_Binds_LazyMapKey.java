/*
 * Holds CheckinReviewViewModel's fully qualified name as the map-binding key string and a null
 * field typed as that class.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

public final class CheckinReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CheckinReviewViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel";
}
