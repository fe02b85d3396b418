/*
 * Holds one decoded day; decodeHealthRecords leaves a field null when the day lacks it, otherwise
 * relapseCount is a non-negative whole number and urgeLevel is "none", "mild" or "strong".
 */
package com.tortelix.bridavik.repository.recovery

import java.time.LocalDate

data class HealthRecordDay(
    val date: LocalDate,
    val relapseCount: Int?,
    val urgeLevel: String?,
)
