/*
 * Names MemberCenterViewModel by its fully qualified class string for the map binding, with a null
 * field typed as that class.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

public final class MemberCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MemberCenterViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel";
}
