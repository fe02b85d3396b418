/*
 * Asks to set an episode's return status, checked against an expected revision.
 */
package com.tortelix.bridavik.repository.longtermchange

data class EpisodeReturnCommand(
    val episode: EpisodeReturnIdentity,
    val expectedRevision: Long,
    val status: EpisodeReturnStatus,
    val returnedAtMs: Long?,
    val clientRequestId: String,
)
