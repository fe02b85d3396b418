/*
 * Names the relapse event editor view model as a string map key and keeps its class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

public final class RelapseEventEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel";

  static RelapseEventEditorViewModel keepFieldType;
}
