/*
 * Pairs a required key with an optional action key that may be null.
 */
package com.tortelix.bridavik.repository.recovery

data class RecoveryReviewNextAction(
    val key: String,
    val actionKey: String?,
)
