/*
 * Describes a change to one user's episode source, either an Sos event or a relapse submission,
 * keyed by its id with the time it changed.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorEpisodeSourceChange {
    val user: BehaviorEpisodeUser

    data class SosChanged(
        override val user: BehaviorEpisodeUser,
        val eventId: String,
        val changedAt: Long
    ) : BehaviorEpisodeSourceChange

    data class RelapseChanged(
        override val user: BehaviorEpisodeUser,
        val submissionId: String,
        val changedAt: Long
    ) : BehaviorEpisodeSourceChange
}
