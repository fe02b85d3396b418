/*
 * Holds what recommendation selection reads: a readiness flag, per-action completion instants for
 * today, per-action counts under completedDaysLast7, and today's relapse instant if any.
 */
package com.tortelix.bridavik.repository.recovery

import java.time.Instant

/**
 * 推荐选择所读取的聚合事实。
 */
data class RecoveryRecommendationFacts(
    val readiness: RecoveryRecommendationFactReadiness,
    val completedToday: Map<RecoveryRecommendationAction, Instant>,
    val completedDaysLast7: Map<RecoveryRecommendationAction, Int>,
    val relapsedTodayAt: Instant?
) {
    /**
     * Returns null when the action has no entry for today.
     */
    fun completionTime(action: RecoveryRecommendationAction): Instant? =
        completedToday[action]

    companion object {
        /**
         * Builds a fact set with UNAVAILABLE readiness, empty maps and no relapse instant.
         */
        fun unavailable(): RecoveryRecommendationFacts =
            RecoveryRecommendationFacts(
                readiness = RecoveryRecommendationFactReadiness.UNAVAILABLE,
                completedToday = emptyMap(),
                completedDaysLast7 = emptyMap(),
                relapsedTodayAt = null
            )
    }
}
