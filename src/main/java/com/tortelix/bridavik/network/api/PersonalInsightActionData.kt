/*
 * Carries relief counts for one insight action; every field is nullable, so Gson accepts partial
 * JSON.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PersonalInsightActionData(
    @SerializedName("action_key") val actionKey: String?,
    @SerializedName("relieved_count") val relievedCount: Int?,
    @SerializedName("still_urge_count") val stillUrgeCount: Int?,
    val qualifying: Boolean?,
    @SerializedName("last_relieved_at_ms") val lastRelievedAtMs: Long? = null
)
