package com.tortelix.bridavik.ui.features.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6, the home dashboard (route home, where a signed-in user starts): it shows the days of the stored streak. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class HomeStreakTest {
    private val server = TestServer(mapOf())

    @After
    fun close() = server.close()

    @Test
    fun homeShowsTheDaysOfTheStoredStreak() {
        // The server answers nothing (404): the stored session stays.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = BridavikDatabaseFactory.create(app)
        val fiveDaysAgo = System.currentTimeMillis() - 5 * 24 * 3_600_000L - 3_600_000L
        runBlocking { db.userDataDao().upsertForAccount(UserData(userId = "42", quittrDate = fiveDaysAgo)) }
        db.close()

        StartedApp.launch("")
        server.signIn()
        StartedApp.settle()

        assertEquals("home", OnScreen.route)
        // Home reads the streak from the database off the main thread: give it time to show.
        StartedApp.settle()
        val texts = OnScreen.texts
        assertEquals(texts.toString(), "5", texts[texts.indexOf("当前持戒") + 1])
    }
}
