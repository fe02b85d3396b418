package com.tortelix.bridavik.ui.features.leaderBoard

import com.google.gson.Gson
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.network.api.LeaderboardUser
import com.tortelix.bridavik.network.api.UpdateHealthValueRequest
import com.tortelix.bridavik.network.api.UpdatePornFreeTotalRequest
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

/** The leaderboards: the board the server stand-in computes from a sent score shows in home_leaderboard. */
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

    /** The current-streak board (after a check-in) first reports the user's own streak, then lists it. */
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

    /** A calendar board (porn-free total) ranks three users' sent days and shows the viewer's own row under 我的成绩. */
    @Test
    fun theCalendarBoardRanksEveryUserAndShowsTheOwnRow() {
        for ((uid, days) in listOf("" to 11, "open-2" to 41, "open-3" to 21)) {
            if (uid.isNotEmpty()) session.signUp(uid)
            runBlocking { session.retrofit.create(UserApiService::class.java).updatePornFreeTotal(UpdatePornFreeTotalRequest(days)) }
        }

        StartedApp.launch("calendar_porn_free_total_leaderboard")

        OnScreen.await { "我的成绩" in OnScreen.texts }
        val texts = OnScreen.texts
        assertTrue(texts.toString(), listOf("41 天", "21 天", "11 天").all { it in texts })
        // The own row: rank 2 and 21 days after 我的成绩.
        assertEquals(texts.toString(), listOf("排名", "2", "我的成绩", "21", "天"),
            texts.subList(texts.indexOf("排名"), texts.indexOf("排名") + 5))
    }

    /** An entry that leaves out health_value takes its value for the achievement chip. */
    @Test
    fun anEntryWithoutAHealthValueTakesItsValueForTheAchievement() {
        val user = Gson().fromJson("""{"user_id":"7","nick_name":"阿明","type":"health_value","value":120,"rank":1}""", LeaderboardUser::class.java)
        assertEquals(120, user.healthValueForAchievement)
    }
}
