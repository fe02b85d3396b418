/*
 * An episode's return status and optional return time, reported with a fact revision.
 */
package com.tortelix.bridavik.repository.longtermchange

data class ReviewRecoveryAnswerResult(
    val episode: EpisodeReturnIdentity,
    val factRevision: Long,
    val status: EpisodeReturnStatus,
    val returnedAtMs: Long?,
)
