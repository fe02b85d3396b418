package com.tortelix.bridavik.ui.viewmodels

/**
 * 反馈对话操作状态，用于跟踪消息和状态操作的进度
 */
sealed interface FeedbackConversationOperationState {
    /** 未进行任何操作 */
    data object Idle : FeedbackConversationOperationState

    /** 消息发送中 */
    data object Sending : FeedbackConversationOperationState

    /** 消息发送成功 */
    data object Sent : FeedbackConversationOperationState

    /** 状态更新中 */
    data object Resolving : FeedbackConversationOperationState

    /** 状态更新成功 */
    data object Resolved : FeedbackConversationOperationState

    /** 操作失败 */
    data class Error(val message: String) : FeedbackConversationOperationState
}
