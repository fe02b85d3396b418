/*
 * Holds one changed behavior episode action as Gson maps it from snake_case JSON keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The fact and both follow-up fields stay untyped JsonElement trees, and the two timestamps are
 * Long values.
 */
data class BehaviorEpisodeActionChangeData(
    val fact: JsonElement,
    @SerializedName("changed_at") val changedAt: Long,
    @SerializedName("server_received_at") val serverReceivedAt: Long? = null,
    @SerializedName("outcome_correction") val outcomeCorrection: JsonElement? = null,
    @SerializedName("decision_resolution") val decisionResolution: JsonElement? = null
)
