/*
 * Outcome of a changes fetch: a page, a required reset, or a retryable or terminal failure with
 * its cause.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorChangesFetchResult {
    data class Page(val page: BehaviorChangesPage) : BehaviorChangesFetchResult

    data object ResetRequired : BehaviorChangesFetchResult
    data class RetryableFailure(val cause: Throwable) : BehaviorChangesFetchResult
    data class TerminalFailure(val cause: Throwable) : BehaviorChangesFetchResult
}
