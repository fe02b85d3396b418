/*
 * Holds the string key naming BillingViewModel, plus a null field whose declared type references
 * that class.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

public final class BillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BillingViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel";
}
