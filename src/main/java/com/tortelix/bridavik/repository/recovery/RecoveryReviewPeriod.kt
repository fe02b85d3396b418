/*
 * Identifies a review period by id and timezone, bounded by start and end dates.
 */
package com.tortelix.bridavik.repository.recovery

import java.time.LocalDate

data class RecoveryReviewPeriod(
    val periodId: String,
    val timezone: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
)
