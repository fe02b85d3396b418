/*
 * Two-way outcome: Saved wraps a recovery snapshot, Conflict carries only a string code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface RelapseRecoveryDecisionResult {
    data class Saved(
        val recovery: RelapseRecoverySnapshot,
    ) : RelapseRecoveryDecisionResult

    data class Conflict(val code: String) : RelapseRecoveryDecisionResult
}
