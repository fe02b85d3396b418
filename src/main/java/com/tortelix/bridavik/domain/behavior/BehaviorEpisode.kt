/*
 * Holds one behavior episode and its fixed action window as epoch-millisecond bounds, with Gson
 * field names in snake_case; the timezone is optional and defaults to null.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.annotations.SerializedName

data class BehaviorEpisode(
    @SerializedName("episode_type")
    val episodeType: String,
    @SerializedName("episode_id")
    val episodeId: String,
    @SerializedName("source_event_id")
    val sourceEventId: String,
    val status: String,
    @SerializedName("window_started_at")
    val windowStartedAt: Long,
    @SerializedName("window_expires_at")
    val windowExpiresAt: Long,
    @SerializedName("source_timezone")
    val sourceTimezone: String? = null,
)
