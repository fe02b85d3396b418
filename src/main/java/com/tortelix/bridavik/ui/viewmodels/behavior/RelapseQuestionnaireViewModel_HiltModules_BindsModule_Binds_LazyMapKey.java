/*
 * Keeps RelapseQuestionnaireViewModel's fully qualified name as a string map key, with a field
 * typed to that class.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class RelapseQuestionnaireViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel";

  static RelapseQuestionnaireViewModel keepFieldType;
}
