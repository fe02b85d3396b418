/*
 * Checks that login failures become incident evidence events, are stored in an outbox and are sent
 * to the server in batches. The first test runs the full path: the login callback wrapper reports
 * to a reporter, the sink persists into the outbox and asks the scheduler to upload, and the
 * uploader posts batches to the mock server. The second test calls the uploader directly and
 * traces how each kind of server answer decides which events leave the outbox. Both share one mock
 * server, one in-memory outbox and one Retrofit transport.
 */
package com.tortelix.bridavik.incident

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.LoginCallback
import com.tortelix.bridavik.utils.LoginPlatform
import com.tortelix.bridavik.utils.LoginResult
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncidentEvidenceUploadTest {
    private val server = TestServer()
    private val outbox = MemoryOutbox()
    private val configured = IncidentCredentials("key", "secret")
    /**
     * The transport goes through a real Retrofit service pointed at the mock server, so request
     * paths and JSON bodies are the ones the app sends.
     */
    private val transport = RetrofitIncidentBatchTransport(
        Retrofit.Builder().baseUrl(server.baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(IncidentEvidenceApi::class.java),
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun failedQqLoginIsQueuedAndUploadedByTheSchedulerLoop() {
        val received = CopyOnWriteArrayList<JsonObject>()
        // Every event in a batch gets an "accepted" receipt, so the uploader should remove each
        // one and the outbox should drain.
        server.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                assertEquals("/api/v1/app-incidents/evidence-events/batch", request.path)
                val events = JsonParser.parseString(request.body.readUtf8()).asJsonObject["events"].asJsonArray
                    .map { it.asJsonObject }
                received += events
                val receipts = events.joinToString(",") { """{"event_id":"${it["event_id"].asString}","status":"accepted"}""" }
                return MockResponse().setBody("""{"code":200,"message":"ok","data":{"receipts":[$receipts]}}""")
            }
        }
        // The scheduler and sink work in this scope. The `finally` block cancels it so background
        // upload loops do not outlive the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val uploader = IncidentEvidenceUploader(configured, outbox, transport)
            val scheduler = IncidentWorkScheduler(RuntimeEnvironment.getApplication(), configured, outbox, uploader, scope)
            val reporter = SinkIncidentEvidenceReporter(PersistingIncidentEvidenceSink(configured, outbox, scheduler, scope))
            val delegateErrors = mutableListOf<LoginPlatform>()
            // The wrapper reports evidence, and the delegate must still receive the error, which
            // is checked at the end.
            val callback = IncidentAwareLoginCallback(reporter, object : LoginCallback {
                override fun onStart(platform: LoginPlatform) = Unit
                override fun onSuccess(result: LoginResult) = Unit
                override fun onError(platform: LoginPlatform, error: Throwable?) { delegateErrors += platform }
                override fun onCancel(platform: LoginPlatform) = Unit
            })

            callback.onStart(LoginPlatform.QQ)
            // The start and the failure produce two events, `attempt_started` and
            // `attempt_finished`.
            callback.onError(LoginPlatform.QQ, IOException("offline"))

            // Uploading runs in the background, so the test polls for up to 10 seconds until both
            // events have arrived and the outbox is empty.
            val deadline = System.currentTimeMillis() + 10_000
            while ((received.size < 2 || outbox.events.isNotEmpty()) && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // Keyed by event type, so a duplicated type would collapse and the key-set check would
            // fail.
            val byType = received.associateBy { it["event_type"].asString }
            assertEquals(setOf("attempt_started", "attempt_finished"), byType.keys)
            val finished = byType.getValue("attempt_finished")
            // An IOException is classified as a network failure, and its simple class name becomes
            // the error code.
            assertEquals("network_failed", finished["failure_reason"].asString)
            assertEquals("qq", finished["provider"].asString)
            assertEquals("qq.authorize", finished["error_domain"].asString)
            assertEquals("IOException", finished["error_code"].asString)
            // Both events carry the same attempt id, which ties the finish to its start.
            assertEquals(byType.getValue("attempt_started")["attempt_id"].asString, finished["attempt_id"].asString)
            assertTrue(outbox.events.isEmpty())
            assertEquals(listOf(LoginPlatform.QQ), delegateErrors)
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun receiptsRemoveEventsAndServerAnswersDecideRetryOrDiscard() = runBlocking {
        val uploader = IncidentEvidenceUploader(configured, outbox, transport)
        val first = event("e1")
        val second = event("e2")
        outbox.enqueue(first)
        outbox.enqueue(second)

        // The receipt covers only e1, so e1 is removed and e2 stays; the call returns Retry
        // without a delay.
        server.reply(200, """{"code":200,"message":"ok","data":{"receipts":[{"event_id":"e1","status":"accepted"}]}}""")
        assertEquals(IncidentUploadResult.Retry(null), uploader.uploadOnce())
        assertEquals(listOf("e2"), outbox.events.map { it.eventId })

        // On a 503 with Retry-After 7 the batch stays whole and the delay of 7 is passed back.
        server.server.enqueue(MockResponse().setResponseCode(503).setHeader("Retry-After", "7"))
        assertEquals(IncidentUploadResult.Retry(7), uploader.uploadOnce())
        assertEquals(listOf("e2"), outbox.events.map { it.eventId })

        // A 400 is terminal, so the whole batch is dropped rather than retried.
        server.reply(400, "")
        assertEquals(IncidentUploadResult.DiscardedTerminalBatch(400), uploader.uploadOnce())
        assertTrue(outbox.events.isEmpty())
        // With an empty outbox the uploader returns Empty; the request count below shows it sends
        // nothing.
        assertEquals(IncidentUploadResult.Empty, uploader.uploadOnce())

        outbox.enqueue(first)
        // Blank credentials disable uploading before any request, even with an event waiting.
        assertEquals(IncidentUploadResult.Disabled, IncidentEvidenceUploader(IncidentCredentials(" ", ""), outbox, transport).uploadOnce())
        // Only the three answered uploads reached the server.
        assertEquals(3, server.server.requestCount)
    }

    /**
     * Builds a cancelled event at the epoch whose attempt id is derived from the event id.
     */
    private fun event(id: String) = IncidentEvidenceEvent(
        id,
        java.time.Instant.EPOCH,
        IncidentAttempt("flow", "attempt-$id", IncidentCatalog.ALIPAY_PAY),
        IncidentOutcome.Cancelled,
    )

    /**
     * The outbox keeps insertion order, so `pending` returns the oldest events up to `limit`. The
     * thread-safe list lets scheduler threads change it while the test thread polls it.
     */
    private class MemoryOutbox : IncidentEvidenceOutbox {
        val events = CopyOnWriteArrayList<IncidentEvidenceEvent>()

        override suspend fun enqueue(event: IncidentEvidenceEvent) {
            events += event
        }

        override suspend fun pending(limit: Int): List<IncidentEvidenceEvent> = events.take(limit)

        override suspend fun remove(ids: List<String>) {
            events.removeAll { it.eventId in ids }
        }
    }
}
