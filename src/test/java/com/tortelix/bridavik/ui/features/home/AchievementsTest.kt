package com.tortelix.bridavik.ui.features.home

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.HealthValueHistory
import com.tortelix.bridavik.database.entities.UserData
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

/**
 * Job 21, achievements and the achievement poster: home unlocks what the user's health value
 * reaches, the rank opens the achievements page (home_achievements) that lists them, and the
 * poster (home_share_poster) opens with its share sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class AchievementsTest {
    private val app = RuntimeEnvironment.getApplication()

    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @Test
    fun theReachedAchievementsShowAndThePosterOpens() {
        server.signIn()
        // The user's data, with today's health value of 150: it reaches the first two ranks (0 and 100).
        val db = BridavikDatabase.getDatabase(app)
        runBlocking {
            db.userDataDao().upsertForAccount(UserData(userId = "42"))
            db.healthValueHistoryDao().insertOrUpdate(HealthValueHistory("42", HealthValueHistory.getCurrentDateString(), 150, System.currentTimeMillis()))
        }
        StartedApp.launch("")
        // Home reads the user's data off the main thread: give it time to show.
        repeat(5) { if ("斗者" !in OnScreen.texts) StartedApp.settle() }
        assertTrue(OnScreen.texts.toString(), "斗者" in OnScreen.texts)

        OnScreen.tap("斗者")
        assertEquals("home_achievements/{currentHealthValue}", OnScreen.route)
        val texts = OnScreen.texts
        assertTrue(texts.toString(), "已解锁 2 / 16" in texts && "100/100" in texts)

        OnScreen.tap("返回")
        OnScreen.tap("自律报告")
        assertEquals("home_share_poster", OnScreen.route)
        // Saving captures the poster's graphics layer (a RenderNode from API 29), which Compose,
        // seeing Robolectric, draws on a software canvas that refuses RenderNodes, even with native
        // graphics and a drawn frame: so the test stops at the share sheet that offers it.
        OnScreen.tap("分享我的成长战绩")
        assertTrue(OnScreen.texts.toString(), "保存到相册" in OnScreen.texts)
    }
}
