/*
 * Summarises check-ins over a date range, with recorded days, activities and day-type counts.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.LocalDate

data class CheckinReview(
    val start: LocalDate,
    val end: LocalDate,
    val days: List<LocalDate>,
    val recordedDays: Set<LocalDate>,
    val activities: List<CheckinReviewActivity>,
    val naturalDays: Int = 0,
    val artificialDays: Int = 0,
    val missingItemDetail: Boolean = false
) {
    /**
     * Assumes recordedDays lie within days, for example 7 days with 5 recorded gives 2.
     */
    val missingDays: Int get() = days.size - recordedDays.size
}
