/*
 * Carries one long-term goal's start and end times, pause state and day counts.
 */
package com.tortelix.bridavik.repository.longtermchange

internal data class DecodedLongTermGoalTiming(
    val startedAt: Long,
    val endsAt: Long,
    val pausedAt: Long?,
    val pausedSeconds: Long,
    val pausedDays: Int,
    val activeDays: Int,
    val activeDaysEligible: Boolean
)
