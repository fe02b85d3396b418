/*
 * Drives the payment page of the started app against a test server that answers each path with a
 * fixed body. The body for each path is set before launch: an inactive subscription, one monthly
 * plan, and an order that carries WeChat Pay parameters. The test taps through the pages, picks
 * WeChat Pay and confirms the plan. It then checks that the order request was sent exactly once
 * and that the page shows the missing-WeChat message instead of handing off.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payment page (route payment): an order placed there goes on to the pay app it was placed for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class PaymentPageTest {
    /**
     * Answers the session check with "null"; the entries added to data in the test fill in the
     * other paths.
     */
    private val network = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = network.close()

    /** An order for WeChat Pay goes to WeChat, which this device lacks, and the page says so. */
    @Test
    fun anOrderForWeChatPaySaysWeChatIsMissing() {
        // Signs a user in before launch, so the page starts as that user.
        network.signIn()
        // With is_active false and status "none", the user has no subscription for the page to
        // show in place of the plans.
        network.data["/api/v1/billing/subscription/me"] = """{"is_active":false,"status":"none","current_period_start":null,"current_period_end":null,"server_time":null}"""
        // Exactly one plan: 1800 cents in CNY for one month, on platform "android".
        network.data["/api/v1/billing/plans"] = """[{"id":1,"name":"月度会员","tier_key":"monthly","months":1,"platform":"android","price_cents":1800,
            "currency":"CNY","status":"active","sort_order":1,"billing_offer_revision":"r1","partner_offer_revision":null}]"""
        // Inner quotes are escaped because these parameters go into the order JSON as one string
        // value, not as an object.
        val payParams = """{\"appId\":\"wx1\",\"partnerId\":\"p1\",\"prepayId\":\"pp1\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n1\",\"timeStamp\":\"1\",\"sign\":\"s1\"}"""
        // The order comes back pending with order_id 7, and its pay_params are the escaped string
        // above.
        network.data["/api/v1/billing/orders"] = """{"order_id":7,"out_trade_no":"t7","plan_tier_id":1,"months":1,"amount_cents":1800,
            "currency":"CNY","status":"pending","pay_params":"$payParams","pay_expires_at":"","created_at":""}"""
        // Starts directly on the payment route, built with the argument "settings".
        StartedApp.launch(NavigationRoutes.Payment.route("settings"))
        // The first two taps page through to the plan choice.
        OnScreen.tap("下一页")
        OnScreen.tap("从现在起重启我的人生")
        // Chooses WeChat Pay as the channel; the next tap places the order for the one-month plan.
        OnScreen.tap("微信支付")
        OnScreen.tap("接下来1个月内不破戒")
        // One recorded request means the order was placed, and placed only once.
        assertEquals(1, network.sent("/api/v1/billing/orders").size)
        // Passes the screen's texts as the failure message, so a failed match shows what was on
        // screen.
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { "未安装微信，请先安装后重试" in it })
    }
}
