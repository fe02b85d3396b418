package com.tortelix.bridavik.repository.behavior

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.TestServer
import dagger.hilt.internal.GeneratedComponentManager
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 43: a daily check-in captured by the app's own capture is uploaded by BehaviorUploadWorker,
 * run as the capture schedules it, and the check-in day shows synced; a failing server leaves it for a retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class BehaviorUploadJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val today = LocalDate.now()

    /** The app's capture singleton, as its Hilt component builds it for the check-in screen. */
    private val capture: RoomDailyBehaviorCapture by lazy {
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        val provider = component.javaClass.getDeclaredField("roomDailyBehaviorCaptureProvider").apply { isAccessible = true }
        (provider.get(component) as javax.inject.Provider<*>).get() as RoomDailyBehaviorCapture
    }

    private fun checkIn(userId: String): ListenableWorker.Result = runBlocking {
        AppWork.reset(app)
        capture.captureDailyCheckin(
            DailyCheckinCaptureCommand(userId, today, ZoneId.systemDefault().id, System.currentTimeMillis(), 1, "simple",
                setOf("sport"), mapOf("sport" to "有运动锻炼")),
        )
        AppWork.runUnique(app, "behavior_upload_$userId")
    }

    @Test
    fun aStoredCheckinIsUploadedAndShowsSynced() {
        val server = TestServer.standIn()
        try {
            assertEquals(ListenableWorker.Result.success(), checkIn(server.userId))

            assertEquals(BehaviorSyncDisplayState.SYNCED, runBlocking { capture.getLatestSyncState(server.userId, today) })
            val api = server.retrofit.create(BehaviorDataApiService::class.java)
            val changes = runBlocking { api.getBehaviorFactChanges(behaviorAuthorizationFor(server.prefs, server.userId)!!, server.userId, null, 50) }
                .body()!!.data!!.changes
            assertEquals(listOf("sport"), changes.single { it.factType == "daily_checkin" }.dailyCheckin!!.selectedActivityIds)
            assertEquals(setOf("daily_checkin", "natural_activity"), changes.mapNotNull { it.completion?.completionType }.toSet())
        } finally {
            server.close()
        }
    }

    @Test
    fun aFailingServerLeavesTheCheckinForARetry() {
        val server = TestServer()
        server.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        try {
            server.signIn("42")

            assertEquals(ListenableWorker.Result.retry(), checkIn("42"))

            assertEquals(BehaviorSyncDisplayState.SAVED_LOCALLY, runBlocking { capture.getLatestSyncState("42", today) })
        } finally {
            server.close()
        }
    }
}
