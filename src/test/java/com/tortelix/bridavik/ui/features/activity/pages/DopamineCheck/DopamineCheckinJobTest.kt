package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.network.NetworkTestServer
import com.tortelix.bridavik.repository.dopamine.CustomCheckinSyncEntryPoint
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncWorkerEntryPoint
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import dagger.hilt.EntryPoints
import java.time.LocalDate
import java.util.Collections
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 7, the daily dopamine check-in, for a signed-in user (id 42). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class DopamineCheckinJobTest {
    private val network = NetworkTestServer()

    @After
    fun close() {
        StartedApp.close()
        network.close()
    }

    /** A natural activity ticked and saved is stored for today, sent to the server, and the completion page shows. */
    @Test
    fun dailyCheckinIsStoredSentAndCompleted() {
        val sent = Collections.synchronizedList(ArrayList<String>())
        network.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "POST") sent += request.path + " " + request.body.readUtf8()
                return MockResponse().setResponseCode(404)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        EntryPoints.get(app, ProactiveProtectionSyncWorkerEntryPoint::class.java)
            .encryptedPreferences().saveCompleteUserLogin("42", "user@example.test", "access-1", "refresh-1", "", "")

        StartedApp.launch("activity_dopamine_checkin")
        OnScreen.tap("今天生活有目标")
        OnScreen.tap("保存今日记录")

        assertEquals("activity_dopamine_check_complete?activityId={activityId}&completionSource={completionSource}", OnScreen.route)
        assertTrue(OnScreen.texts.toString(), "打卡完成" in OnScreen.texts)
        val today = LocalDate.now()
        val stored = runBlocking { EntryPoints.get(app, CustomCheckinSyncEntryPoint::class.java).repository().daysBetween("42", today, today) }
        assertEquals(1, stored[today]?.naturalCount)
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/v1/users/checkin-count-days") && "\"local_date\":\"$today\",\"timezone\"" in it && "\"natural_count\":1," in it })
    }
}
