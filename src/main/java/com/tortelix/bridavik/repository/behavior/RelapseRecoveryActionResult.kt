/*
 * Result of saving a recovery action: Saved returns the snapshot, and Conflict carries a code
 * string.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface RelapseRecoveryActionResult {
    data class Saved(val action: RelapseRecoveryActionSnapshot) : RelapseRecoveryActionResult
    data class Conflict(val code: String) : RelapseRecoveryActionResult
}
