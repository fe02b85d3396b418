/*
 * Keeps DopamineCheckinViewModel's full class name as a map key string, which has to match the
 * class's real name.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class DopamineCheckinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel";

  // Keeps the view model type referenced.
  static DopamineCheckinViewModel keepFieldType;
}
