package com.tortelix.bridavik.ui.features.auth

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5, login methods (route profile_login_methods): the methods the server has bound are listed, and binding an e-mail sends its code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class LoginMethodsTest {
    private val server = TestServer(
        mapOf(
            "/api/v1/users/login-methods" to """[{"provider":"wx","masked_identifier":"阿明"}]""",
            "/api/v1/email/send-verification-code" to "null",
        ),
    )

    @After
    fun close() = server.close()

    @Test
    fun boundMethodsAreListedAndAnEmailGetsItsCode() {
        StartedApp.launch("")
        server.signIn()
        StartedApp.settle()
        StartedApp.navController(StartedApp.windowRoots())!!.navigate("profile_login_methods")
        StartedApp.settle()
        OnScreen.assertShows("微信  阿明")

        OnScreen.type(0, " new@example.test ")
        OnScreen.tap("发送验证码")

        assertEquals("new@example.test", server.body("/api/v1/email/send-verification-code")["account"].asString)
        OnScreen.assertShows("验证码已发送")
    }
}
