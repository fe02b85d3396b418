/*
 * Identifies the record an episode is built from for one user: an Sos event id, or a relapse
 * submission id with a server-recommendation flag.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorEpisodeSourceRef {
    val user: BehaviorEpisodeUser

    data class Sos(override val user: BehaviorEpisodeUser, val eventId: String) : BehaviorEpisodeSourceRef
    data class RelapseRecovery(
        override val user: BehaviorEpisodeUser,
        val submissionId: String,
        val allowServerRecommendation: Boolean
    ) : BehaviorEpisodeSourceRef
}
