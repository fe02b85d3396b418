package com.tortelix.bridavik.utils.recovery

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The recovery page's counters (RecoveryRepository -> RecoveryProgressReconciler): high-water
 * marks, and journey days that go on growing a day a day after a relapse.
 */
class RecoveryProgressReconcilerTest {
    private val day = 86_400_000L
    private val start = 1_700_000_000_000L
    private val fresh = RecoveryProgressReconciler.Counters(
        journeyDays = 0, relapseDays = 1, totalCheckins = 2, totalNaturalDays = 0, totalDiaries = 0, totalEarlyRise = 0,
    )
    private val first = RecoveryProgressReconciler.Snapshot(10, 1, 5, 0, 0, 0, lastReconciledAt = start)

    @Test
    fun afterARelapseJourneyDaysGrowByTheWholeDaysSinceTheMarkAndNoCounterFalls() {
        val twelveHours = RecoveryProgressReconciler.reconcile(fresh, first, start + day / 2)
        assertEquals(10, twelveHours.effective.journeyDays)
        assertEquals(5, twelveHours.effective.totalCheckins)

        // Read twice a day: the half day already passed still counts towards the next whole day.
        val nextDay = RecoveryProgressReconciler.reconcile(fresh, twelveHours.snapshotToPersist, start + day)
        assertEquals(11, nextDay.effective.journeyDays)
    }
}
