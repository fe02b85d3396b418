/*
 * Counts the days left until a birth date plus 30,000 days, never below zero.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.utils.time.LocalDateExtensionsKt
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object HomeProfileSummaryCalculator {

    private const val LIFE_DAYS = 30_000L

    fun computeLifeDaysLeft(lockedBirthDate: String?, today: LocalDate = LocalDate.now()): Int? {
        val birthDate = LocalDateExtensionsKt.toLocalDateOrNull(lockedBirthDate) ?: return null
        // Born 29,990 days before today gives 10; once past the span, the negative gap is clamped
        // to 0.
        return maxOf(ChronoUnit.DAYS.between(today, birthDate.plusDays(LIFE_DAYS)), 0).toInt()
    }

}
