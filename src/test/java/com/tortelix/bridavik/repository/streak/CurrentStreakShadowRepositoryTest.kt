/*
 * Checks CurrentStreakShadowRepository.compare, which fetches the server's current-streak result
 * through Retrofit, recomputes the streak from the relapse rows in Room and reports Match,
 * Mismatch or Invalid. The server reply is first checked for internal consistency. Each comparison
 * or validation failure passes a diagnostic to the sink, which collects them in diagnostics in
 * order. All times are built from start and day so that the elapsed-day arithmetic is exact.
 */
package com.tortelix.bridavik.repository.streak

import com.google.gson.Gson
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The current-streak shadow check: the server's streak, fetched through Retrofit, is recomputed
 * from this device's relapse rows in Room and compared.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentStreakShadowRepositoryTest {
    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L
    private val start = 1_700_000_000_000L
    private val net = TestServer()
    private val db: BridavikDatabase = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication())
    /**
     * Receives every diagnostic the repository emits, in order, so the tests can assert results,
     * operations and differences.
     */
    private val diagnostics = mutableListOf<CurrentStreakShadowDiagnostic>()
    /**
     * The third argument is a lambda that always returns true. The fourth appends each diagnostic
     * to the list.
     */
    private val repository = CurrentStreakShadowRepository(
        RetrofitCurrentStreakShadowRemote(net.retrofit.create(BehaviorDataApiService::class.java)),
        RoomCurrentStreakLocalFactsSource(db, Gson()),
        { true },
        { diagnostics += it },
    )

    @After
    fun tearDown() {
        db.close()
        net.close()
    }

    /**
     * calculated_at is fixed at start + 10 days. For the reply to be consistent, elapsedDays must
     * be that minus startedAt in whole days: startedAt at +2 days gives 8, and startedAt = start
     * gives 10.
     */
    private fun serverSays(startedAt: Long, elapsedDays: Long) = net.reply(
        200,
        """{"code":200,"message":"ok","data":{"metric":"current_abstinence_streak","initial_started_at":$start,
            "started_at":$startedAt,"calculated_at":${start + 10 * day},"elapsed_days":$elapsedDays,
            "algorithm_version":"current_abstinence_streak_v1","fact_high_watermark":4,"fact_completeness":"complete",
            "source_type":"complete_history","authority_state":"SHADOW_COMPARING"}}""",
    )

    /**
     * Inserts a relapse row for user u1. Only the time, the activities JSON and serverStatus vary,
     * and status defaults to "active".
     */
    private suspend fun relapse(id: String, at: Long, activities: String, status: String = "active") =
        db.behaviorRelapseStateDao().insert(
            BehaviorRelapseState(
                submissionId = id, userId = "u1", requestId = "r-$id", submissionKind = "relapse",
                localDate = "2023-11-16", timezone = "UTC", clientCompletedAt = at, activityCatalogVersion = 1,
                activityMode = "custom", selectedActivitiesJson = activities, sourceDeviceId = "d1",
                serverStatus = status, createdAt = at, updatedAt = at,
            ),
        )

    @Test
    fun theLatestActiveResetRelapseOnThisDeviceDecidesWhetherTheServerMatches() = runBlocking {
        // At +2 days, active, with an artificial activity: the only row that restarts the streak.
        relapse("s1", start + 2 * day, """[{"id":"porn","name":"P","type":"artificial"}]""")
        // A voided relapse and a non-reset activity do not restart the streak.
        relapse("s2", start + 5 * day, """[{"id":"porn","name":"P","type":"artificial"}]""", status = "voided")
        // Later, at +6 days, but its activity is natural, so it is left out.
        relapse("s3", start + 6 * day, """[{"id":"sport","name":"S","type":"natural"}]""")

        // started_at +2 days with 8 elapsed days agrees with the local result below.
        serverSays(startedAt = start + 2 * day, elapsedDays = 8)
        val match = repository.compare("u1") as CurrentStreakShadowComparison.Match
        assertEquals(CurrentStreakLocalResult(startedAtMs = start + 2 * day, elapsedDays = 8), match.local)

        // The server missed the relapse: its streak runs from the initial start.
        serverSays(startedAt = start, elapsedDays = 10)
        // The server now starts at start, while the local start stays at +2 days.
        val mismatch = repository.compare("u1") as CurrentStreakShadowComparison.Mismatch
        assertEquals(start + 2 * day, mismatch.local?.startedAtMs)
        assertEquals(listOf("match", "mismatch"), diagnostics.map { it.result })
        // The difference is the gap between the two starts: (start + 2 days) − start = 2 days.
        assertEquals(2 * day, diagnostics.last().absoluteDifferenceMs)
    }

    @Test
    fun aServerStreakWhoseDaysDoNotFollowFromItsTimesIsRejected() = runBlocking {
        // There are 10 days between started_at and calculated_at, but the reply says 9, so it
        // fails validation before any comparison.
        serverSays(startedAt = start, elapsedDays = 9)
        assertEquals(CurrentStreakShadowComparison.Invalid("elapsed_days_inconsistent"), repository.compare("u1"))
        // single() also proves that exactly one diagnostic was emitted for the rejection.
        assertEquals("validation", diagnostics.single().operation)
    }
}
