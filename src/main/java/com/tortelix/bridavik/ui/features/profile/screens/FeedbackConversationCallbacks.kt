package com.tortelix.bridavik.ui.features.profile.screens

/** 工单详情回调参数包。 */
data class FeedbackConversationCallbacks(
    val onNavigateBack: () -> Unit,
    val onNewFeedback: () -> Unit,
    val onRefresh: () -> Unit,
    val onDidRender: () -> Unit,
    val onDraftChange: (String) -> Unit,
    val onSend: () -> Unit,
    val onResolve: () -> Unit,
    val onScreenshotChange: ((String) -> Unit)? = null,
    val loadScreenshot: (suspend (String) -> ByteArray?)? = null,
    val loadContact: (suspend () -> String?)? = null,
    val saveContact: (suspend (String) -> Unit)? = null,
)
