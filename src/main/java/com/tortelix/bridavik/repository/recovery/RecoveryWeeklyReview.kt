/*
 * Models the states of a weekly recovery review: loading, a failed load, and two Trusted outcomes,
 * either too little data or a ready review. A failed load can keep an earlier Trusted state in
 * previous, which is null by default.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface RecoveryWeeklyReview {

    data object Loading : RecoveryWeeklyReview

    sealed interface Trusted : RecoveryWeeklyReview

    data class LoadFailed(
        val reason: RecoveryReviewLoadFailure,
        val previous: Trusted? = null,
    ) : RecoveryWeeklyReview

    data class InsufficientData(
        val period: RecoveryReviewPeriod?,
        val reason: RecoveryReviewInsufficientReason = RecoveryReviewInsufficientReason.NO_ELIGIBLE_FACTS,
        val currentWeekProgress: RecoveryCurrentWeekProgress? = null,
    ) : Trusted

    /**
     * Unlike InsufficientData, Ready always has a period.
     */
    data class Ready(
        val period: RecoveryReviewPeriod,
        val facts: BehaviorGrowthSummary.Ready,
        val insight: RecoveryReviewInsight,
        val nextAction: RecoveryReviewNextAction,
        val confirmationStatus: String,
        val insightRevision: Int,
        val currentWeekProgress: RecoveryCurrentWeekProgress? = null,
    ) : Trusted
}
