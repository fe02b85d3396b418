/*
 * Keeps HomeProfileSummaryViewModel's class name as the string key for the binds-module entry,
 * with a typed field referencing the class.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class HomeProfileSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeProfileSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel";
}
