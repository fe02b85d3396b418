/*
 * Holds the review screen's selected period, loaded review and report, loading flag and message.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class CheckinReviewState(
    val period: CheckinReviewPeriod = CheckinReviewPeriod.Week, val review: CheckinReview? = null,
    val report: CheckinBehaviorReport? = null, val loading: Boolean = true, val message: String? = null,
)
