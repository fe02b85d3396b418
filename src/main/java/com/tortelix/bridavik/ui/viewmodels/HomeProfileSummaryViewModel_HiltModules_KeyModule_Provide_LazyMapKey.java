/*
 * Holds HomeProfileSummaryViewModel's class name as the key-module string key, plus a typed field
 * that keeps the class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class HomeProfileSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeProfileSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel";
}
