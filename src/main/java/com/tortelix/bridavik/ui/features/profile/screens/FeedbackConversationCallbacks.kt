package com.tortelix.bridavik.ui.features.profile.screens

import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.FeedbackRepository

/** 工单详情回调参数包。 */
data class FeedbackConversationCallbacks(
    val onNavigateBack: () -> Unit,
    val onNewFeedback: () -> Unit,
    val onRefresh: () -> Unit,
    val onDidRender: () -> Unit,
    val onDraftChange: (String) -> Unit,
    val onSend: () -> Unit,
    val onResolve: () -> Unit,
    val onScreenshotChange: ((String?) -> Unit)? = null,
    val loadScreenshot: (suspend (String) -> ByteArray?)? = null,
    val loadContact: (suspend () -> NetworkResult<FeedbackRepository.FeedbackContactResponse?>)? = null,
    val saveContact: (suspend (FeedbackRepository.FeedbackContact) -> NetworkResult<FeedbackRepository.FeedbackContactResponse?>)? = null,
)
