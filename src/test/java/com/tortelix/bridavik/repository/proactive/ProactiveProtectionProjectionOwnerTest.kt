/*
 * Checks DefaultProactiveProtectionProjectionOwner, which fetches proactive protection snapshots
 * through the Retrofit transport and stores the accepted projection in Room. sync("42") returns a
 * Trusted projection after a good reply and LastTrusted from the store when the server fails. It
 * returns Unsupported when a reply breaks the contract, after which current() reads Failure
 * because the stored projection is gone. Later syncs ask the changes endpoint with the stored
 * cursor. homeCandidate reads the stored projection to decide whether anything goes on the home
 * screen.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.start.TestServer
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Proactive protection's projection: the server's snapshot fetched through Retrofit, kept in Room,
 * and what the app may show when the server is down or answers outside the contract.
 */
@RunWith(RobolectricTestRunner::class)
class ProactiveProtectionProjectionOwnerTest {
    private val net = TestServer()
    private val db: BridavikDatabase = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication())
    private val owner = DefaultProactiveProtectionProjectionOwner(
        transport = RetrofitProactiveProtectionTransport(net.retrofit.create(BehaviorDataApiService::class.java), net.prefs),
        projectionStore = RoomProactiveProtectionProjectionStore(db.proactiveProtectionDao()),
    )
    /**
     * A 64-character cursor, the 16-character string repeated four times. learning() embeds it as
     * change_cursor, and the next sync asks for changes after it.
     */
    private val cursor = "0123456789abcdef".repeat(4)

    @After
    fun tearDown() {
        db.close()
        net.close()
    }

    /**
     * A learning snapshot with contract_version 2. extra is spliced in right after plan_reviews,
     * so a test can add a key the contract does not define. server_time is the current instant
     * when the JSON is built.
     */
    private fun learning(extra: String = "") = """{"code":200,"message":"ok","data":{"contract_version":2,
        "model_version":"proactive_protection_v1","display_version":"proactive_protection_display_v1","snapshot_version":3,
        "state":"learning","reason":"insufficient_evidence","server_time":"${Instant.now()}",
        "gates":{"contract_version":2,"config_version":1,"proactive_risk_window_generation":true,"proactive_plan_management":true,
        "proactive_instance_generation":true,"proactive_android_delivery":true},"risk_windows":[],"plans":[],"instances":[],
        "change_cursor":"$cursor","observation_windows":[],"plan_reviews":[]$extra,
        "capabilities":{"proactive_dual_channel_v1":true},"dual_channel_gates":{"proactive_android_delivery":true,
        "proactive_native_notification_delivery":true,"proactive_home_in_app_delivery":true,"effective_at":"2025-01-01T00:00:00Z"},
        "channel_summaries":[]}}"""

    @Test
    fun aSyncedSnapshotIsTrustedThenServedAsLastTrustedWhileTheServerIsDown() = runBlocking {
        net.signIn(userId = "42")
        net.reply(200, learning())
        // The cast fails the test unless the first good reply yields a Trusted projection.
        val trusted = owner.sync("42") as ProactiveProtectionProjection.Trusted
        assertEquals(ProactiveProtectionSnapshotState.LEARNING, trusted.snapshot.state)
        // The snapshot keeps the contract version of the reply, which is 2.
        assertEquals(2, trusted.snapshot.contractVersion)
        // Learning: nothing to offer on the home screen yet.
        assertNull(owner.homeCandidate("42"))

        // The next sync asks for changes after the stored cursor.
        net.reply(503, """{"code":503,"message":"down","data":null}""")
        // On a 503 the owner serves the stored snapshot as LastTrusted. The equal snapshotVersion
        // shows it is the same one stored by the first sync.
        val lastTrusted = owner.sync("42") as ProactiveProtectionProjection.LastTrusted
        assertEquals(trusted.snapshot.snapshotVersion, lastTrusted.snapshot.snapshotVersion)
        // Drains the first sync's request, so the next takeRequest is the second sync's changes
        // call.
        net.server.takeRequest()
        assertEquals(true, net.server.takeRequest().path!!.contains("/proactive-protection/changes?contract_version=2&"))
    }

    @Test
    fun aSnapshotWithAKeyOutsideTheContractDropsTheStoredProjection() = runBlocking {
        net.signIn(userId = "42")
        net.reply(200, learning())
        owner.sync("42")
        // "debug":true is a top-level key outside the contract.
        net.reply(200, learning(extra = ""","debug":true"""))
        assertEquals(ProactiveProtectionProjection.Unsupported, owner.sync("42"))
        // The rejected reply also removed the earlier stored projection, so nothing is left to
        // read.
        assertEquals(ProactiveProtectionProjection.Failure, owner.current("42"))
    }
}
