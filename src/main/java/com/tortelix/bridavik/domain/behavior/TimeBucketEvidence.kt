/*
 * A bucket name with the Long start and end of its window; nothing checks their order.
 */
package com.tortelix.bridavik.domain.behavior

data class TimeBucketEvidence(
    val bucket: String,
    val windowStartedAt: Long,
    val windowEndedAt: Long
)
