package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.repository.behavior.PermitOnlySyncRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Where the shown streak starts from, as the check-in records read it (UserDataRepository.
 * describeStreakOrigin -> LocalStreakOrigins.describe): the origin kept in Room's sync prefs is
 * matched against the start the clock shows.
 */
@RunWith(RobolectricTestRunner::class)
class StreakOriginEvidenceTest {
    private val user = "user-1"
    private val start = 1_700_000_000_000L
    private val relapse = start + 5 * 86_400_000L
    private val net = TestServer()
    private val db: BridavikDatabase = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication())
    private val sync = object : SyncRepository by PermitOnlySyncRepository {
        override suspend fun enqueue(userId: String, entityType: String, serverId: String) = Unit
    }
    private val origins = LocalStreakOrigins(
        db,
        sync,
        CustomCheckinRepository(
            RuntimeEnvironment.getApplication(),
            net.retrofit.create(BehaviorDataApiService::class.java),
            net.prefs,
            db,
        ),
    )

    @After
    fun tearDown() {
        db.close()
        net.close()
    }

    @Test
    fun aConfirmedStartAndARecordedRelapseExplainTheShownStartAndNothingElseDoes() = runBlocking {
        assertEquals(StreakOriginEvidence(StreakOriginKind.MISSING, null), origins.describe(user, null))
        assertEquals(StreakOriginEvidence(StreakOriginKind.PRESERVED, start), origins.describe(user, start))

        origins.replaceBaseline(user, start) {}
        assertEquals(StreakOriginEvidence(StreakOriginKind.CONFIRMED, start), origins.describe(user, start))
        assertEquals(StreakOriginKind.UNCONFIRMED, origins.describe(user, start + 1).kind)

        origins.applyChanges(user, mapOf("legacy:2023-11-19:r1" to relapse)) {}
        assertEquals(
            StreakOriginEvidence(StreakOriginKind.RELAPSE, relapse, LocalDate.of(2023, 11, 19)),
            origins.describe(user, relapse),
        )
        // The confirmed start no longer is the latest origin once a relapse follows it.
        assertEquals(StreakOriginKind.UNCONFIRMED, origins.describe(user, start).kind)
    }

    @Test
    fun resetsRecordedOneAfterAnotherReadBackWithTheLatestAsTheStart() = runBlocking {
        origins.replaceBaseline(user, start) {}
        // Each reset is a stored part of its own, and Room hands the parts back in its own row
        // order (by their random server ids), not in the order they were recorded.
        val days = (1..4).map { relapse + it * 86_400_000L }
        days.forEachIndexed { i, at -> origins.applyChanges(user, mapOf("legacy:2023-11-2$i:r$i" to at)) {} }
        assertEquals(
            StreakOriginEvidence(StreakOriginKind.RELAPSE, days.last(), LocalDate.of(2023, 11, 23)),
            origins.describe(user, days.last()),
        )
    }

    @Test
    fun aStartKeptFromTheLocalUserDataIsPreservedNotConfirmed() = runBlocking {
        db.userDataDao().insertUserData(UserData(userId = user, quittrDate = start))
        origins.checkpoint(user)
        assertEquals(StreakOriginEvidence(StreakOriginKind.PRESERVED, start), origins.describe(user, start))
    }
}
