/*
 * Models a remote call's outcome: accepted with a result string, or a data-less conflict or
 * failure.
 */
package com.tortelix.bridavik.repository.streak

sealed interface LegacyBaselineRemoteResult {
    data class Accepted(val result: String) : LegacyBaselineRemoteResult
    data object Conflict : LegacyBaselineRemoteResult
    data object Failure : LegacyBaselineRemoteResult
}
