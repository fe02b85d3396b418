package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the class name used as the lazy map key for {@link HomeGoalReminderViewModel}.
 */
public final class HomeGoalReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey { static HomeGoalReminderViewModel keepFieldType; public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel"; }
