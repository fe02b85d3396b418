/*
 * Gson maps each snake_case JSON key onto these fields; the last three timing fields are nullable
 * and default to null when built in code.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.annotations.SerializedName

data class ActionAttempt(
    @SerializedName("action_attempt_id") val actionAttemptId: String,
    @SerializedName("action_key") val actionKey: String,
    val status: String,
    @SerializedName("immediate_result") val immediateResult: String,
    @SerializedName("started_at") val startedAt: Long,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("completed_at") val completedAt: Long? = null,
    @SerializedName("outcome_reported_at") val outcomeReportedAt: Long? = null,
    @SerializedName("time_quality") val timeQuality: String? = null
)
