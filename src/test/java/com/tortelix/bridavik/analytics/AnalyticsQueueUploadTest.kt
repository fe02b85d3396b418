/*
 * Runs the analytics outbox end to end against a local test server and an in-memory Room queue
 * database. Facts recorded through DefaultAnalyticsRecorder go to AnalyticsOutboxOwner.enqueue,
 * which stores them through the outbox DAO and posts them in batches to the protocol v2 batch
 * endpoint. The init block installs a handler that records each batch's client event ids in
 * `batches` and accepts every one. The failure test replaces that handler with a 503. Uploads run
 * on the IO scope, so the tests poll shared state until a deadline, while the third test checks
 * the upload policy cache with no network at all.
 */
package com.tortelix.bridavik.analytics

import android.app.Application
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxRuntime
import com.tortelix.bridavik.analytics.delivery.AnalyticsPolicyCacheStatus
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState
import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService
import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicy
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats
import com.tortelix.bridavik.start.TestServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsQueueUploadTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = TestServer()
    /**
     * The server handler appends from the server's thread while the test thread reads, hence the
     * copy-on-write list. Each entry holds one request's ids in the order they were sent.
     */
    private val batches = CopyOnWriteArrayList<List<String>>()
    /**
     * Main-thread queries let the test thread call DAOs directly, as the health-stats polling in
     * the failure test does.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AnalyticsQueueDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Given to AnalyticsOutboxRuntime as the scope uploads run in. The SupervisorJob keeps one
     * failed child coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs before any test body, so every test starts with the accepting handler. A test can swap
     * it by assigning the same path key again.
     */
    init {
        // The server answers protocol v2 with one accepted receipt per event it received.
        server.answers["/api/v1/analytics/events/batch"] = { request ->
            val ids = JsonParser.parseString(request.body.readUtf8()).asJsonObject["events"].asJsonArray
                .map { it.asJsonObject["client_event_id"].asString }
            batches += ids
            val receipts = ids.joinToString(",") { """{"client_event_id":"$it","status":"accepted"}""" }
            server.json(200, """{"code":200,"message":"ok","data":{"protocol_version":2,"received":${ids.size},""" +
                """"accepted":${ids.size},"deduped":0,"rejected":0,"dropped":0,"receipts":[$receipts]}}""")
        }
    }

    /**
     * Builds a new Retrofit client aimed at the test server's base URL, with Gson turning request
     * and response bodies into JSON.
     */
    private fun api() = Retrofit.Builder().baseUrl(server.baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        .create(AnalyticsProtocolV2ApiService::class.java)

    @After
    fun tearDown() {
        // The upload scope is cancelled first, so queued upload work stops before the database and
        // server it uses are closed.
        scope.cancel()
        database.close()
        server.close()
    }

    @Test
    fun recordedFactsAreQueuedAndUploadedInBatchesOfFifty() = runBlocking {
        val owner = AnalyticsOutboxOwner(
            database.analyticsDeliveryOutboxDao(),
            Gson(),
            api(),
            object : AnalyticsDeliveryPolicy {
                override fun protocolV2Enabled() = true
            },
            AnalyticsOutboxRuntime(scope = scope),
        )
        val recorder = DefaultAnalyticsRecorder(
            AnalyticsRecorderIdentity({ "anon-1" }, AnalyticsRelease("1.2.174", "174"), { 42L }),
            AnalyticsRecorderOutbox(owner::enqueue),
        )

        // Each record call must produce its own client_event_id: the same fact is recorded 60
        // times, and the test later counts 60 distinct ids.
        repeat(60) { recorder.record(AnalyticsFact.AppActive(42L)) }

        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms until at least 60 ids have arrived or 20 s have passed. If the
        // deadline is hit, the asserts below report the shortfall.
        while (batches.sumOf { it.size } < 60 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // Counts distinct ids. A batch resent after a retry still passes, but any lost id makes
        // the count fall short of 60.
        assertEquals(60, batches.flatten().toSet().size)
        assertTrue(batches.all { it.size <= 50 })
        // takeRequest hands back the first recorded request, which must have used the batch path
        // and sent protocol header value 2.
        val request = server.server.takeRequest()
        assertEquals("/api/v1/analytics/events/batch", request.path)
        assertEquals("2", request.getHeader("X-Analytics-Protocol"))
        // The ids can reach the server before the owner has processed the receipts, so the test
        // waits separately for hasPendingDelivery to turn false.
        while (owner.hasPendingDelivery() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertFalse(owner.hasPendingDelivery())
    }

    @Test
    fun aFailedUploadIsCountedByItsKindForTheQueueHealthReport() = runBlocking {
        // The app's wiring (AnalyticsModule): upload failures go to the queue-health stats.
        val stats = AnalyticsQueueHealthStats(database.analyticsQueueHealthStatsDao(), "period-1")
        // Wired as the app does it: onUploadFailure feeds AnalyticsQueueHealthStats, which writes
        // through the same database's health-stats DAO under period "period-1".
        val owner = AnalyticsOutboxOwner(database.analyticsDeliveryOutboxDao(), Gson(), api(),
            object : AnalyticsDeliveryPolicy {
                override fun protocolV2Enabled() = true
            },
            AnalyticsOutboxRuntime(onUploadFailure = stats::recordUploadFailure, scope = scope))
        // Replaced before anything is recorded, so the very first upload attempt gets a 503.
        server.answers["/api/v1/analytics/events/batch"] = { server.json(503, "{}") }

        DefaultAnalyticsRecorder(AnalyticsRecorderIdentity({ "anon-1" }, AnalyticsRelease("1.2.174", "174"), { 42L }),
            AnalyticsRecorderOutbox(owner::enqueue)).record(AnalyticsFact.AppActive(42L))

        val deadline = System.currentTimeMillis() + 20_000
        // A non-null lastFailureAtMillis signals that the failure callback has written to the
        // stats row.
        while (database.analyticsQueueHealthStatsDao().current()?.lastFailureAtMillis == null &&
            System.currentTimeMillis() < deadline) Thread.sleep(50)
        val counted = database.analyticsQueueHealthStatsDao().current()
        // A 503 response is counted under httpServerFailureCount.
        assertEquals(1L, counted?.httpServerFailureCount)
    }

    @Test
    fun uploadPolicyGatesUploadsByBuildExpiryAndRollout() {
        // The clock lambda captures this variable, so advancing it ages the cached policy without
        // any waiting.
        var now = 1_000_000L
        val state = AnalyticsUploadPolicyState(context, { "anon-1" }, "1.2.174", "174") { now }
        // With no stored policy the state is SAFE_DEFAULT: capture stays on, foreground upload
        // stays off, and a refresh is requested.
        val safe = state.current()
        assertEquals(AnalyticsPolicyCacheStatus.SAFE_DEFAULT, safe.cacheStatus)
        assertTrue(safe.captureEnabled)
        assertFalse(safe.foregroundUploadEnabled)
        assertTrue(state.shouldRefresh())

        // Only the rollout varies between calls. The 60 s TTL is what the later clock jump
        // exceeds.
        fun policy(rollout: Int) = AnalyticsUploadPolicy(7, true, true, false, true, rollout, ttlSeconds = 60)
        // apply returns true when it accepts a policy. Rollout 100 turns foreground upload on for
        // anon-1, and rollout 0 turns it off.
        assertTrue(state.apply(policy(100)))
        assertTrue(state.current().foregroundUploadEnabled)
        assertEquals(AnalyticsPolicyCacheStatus.FRESH, state.current().cacheStatus)
        assertFalse(state.shouldRefresh())
        assertTrue(state.apply(policy(0)))
        assertFalse(state.current().foregroundUploadEnabled)
        // A rollout of 101 falls outside 0..100, so apply refuses it and returns false.
        assertFalse(state.apply(policy(101)))

        // Adding 61 000 ms moves past the 60 s TTL, so the cache reads STALE and asks for a
        // refresh.
        now += 61_000
        assertEquals(AnalyticsPolicyCacheStatus.STALE, state.current().cacheStatus)
        assertTrue(state.shouldRefresh())
        // A state for the next build, on the same context, sees SAFE_DEFAULT, so the policy stored
        // under the earlier build is not carried over.
        val nextBuild = AnalyticsUploadPolicyState(context, { "anon-1" }, "1.2.175", "175") { now }
        assertEquals(AnalyticsPolicyCacheStatus.SAFE_DEFAULT, nextBuild.current().cacheStatus)
        // Clearing after account deletion returns true and puts the state back on the safe
        // default.
        assertTrue(state.clearAfterAccountDeletion())
        assertEquals(AnalyticsPolicyCacheStatus.SAFE_DEFAULT, state.current().cacheStatus)
    }
}
