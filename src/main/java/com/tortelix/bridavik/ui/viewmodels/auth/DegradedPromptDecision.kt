package com.tortelix.bridavik.ui.viewmodels.auth

/**
 * 弱网降级提示的判定结果。
 * Result of deciding whether to show the weak-network degradation prompt.
 */
data class DegradedPromptDecision(
    val elapsedMs: Long,
    val failureCount: Int,
    val shouldPrompt: Boolean,
    val hasPromptedThisSession: Boolean,
)
