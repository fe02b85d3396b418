package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the class name used as the lazy map key for {@link DopamineScoreCalculationViewModel}.
 */
public final class DopamineScoreCalculationViewModel_HiltModules_KeyModule_Provide_LazyMapKey { static DopamineScoreCalculationViewModel keepFieldType; public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel"; }
