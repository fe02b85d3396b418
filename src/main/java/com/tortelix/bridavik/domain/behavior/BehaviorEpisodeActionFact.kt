/*
 * Gson-bound record of one episode action fact: SerializedName supplies the snake_case wire names,
 * and the attempt may be null.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.annotations.SerializedName

data class BehaviorEpisodeActionFact(
    @SerializedName("contract_version") val contractVersion: Int,
    val episode: BehaviorEpisode,
    val decision: EpisodeActionDecision,
    @SerializedName("action_attempt") val actionAttempt: ActionAttempt?,
    @SerializedName("updated_at") val updatedAt: Long
)
