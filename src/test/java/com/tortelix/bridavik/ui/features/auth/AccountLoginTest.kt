package com.tortelix.bridavik.ui.features.auth

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4, log in with account and password (route account_login): the server's session is stored and the app moves on to home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class AccountLoginTest {
    private val server = TestServer(
        mapOf(
            "/api/v1/users/login" to """{"user_id":"42","account":"user@example.test","access_token":"access-1",
                "refresh_token":"refresh-1","access_expires_at":"2099-01-01T00:00:00Z","refresh_expires_at":"2099-02-01T00:00:00Z",
                "user_profile":{"user_id":"42","nick_name":"user"}}""",
        ),
    )

    @After
    fun close() = server.close()

    @Test
    fun loggingInStoresTheSessionAndOpensHome() {
        val app = StartedApp.launch("account_login")
        OnScreen.tap("我同意")
        OnScreen.type(0, "user@example.test")
        OnScreen.type(1, "secret123")
        OnScreen.tap("登录")

        val login = server.body("/api/v1/users/login")
        assertEquals("user@example.test", login["account"].asString)
        // The password leaves the device as its SHA-256.
        assertEquals("fcf730b6d95236ecd3c9fc2d92d7b6b2bb061514961aec041d6c7a7192f592e4", login["password"].asString)
        val prefs = EncryptedUserPreferences(app.activity)
        assertEquals("42", prefs.getUserId())
        assertEquals("access-1", prefs.getAuthToken())
        assertEquals("home", OnScreen.route)
    }
}
