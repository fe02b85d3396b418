/*
 * Runs PhoneVerificationViewModel against TestServer with user 42 signed in, and checks both the
 * requests sent and the phone-bound flag in AppPreferences. Replies are served in the order
 * queued, so each test queues one reply per request it expects. The first test shows a code sent
 * once, verified and bound; the second shows bad input stopped before any request and a refused
 * code binding nothing.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

import com.google.gson.JsonParser
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import com.tortelix.bridavik.utils.preferences.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A signed-in user binds a phone number with a code sent by the server. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val app = RuntimeEnvironment.getApplication()
    private val net = TestServer()
    /**
     * The same AppPreferences object is given to the view model, so isPhoneBound reads what
     * verification writes.
     */
    private val appPreferences = AppPreferences(app)

    @After
    fun tearDown() = net.close()

    private fun viewModel(): PhoneVerificationViewModel {
        net.signIn(userId = "42")
        val auth = AuthRepository(net.retrofit, net.retrofit, net.retrofit, NetworkErrorHandler(app), net.prefs)
        return PhoneVerificationViewModel(auth, appPreferences, net.prefs)
    }

    @Test
    fun sentCodeVerifiedBindsThePhoneForThisUser() {
        val viewModel = viewModel()
        // One reply for the code send and one for the verify; no reply is queued for a third
        // request.
        net.reply(200, """{"code":200,"message":"ok"}""")
        net.reply(200, """{"code":200,"message":"ok"}""")

        // Spaces around the number are dropped before sending, as the body check below shows.
        viewModel.onPhoneChange(" 13800001111 ")
        viewModel.sendCode()
        // A positive cooldown marks the send as done.
        val sent = runBlocking { withTimeout(60_000) { viewModel.uiState.first { it.sendCooldownSeconds > 0 } } }
        assertEquals("验证码已发送", sent.infoMessage)
        // No second code while the cooldown runs.
        viewModel.sendCode()

        viewModel.onCodeChange("4321")
        viewModel.verifyCode()
        runBlocking { withTimeout(60_000) { viewModel.verificationSuccess.first { it } } }

        // A successful verify leaves the cooldown at 0.
        assertEquals(0, viewModel.uiState.value.sendCooldownSeconds)
        assertTrue(appPreferences.isPhoneBound("42"))
        val sendRequest = net.server.takeRequest()
        assertEquals("/api/v1/users/phone/code/send", sendRequest.path)
        assertEquals("13800001111", JsonParser.parseString(sendRequest.body.readUtf8()).asJsonObject["phone"].asString)
        val verify = JsonParser.parseString(net.server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("4321", verify["code"].asString)
        // Two requests in all shows that the second sendCode during the cooldown sent nothing.
        assertEquals(2, net.server.requestCount)
    }

    @Test
    fun invalidInputAndRefusedCodeAreShownAndNothingIsBound() {
        val viewModel = viewModel()

        // Both inputs are refused on the device, a number with a hyphen and then a two-digit code,
        // with no request made.
        viewModel.onPhoneChange("138-0000")
        viewModel.sendCode()
        assertEquals("请输入有效的手机号", viewModel.uiState.value.errorMessage)
        viewModel.onPhoneChange("13800001111")
        viewModel.onCodeChange("12")
        viewModel.verifyCode()
        assertEquals("请输入正确的验证码", viewModel.uiState.value.errorMessage)
        assertEquals(0, net.server.requestCount)

        // With failFast set, MockWebServer answers any request beyond this 400 reply at once with
        // an error instead of waiting for a reply that never comes.
        net.reply(400, """{"code":400,"message":"验证码错误"}""")
        (net.server.dispatcher as QueueDispatcher).setFailFast(true)
        viewModel.onCodeChange("9999")
        viewModel.verifyCode()

        val refused = runBlocking { withTimeout(60_000) { viewModel.uiState.first { !it.isVerifyingCode && it.errorMessage != null } } }
        assertNotNull(refused.errorMessage)
        assertFalse(viewModel.verificationSuccess.value)
        assertFalse(appPreferences.isPhoneBound("42"))
    }
}
