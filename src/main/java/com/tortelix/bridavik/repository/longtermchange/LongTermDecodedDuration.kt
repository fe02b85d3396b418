/*
 * Availability flag, sample count and nullable median in seconds for one decoded duration.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedDuration(
    val available: Boolean,
    val sampleCount: Int,
    val medianSeconds: Long?,
)
