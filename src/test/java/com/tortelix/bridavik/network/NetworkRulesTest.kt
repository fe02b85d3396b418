/*
 * Checks the rules the shared client's interceptors apply to every request, and how error replies
 * are turned into NetworkErrors. Requests go either through the small `Probe` Retrofit service or
 * through `get`, which runs a plain OkHttp call on the same client, so the interceptors run in
 * both cases. Each test queues mock replies in order and then reads the recorded requests in the
 * same order to see what was sent, refreshed or retried. Sign-in state lives in the shared prefs,
 * which `signIn` fills with "access-1" and a refresh token.
 */
package com.tortelix.bridavik.network

import android.app.Application
import com.google.gson.JsonParser
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.error.NetworkErrorType
import com.tortelix.bridavik.start.TestServer
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET

/**
 * The interceptors' rules (token, refresh on 401, account guard, unified error replies, retries)
 * and how the error replies the code handles become NetworkErrors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {
    private val net = TestServer()

    /**
     * One endpoint outside and one inside the IM path, so the IM exception to the unified error
     * body can be shown.
     */
    private interface Probe {
        @GET("api/v1/users/profiles/me")
        suspend fun me(): Response<Any>

        @GET("api/v1/im/conversations")
        suspend fun imConversations(): Response<Any>
    }

    private val probe = net.retrofit.create(Probe::class.java)

    @After
    fun tearDown() = net.close()

    /**
     * Runs a raw call, so only the client's interceptors shape the request; headers given here
     * stand for the caller's own.
     */
    private fun get(path: String, vararg headers: Pair<String, String>): okhttp3.Response {
        val builder = Request.Builder().url(net.server.url(path))
        headers.forEach { (name, value) -> builder.header(name, value) }
        return net.client.newCall(builder.build()).execute()
    }

    @Test
    fun platformHeadersAlwaysAndTheTokenOnlyWhenSignedInNeverOverwritingTheCallers() {
        net.reply(200, "{}")
        net.reply(200, "{}")
        net.reply(200, "{}")

        get("/api/v1/app/bootstrap").close()
        net.signIn()
        get("/api/v1/app/bootstrap").close()
        get("/api/v1/app/bootstrap", "Authorization" to "Bearer own").close()

        val anonymous = net.server.takeRequest()
        assertNull(anonymous.getHeader("Authorization"))
        assertEquals("android", anonymous.getHeader("X-Platform"))
        assertEquals("device-1", anonymous.getHeader("X-Device-ID"))
        assertEquals("Bearer access-1", net.server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer own", net.server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun unauthorizedRefreshesTheTokensAndResendsOnceWithTheNewToken() = runBlocking {
        net.signIn()
        // Queued order: the 401, the refresh reply, then the reply to the resent request.
        net.reply(401, """{"code":401,"message":"token expired"}""")
        net.reply(200, """{"code":200,"message":"ok","data":{"access_token":"access-2","refresh_token":"refresh-2",
            "access_expires_at":"2030-01-01T00:00:00Z","refresh_expires_at":"2030-02-01T00:00:00Z"}}""")
        net.reply(200, """{"code":200}""")

        val response = probe.me()

        assertEquals(200, response.code())
        assertEquals("Bearer access-1", net.server.takeRequest().getHeader("Authorization"))
        val refresh = net.server.takeRequest()
        assertEquals("/api/v1/auth/refresh", refresh.path)
        // The refresh call uses the refresh token, not the access token.
        assertEquals("Bearer refresh-1", refresh.getHeader("Authorization"))
        assertEquals("Bearer access-2", net.server.takeRequest().getHeader("Authorization"))
        // The new token pair is stored for later requests.
        assertEquals("access-2", net.prefs.getAuthToken())
        assertEquals("refresh-2", net.prefs.getRefreshToken())
    }

    @Test
    fun aServerFailureOnRefreshKeepsTheSessionButARefusedRefreshTokenEndsIt() {
        net.signIn()
        net.reply(401, """{"code":401,"message":"token expired"}""")
        // The refresh gets a 503, so the original 401 reaches the caller unchanged and the session
        // is kept.
        net.reply(503, """{"code":503,"message":"busy"}""")
        val busy = get("/api/v1/users/profiles/me")
        assertEquals(401, busy.code)
        assertEquals("token expired", JsonParser.parseString(busy.body!!.string()).asJsonObject["message"].asString)
        assertEquals("access-1", net.prefs.getAuthToken())

        net.signIn(refreshToken = "refresh-2")
        net.reply(401, """{"code":401,"message":"token expired"}""")
        // The refresh token itself is refused, so the stored access token is cleared.
        net.reply(401, """{"code":401,"message":"刷新令牌无效或已过期"}""")
        val refused = get("/api/v1/users/profiles/me")

        assertEquals(401, refused.code)
        assertEquals("", net.prefs.getAuthToken())
        // Two requests per attempt, with no resend after either failed refresh.
        assertEquals(4, net.server.requestCount)
    }

    @Test
    fun aRequestForAnotherAccountIsNeitherRefreshedNorSentWithItsGuardHeader() {
        net.signIn(userId = "42")
        net.reply(401, """{"code":401,"message":"token expired"}""")

        // Asks for account 7 while account 42 is signed in.
        val response = get("/api/v1/users/profiles/me", "X-Quittr-Expected-User-Id" to "7")

        assertEquals(401, response.code)
        // The guard header is removed before sending, and the 401 triggers no refresh.
        assertNull(net.server.takeRequest().getHeader("X-Quittr-Expected-User-Id"))
        assertEquals(1, net.server.requestCount)
        assertEquals("access-1", net.prefs.getAuthToken())
    }

    @Test
    fun errorRepliesBecomeTheUnifiedBodyExceptForImAndServerErrorsAreRetriedOnce() = runBlocking {
        // Queued for three calls: a 404 on a normal path, a 404 on the IM path, then a 502 and its
        // retry.
        net.reply(404, """{"code":40401,"message":"帖子不存在","details":{"post_id":9}}""")
        net.reply(404, """{"error":{"code":"not_member"}}""")
        net.reply(502, "bad gateway")
        net.reply(200, """{"code":200}""")

        val missing = probe.me()
        val im = probe.imConversations()
        val retried = probe.me()

        val unified = JsonParser.parseString(missing.errorBody()!!.string()).asJsonObject
        assertEquals(404, missing.code())
        assertEquals(40401, unified["code"].asInt)
        assertEquals("帖子不存在", unified["message"].asString)
        // The unified body keeps only code and message, so details are dropped.
        assertFalse(unified.has("details"))
        // IM error bodies pass through untouched.
        assertEquals("""{"error":{"code":"not_member"}}""", im.errorBody()!!.string())
        assertEquals(200, retried.code())
        // The 502 was retried once, which makes 4 requests in all.
        assertEquals(4, net.server.requestCount)
    }

    @Test
    fun httpAndTransportFailuresMapToNetworkErrors() = runBlocking {
        val handler = NetworkErrorHandler(RuntimeEnvironment.getApplication())
        net.reply(429, """{"code":42901,"message":"发帖过于频繁"}""")
        net.reply(429, """{"code":42901,"message":"发帖过于频繁"}""")

        // The code from the error body, not the HTTP status 429, becomes `httpCode`.
        val tooMany = handler.handleError(HttpException(probe.me()))
        val dns = handler.handleError(UnknownHostException("app.example"))
        val timeout = handler.handleError(SocketTimeoutException())

        assertEquals(NetworkErrorType.TOO_MANY_REQUESTS, tooMany.type)
        assertEquals("发帖过于频繁", tooMany.userMessage)
        assertEquals(42901, tooMany.httpCode)
        // A 429 counts as retryable and a DNS failure does not.
        assertTrue(tooMany.isRetryable)
        assertEquals(NetworkErrorType.DNS_ERROR, dns.type)
        assertFalse(dns.isRetryable)
        assertEquals(NetworkErrorType.TIMEOUT, timeout.type)
        assertEquals("请求超时，请稍后重试", handler.getLocalizedErrorMessage(timeout))
    }

    @Test
    fun concurrentUnauthorizedRequestsShareOneRefresh() {
        net.signIn()
        // Answers by request: refresh calls get new tokens, requests with the new token succeed,
        // and all others get a 401.
        net.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/api/v1/auth/refresh" -> MockResponse().setBody(
                    """{"code":200,"message":"ok","data":{"access_token":"access-2","refresh_token":"refresh-2",
                    "access_expires_at":"2030-01-01T00:00:00Z","refresh_expires_at":"2030-02-01T00:00:00Z"}}""",
                )
                request.getHeader("Authorization") == "Bearer access-2" -> MockResponse().setBody("{}")
                else -> MockResponse().setResponseCode(401).setBody("""{"code":401,"message":"token expired"}""")
            }
        }

        // Two requests run in parallel, so both can hit the 401 before either refresh has
        // finished.
        val codes = (1..2).map { java.util.concurrent.CompletableFuture.supplyAsync { get("/api/v1/users/profiles/me").use { it.code } } }
            .map { it.get() }

        assertEquals(listOf(200, 200), codes)
        // Drains every recorded request and counts the refresh calls; exactly one must have been
        // made.
        val refreshes = (1..net.server.requestCount).map { net.server.takeRequest() }.count { it.path == "/api/v1/auth/refresh" }
        assertEquals(1, refreshes)
    }
}
