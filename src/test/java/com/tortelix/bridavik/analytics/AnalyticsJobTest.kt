/*
 * Boots the real BridavikApplication under Robolectric against a TestServer. The server serves an
 * upload policy that allows uploads and answers every batch by accepting each event. The batch
 * handler records each uploaded event name, and the test passes once any name has arrived after
 * launch.
 */
package com.tortelix.bridavik.analytics

import com.google.gson.JsonParser
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** What the running app records is queued and uploaded to the analytics server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
@LazyApplication(LazyLoad.ON)
class AnalyticsJobTest {
    /**
     * A thread-safe list, since the server handler adds to it while the test polls it.
     */
    private val uploaded = CopyOnWriteArrayList<String>()
    // The server allows foreground uploads for every installation and accepts each event.
    private val server = TestServer(mapOf("/api/v1/analytics/upload-policy" to """{"policy_version":1,"capture_enabled":true,""" +
        """"foreground_upload_enabled":true,"background_upload_enabled":true,"protocol_v2_enabled":true,""" +
        """"foreground_rollout_percentage":100,"ttl_seconds":3600}""")).apply {
        // Replies with one accepted receipt per client_event_id, with received and accepted equal
        // to the batch size: three events give received 3 and accepted 3.
        answers["/api/v1/analytics/events/batch"] = { request ->
            val events = JsonParser.parseString(request.body.readUtf8()).asJsonObject["events"].asJsonArray.map { it.asJsonObject }
            events.forEach { uploaded += it["event_name"].asString }
            val receipts = events.joinToString(",") { """{"client_event_id":${it["client_event_id"]},"status":"accepted"}""" }
            json(200, """{"code":200,"message":"ok","data":{"protocol_version":2,"received":${events.size},"accepted":${events.size},""" +
                """"deduped":0,"rejected":0,"dropped":0,"receipts":[$receipts]}}""")
        }
    }

    @After
    fun close() = server.close()

    @Test
    fun whatTheStartedAppRecordsIsUploaded() {
        StartedApp.launch("")
        var rounds = 0
        // At most 20 settle rounds, stopping early once any upload has been seen.
        while (uploaded.isEmpty() && rounds++ < 20) StartedApp.settle()
        // On failure, the message shows the uploaded names, which are then empty.
        assertTrue(uploaded.toString(), uploaded.isNotEmpty())
    }
}
