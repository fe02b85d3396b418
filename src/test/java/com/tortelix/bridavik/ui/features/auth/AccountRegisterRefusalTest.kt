package com.tortelix.bridavik.ui.features.auth

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 3 refused (route account_register, server stand-in): an e-mail that has an account is told to log in, and the page keeps what was typed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class AccountRegisterRefusalTest {
    private val server = TestServer.standIn(signUp = false)

    @After
    fun close() = server.close()

    @Test
    fun anEmailThatHasAnAccountIsToldToLogIn() {
        server.post("api/v1/email/send-verification-code", """{"account":"taken@example.test"}""")
        val code = server.emailCode("taken@example.test")
        server.post("api/v1/users/register", """{"account":"taken@example.test","password":"p","verification_code":"$code"}""")

        StartedApp.launch("account_register")
        OnScreen.type(0, "taken@example.test")
        OnScreen.type(1, code)
        OnScreen.type(2, "secret123")
        OnScreen.type(3, "secret123")
        StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }.map { it.second }
            .first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        StartedApp.settle()
        OnScreen.tap("注册")

        assertEquals("该账号已注册，请直接登录", ShadowToast.getTextOfLatestToast())
        assertTrue(OnScreen.texts.toString(), "taken@example.test" in OnScreen.texts && OnScreen.route == "account_register")
    }
}
