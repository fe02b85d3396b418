package com.tortelix.bridavik.ui.features.calendar.sections

import java.time.LocalDate

/** One cell of the month grid: a blank before the 1st, or a date with its marks. */
sealed class CalendarDay {
    /** Padding cell before the first day of the month. */
    object Empty : CalendarDay()

    /** Day [day] of the month ([date]), with its emoji mark if the day has a record. */
    data class Day(
        val day: Int,
        val date: LocalDate,
        val isToday: Boolean,
        val isSelected: Boolean,
        val emoji: String?,
        val isBackfilled: Boolean,
    ) : CalendarDay()
}
