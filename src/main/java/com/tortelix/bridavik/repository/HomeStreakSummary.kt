/*
 * Pairs a streak clock reading with an integer health value.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.repository.streak.StreakClockReading

data class HomeStreakSummary(
    val streak: StreakClockReading,
    val healthValue: Int,
)
