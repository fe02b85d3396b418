/*
 * Gives the binds entry its map key, which is Im2GroupInfoViewModel's full class name as a string.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

public final class Im2GroupInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static Im2GroupInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel";
}
