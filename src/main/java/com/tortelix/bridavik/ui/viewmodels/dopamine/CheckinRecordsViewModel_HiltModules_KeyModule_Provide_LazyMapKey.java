/*
 * Key-set string for CheckinRecordsViewModel, its fully qualified name, beside a null field typed
 * as that class.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

public final class CheckinRecordsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CheckinRecordsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel";
}
