/*
 * Gson record of one recommendation outcome with snake_case JSON names. The action keys stay plain
 * strings, so they skip EpisodeActionKey validation.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.annotations.SerializedName

data class EpisodeActionDecision(
    @SerializedName("recommendation_instance_id")
    val recommendationInstanceId: String,

    @SerializedName("recommended_action_key")
    val recommendedActionKey: String,

    @SerializedName("actual_action_key")
    val actualActionKey: String?,

    @SerializedName("selection_result")
    val selectionResult: String,

    @SerializedName("recommendation_model_version")
    val recommendationModelVersion: String,

    @SerializedName("decided_at")
    val decidedAt: Long
)
