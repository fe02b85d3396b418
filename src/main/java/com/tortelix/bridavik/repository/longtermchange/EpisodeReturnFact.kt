/*
 * Holds one decoded episode return record: its status, revision, millisecond timestamps, optional
 * return time, duration and update time, and whether it is editable.
 */
package com.tortelix.bridavik.repository.longtermchange

data class EpisodeReturnFact(
    val episode: EpisodeReturnIdentity,
    val status: EpisodeReturnStatus,
    val revision: Long,
    val occurredAtMs: Long,
    val correctionExpiresAtMs: Long,
    val returnedAtMs: Long?,
    val durationSeconds: Long?,
    val updatedAtMs: Long?,
    val editable: Boolean,
)
