/*
 * Gson model for one evidence preview; label_keys becomes a nullable list of strings, null when
 * the key is absent.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PersonalMapEvidencePreviewData(
    @SerializedName("episode_type") val episodeType: String?,
    @SerializedName("occurred_at_ms") val occurredAtMs: Long?,
    @SerializedName("label_keys") val labelKeys: List<String>?
)
