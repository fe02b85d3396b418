/*
 * Outcomes of a remote changes fetch: a page of changes carrying the cursor for the next call and
 * a more-pages flag, or one of four account, reset or failure signals.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorEpisodeActionChangesResult {
    data class Page(
        val changes: List<BehaviorEpisodeActionRemoteChange>,
        val nextCursor: String,
        val hasMore: Boolean
    ) : BehaviorEpisodeActionChangesResult

    data object AccountInactive : BehaviorEpisodeActionChangesResult
    data object ResetRequired : BehaviorEpisodeActionChangesResult
    data object RetryableFailure : BehaviorEpisodeActionChangesResult
    data object TerminalFailure : BehaviorEpisodeActionChangesResult
}
