/*
 * Revokes the signed-in session's access token on a server from TestServer.standIn(), launches the
 * app on profile_edit, and checks the tokens and user id the app's prefs hold afterwards. Each
 * test revokes first, then launches, then waits for screen text through OnScreen.await before
 * reading prefs, so the assertions see the state after the app's own refresh attempt. The second
 * test also spends the refresh token with a direct OkHttp call, so the app's later refresh is
 * refused.
 */
package com.tortelix.bridavik.network

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An access token the stand-in no longer takes is renewed through api/v1/auth/refresh and the page goes on;
 * a refused refresh token clears the tokens, keeps the user and offers 重新登录.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class StandInTokenRefreshTest {
    /**
     * One signed-in session per test. Both tests read its prefs, userId and baseUrl, and it is
     * closed after each test.
     */
    private val session = TestServer.standIn()

    @After
    fun close() = session.close()

    @Test
    fun aDeadAccessTokenIsRefreshedAndTheProfileLoads() {
        // Captured before revoking, so the test can tell a renewed token from the old one.
        val access = session.prefs.getAuthToken()
        // Revoking must come before the launch; otherwise the page would load on a still-accepted
        // token and no refresh would happen.
        session.post("api/v1/auth/revoke", "{}")

        StartedApp.launch("profile_edit")

        OnScreen.await { OnScreen.texts.contains("用户ID：${session.userId}") }
        assertNotEquals(access, session.prefs.getAuthToken())
        assertEquals(session.userId, session.prefs.getUserId())
    }

    @Test
    fun aRefusedRefreshClearsTheTokensAndOffersSignIn() {
        val refresh = session.prefs.getRefreshToken()
        session.post("api/v1/auth/revoke", "{}")
        // Another device used the same refresh token: the stand-in has rotated it away.
        val rotate = Request.Builder().url(session.baseUrl + "api/v1/auth/refresh").header("Authorization", "Bearer $refresh")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        // A separate OkHttpClient leaves the app's stored tokens untouched, and the success check
        // confirms the rotation happened before the app starts.
        OkHttpClient().newCall(rotate).execute().use { assertTrue(it.isSuccessful) }

        StartedApp.launch("profile_edit")

        OnScreen.await { "重新登录" in OnScreen.texts }
        // The access token ends up empty while the refresh token ends up null. The two are cleared
        // to different values, and the user id is kept.
        assertEquals("", session.prefs.getAuthToken())
        assertEquals(null, session.prefs.getRefreshToken())
        assertEquals(session.userId, session.prefs.getUserId())
    }
}
