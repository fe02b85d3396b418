/*
 * Relapse completion outcome: a receipt on success, or a data-free object for already completed,
 * conflict or missing draft.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface RelapseCompletionResult {
    data class Completed(
        val receipt: BehaviorCaptureReceipt
    ) : RelapseCompletionResult

    data object AlreadyCompleted : RelapseCompletionResult
    data object CompletionConflict : RelapseCompletionResult
    data object DraftMissing : RelapseCompletionResult
}
