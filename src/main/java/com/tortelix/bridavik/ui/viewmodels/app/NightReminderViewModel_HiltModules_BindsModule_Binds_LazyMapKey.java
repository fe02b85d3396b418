/*
 * Holds NightReminderViewModel's full class name as a lazy map key string, beside a static field
 * of that type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class NightReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NightReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel";
}
