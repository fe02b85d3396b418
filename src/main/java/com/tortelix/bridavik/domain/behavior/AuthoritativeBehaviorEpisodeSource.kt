/*
 * Names the authoritative origin of a behavior episode: an SOS event with optional timezone, or a
 * relapse-recovery root submission.
 */
package com.tortelix.bridavik.domain.behavior

sealed interface AuthoritativeBehaviorEpisodeSource {
    data class Sos(
        val eventId: String,
        val sourceTimezone: String? = null,
    ) : AuthoritativeBehaviorEpisodeSource

    data class RelapseRecovery(val rootSubmissionId: String) : AuthoritativeBehaviorEpisodeSource
}
