/*
 * Four outcomes a remote restore can end with. Completed and both failure kinds carry a nullable
 * cursor, which defaults to null for failures, while Disabled carries nothing.
 */
package com.tortelix.bridavik.repository.behavior

/** 远程恢复行为的结果。 */
sealed interface RestoreBehaviorResult {
    data class Completed(val cursor: String?) : RestoreBehaviorResult

    data object Disabled : RestoreBehaviorResult

    data class RetryableFailure(
        val cause: Throwable,
        val cursor: String? = null
    ) : RestoreBehaviorResult

    data class TerminalFailure(
        val cause: Throwable,
        val cursor: String? = null
    ) : RestoreBehaviorResult
}
