/*
 * Result of choosing a recovery action: Selected carries the action and its reason, while the two
 * data objects carry nothing.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface RecoveryRecommendationDecision {
    data class Selected(
        val action: RecoveryRecommendationAction,
        val reason: RecoveryRecommendationReason
    ) : RecoveryRecommendationDecision

    data object AllCompleted : RecoveryRecommendationDecision

    data object Unavailable : RecoveryRecommendationDecision
}
