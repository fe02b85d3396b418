/*
 * Immutable value for one episode action fact, with its body kept as JSON.
 */
package com.tortelix.bridavik.database.entities

/**
 * The attempt id and the server receipt time may be null.
 */
data class BehaviorEpisodeActionFactEntity(
    val recommendationInstanceId: String,
    val userId: String,
    val episodeId: String,
    val actionAttemptId: String?,
    val factJson: String,
    val clientUpdatedAt: Long,
    val serverReceivedAt: Long?,
    val createdAt: Long,
    val updatedAt: Long
)
