/*
 * Carries the inputs for a make-up check-in on a past date, together with the monthly quota month,
 * limit and dates already used.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate
import java.time.YearMonth

data class MakeupCheckinCommand(
    val userId: String,
    val targetDate: LocalDate,
    val naturalActivityIds: List<String>,
    val relapseActivityIds: List<String>,
    val writeAsBackfilled: Boolean,
    val ensureCompletedDay: Boolean,
    val quotaMonth: YearMonth,
    val legacyUsedDates: Set<String>,
    val quotaLimit: Int,
)
