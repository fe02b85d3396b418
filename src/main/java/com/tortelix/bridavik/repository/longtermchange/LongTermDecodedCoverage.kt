/*
 * Decoded coverage summary of day counts, with the eligible flag stored as given rather than
 * computed.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedCoverage(
    val totalDays: Int,
    val eligibleDays: Int,
    val completeReviewDays: Int,
    val explicitEventDays: Int,
    val eligible: Boolean,
)
