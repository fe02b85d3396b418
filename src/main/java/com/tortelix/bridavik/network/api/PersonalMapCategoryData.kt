/*
 * Describes one category entry in the personal map response; its current property nests the
 * candidate model, and Gson leaves any absent key null.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PersonalMapCategoryData(
    val type: String?,
    @SerializedName("window_started_at_ms") val windowStartedAtMs: Long?,
    @SerializedName("window_ended_at_ms") val windowEndedAtMs: Long?,
    val level: String?,
    @SerializedName("eligible_root_count") val eligibleRootCount: Int?,
    val current: PersonalMapCandidateData?
)
