/*
 * Checks the abstinence streak and check-in rules on hand-built inputs, using whole days in
 * milliseconds as timestamps. The calculator tests trace how the start time and elapsed days come
 * from the initial start, the current time and the relapse facts. The resolver tests show how a
 * local date and time zone become one instant, depending on precision. The calendar tests pin the
 * editable check-in window and the questionnaire mode string.
 */
package com.tortelix.bridavik.domain.streak

import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Streak and abstinence counts: what resets the streak, how occurrence times and check-in days count. */
class AbstinenceCountRulesTest {
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), so `n * day` reads as "n days after the
     * epoch".
     */
    private val day = 86_400_000L

    /**
     * Every input carries the watermark 7 and completeness "partial", which the result must copy
     * unchanged.
     */
    private fun input(initial: Long, at: Long, vararg facts: CurrentAbstinenceFact) =
        CurrentAbstinenceStreakInput(initial, at, 7L, "partial", facts.toList())

    private fun fact(kind: String, at: Long, status: String = "active") =
        CurrentAbstinenceFact(factId = "$kind@$at", kind = kind, occurredAtMs = at, status = status, precision = "exact")

    @Test
    fun resetsBeforeTheStartAreIgnoredAndFutureResetsGiveZero() {
        // The relapse at day 2 comes before the start at day 5, so the start stays at day 5 and 8
        // − 5 = 3 days have elapsed.
        val before = CurrentAbstinenceStreakCalculator.calculate(input(5 * day, 8 * day, fact("porn_relapse", 2 * day)))
        assertEquals(5 * day, before.startedAtMs)
        assertEquals(3L, before.elapsedDays)

        // The relapse at day 9 lies after "now" at day 8, so the start is clamped to now and no
        // time has elapsed.
        val future = CurrentAbstinenceStreakCalculator.calculate(input(0L, 8 * day, fact("artificial_relapse", 9 * day)))
        assertEquals(8 * day, future.startedAtMs)
        assertEquals(0L, future.elapsedMs)
    }

    @Test
    fun onlyTheLatestActiveRelapseResetsTheDaysAreTruncatedAndTheInputMarksAreCarried() {
        // The urge is not a relapse and the day-9 relapse is deleted, so of the two active
        // relapses the later one, at day 3.5, sets the start.
        val result = CurrentAbstinenceStreakCalculator.calculate(
            input(
                0L, 10 * day, fact("urge", 9 * day), fact("porn_relapse", 9 * day, status = "deleted"),
                fact("masturbation_relapse", 3 * day + day / 2), fact("porn_relapse", 2 * day),
            ),
        )
        assertEquals(3 * day + day / 2, result.startedAtMs)
        // 10 − 3.5 = 6.5 days elapsed, truncated to 6.
        assertEquals(6L, result.elapsedDays)
        assertEquals(CurrentAbstinenceStreakCalculator.ALGORITHM_VERSION, result.algorithmVersion)
        assertEquals(7L, result.factHighWatermark)
        assertEquals("partial", result.factCompleteness)
    }

    @Test
    fun dateOnlyRelapseCountsAtTheEndOfItsLocalDay() {
        // A date-only occurrence counts as the last millisecond of that local day, one before the
        // next local midnight in the given zone.
        val resolved = OccurrenceTimeResolver.resolve("2024-03-10", "Asia/Shanghai", null, OccurrencePrecision.DATE_ONLY)
        val nextDay = LocalDate.of(2024, 3, 11).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli()
        assertEquals(nextDay - 1, resolved.occurredAtMs)

        val exactAt = nextDay - 3_600_000L
        // An exact time inside the local day, one hour before midnight, is returned as given.
        assertEquals(exactAt, OccurrenceTimeResolver.resolve("2024-03-10", "Asia/Shanghai", exactAt, OccurrencePrecision.EXACT).occurredAtMs)
    }

    @Test(expected = IllegalArgumentException::class)
    fun exactTimeOnAnotherLocalDayIsRejected() {
        val nextDay = LocalDate.of(2024, 3, 11).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli()
        // One millisecond past local midnight falls on the next local day, so the exact time does
        // not match the date and is rejected.
        OccurrenceTimeResolver.resolve("2024-03-10", "Asia/Shanghai", nextDay + 1, OccurrencePrecision.EXACT)
    }

    @Test
    fun calendarCheckinsEditOnlyTheLastThirtyDaysBeforeToday() {
        val today = LocalDate.of(2024, 5, 31)
        // The editable window runs from 1 to 30 days before today, both ends included; today
        // itself is not editable.
        assertTrue(CalendarCheckinPolicy.isEditable(today.minusDays(1), today))
        assertTrue(CalendarCheckinPolicy.isEditable(today.minusDays(30), today))
        assertFalse(CalendarCheckinPolicy.isEditable(today.minusDays(31), today))
        assertFalse(CalendarCheckinPolicy.isEditable(today, today))

        // The mode string made from a date must give the same date back.
        val mode = CalendarCheckinPolicy.questionnaireMode(LocalDate.of(2024, 5, 2))
        assertEquals(LocalDate.of(2024, 5, 2), CalendarCheckinPolicy.questionnaireDate(mode))
        assertTrue(CalendarCheckinPolicy.isQuestionnaireMode("normal"))
        // A date written without zero padding does not parse, so it yields no date and is not
        // treated as a questionnaire mode.
        assertNull(CalendarCheckinPolicy.questionnaireDate("calendar:2024-5-2"))
        assertFalse(CalendarCheckinPolicy.isQuestionnaireMode("calendar:2024-5-2"))
    }
}
