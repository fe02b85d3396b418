/*
 * Holds the current personal insight decoded by Gson: snapshot time, window bounds, level and root
 * count, optionally an insight with revision, context, sample count and actions, plus feedback
 * status and two permission flags.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so keys absent from the JSON simply stay null; the null defaults
 * only matter when Kotlin code calls the constructor directly.
 */
data class PersonalInsightCurrentData(
    @SerializedName("schema_version")
    val schemaVersion: Int?,
    @SerializedName("as_of")
    val asOf: String?,
    @SerializedName("window_started_at")
    val windowStartedAt: String?,
    @SerializedName("window_ended_at")
    val windowEndedAt: String?,
    val level: String?,
    @SerializedName("eligible_root_count")
    val eligibleRootCount: Int?,
    @SerializedName("insight_id")
    val insightId: String? = null,
    val revision: Long? = null,
    @SerializedName("context_dimension")
    val contextDimension: String? = null,
    @SerializedName("context_value")
    val contextValue: String? = null,
    @SerializedName("sample_count")
    val sampleCount: Int? = null,
    @SerializedName("action_evidence")
    val actionEvidence: List<PersonalInsightActionData>? = null,
    @SerializedName("selected_action")
    val selectedAction: PersonalInsightActionData? = null,
    @SerializedName("feedback_status")
    val feedbackStatus: String?,
    @SerializedName("can_confirm")
    val canConfirm: Boolean?,
    @SerializedName("can_influence_recommendation")
    val canInfluenceRecommendation: Boolean?
)
