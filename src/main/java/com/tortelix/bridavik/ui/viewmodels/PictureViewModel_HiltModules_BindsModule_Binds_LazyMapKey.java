/*
 * Holds PictureViewModel's fully qualified class name as BindsModule's string map key.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class PictureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.PictureViewModel";

  static PictureViewModel keepFieldType;
}
