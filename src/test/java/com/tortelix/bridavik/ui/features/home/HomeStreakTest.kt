package com.tortelix.bridavik.ui.features.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.network.ApiBaseUrl
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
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
    @After
    fun close() {
        StartedApp.close()
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    @Test
    fun homeShowsTheDaysOfTheStoredStreak() {
        // No server answers: the stored session stays, as on a phone without network.
        System.setProperty(ApiBaseUrl.PROPERTY, "http://127.0.0.1:9/")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = BridavikDatabaseFactory.create(app)
        val fiveDaysAgo = System.currentTimeMillis() - 5 * 24 * 3_600_000L - 3_600_000L
        runBlocking { db.userDataDao().upsertForAccount(UserData(userId = "42", quittrDate = fiveDaysAgo)) }
        db.close()

        val screen = StartedApp.launch("")
        // Signed in as a login stores it, through the app's own session store.
        (screen.activity as MainActivity).encryptedUserPreferences
            .saveCompleteUserLogin("42", "user@example.test", "access-1", "refresh-1", "", "")
        StartedApp.settle()

        assertEquals("home", OnScreen.route)
        // Home reads the streak from the database off the main thread: give it time to show.
        StartedApp.settle()
        val texts = OnScreen.texts
        assertEquals(texts.toString(), "5", texts[texts.indexOf("当前持戒") + 1])
    }
}
