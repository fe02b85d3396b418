/*
 * Result of resolving an episode lifecycle. Ready carries a snapshot, Missing and Expired carry
 * nothing, and the other four cases carry a string code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface LifecycleOutcome {
    data object Missing : LifecycleOutcome
    data class Ready(val snapshot: BehaviorEpisodeSnapshot) : LifecycleOutcome
    data object Expired : LifecycleOutcome
    data class NoDecision(val code: String) : LifecycleOutcome
    data class Conflict(val code: String) : LifecycleOutcome
    data class Unsupported(val code: String) : LifecycleOutcome
    data class Unavailable(val code: String) : LifecycleOutcome
}
