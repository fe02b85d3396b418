/*
 * Outcomes of one reconciliation run: completed with a page count, disabled, or a failure that
 * either may be retried or should not be.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorReconciliationResult {
    data class Completed(val pageCount: Int) : BehaviorReconciliationResult
    data object Disabled : BehaviorReconciliationResult
    data class RetryableFailure(val cause: Throwable) : BehaviorReconciliationResult
    data class TerminalFailure(val cause: Throwable) : BehaviorReconciliationResult
}
