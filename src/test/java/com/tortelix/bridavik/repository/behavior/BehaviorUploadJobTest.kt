package com.tortelix.bridavik.repository.behavior

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel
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

    /**
     * The app's capture singleton, as the started app hands it to the relapse questionnaire's view
     * model; the app is closed again, so that no screen's work on the main looper waits on the test's.
     */
    private val capture: BehaviorCapture by lazy {
        StartedApp.launch("activity_deep_reflection")
        val model = ViewModelProvider(OnScreen.backStackEntry)[RelapseQuestionnaireViewModel::class.java]
        val field = RelapseQuestionnaireViewModel::class.java.getDeclaredField("behaviorCapture").apply { isAccessible = true }
        (field.get(model) as BehaviorCapture).also { StartedApp.close() }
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
            capture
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
        val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))
        try {
            server.signIn("42")
            capture
            server.server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
            }

            assertEquals(ListenableWorker.Result.retry(), checkIn("42"))

            assertEquals(BehaviorSyncDisplayState.SAVED_LOCALLY, runBlocking { capture.getLatestSyncState("42", today) })
        } finally {
            server.close()
        }
    }
}
