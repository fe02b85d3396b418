/*
 * Snapshot of a streak clock: the start time in milliseconds plus status flags.
 */
package com.tortelix.bridavik.repository.streak

data class StreakClockReading(
    val startedAtMs: Long?,
    val isReadable: Boolean,
    val needsSyncAttention: Boolean = false,
    val isDateOnly: Boolean = false
)
