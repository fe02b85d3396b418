/*
 * Gson-mapped insight entry for a recovery review; every field except kind is nullable, so callers
 * must handle missing counts and action keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RecoveryReviewInsightData(
  val kind: String,
  @SerializedName("action_key") val actionKey: String?,
  @SerializedName("evidence_count") val evidenceCount: Int?,
  @SerializedName("relieved_count") val relievedCount: Int?,
  @SerializedName("goal_days") val goalDays: Int?,
  @SerializedName("event_count") val eventCount: Int?,
)
