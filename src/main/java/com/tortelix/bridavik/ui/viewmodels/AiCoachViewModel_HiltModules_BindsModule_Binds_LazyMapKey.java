/*
 * Holds AiCoachViewModel's fully-qualified name as a string key; it must follow any rename or
 * move.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class AiCoachViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel";

  static AiCoachViewModel keepFieldType;
}
