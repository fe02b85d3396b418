/*
 * Describes one changed behavior fact by its fact type, change kind and change time.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Three nullable payload fields sit side by side, and the class does not enforce which one matches
 * factType.
 */
data class BehaviorFactChangeData(
    @SerializedName("fact_type") val factType: String,
    @SerializedName("change_type") val changeType: String,
    @SerializedName("changed_at") val changedAt: Long,
    @SerializedName("daily_checkin") val dailyCheckin: BehaviorDailyCheckinData?,
    @SerializedName("relapse_submission") val relapseSubmission: BehaviorRelapseSubmissionData?,
    val completion: BehaviorCompletionFactData?
)
