package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the class name used as the lazy map key for {@link FeedbackInboxViewModel}.
 */
public final class FeedbackInboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey { static FeedbackInboxViewModel keepFieldType; public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel"; }
