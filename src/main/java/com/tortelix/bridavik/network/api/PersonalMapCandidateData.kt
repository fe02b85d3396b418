/*
 * Holds one candidate entry that Gson builds from JSON, with SerializedName mapping the snake_case
 * keys; every property is nullable, so a missing key arrives as null.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * pattern stays a raw JsonElement and is not parsed into a typed model here.
 */
data class PersonalMapCandidateData(
    @SerializedName("insight_id") val insightId: String?,
    val revision: Long?,
    @SerializedName("scope_key") val scopeKey: String?,
    @SerializedName("pattern_hash") val patternHash: String?,
    @SerializedName("semantic_hash") val semanticHash: String?,
    val status: String?,
    @SerializedName("can_confirm") val canConfirm: Boolean?,
    val pattern: JsonElement?,
    val evidence: PersonalMapEvidenceData?
)
