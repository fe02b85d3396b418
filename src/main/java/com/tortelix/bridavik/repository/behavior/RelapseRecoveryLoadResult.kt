/*
 * Sealed load outcomes: Ready holds a snapshot; Missing and Expired are data-free singletons;
 * Unavailable carries a code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface RelapseRecoveryLoadResult {
    data class Ready(
        val recovery: RelapseRecoverySnapshot,
    ) : RelapseRecoveryLoadResult

    data object Missing : RelapseRecoveryLoadResult

    data object Expired : RelapseRecoveryLoadResult

    data class Unavailable(val code: String) : RelapseRecoveryLoadResult
}
