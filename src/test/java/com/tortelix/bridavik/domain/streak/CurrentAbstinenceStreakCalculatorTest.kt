package com.tortelix.bridavik.domain.streak

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrentAbstinenceStreakCalculatorTest {
    private val day = 86_400_000L

    private fun fact(kind: String, at: Long, status: String = "active") =
        CurrentAbstinenceFact(factId = "$kind@$at", kind = kind, occurredAtMs = at, status = status, precision = "exact")

    @Test
    fun latestActiveRelapseRestartsTheStreakAndDaysAreTruncated() {
        val result = CurrentAbstinenceStreakCalculator.calculate(
            CurrentAbstinenceStreakInput(
                initialStartedAtMs = 0L,
                calculatedAtMs = 10 * day,
                factHighWatermark = 3L,
                factCompleteness = "complete",
                facts = listOf(
                    fact("porn_relapse", 2 * day),
                    fact("masturbation_relapse", 4 * day + day / 2),
                    fact("porn_relapse", 8 * day, status = "voided"),
                    fact("urge", 9 * day),
                ),
            ),
        )
        assertEquals(4 * day + day / 2, result.startedAtMs)
        assertEquals(5L, result.elapsedDays)
    }
}
