/*
 * Closed set of outcomes for an episode return command. Only Accepted always holds a fact;
 * Replayed, Conflict and Ineligible may hold one, and the four objects never do.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface EpisodeReturnCommandResult {
    /** The returned fact, if the result carries one. */
    val fact: EpisodeReturnFact?

    data class Accepted(override val fact: EpisodeReturnFact) : EpisodeReturnCommandResult

    data class Replayed(override val fact: EpisodeReturnFact?) : EpisodeReturnCommandResult

    data class Conflict(override val fact: EpisodeReturnFact?) : EpisodeReturnCommandResult

    data class Ineligible(override val fact: EpisodeReturnFact?) : EpisodeReturnCommandResult

    /**
     * Each object fixes fact to null, so callers can read fact on any result without matching its
     * subtype first.
     */
    data object Gone : EpisodeReturnCommandResult {
        override val fact: EpisodeReturnFact? = null
    }

    data object Invalid : EpisodeReturnCommandResult {
        override val fact: EpisodeReturnFact? = null
    }

    data object AccountInactive : EpisodeReturnCommandResult {
        override val fact: EpisodeReturnFact? = null
    }

    data object Failure : EpisodeReturnCommandResult {
        override val fact: EpisodeReturnFact? = null
    }
}
