/*
 * The first two tests call computeDopamineStatsSnapshot directly on fixed inputs. The inputs are a
 * user whose tracking began 20 days ago, check-ins on the three days before today, and one porn
 * relapse two days ago. The third test stores reflections in a Robolectric database and asks
 * DopamineStatsRepository for abstinence start times. Times come from the real clock, with day set
 * to 86_400_000 ms.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.Gson
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The dopamine check-in statistics the stats repository stores: clean days per segment, best
 * streaks split by relapses, and the seven-day risk inputs.
 */
@RunWith(RobolectricTestRunner::class)
class DopamineStatsSnapshotTest {
    private val day = 86_400_000L
    private val now = System.currentTimeMillis()
    private val today = LocalDate.now()
    private val user = UserData(userId = "u1", quittrDate = now - 20 * day, pornTrackingStartTime = now - 20 * day)
    /**
     * Check-ins exist for one, two and three days ago, and none for today.
     */
    private val checkins = (1L..3L).map { DopamineCheckinDay(userId = "u1", checkinDate = today.minusDays(it)) }
    private val pornRelapse = DopamineReflection(
        userId = "u1", activityId = "porn", activityDate = today.minusDays(2), occurredAt = now - 2 * day,
    )

    private fun compute(customDays: Map<LocalDate, CustomCheckinDay> = emptyMap()) =
        computeDopamineStatsSnapshot("u1", checkins, listOf(pornRelapse), user, null, Gson(), customDays).snapshot

    @Test
    fun aRelapseSplitsTheBestStreakAndItsDayIsNotClean() {
        val stats = compute()
        // Three check-in days minus the relapse day leave 2 victory days.
        assertEquals(2, stats.pornVictoryDays)
        // The tracked span runs from 20 days ago to now, and the relapse 2 days ago splits it,
        // leaving 18 days as the best run.
        assertEquals(18, stats.pornBestStreak)
        assertEquals(18, stats.checkinAbstinenceBestStreak)
        // No masturbation tracking start and no masturbation relapse: no streak.
        assertEquals(3, stats.masturbationVictoryDays)
        assertEquals(0, stats.masturbationBestStreak)
        // The single porn relapse falls within the last seven days.
        assertEquals(1, stats.relapseRiskPornDaysLast7)
        assertEquals(true, stats.relapseRiskHasEverCheckedIn)
    }

    @Test
    fun aFinalCustomSelectionReplacesTheLegacyRecordsOfItsDay() {
        // A final custom selection for the relapse day replaces that day's legacy records. The
        // relapse stops counting: all 3 check-ins are victories, the best streak spans all 20
        // days, and no risk day remains.
        val stats = compute(mapOf(today.minusDays(2) to CustomCheckinDay(naturalCount = 1, isFinalSelection = true)))
        assertEquals(3, stats.pornVictoryDays)
        assertEquals(20, stats.pornBestStreak)
        assertEquals(0, stats.relapseRiskPornDaysLast7)
    }

    @Test
    fun theShownStreakStartsAtTheLatestPastRelapseOfItsKind() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = BridavikDatabaseFactory.create(app)
        try {
            // A Retrofit service with a localhost base URL is built only to construct
            // CustomCheckinRepository.
            val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(BehaviorDataApiService::class.java)
            val custom = CustomCheckinRepository(app, api, EncryptedUserPreferences(app), db)
            val stats = DopamineStatsRepository(
                db, db.dopamineReflectionDao(), db.dopamineCheckinDayDao(), db.earlyRiseCheckinDao(), db.userDataDao(),
                db.dopamineStatsSnapshotDao(), db.dopaminePornYearStatsDao(), custom,
            )
            // Registers porn as an activity for u1.
            db.dopamineActivityConfigDao().insert(DopamineActivityConfig(id = "porn", userId = "u1", activityName = "porn"))
            // The reflections read back newest day first; a relapse dated in the future is not a start.
            db.dopamineReflectionDao().insert(pornRelapse.copy(activityDate = today.minusDays(5), occurredAt = now - 5 * day, serverId = "r5"))
            db.dopamineReflectionDao().insert(pornRelapse)
            db.dopamineReflectionDao().insert(pornRelapse.copy(activityDate = today.plusDays(1), occurredAt = now + day, serverId = "r0"))

            // The start is the relapse two days ago: it is newer than the five-day one, and the
            // future one is passed over. With no masturbation relapse, that start is 0.
            assertEquals(now - 2 * day, stats.getAbstinenceStartTimes("u1", now).pornStartTime)
            assertEquals(0L, stats.getAbstinenceStartTimes("u1", now).masturbationStartTime)
        } finally {
            // The database is closed even when an assertion fails.
            db.close()
        }
    }
}
