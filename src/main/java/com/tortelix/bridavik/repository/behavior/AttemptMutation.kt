/*
 * Mutations of a behavior episode's action attempt, with alreadyApplied telling whether a fact
 * already reflects a given mutation.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact

sealed interface AttemptMutation {
    data class RecordResult(val value: String) : AttemptMutation
    data object COMPLETE : AttemptMutation
    data object ABANDON : AttemptMutation
    data object CLOSE : AttemptMutation
    data object EXPIRE : AttemptMutation

    /**
     * A fact without an action attempt returns false, even for CLOSE and EXPIRE. RecordResult
     * matches only a completed attempt with the same immediate result.
     */
    fun alreadyApplied(fact: BehaviorEpisodeActionFact): Boolean {
        val attempt = fact.actionAttempt ?: return false
        return when (this) {
            COMPLETE -> attempt.status == "completed"
            ABANDON -> attempt.status == "abandoned"
            is RecordResult -> attempt.status == "completed" &&
                attempt.immediateResult == value
            CLOSE -> fact.episode.status == "closed"
            EXPIRE -> fact.episode.status == "expired"
        }
    }
}
