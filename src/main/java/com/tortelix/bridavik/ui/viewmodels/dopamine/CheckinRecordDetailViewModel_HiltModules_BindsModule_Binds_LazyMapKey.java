/*
 * Carries CheckinRecordDetailViewModel's fully qualified name as the map-binding key string, plus
 * a null field typed as that class.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

public final class CheckinRecordDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CheckinRecordDetailViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel";
}
