/*
 * Resets a forgotten password against the test server under Robolectric. An account is first
 * registered directly on the server. The app then resets its password with the code the server
 * recorded for that e-mail. Finally, a login with the new password must store that account.
 */
package com.tortelix.bridavik.ui.features.auth

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.security.PasswordHashUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A forgotten password (account_login's 忘记密码？ to forgot_password) against the server stand-in: the e-mailed code resets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ForgotPasswordTest {
    private val server = TestServer.standIn(signUp = false)

    @After
    fun close() = server.close()

    @Test
    fun theEmailedCodeResetsThePasswordAndTheNewOneLogsIn() {
        val account = "reset@example.test"
        // The account is made before the app starts, using the code the server recorded for the
        // e-mail. The password is hashed the same way the app sends it, so the account begins with
        // a known old password.
        server.post("api/v1/email/send-verification-code", """{"account":"$account"}""")
        val oldPassword = PasswordHashUtil.hashPasswordForTransmission("old-secret")
        server.post("api/v1/users/register", """{"account":"$account","password":"$oldPassword","verification_code":"${server.emailCode(account)}"}""")

        StartedApp.launch("account_login")
        OnScreen.tap("我同意")
        OnScreen.tap("忘记密码？")
        // The fields are filled by index in the form's order: account, then code, new password and
        // its confirmation.
        OnScreen.type(0, account)
        OnScreen.tap("发送验证码")
        OnScreen.type(1, server.emailCode(account))
        OnScreen.type(2, "new-secret")
        OnScreen.type(3, "new-secret")
        OnScreen.tap("重置密码")
        // The screen's texts are passed as the failure message, so a reset that does not return to
        // account_login shows what the form said.
        assertEquals(OnScreen.texts.toString(), "account_login", OnScreen.awaitRoute("account_login"))

        OnScreen.tap("我同意")
        OnScreen.type(0, account)
        OnScreen.type(1, "new-secret")
        OnScreen.tap("登录")
        // Logged in with the new password: the server's session for the account is stored (the unpaid account then meets the paywall).
        OnScreen.await { server.prefs.getAccount() == account }
        assertEquals(account, server.prefs.getAccount())
    }
}
