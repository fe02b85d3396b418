/*
 * Key-set lookup string for CheckinRecordDetailViewModel, its fully qualified name, with a null
 * field typed as that class.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

public final class CheckinRecordDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CheckinRecordDetailViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel";
}
