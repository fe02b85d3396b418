/*
 * Stores MemberCenterViewModel's fully qualified name as the key-set lookup string, next to a null
 * field typed as that class.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

public final class MemberCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MemberCenterViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel";
}
