/*
 * Outcomes of committing an episode action: accepted, saved locally pending sync, an idempotent
 * replay, or a conflict carrying a code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorEpisodeActionCommitResult {
    data class Accepted(val factResult: String) : BehaviorEpisodeActionCommitResult
    data class SavedPendingSync(val factResult: String) : BehaviorEpisodeActionCommitResult
    data object IdempotentReplay : BehaviorEpisodeActionCommitResult
    data class Conflict(val code: String) : BehaviorEpisodeActionCommitResult
}
