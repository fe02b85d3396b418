/*
 * Links a user's episode, identified by type and id, to one recommendation instance id.
 */
package com.tortelix.bridavik.database.entities

data class BehaviorEpisodeRecommendationAnchor(
    val userId: String,
    val episodeType: String,
    val episodeId: String,
    val recommendationInstanceId: String
)
