/*
 * Sends recommendation click and exposure events to the orchestrator in the background. Each
 * public call starts a coroutine in the given scope, and that coroutine reads the current user id
 * only when it runs.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 推荐曝光与点击的遥测记录；仅在当前用户身份非空白时记录，记录失败会被忽略。 */
class RecoveryRecommendationTelemetry(
    private val scope: CoroutineScope,
    private val orchestrator: RecoveryRecommendationOrchestrator,
    private val currentUserId: () -> String,
) {
    private fun launchForCurrentUser(block: suspend (String) -> Unit) {
        scope.launch {
            // A blank user id skips the record call, and runCatching keeps any error from the
            // orchestrator from propagating out of the coroutine.
            currentUserId().takeIf(String::isNotBlank)?.let { userId -> runCatching { block(userId) } }
        }
    }

    fun recordClick(recommendationInstanceId: String) {
        launchForCurrentUser { userId ->
            orchestrator.recordClick(userId, recommendationInstanceId)
        }
    }

    fun recordExposure(recommendationInstanceId: String, entry: String) {
        launchForCurrentUser { userId ->
            orchestrator.recordExposure(userId, recommendationInstanceId, entry)
        }
    }
}
