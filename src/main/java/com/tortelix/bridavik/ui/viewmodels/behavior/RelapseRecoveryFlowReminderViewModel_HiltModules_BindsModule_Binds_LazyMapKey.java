/*
 * Keeps RelapseRecoveryFlowReminderViewModel's fully qualified name as a string map key, with a
 * field typed to that class.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class RelapseRecoveryFlowReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel";

  static RelapseRecoveryFlowReminderViewModel keepFieldType;
}
