/*
 * Saved carries the recovery and a nullable action snapshot; Conflict carries only a string code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface RelapseRecoveryChooseResult {
    data class Saved(
        val recovery: RelapseRecoverySnapshot,
        val action: RelapseRecoveryActionSnapshot?,
    ) : RelapseRecoveryChooseResult

    data class Conflict(val code: String) : RelapseRecoveryChooseResult
}
