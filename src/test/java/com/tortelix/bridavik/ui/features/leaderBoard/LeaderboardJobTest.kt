package com.tortelix.bridavik.ui.features.leaderBoard

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.network.api.UpdateHealthValueRequest
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 20, the leaderboards: the board the server stand-in computes from a sent score shows in home_leaderboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class LeaderboardJobTest {
    private val session = TestServer.standIn()

    @After
    fun close() = session.close()

    @Test
    fun aSentScoreIsRankedOnTheBoard() {
        runBlocking { session.retrofit.create(UserApiService::class.java).updateHealthValue(UpdateHealthValueRequest(37)) }

        StartedApp.launch("home_leaderboard")

        assertEquals("home_leaderboard", OnScreen.route)
        OnScreen.assertShows("阿明")
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { "37" in it })
    }

    /** The current-streak board (job 20 after a check-in) first reports the user's own streak, then lists it. */
    @Test
    fun theReportedStreakIsRankedOnTheCurrentStreakBoard() {
        val fiveDaysAgo = System.currentTimeMillis() - 5 * 86_400_000L - 3_600_000L
        runBlocking {
            BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication()).userDataDao()
                .upsertForAccount(UserData(userId = session.userId, quittrDate = fiveDaysAgo))
        }

        StartedApp.launch("calendar_masturbation_free_uninterrupted_leaderboard")

        OnScreen.assertShows("阿明")
        // The streak is read from the database, reported, then listed.
        OnScreen.await { OnScreen.texts.any { "5" in it } }
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { "5" in it })
    }
}
