package com.tortelix.bridavik.ui.features.auth

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Login methods (route profile_login_methods): the methods the server has bound are listed, and an e-mail is bound with its code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class LoginMethodsTest {
    private var server = TestServer(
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
        StartedApp.navigate("profile_login_methods")
        OnScreen.assertShows("微信  阿明")

        OnScreen.type(0, " new@example.test ")
        OnScreen.tap("发送验证码")

        assertEquals("new@example.test", server.body("/api/v1/email/send-verification-code")["account"].asString)
        OnScreen.assertShows("验证码已发送")
    }

    /**
     * On the server stand-in: the page opens from the start through 个人设置, 编辑个人资料 and its 登录方式; a WeChat account
     * is listed as 微信, with QQ and an e-mail left to bind (QQ's authorization
     * fails in this build, and says so); the e-mail bound with its code is listed at once, stays listed after a restart and then logs in
     * to the same account.
     */
    @Test
    fun aWeChatAccountBindsAnEmailThatThenLogsItIn() {
        server.close()
        server = TestServer.standIn(paid = true) // a member: an unpaid user's start opens the payment page
        StartedApp.launch("")
        OnScreen.tap("个人设置")
        OnScreen.tap("编辑个人资料")
        OnScreen.tap("登录方式")
        assertEquals("profile_login_methods", OnScreen.route)
        OnScreen.assertShows("微信  阿明", "绑定QQ")
        assertFalse(OnScreen.texts.toString(), "绑定微信" in OnScreen.texts)
        OnScreen.tap("绑定QQ")
        OnScreen.assertShows("QQ授权失败: QQ sign-in is not available in this build")

        OnScreen.type(0, "me@example.test")
        OnScreen.tap("发送验证码")
        OnScreen.type(1, server.emailCode("me@example.test"))
        OnScreen.tap("确认绑定邮箱")
        OnScreen.assertShows("绑定成功", "邮箱  me@example.test")
        StartedApp.launch("profile_login_methods")
        OnScreen.assertShows("微信  阿明", "邮箱  me@example.test")

        val account = server.userId
        server.prefs.clearUserLogin()
        StartedApp.launch("account_login")
        OnScreen.tap("我同意")
        OnScreen.tap("使用邮箱验证码登录")
        OnScreen.type(0, "me@example.test")
        OnScreen.tap("发送验证码")
        OnScreen.type(1, server.emailCode("me@example.test"))
        OnScreen.tap("登录")
        OnScreen.await { server.prefs.getUserId().isNotEmpty() }
        assertEquals(account, server.prefs.getUserId())
    }
}
