/*
 * Names SosInterventionViewModel as a string map key for the binds module, keeping a field typed
 * as that class.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class SosInterventionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SosInterventionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel";
}
