/*
 * Holds the calendar state as one immutable value: a displayed YearMonth, Int-keyed day lookups,
 * counters, and abstinence start times kept both as nullable Long milliseconds and as separate
 * day, hour, minute and second fields.
 */
package com.tortelix.bridavik.ui.viewmodels

import java.time.YearMonth

/**
 * Every field has a default, so DopamineCalendarUiState() gives a blank state whose month is
 * YearMonth.now() at construction time and whose yearSmileCounts is twelve zeros, while changes
 * are made with the generated copy function.
 */
data class DopamineCalendarUiState(
    val month: YearMonth = YearMonth.now(),
    val dayToMood: Map<Int, CalendarDayMood> = emptyMap(),
    val completedCheckinDays: Set<Int> = emptySet(),
    val isLoading: Boolean = false,
    val victoryDaysCount: Int = 0,
    val bestStreakDays: Int = 0,
    val yearSmileCounts: List<Int> = List(12) { 0 },
    val checkinAbstinenceStartTimeMs: Long? = null,
    val checkinAbstinenceReadable: Boolean = true,
    val checkinAbstinenceDateOnly: Boolean = false,
    val pornFreeDateOnly: Boolean = false,
    val masturbationFreeDateOnly: Boolean = false,
    val pornFreeStartTimeMs: Long? = null,
    val masturbationFreeStartTimeMs: Long? = null,
    val pornFreeDays: Int = 0,
    val pornFreeHours: Int = 0,
    val pornFreeMinutes: Int = 0,
    val pornFreeSeconds: Int = 0,
    val masturbationFreeDays: Int = 0,
    val masturbationFreeHours: Int = 0,
    val masturbationFreeMinutes: Int = 0,
    val masturbationFreeSeconds: Int = 0,
    val earlyRiseDaysInMonth: Set<Int> = emptySet(),
    val earlyRiseCountInDisplayedMonth: Int = 0,
    val earlyRiseTotalCount: Int = 0,
    val healthValue: Int = 0
)
