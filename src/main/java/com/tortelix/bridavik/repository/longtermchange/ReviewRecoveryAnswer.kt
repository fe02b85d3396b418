/*
 * Pairs an episode's return status and optional return time with an expected revision.
 */
package com.tortelix.bridavik.repository.longtermchange

data class ReviewRecoveryAnswer(
    val episode: EpisodeReturnIdentity,
    val expectedRevision: Long,
    val status: EpisodeReturnStatus,
    val returnedAtMs: Long?,
)
