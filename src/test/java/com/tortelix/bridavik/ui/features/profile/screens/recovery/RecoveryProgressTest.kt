package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.recovery.RecoveryProgressReconciler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 31, recovery progress (route profile_recovery_progress), through the started app: the progress is built from the user's stored streak. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class RecoveryProgressTest {
    // The session is valid; every other request (the server's predictions) gets a 404.
    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @Test
    fun theProgressIsBuiltFromTheStoredStreak() {
        val app = RuntimeEnvironment.getApplication()
        val fiveDaysAgo = System.currentTimeMillis() - 5 * 24 * 3_600_000L - 3_600_000L
        runBlocking { BridavikDatabase.getDatabase(app).userDataDao().upsertForAccount(UserData(userId = "42", quittrDate = fiveDaysAgo)) }
        server.signIn()
        StartedApp.launch("profile_recovery_progress")
        // The key facts count the days since the stored quit date.
        val texts = OnScreen.texts
        assertEquals(texts.toString(), "5 天", texts[texts.indexOf("累计戒色天数") + 1])
    }

    @Test
    fun afterARelapseTheJourneyGrowsADayADayWhenReadTwiceADay() {
        // The journey behind the key facts is the reconciled one; after a relapse it is the
        // high-water mark plus the whole days since the last read, read here every 12 hours.
        val day = 24 * 3_600_000L
        val fresh = RecoveryProgressReconciler.Counters(0, 1, 0, 0, 0, 0)
        var snapshot = RecoveryProgressReconciler.Snapshot(10, 1, 0, 0, 0, 0, lastReconciledAt = 1_700_000_000_000L)
        var journey = 10
        for (read in 1..4) {
            val outcome = RecoveryProgressReconciler.reconcile(fresh, snapshot, 1_700_000_000_000L + read * day / 2)
            journey = outcome.effective.journeyDays
            snapshot = outcome.snapshotToPersist
        }
        assertEquals(12, journey)
    }
}
