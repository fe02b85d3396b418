/*
 * Exercises DatabaseAnalyticsAccountDeletionCleanup against an in-memory Room queue database and a
 * real WorkManager. A test application stands in for the Hilt component, so the worker receives
 * the cleanup the test builds. The upload gate wraps the persistent one and fails its next
 * clearQueue calls a set number of times. The test enqueues an event and lets the direct cleanup
 * fail, then waits while the queued worker completes it. Finally it checks that a repeated failure
 * leaves the work enqueued again with uploads blocked.
 */
package com.tortelix.bridavik.analytics

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxRuntime
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider
import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService
import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup
import com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate
import com.tortelix.bridavik.analytics.queue.worker.di.AnalyticsWorkerEntryPoint
import com.tortelix.bridavik.utils.preferences.AppPreferences
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import android.os.Looper
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Hands the worker its cleanup the way the Hilt component does in the app. */
class CleanupWorkerTestApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Set by the test before any worker runs; the entry point reads it on each call.
     */
    lateinit var cleanup: AnalyticsAccountDeletionCleanup

    /**
     * Each call builds a new entry-point object, but every one returns the same cleanup field.
     */
    override fun generatedComponent(): Any = object : AnalyticsWorkerEntryPoint, GeneratedComponent {
        override fun accountDeletionCleanup() = cleanup
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CleanupWorkerTestApplication::class)
class AccountDeletionCleanupWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as CleanupWorkerTestApplication
    /**
     * In memory, so each test starts with an empty outbox; tearDown closes it.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, AnalyticsQueueDatabase::class.java).build()
    /**
     * Scope for the outbox runtime, cancelled in tearDown so its coroutines end with the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        database.close()
    }

    @Test
    fun aFailedDeletionCleanupIsRetriedByTheWorkerUntilTheQueueIsCleared() = runBlocking {
        // Another test's application may have left WorkManager initialised in this process.
        AppWork.reset(
            app,
            Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build(),
        )
        val realGate = PersistentAnalyticsUploadGate(app, database)
        // Forced failures still to come: with 1, the first clearQueue throws and the next one
        // reaches the real gate.
        var failingClears = 1
        val gate = object : AnalyticsUploadGate by realGate {
            override suspend fun clearQueue() {
                // Post-decrement: at 1 the check 1 > 0 throws and leaves 0; the next call checks 0
                // > 0, leaves -1 and clears.
                if (failingClears-- > 0) error("disk full")
                realGate.clearQueue()
            }
        }
        // Points at localhost with no server behind it in this test; the runtime built below has
        // an upload-policy probe that returns false.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(AnalyticsProtocolV2ApiService::class.java)
        val owner = AnalyticsOutboxOwner(
            database.analyticsDeliveryOutboxDao(), Gson(), api,
            object : AnalyticsDeliveryPolicy {
                override fun protocolV2Enabled() = true
            },
            AnalyticsOutboxRuntime(uploadPolicyProbe = { false }, scope = scope), gate,
        )
        val ids = AnonymousIdProvider(AppPreferences(app))
        // The anonymous id before deletion; the cleanup is expected to replace it.
        val firstId = ids.getOrCreate()
        val scheduler = AnalyticsDeliveryWorkScheduler(app)
        // Assigned before anything is enqueued, since the worker reads the cleanup through the
        // application.
        app.cleanup = DatabaseAnalyticsAccountDeletionCleanup(
            scheduler, gate, owner, AnalyticsUploadPolicyState(app, { firstId }, "1.2.174", "174", System::currentTimeMillis), ids,
        )
        owner.enqueue(createAnalyticsEvent(firstId, "app_active"))
        // The event must be in the outbox before the cleanup, or the later no-pending check would
        // prove nothing.
        waitUntil { owner.hasPendingDelivery() }

        // The account deletion's own cleanup fails half way: uploads stay blocked and the worker is queued.
        assertEquals("disk full", runCatching { app.cleanup.clearPendingAfterAccountDeletion() }.exceptionOrNull()?.message)
        assertTrue(gate.uploadsBlocked())

        fun states() = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(AnalyticsDeliveryWorkScheduler.ACCOUNT_DELETION_WORK_NAME).get().map { it.state }
        // Both checks are needed, since all() alone is true on an empty list before the work is
        // enqueued.
        waitUntil { states().isNotEmpty() && states().all { it.isFinished } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), states())
        assertFalse(owner.hasPendingDelivery())
        // The block is lifted in this process and in the stored flag the next process reads.
        assertFalse(gate.uploadsBlocked())
        assertFalse(PersistentAnalyticsUploadGate(app, database).uploadsBlocked())
        // A different id after the cleanup shows the anonymous identity was reset.
        assertNotEquals(firstId, ids.getOrCreate())

        // A retry that fails again queues the worker once more and keeps uploads blocked.
        failingClears = 2
        // With two failures, the direct call uses one and the worker's first run the other, so the
        // work should return to ENQUEUED with one attempt counted.
        runCatching { app.cleanup.clearPendingAfterAccountDeletion() }
        waitUntil {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(AnalyticsDeliveryWorkScheduler.ACCOUNT_DELETION_WORK_NAME)
                .get().any { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
        }
        assertTrue(PersistentAnalyticsUploadGate(app, database).uploadsBlocked())
    }

    /** Runs what the main looper holds (WorkManager starts workers there) until the condition holds. */
    private suspend fun waitUntil(condition: suspend () -> Boolean) {
        // Ten-second limit; the final assert turns a timeout into a test failure instead of a
        // hang.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
