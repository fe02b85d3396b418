package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the class name used as the lazy map key for {@link EarlyRiseMonthDaysLeaderboardViewModel}.
 */
public final class EarlyRiseMonthDaysLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey { static EarlyRiseMonthDaysLeaderboardViewModel keepFieldType; public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel"; }
