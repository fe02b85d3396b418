package com.tortelix.bridavik.ui.features.auth

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Logging in with account and password (route account_login): the server's session is stored and the app moves on to home. */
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
        val app = logIn()

        val login = server.body("/api/v1/users/login")
        assertEquals("user@example.test", login["account"].asString)
        // The password leaves the device as its SHA-256.
        assertEquals("fcf730b6d95236ecd3c9fc2d92d7b6b2bb061514961aec041d6c7a7192f592e4", login["password"].asString)
        val prefs = EncryptedUserPreferences(app.activity)
        assertEquals("42", prefs.getUserId())
        assertEquals("access-1", prefs.getAuthToken())
        assertEquals("home", OnScreen.awaitRoute("home"))
    }

    /** The profile an earlier account left cached on the device (logout keeps it) is not taken as the next account's. */
    @Test
    fun anEarlierAccountsCachedProfileIsNotTakenIntoTheNextOne() {
        val profiles = EntryPoints.get(RuntimeEnvironment.getApplication(), WidgetEntryPoint::class.java).userProfileDataStore()
        val earlier = AuthRepository.UserProfile(
            7L, "前一位", "前一位的简介", 30, null, "男", "杭州", "https://cdn.example/7.png", healthValue = 80, pornFreeUninterrupted = 5,
            pornFreeTotal = 9, masturbationFreeUninterrupted = 5, masturbationFreeTotal = 9, phoneBound = true, createdAt = null, updatedAt = null,
        )
        runBlocking { profiles.saveUserProfile(earlier) }
        logIn()

        // The profile is stored off the main thread.
        OnScreen.await { runBlocking { profiles.userProfileFlow.first() }.userId == 42L }
        val cached = runBlocking { profiles.userProfileFlow.first() }
        assertEquals(
            listOf<Any>(42L, "user", "", "", "", "", 0),
            listOf(cached.userId, cached.nickName, cached.biography, cached.gender, cached.location, cached.avatar, cached.healthValue),
        )
    }

    /** A new user's way in (start, 我同意, 登录): the login page names its title, back button and both buttons, and 账户名登录 opens the form. */
    @Test
    fun theLoginPageNamesItsButtonsAndAccountLoginOpensTheForm() {
        StartedApp.launch("")
        OnScreen.tap("我同意")
        OnScreen.tap("登录")
        assertEquals("login", OnScreen.awaitRoute("login"))
        OnScreen.assertShows("用户登录", "返回", "账户名登录", "点击注册")

        // The page asks for the agreement again (its own consent section) before the user goes on.
        OnScreen.tap("我同意")
        OnScreen.tap("账户名登录")
        assertEquals("account_login", OnScreen.awaitRoute("account_login"))
    }

    private fun logIn(): StartedApp {
        val app = StartedApp.launch("account_login")
        OnScreen.tap("我同意")
        OnScreen.type(0, "user@example.test")
        OnScreen.type(1, "secret123")
        OnScreen.tap("登录")
        return app
    }
}
