/*
 * The key-set counterpart holds the BillingViewModel class name string and a null field typed as
 * that class.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

public final class BillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BillingViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel";
}
