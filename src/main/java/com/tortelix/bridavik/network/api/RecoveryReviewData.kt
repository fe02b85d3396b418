/*
 * Recovery review result decoded by Gson, built from the other data classes in this package:
 * period, current-week progress, growth facts, insight and next action. Only status and period are
 * declared non-null, so callers must handle any of the remaining parts being absent.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RecoveryReviewData(
    val status: String,
    val period: RecoveryReviewPeriodData,
    @SerializedName("insufficient_reason") val insufficientReason: String?,
    @SerializedName("current_week_progress") val currentWeekProgress: RecoveryCurrentWeekProgressData?,
    val facts: BehaviorGrowthSummaryData?,
    val insight: RecoveryReviewInsightData?,
    @SerializedName("next_action") val nextAction: RecoveryReviewNextActionData?,
    @SerializedName("confirmation_status") val confirmationStatus: String?,
    @SerializedName("insight_revision") val insightRevision: Int?
)
