/*
 * Result of loading a recovery action: Ready holds the snapshot, and Missing means there was none.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface RelapseRecoveryActionLoadResult {
    data class Ready(val action: RelapseRecoveryActionSnapshot) : RelapseRecoveryActionLoadResult
    data object Missing : RelapseRecoveryActionLoadResult
}
