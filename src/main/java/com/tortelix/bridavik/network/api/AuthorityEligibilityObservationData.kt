/*
 * Carries an eligibility observation result that Gson reads, with snake_case keys mapped to the
 * multi-word properties.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Only the last three fields are optional, and they default to null when built in Kotlin.
 */
data class AuthorityEligibilityObservationData(
    val metric: String,
    @SerializedName("authority_state") val authorityState: String,
    val evidence: String,
    @SerializedName("zero_diff_count") val zeroDiffCount: Int,
    @SerializedName("request_result") val requestResult: String,
    @SerializedName("mismatch_fields") val mismatchFields: List<String>? = null,
    @SerializedName("evidence_flags") val evidenceFlags: List<String>? = null,
    @SerializedName("next_observation_at") val nextObservationAt: Long? = null,
)
