package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the class name used as the lazy map key for {@link FeedbackViewModel}.
 */
public final class FeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey { static FeedbackViewModel keepFieldType; public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel"; }
