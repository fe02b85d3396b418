/*
 * Envelope with a code, a message and an optional observation result.
 */
package com.tortelix.bridavik.network.api

/**
 * data may be null.
 */
data class AuthorityEligibilityObservationResponse(
    val code: Int,
    val message: String,
    val data: AuthorityEligibilityObservationData?,
)
