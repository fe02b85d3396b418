/*
 * Keeps PermissionManagementViewModel's class name as the binds-module string key, with a typed
 * field referencing the class.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class PermissionManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PermissionManagementViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel";
}
