/*
 * Carries one decoded episode return answer, with its revision, status and optional return time.
 */
package com.tortelix.bridavik.repository.longtermchange

internal data class DecodedRecoveryAnswer(
    val episode: EpisodeReturnIdentity,
    val revision: Long,
    val status: EpisodeReturnStatus,
    val returnedAtMs: Long?,
)
