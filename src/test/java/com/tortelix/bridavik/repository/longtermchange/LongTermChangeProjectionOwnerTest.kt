/*
 * Checks LongTermChangeProjectionOwner, which pulls the long-term change feed over Retrofit,
 * caches it through the Room DAO and publishes a per-user read state that observe(userId).value
 * returns. refresh must run before observe shows content. The owner's clock lambda reads the
 * mutable now, so the trusted and failed times in the freshness come from whatever now held at
 * each refresh. The tests cover a good pull followed by a 500, a snapshot carrying a field its
 * state may not have, and a session signed in as a different account.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The long-term change page's projection: the change feed pulled through the Retrofit transport,
 * cached in Room, and published as a verified read state.
 */
@RunWith(RobolectricTestRunner::class)
class LongTermChangeProjectionOwnerTest {
    private val net = TestServer()
    private val db: BridavikDatabase = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication())
    /**
     * Read by the owner's clock lambda on each refresh. A test reassigns it to stamp the next
     * pull, for example from 1 000 to 5 000.
     */
    private var now = 1_000L
    private val owner = LongTermChangeProjectionOwner(
        db.longTermChangeProjectionDao(),
        RetrofitLongTermChangeProjectionTransport(net.retrofit.create(BehaviorDataApiService::class.java), net.prefs),
    ) { now }

    @After
    fun tearDown() {
        db.close()
        net.close()
    }

    /**
     * The version triple is spliced into both the feed envelope and the snapshot, so both carry
     * the same versions.
     */
    private val versions = """"contract_version":1,"model_version":"long_term_change_v1","display_version":"long_term_change_display_v1""""
    /**
     * Gates with generation and Android display on and both writes off.
     */
    private val gates = """{"contract_version":1,"config_version":3,"long_term_change_generation":true,
        "long_term_change_android_display":true,"long_term_change_goal_write":false,"long_term_change_review_write":false}"""

    /**
     * A feed with one snapshot_upsert change. Its next_cursor is what the following refresh must
     * send back.
     */
    private fun feed(snapshot: String) = """{"code":200,"message":"ok","data":{$versions,"server_time":"2025-05-01T08:00:00Z",
        "next_cursor":"lc1_cursor01","changes":[{"type":"snapshot_upsert","snapshot":$snapshot}]}}"""

    /**
     * A collecting snapshot. The contract lets it give a reason but no current object.
     */
    private val collecting = """{$versions,"state":"collecting","reason":"insufficient_coverage",
        "server_time":"2025-05-01T08:00:00Z","gates":$gates}"""

    @Test
    fun refreshPublishesTheServersSnapshotAndAFailedRefreshKeepsItAsLastTrusted() = runBlocking {
        net.signIn(userId = "42")
        net.reply(200, feed(collecting))
        owner.refresh("42")
        val first = owner.observe("42").value as LongTermChangeVerifiedReadState.Present
        assertEquals(LongTermChangeVerifiedContent.Collecting, first.content)
        // trustedAtMs is the clock reading at the successful refresh, when now was 1 000.
        assertEquals(LongTermChangeFreshness.Current(trustedAtMs = 1_000L), first.freshness)
        val request = net.server.takeRequest()
        // The first pull must carry a bearer Authorization header with the expected token.
        assertEquals("Bearer access-1", request.getHeader("Authorization"))

        // The next pull sends the stored cursor; a server error keeps the cached snapshot on show.
        now = 5_000L
        net.reply(500, """{"code":500,"message":"down","data":null}""")
        owner.refresh("42")
        // The cursor from the first feed is passed as a query parameter on the second pull.
        assertTrue(net.server.takeRequest().path!!.contains("cursor=lc1_cursor01"))
        val second = owner.observe("42").value as LongTermChangeVerifiedReadState.Present
        assertEquals(LongTermChangeVerifiedContent.Collecting, second.content)
        // LastTrusted keeps the trusted time of the last good pull (1 000) and records when the
        // refresh failed (5 000), so the shown age does not reset.
        assertEquals(LongTermChangeFreshness.LastTrusted(trustedAtMs = 1_000L, failedAtMs = 5_000L), second.freshness)
    }

    @Test
    fun aSnapshotOutsideTheContractIsNotShown() = runBlocking {
        net.signIn(userId = "42")
        // "collecting" may not carry a current object.
        net.reply(200, feed(collecting.replace("\"gates\"", "\"current\":{},\"gates\"")))
        owner.refresh("42")
        // A snapshot outside the contract is reported as FeatureUnsupported, not as content.
        assertEquals(LongTermChangeVerifiedReadState.FeatureUnsupported, owner.observe("42").value)
    }

    @Test
    fun anotherAccountsSessionIsNeverAskedAndReadsAsInactive() = runBlocking {
        net.signIn(userId = "7")
        // The session belongs to user 7, but the refresh is for 42. The owner must not send the
        // request with the other account's token.
        owner.refresh("42")
        assertEquals(0, net.server.requestCount)
        assertEquals(LongTermChangeVerifiedReadState.AccountInactive, owner.observe("42").value)
    }
}
