/*
 * Stores NightReminderViewModel's class name as the key-module lazy map key, along with a static
 * field of that type.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

public final class NightReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NightReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel";
}
