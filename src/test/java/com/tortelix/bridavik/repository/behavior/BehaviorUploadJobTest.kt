/*
 * Runs the app's real Hilt singletons under Robolectric against TestServer, reaching them by
 * reflection on the generated component's provider fields. Each test captures behavior through
 * RoomDailyBehaviorCapture, runs the queued work with AppWork.runUnique, and then checks the
 * capture's sync state, the server's fact changes, or the database after a reconciliation or
 * restore. Restore tests upload first, then call clearAllTables so the device holds nothing local,
 * and read the facts back from the same server.
 */
package com.tortelix.bridavik.repository.behavior

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.QuestionnaireAnswer
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletion
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.sync.restore.RestoreMode
import com.tortelix.bridavik.sync.restore.RestoreOrchestrator
import dagger.hilt.internal.GeneratedComponentManager
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A daily check-in captured by the app's own capture is uploaded by BehaviorUploadWorker,
 * run as the capture schedules it, and the check-in day shows synced; a failing server leaves it for a retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class BehaviorUploadJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Fixed when the test instance is built. Check-ins are captured for this day and every later
     * lookup uses it.
     */
    private val today = LocalDate.now()

    /** The app's capture singleton, as its Hilt component builds it for the check-in screen. */
    private val capture: RoomDailyBehaviorCapture by lazy { singleton("roomDailyBehaviorCaptureProvider") }

    /**
     * Reads a private provider field by name from the generated component. A renamed field fails
     * with NoSuchFieldException. The cast to T is unchecked, so a wrong type surfaces only where
     * the value is used.
     */
    private fun <T> singleton(field: String): T {
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        val provider = component.javaClass.getDeclaredField(field).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (provider.get(component) as javax.inject.Provider<*>).get() as T
    }

    /**
     * AppWork.reset runs before the capture, and the unique work named behavior_upload_<userId>
     * runs after it. The Result of that work is what this returns.
     */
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
            // success shows the upload worker finished against the server.
            assertEquals(ListenableWorker.Result.success(), checkIn(server.userId))

            assertEquals(BehaviorSyncDisplayState.SYNCED, runBlocking { capture.getLatestSyncState(server.userId, today) })
            val api = server.retrofit.create(BehaviorDataApiService::class.java)
            // Reads the server's fact changes from a null cursor with a limit of 50, using the
            // same authorization the app builds from its prefs.
            val changes = runBlocking { api.getBehaviorFactChanges(behaviorAuthorizationFor(server.prefs, server.userId)!!, server.userId, null, 50) }
                .body()!!.data!!.changes
            assertEquals(listOf("sport"), changes.single { it.factType == "daily_checkin" }.dailyCheckin!!.selectedActivityIds)
            // One check-in produces two completion types on the server.
            assertEquals(setOf("daily_checkin", "natural_activity"), changes.mapNotNull { it.completion?.completionType }.toSet())
        } finally {
            server.close()
        }
    }

    @Test
    fun aFailingServerLeavesTheCheckinForARetry() {
        val server = TestServer()
        // Every request is answered 503, including any the sign-in or upload makes.
        server.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        try {
            server.signIn("42")

            // The worker asks for a retry, and the day stays SAVED_LOCALLY rather than SYNCED.
            assertEquals(ListenableWorker.Result.retry(), checkIn("42"))

            assertEquals(BehaviorSyncDisplayState.SAVED_LOCALLY, runBlocking { capture.getLatestSyncState("42", today) })
        } finally {
            server.close()
        }
    }

    /**
     * Shared by the report and both corrections, so only the questionnaire answer differs between
     * them.
     */
    private val porn = listOf(CapturedActivity("porn", "色情内容", "relapse"))

    /** A relapse of yesterday 21:00 reported with the bundled questionnaire's answer [option] to its first question; its submission id. */
    private fun reportRelapse(userId: String, option: String): String = runBlocking {
        val day = today.minusDays(1)
        val draft = capture.beginRelapseCapture(RelapseCaptureStartCommand(userId, "relapse_reset", day, ZoneId.systemDefault().id,
            System.currentTimeMillis(), 1, "simple", porn, day.atTime(21, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()))
        capture.completePendingRelapse(userId, draft.submissionId, answered(option))
        draft.submissionId
    }

    private fun answered(option: String): StoredQuestionnaireCompletion {
        // Uses the questionnaire currently held in the cache and answers only its q_pre_state
        // question.
        val questionnaire = runBlocking { singleton<SharedPreferencesRelapseQuestionnaireCache>("sharedPreferencesRelapseQuestionnaireCacheProvider").loadCurrent() }
        return StoredQuestionnaireCompletion(questionnaire,
            QuestionnaireCompletion(questionnaire.id, questionnaire.version, listOf(QuestionnaireAnswer("q_pre_state", setOf(option)))))
    }

    /** The relapse editor: a reported relapse corrected takes the new answers, and the correction can be deleted. */
    @Test
    fun aReportedRelapseIsCorrectedAndDeleted() {
        val server = TestServer()
        try {
            server.signIn("42")
            AppWork.reset(app)
            val reported = reportRelapse("42", "tired")

            // The correction replaces the answer tired with lonely.
            val corrected = runBlocking { capture.correctRelapse(RelapseCorrectionCommand("42", reported, porn, answered("lonely"))) }

            // activeOnDate yields a single row for yesterday: the correction, not the relapse it
            // replaced.
            val shown = runBlocking { RelapseEventReadRepository(BridavikDatabase.getDatabase(app)).activeOnDate("42", today.minusDays(1)) }.single()
            assertEquals(setOf("lonely"), shown.completion!!.completion.answers.single().selectedOptionIds)
            runBlocking { capture.deleteRelapse("42", shown.submissionId) }
            // Deleting marks the fact PENDING_DELETE instead of removing its state.
            assertEquals(RelapseFactStatus.PENDING_DELETE, runBlocking { capture.getRelapseState("42", shown.submissionId) }!!.status)
            // The row shown carries the correction's request id.
            assertEquals(corrected.requestId, shown.state.requestId)
        } finally {
            server.close()
        }
    }

    /**
     * A correction whose upload reached the server but whose answer never came back is the
     * server's copy when a cloud restore reconciles: it is taken as accepted, not as a conflict
     * that needs the user's action.
     */
    @Test
    fun aCorrectionTheServerAlreadyHoldsIsAcceptedOnRestore() {
        val server = TestServer.standIn()
        try {
            val userId = server.userId
            AppWork.reset(app)
            val reported = reportRelapse(userId, "tired")
            // The original relapse is uploaded first, so the server holds it before the
            // correction.
            runBlocking { AppWork.runUnique(app, "behavior_upload_$userId") }
            val corrected = runBlocking { capture.correctRelapse(RelapseCorrectionCommand(userId, reported, porn, answered("lonely"))) }
            // Sends the correction's outbox payload straight to the server. The server then holds
            // it while the local outbox row still waits for its answer.
            val payload = runBlocking { BridavikDatabase.getDatabase(app).behaviorOutboxDao().get(corrected.requestId)!!.payloadJson }
            val api = server.retrofit.create(BehaviorDataApiService::class.java)
            runBlocking { api.submitCheckin(behaviorAuthorizationFor(server.prefs, userId)!!, userId, payload.toRequestBody("application/json".toMediaType())) }

            val restored = runBlocking { singleton<BehaviorReconciliation>("provideBehaviorReconciliationProvider").reconcileForRestore(userId, false, null) }

            assertEquals(BehaviorReconciliationResult.Completed::class, restored::class)
            // No fact is left needing the user's action after the restore.
            assertEquals(0, runBlocking { capture.getSyncSummary(userId) }.needsActionCount)
        } finally {
            server.close()
        }
    }

    /** A corrected relapse restored on another device (nothing local) is listed once, as the correction of the one it replaced. */
    @Test
    fun aCorrectedRelapseIsRestoredOnAnotherDeviceOnce() {
        val server = TestServer.standIn()
        try {
            val userId = server.userId
            AppWork.reset(app)
            val reported = reportRelapse(userId, "tired")
            runBlocking { AppWork.runUnique(app, "behavior_upload_$userId") }
            runBlocking { capture.correctRelapse(RelapseCorrectionCommand(userId, reported, porn, answered("lonely"))) }
            // The correction is uploaded too, so the server holds both the original and its
            // replacement.
            runBlocking { AppWork.runUnique(app, "behavior_upload_$userId") }
            val database = BridavikDatabase.getDatabase(app)
            // Room's clearAllTables can't run on the main thread, hence Dispatchers.IO.
            runBlocking(Dispatchers.IO) { database.clearAllTables() }

            runBlocking { singleton<BehaviorReconciliation>("provideBehaviorReconciliationProvider").reconcileForRestore(userId, false, null) }

            val shown = runBlocking { RelapseEventReadRepository(database).activeOnDate(userId, today.minusDays(1)) }
            // One active row whose supersedesSubmissionId is the original submission.
            assertEquals(listOf(reported), shown.map { it.state.supersedesSubmissionId })
        } finally {
            server.close()
        }
    }

    /**
     * A restore that starts afresh (RestoreOrchestrator's freshStart) reads the server's facts from the
     * beginning, not on from the cursor an earlier restore left; the local facts here are gone.
     */
    @Test
    fun aFreshRestoreReadsTheServerFromTheStart() {
        val server = TestServer.standIn()
        try {
            val userId = server.userId
            assertEquals(ListenableWorker.Result.success(), checkIn(userId))
            val database = BridavikDatabase.getDatabase(app)
            runBlocking(Dispatchers.IO) { database.clearAllTables() }
            val reconciliation = singleton<BehaviorReconciliation>("provideBehaviorReconciliationProvider")
            runBlocking { reconciliation.reconcileForRestore(userId, false, null) }
            // The cursor left by the first restore is saved, the tables are cleared, and the
            // cursor is put back. A restore continuing from it would find nothing new.
            val cursor = runBlocking { database.behaviorReconciliationStateDao().get(userId) }!!
            runBlocking(Dispatchers.IO) { database.clearAllTables() }
            runBlocking { database.behaviorReconciliationStateDao().upsert(cursor) }

            // The true argument makes this restore the fresh start.
            runBlocking { reconciliation.reconcileForRestore(userId, true, null) }

            // The check-in's sport activity is back, so the facts were read from the start rather
            // than after the saved cursor.
            assertEquals("[\"sport\"]", runBlocking { database.behaviorDailyStateDao().get(userId, today.toString()) }?.selectedActivityIdsJson)
        } finally {
            server.close()
        }
    }

    @Test
    fun aDayCheckedInTwiceAndRestoredOnThisDeviceStaysOne() {
        val server = TestServer.standIn()
        try {
            val userId = server.userId
            assertEquals(ListenableWorker.Result.success(), checkIn(userId))
            assertEquals(ListenableWorker.Result.success(), checkIn(userId)) // the same day again
            val reconciliation = singleton<BehaviorReconciliation>("provideBehaviorReconciliationProvider")

            val result = runBlocking { reconciliation.reconcileForRestore(userId, true, null) }

            // diagnosticResult reports "applied" for this restore.
            assertEquals("applied", diagnosticResult(result))
            val day = runBlocking { BridavikDatabase.getDatabase(app).dopamineCheckinDayDao().getByDate(userId, today) }
            // A single day row for today, despite two check-ins.
            assertEquals(today, day?.checkinDate)
        } finally {
            server.close()
        }
    }

    /** A day checked in again after its first push is held twice by the cloud; pulled back, it is one day. */
    @Test
    fun aDayPushedTwiceIsPulledFromTheCloudAsOne() {
        val server = TestServer.standIn()
        try {
            val userId = server.userId
            // Each round checks in and requests a push, so the cloud receives the same day twice.
            repeat(2) {
                assertEquals(ListenableWorker.Result.success(), checkIn(userId))
                singleton<SyncRepository>("provideSyncRepositoryProvider").requestImmediatePush(userId)
                AppWork.runUnique(app, "push_worker_$userId") // its result aside
            }
            val restore = singleton<RestoreOrchestrator>("restoreOrchestratorProvider")

            // Replaces local data with the cloud's, passing an empty progress callback.
            val result = runBlocking { restore.restoreFromCloud(userId, RestoreMode.ReplaceLocal, null) {} }

            assertEquals(RestoreResult.Success, result)
            val day = runBlocking { BridavikDatabase.getDatabase(app).dopamineCheckinDayDao().getByDate(userId, today) }
            assertEquals(today, day?.checkinDate)
        } finally {
            server.close()
        }
    }
}
