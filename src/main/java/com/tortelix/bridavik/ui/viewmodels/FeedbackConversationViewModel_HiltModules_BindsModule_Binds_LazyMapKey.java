package com.tortelix.bridavik.ui.viewmodels;

/**
 * Holds the class name used as the lazy map key for {@link FeedbackConversationViewModel}.
 */
public final class FeedbackConversationViewModel_HiltModules_BindsModule_Binds_LazyMapKey { static FeedbackConversationViewModel keepFieldType; public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel"; }
