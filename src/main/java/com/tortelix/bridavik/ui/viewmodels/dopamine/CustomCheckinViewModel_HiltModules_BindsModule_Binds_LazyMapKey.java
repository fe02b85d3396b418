/*
 * Keeps CustomCheckinViewModel's fully qualified name as a string key, beside a static field of
 * that type.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

public final class CustomCheckinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel";

  static CustomCheckinViewModel keepFieldType;
}
