/*
 * Holds the remote bootstrap configuration as a plain data class whose fields map from snake_case
 * JSON keys through Gson's SerializedName annotations. It has no methods of its own, so callers
 * read the fields directly after Gson fills them from a response.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The individual feature switches are nullable Booleans, so an absent key stays null and can be
 * told apart from an explicit false. The three next_decision fields keep raw JsonElement values,
 * so any JSON shape is accepted here and the reader decides how to interpret it.
 */
data class AppBootstrapRemoteConfigData(
    @SerializedName("schema_version")
    val schemaVersion: Int,
    @SerializedName("config_version")
    val configVersion: Long = 0L,
    @SerializedName("expires_at_ms")
    val expiresAtMs: Long = 0L,
    @SerializedName("media_cdn_base_url")
    val mediaCdnBaseUrl: String?,
    @SerializedName("preferred_media_fields")
    val preferredMediaFields: Map<String, String> = emptyMap(),
    @SerializedName("deprecated_endpoints")
    val deprecatedEndpoints: List<String> = emptyList(),
    @SerializedName("feature_flags")
    val featureFlags: JsonObject? = null,
    @SerializedName("relapse_recovery_enabled")
    val relapseRecoveryEnabled: Boolean? = null,
    @SerializedName("behavior_growth_enabled")
    val behaviorGrowthEnabled: Boolean? = null,
    @SerializedName("personal_insight_read_enabled")
    val personalInsightReadEnabled: Boolean? = null,
    @SerializedName("personal_map_v2_read_enabled")
    val personalMapV2ReadEnabled: Boolean? = null,
    @SerializedName("personal_insight_recommendation_enabled")
    val personalInsightRecommendationEnabled: Boolean? = null,
    @SerializedName("sos_intervention_enabled")
    val sosInterventionEnabled: Boolean? = null,
    @SerializedName("home_recommendation_enabled")
    val homeRecommendationEnabled: Boolean? = null,
    @SerializedName("episode_server_recommendation_enabled")
    val episodeServerRecommendationEnabled: Boolean? = null,
    @SerializedName("next_decision_episode_enabled")
    val nextDecisionEpisodeEnabled: JsonElement? = null,
    @SerializedName("next_decision_daily_enabled")
    val nextDecisionDailyEnabled: JsonElement? = null,
    @SerializedName("next_decision_weekly_enabled")
    val nextDecisionWeeklyEnabled: JsonElement? = null,
)
