/*
 * Builds BillingViewModel over the real BillingRepository against TestServer, with an analytics
 * recorder that drops events and paid-activation stubs. Replies are served in queue order, so each
 * test queues them in the order the view model asks: the membership read, then the plans or the
 * order. Checks cover which plans are offered, that no plans are asked for after a failed
 * membership read, and the field names and values in an order body.
 */
package com.tortelix.bridavik.ui.viewmodels.billing

import com.tortelix.bridavik.analytics.AnalyticsRecorder
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.PaidActivationCommand
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandInbox
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor
import com.tortelix.bridavik.analytics.activation.PaidActivationDiagnosticFact
import com.tortelix.bridavik.analytics.activation.PaidActivationFlow
import com.tortelix.bridavik.analytics.activation.PaidActivationIdentityFact
import com.tortelix.bridavik.analytics.activation.PaidActivationInitialization
import com.tortelix.bridavik.analytics.activation.PaidActivationResult
import com.tortelix.bridavik.analytics.activation.PaidActivationStageFact
import com.tortelix.bridavik.analytics.activation.StoredPaidActivationCommand
import com.tortelix.bridavik.network.api.BillingApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import com.tortelix.bridavik.utils.preferences.AppPreferences
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Membership purchase: the paywall first asks the server whether the account is already a
 * member, and offers the active plans only to an unpaid one.
 */
@RunWith(RobolectricTestRunner::class)
class BillingViewModelTest {
    @get:Rule
    val main = MainDispatcherRule()
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    /** The paid-activation analytics are not reached on this path; their flow never starts. */
    private val unusedFlow = object : PaidActivationFlow {
        // Each method suspends until its coroutine is cancelled, so a call would never return a
        // result.
        override suspend fun record(fact: PaidActivationStageFact): PaidActivationResult = awaitCancellation()
        override suspend fun diagnose(fact: PaidActivationDiagnosticFact): PaidActivationResult = awaitCancellation()
        override suspend fun reconcile(fact: PaidActivationIdentityFact): PaidActivationResult = awaitCancellation()
    }
    private val unusedInbox = object : PaidActivationCommandInbox {
        // Refuses every command, and next never hands one out.
        override suspend fun enqueue(command: PaidActivationCommand): Boolean = false
        override suspend fun next(): StoredPaidActivationCommand? = awaitCancellation()
        override suspend fun complete(command: StoredPaidActivationCommand) = Unit
    }

    private fun viewModel(): BillingViewModel {
        val app = RuntimeEnvironment.getApplication()
        return BillingViewModel(
            BillingRepository(net.retrofit.create(BillingApiService::class.java), NetworkErrorHandler(app), net.prefs),
            UserPreferencesRepository(net.prefs, AppPreferences(app)),
            TypedAnalyticsRecorder(AnalyticsRecorder { }),
            BillingPaidActivationAdapter(PaidActivationCommandProcessor(unusedFlow, PaidActivationInitialization(), unusedInbox)),
        )
    }

    /**
     * The price is months times 1800 cents, so a 12-month plan costs 21600; id is sent as a JSON
     * string while the test compares Long ids.
     */
    private fun tier(id: Int, months: Int, sortOrder: Int, status: String) = """{"id":"$id","name":"p$id","tier_key":"k$id",
        "months":$months,"platform":"android","price_cents":${months * 1800},"currency":"CNY","status":"$status",
        "sort_order":$sortOrder,"billing_offer_revision":null,"partner_offer_revision":null}"""

    @Test
    fun anUnpaidAccountIsOfferedTheActivePlansInTheirOrder() = runBlocking {
        net.signIn(userId = "42")
        // An inactive membership with status none, so the plans must be read and offered.
        net.reply(200, """{"code":200,"message":"ok","data":{"is_active":false,"tier_key":null,"status":"none",
            "current_period_start":null,"current_period_end":null,"server_time":"2026-01-01T00:00:00Z"}}""")
        // Plan 3 is retired though its sort order 0 is lowest, so it is left out; plans 1 and 2
        // follow their sort orders 1 and 2, giving ids [1, 2] against the reply order 2, 3, 1.
        net.reply(200, """{"code":200,"message":"ok","data":[${tier(2, 12, 2, "active")},${tier(3, 6, 0, "retired")},${tier(1, 1, 1, "active")}]}""")
        val vm = viewModel()

        vm.openSubscription(entry = "settings")

        val offered = withTimeout(60_000) { vm.billingState.first { it is BillingState.Tiers } } as BillingState.Tiers
        assertEquals(listOf(1L, 2L), offered.tiers.map { it.id })
        assertEquals(false, offered.subscription?.isActive)
        // The membership read comes before the plans read.
        assertEquals("/api/v1/billing/subscription/me", net.server.takeRequest().path)
        assertEquals("/api/v1/billing/plans?platform=android", net.server.takeRequest().path)
    }

    @Test
    fun noPlansAreOfferedWhenTheMembershipCannotBeChecked() = runBlocking {
        net.signIn(userId = "42")
        // The client reads the membership once more after a server failure.
        repeat(2) { net.reply(500, """{"code":500,"message":"down","data":null}""") }
        val vm = viewModel()

        vm.openSubscription(entry = "settings")

        val error = withTimeout(60_000) { vm.billingState.first { it is BillingState.Error } } as BillingState.Error
        assertTrue(error.message.isNotBlank())
        // The membership read and its one retry; no plans were asked for.
        assertEquals(2, net.server.requestCount)
        assertEquals("/api/v1/billing/subscription/me", net.server.takeRequest().path)
    }

    @Test
    fun anOrderSendsItsTierRequestIdAndChannelCodeUnderTheOrderBodysNames() = runBlocking {
        net.signIn(userId = "42")
        // Served to the first request; the order body is looked up below by its path.
        net.reply(200, """{"code":200,"message":"ok","data":{"is_active":false,"tier_key":null,"status":"none",
            "current_period_start":null,"current_period_end":null,"server_time":"2026-01-01T00:00:00Z"}}""")
        net.reply(200, """{"code":200,"message":"ok","data":{"order_id":7,"out_trade_no":"t7","plan_tier_id":1,"months":1,
            "amount_cents":1800,"currency":"CNY","status":"pending","pay_params":"sign=1","pay_expires_at":"","created_at":""}}""")
        val vm = viewModel()

        // The channel code is given in lower case with a hyphen.
        vm.createOrderForTier(tierId = 1, channelCode = "ab-12")

        withTimeout(60_000) { vm.billingState.first { it is BillingState.ReadyToPay } }
        val order = net.body("/api/v1/billing/orders")
        // The tier id goes out under tier_id, as a JSON string.
        assertEquals("1", order["tier_id"]?.asString)
        // Sent as "AB12": upper-cased and with the hyphen removed.
        assertEquals("AB12", order["channel_code"]?.asString)
        // 36 characters is the length of a UUID in its usual hyphenated text form.
        assertEquals(36, order["client_request_id"]?.asString?.length)
    }
}
