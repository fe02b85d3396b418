package com.tortelix.bridavik.ui.features.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.UserProfileDataStore
import com.tortelix.bridavik.repository.UserProfileRepository
import com.tortelix.bridavik.widget.data.WidgetBroadcaster
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home dashboard (route home, where a signed-in user starts): it shows the days of the stored streak. */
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
        // The app's own database instance, which stays open from one test of this class to the next.
        val db = BridavikDatabase.getDatabase(app)
        val fiveDaysAgo = System.currentTimeMillis() - 5 * 24 * 3_600_000L - 3_600_000L
        runBlocking { db.userDataDao().upsertForAccount(UserData(userId = "42", quittrDate = fiveDaysAgo)) }

        StartedApp.launch("")
        server.signIn()
        StartedApp.settle()

        assertEquals("home", OnScreen.route)
        // Home reads the streak from the database off the main thread: give it time to show.
        OnScreen.await { OnScreen.texts.let { it.getOrNull(it.indexOf("当前持戒") + 1) == "5" } }
        val texts = OnScreen.texts
        assertEquals(texts.toString(), "5", texts[texts.indexOf("当前持戒") + 1])
    }

    /** The home recovery card tells how settled its estimate is: past the first week, with a check-in, it is still accumulating. */
    @Test
    fun theRecoveryCardSaysHowSettledItsEstimateIs() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = BridavikDatabase.getDatabase(app)
        val tenDaysAgo = System.currentTimeMillis() - 10 * 24 * 3_600_000L - 3_600_000L
        runBlocking {
            db.userDataDao().upsertForAccount(UserData(userId = "43", quittrDate = tenDaysAgo))
            db.dopamineCheckinDayDao().insert(DopamineCheckinDay(userId = "43", checkinDate = LocalDate.now().minusDays(1)))
        }

        StartedApp.launch("")
        server.signIn("43")
        OnScreen.assertShows("系统恢复进度", "数据积累中")
    }

    /** The home's life countdown reads the profile's birthday: a profile fetched but not stored (a failed write) is fetched again next time, not taken as fresh for a day. */
    @Test
    fun aProfileThatWasNotStoredIsFetchedAgain() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        File(app.filesDir, "datastore/user_profile.pb").mkdirs() // the profile's file can't be written
        server.data["/api/v1/users/profiles/me"] = """{"user_id":42,"birthday":"1990-01-01"}"""
        server.signIn()
        val profiles = UserProfileRepository(app, server.retrofit.create(UserApiService::class.java), UserProfileDataStore(app),
            WidgetBroadcaster(app), NetworkErrorHandler(app))
        assertEquals("1990-01-01", profiles.fetchHomeProfileBirthday())
        assertEquals("1990-01-01", profiles.fetchHomeProfileBirthday())
    }
}
