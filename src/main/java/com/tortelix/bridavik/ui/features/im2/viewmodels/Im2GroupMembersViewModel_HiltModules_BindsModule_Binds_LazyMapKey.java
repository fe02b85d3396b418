/*
 * Gives the binds entry its map key, which is Im2GroupMembersViewModel's full class name as a
 * string.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

public final class Im2GroupMembersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static Im2GroupMembersViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel";
}
