/*
 * Models a confirmation outcome as a closed set of cases; only success carries data, a snapshot,
 * while the others carry none.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface PersonalMapConfirmationResult {
    data class Success(val snapshot: PersonalMapSnapshot) : PersonalMapConfirmationResult
    data object RetryableFailure : PersonalMapConfirmationResult
    data object Conflict : PersonalMapConfirmationResult
    data object Unsupported : PersonalMapConfirmationResult
}
