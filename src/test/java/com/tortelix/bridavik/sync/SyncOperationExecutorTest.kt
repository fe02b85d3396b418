/*
 * Checks how SyncOperationExecutor classifies a sync call's result and what it stores. Each test
 * runs executeGuarded against a fresh in-memory Room store through run, which counts transport
 * calls in calls, so a suppressed retry shows up as a call that never happened. In the first test
 * the order matters: the failure stored by the first run is what blocks the second.
 */
package com.tortelix.bridavik.sync

import android.app.Application
import androidx.room.Room
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.sync.operation.RoomSyncOperationStateStore
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome
import com.tortelix.bridavik.sync.operation.SyncOperationRequest
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/** The rules every sync call (push, replace, restore) runs through: classification, stored failures, retry blocking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncOperationExecutorTest {
    /**
     * In memory, so each test instance starts with no stored failures; main-thread queries are
     * allowed because run blocks the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BridavikDatabase::class.java)
        .allowMainThreadQueries().build()
    private val executor = SyncOperationExecutor(RoomSyncOperationStateStore(db.syncOperationStateDao()))
    /**
     * Counts transport invocations within one test; a suppressed run leaves it unchanged.
     */
    private var calls = 0

    @After
    fun tearDown() = db.close()

    /**
     * Defaults give user u1, REPLACE and fp-1, so repeated calls match the failure stored by an
     * earlier one.
     */
    private fun request(fingerprint: String? = "fp-1", explicit: Boolean = false) =
        SyncOperationRequest("u1", SyncOperation.REPLACE, fingerprint, explicit)

    /**
     * guard just runs the block, and successValue turns an empty body into null, which the last
     * test expects to be reported as sync_empty_success_response.
     */
    private fun run(request: SyncOperationRequest, response: () -> Response<String>) = runBlocking {
        executor.executeGuarded(
            request = request,
            transport = { calls++; response() },
            successValue = { body -> body.takeIf { it.isNotEmpty() } },
            guard = { block -> block() },
        )
    }

    /**
     * Retrofit error response whose body is read as JSON, so the executor can take its code field.
     */
    private fun error(status: Int, body: String) =
        Response.error<String>(status, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun `a rejected input is stored and blocks the same automatic retry until an explicit one succeeds`() {
        val first = run(request()) { error(400, """{"code":"sync_payload_invalid"}""") }
        assertEquals(SyncFailureDisposition.NEEDS_USER_ACTION, (first as SyncOperationOutcome.Failure).failure.disposition)
        assertEquals("sync_payload_invalid", first.failure.code)

        val replay = run(request()) { Response.success("ok") }
        assertTrue((replay as SyncOperationOutcome.Failure).suppressed)
        // Only the first run reached the transport; the replay was suppressed before calling it.
        assertEquals(1, calls)

        // An explicit retry bypasses the block, and its success clears the stored failure.
        assertEquals(SyncOperationOutcome.Success("ok"), run(request(explicit = true)) { Response.success("ok") })
        assertEquals(SyncOperationOutcome.Success("ok"), run(request()) { Response.success("ok") })
        // Counts go 1, then 2 for the explicit run, then 3 for the plain run that is no longer
        // blocked.
        assertEquals(3, calls)
    }

    @Test
    fun `server errors and network failures retry later and never block the next automatic run`() {
        val busy = run(request()) { error(503, "") } as SyncOperationOutcome.Failure
        assertEquals(SyncFailureDisposition.RETRY_LATER, busy.failure.disposition)
        assertEquals("http_503", busy.failure.code)
        val offline = run(request()) { throw IOException("offline") } as SyncOperationOutcome.Failure
        assertEquals(SyncFailureDisposition.RETRY_LATER, offline.failure.disposition)
        // A 401 gets its own disposition, asking for sign-in again, but still costs one call.
        val expired = run(request()) { error(401, "") } as SyncOperationOutcome.Failure
        assertEquals(SyncFailureDisposition.REAUTHENTICATION_REQUIRED, expired.failure.disposition)
        // Three runs made three calls: none of these failures suppressed the next automatic run.
        assertEquals(3, calls)
    }

    @Test
    fun `a success without a usable body is a protocol error`() {
        val empty = run(request()) { Response.success("") } as SyncOperationOutcome.Failure
        assertEquals("sync_empty_success_response", empty.failure.code)
        assertEquals(SyncFailureDisposition.PROTOCOL_ERROR, empty.failure.disposition)
    }
}
