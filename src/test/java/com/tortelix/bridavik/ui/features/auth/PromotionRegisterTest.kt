package com.tortelix.bridavik.ui.features.auth

import androidx.work.WorkManager
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Registering an account with a promotion channel (route account_register): the channel code,
 * checked with the server, goes with the registration. (This build's configuration switches the
 * jingxin://promotion link's channel off, so the code is the one the user types.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class PromotionRegisterTest {
    private var server = TestServer(
        mapOf(
            "/api/v1/channel-partners/validate" to """{"valid":true,"text":"渠道码有效"}""",
            "/api/v1/users/register" to """{"user_id":"43","account":"new@example.test","access_token":"access-2",
                "refresh_token":"refresh-2","access_expires_at":"2099-01-01T00:00:00Z","refresh_expires_at":"2099-02-01T00:00:00Z",
                "user_profile":{"user_id":"43","nick_name":"new"}}""",
        ),
    )

    @After
    fun close() = server.close()

    private fun register(account: String = "new@example.test", code: String = "2468", channel: String? = "AB12") {
        StartedApp.launch("account_register")
        OnScreen.type(0, account)
        OnScreen.type(1, code)
        OnScreen.type(2, "secret123")
        OnScreen.type(3, "secret123")
        channel?.let { OnScreen.type(4, it) }
        OnScreen.toggle() // the terms checkbox
        OnScreen.tap("注册")
    }

    /**
     * The checked channel goes with the registration, and the new account is shown the app's intro
     * (assets/app_intro), whose Skip leads on to the payment page.
     */
    @Test
    fun theCheckedChannelGoesWithTheRegistrationAndTheIntroLeadsToThePaymentPage() {
        register()

        val register = server.body("/api/v1/users/register")
        assertEquals("new@example.test", register["account"].asString)
        assertEquals("AB12", register["channel_code"].asString)
        assertEquals("app_intro?entry={entry}", OnScreen.awaitRoute("app_intro?entry={entry}"))
        OnScreen.tap("Skip")
        assertEquals("payment?entry={entry}&paywallReason={paywallReason}", OnScreen.route)
    }

    /** The new account's personal stats are marked for upload, and the upload worker sends them. */
    @Test
    fun theNewAccountsPersonalStatsAreUploaded() {
        AppWork.reset(RuntimeEnvironment.getApplication())
        register()

        val app = RuntimeEnvironment.getApplication()
        val run = AppWork.start(app) { WorkManager.getInstance(app).getWorkInfosForUniqueWork("personal_stats_upload_43").get() }
        OnScreen.await { run.isDone || server.sent("/api/v1/users/profiles/porn-free-uninterrupted").isNotEmpty() }
        run.cancel(true)
        val upload = server.sent("/api/v1/users/profiles/porn-free-uninterrupted").single()
        assertEquals("Bearer access-2", upload.getHeader("Authorization"))
    }

    /** Registration and cloud sync (server stand-in): the new account's data row is pushed as changed when it was made. */
    @Test
    fun theNewAccountsDataIsPushedWithTheTimeItWasMade() {
        server.close()
        server = TestServer.standIn(signUp = false)
        server.post("api/v1/email/send-verification-code", """{"account":"new@example.test"}""")
        register(code = server.emailCode("new@example.test"), channel = null)
        val app = RuntimeEnvironment.getApplication()
        OnScreen.await { EncryptedUserPreferences(app).getUserId().isNotEmpty() }
        val entry = server.pushedEntry("user_data", EncryptedUserPreferences(app).getUserId())
        assertEquals(entry.toString(), entry.getAsJsonObject("payload").get("lastUpdated").asLong, entry.get("client_updated_at").asLong)
    }

    /** Registration refused (server stand-in): an e-mail that has an account is told to log in, and the page keeps what was typed. */
    @Test
    fun anEmailThatHasAnAccountIsToldToLogIn() {
        server.close()
        server = TestServer.standIn(signUp = false)
        server.post("api/v1/email/send-verification-code", """{"account":"taken@example.test"}""")
        val code = server.emailCode("taken@example.test")
        server.post("api/v1/users/register", """{"account":"taken@example.test","password":"p","verification_code":"$code"}""")

        register("taken@example.test", code, channel = null)
        OnScreen.await { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("该账号已注册，请直接登录", ShadowToast.getTextOfLatestToast())
        assertTrue(OnScreen.texts.toString(), "taken@example.test" in OnScreen.texts && OnScreen.route == "account_register")
    }
}
