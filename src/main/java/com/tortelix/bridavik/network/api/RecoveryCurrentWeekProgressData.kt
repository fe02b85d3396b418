/*
 * Progress for the current week, decoded from snake_case JSON: the date range, counts of recorded
 * facts and covered days, and the date the first review becomes available, with every date kept as
 * a raw string.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RecoveryCurrentWeekProgressData(
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("recorded_fact_count") val recordedFactCount: Int,
    @SerializedName("covered_days") val coveredDays: Int,
    @SerializedName("first_review_available_on") val firstReviewAvailableOn: String
)
