/*
 * Tests the member centre against `TestServer`. `openMemberCenter` signs in, builds a
 * `BillingRepository` from the server's Retrofit and prefs, and wraps it in
 * `MemberCenterViewModel`. It hosts `MemberCenterScreen` in a NavHost with placeholder payment and
 * refund destinations. Replies are queued before the reads that consume them, in order. One test
 * fails the first read with 404, retries, and expects the inactive state after two requests; the
 * other leaves for payment, queues an active subscription and pops back, expecting the new period
 * end.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.tortelix.bridavik.network.api.BillingApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The member centre (route member_center): the membership read from billing/subscription/me. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS) // the screen records its button through the app's Hilt recorder
class MemberCenterTest {
    /**
     * `openMemberCenter` creates the activity with Robolectric; this rule only waits and queries
     * nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val network = TestServer()

    @After
    fun tearDown() = network.close()

    private fun openMemberCenter(): NavHostController {
        network.signIn()
        // Built from the same server's Retrofit and prefs, so every billing call in these tests is
        // answered by `TestServer`.
        val repository = BillingRepository(
            network.retrofit.create(BillingApiService::class.java),
            NetworkErrorHandler(RuntimeEnvironment.getApplication()),
            network.prefs
        )
        val viewModel = MemberCenterViewModel(repository)
        // Assigned during composition and returned to the caller, which may pop back with it
        // later.
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            // Member centre is the start destination, so popping back from payment returns to it.
            NavHost(nav, startDestination = "member_center") {
                // Wired as CoreNavigationModule wires the route.
                composable("member_center") {
                    MemberCenterScreen(
                        onBackClick = { nav.popBackStack() },
                        onSubscribeClick = { nav.navigate(NavigationRoutes.Payment.route("settings")) },
                        onRefundClick = { nav.navigate("refund_center") },
                        viewModel = viewModel
                    )
                }
                // String arguments `entry` and `paywallReason` carry defaults (home and empty),
                // giving `onSubscribeClick` a destination to open.
                composable(
                    NavigationRoutes.Payment.ROUTE,
                    arguments = listOf(
                        navArgument("entry") { type = NavType.StringType; defaultValue = "home" },
                        navArgument("paywallReason") { type = NavType.StringType; defaultValue = "" }
                    )
                ) { Text("payment") }
                composable("refund_center") { Text("refund") }
            }
        }
        return nav
    }

    /**
     * Reads finish after a server round trip, so the test polls for up to 60 seconds rather than
     * relying on one idle wait.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFailedReadOffersARetryThatAsksTheServerAgain() {
        // The 404 answers the first read and fails it; the 200 queued after it answers the retry.
        network.reply(404, """{"detail":"not found"}""")
        network.reply(200, """{"code":200,"message":"ok","data":{"is_active":false,"status":"none","current_period_start":null,"current_period_end":null,"server_time":null}}""")
        openMemberCenter()
        awaitText("重试")
        compose.onNodeWithText("重试").performClick()
        awaitText("未开通会员")
        compose.onNodeWithText("开通会员").assertExists()
        // Exactly two requests: the failed read and the retry.
        assertEquals(2, network.server.requestCount)
    }

    @Test
    fun backFromThePaymentPageShowsTheMembershipBoughtThere() {
        network.reply(200, """{"code":200,"message":"ok","data":{"is_active":false,"status":"none","current_period_start":null,"current_period_end":null,"server_time":null}}""")
        val nav = openMemberCenter()
        awaitText("未开通会员")
        // Opening payment keeps the member centre on the back stack beneath it.
        compose.onNodeWithText("开通会员").performClick()
        compose.waitForIdle()
        // Paid on the payment page: the server now answers active (test code only).
        network.reply(200, """{"code":200,"message":"ok","data":{"is_active":true,"tier_key":"annual","status":"active","current_period_start":"2026-01-01","current_period_end":"2027-01-01","server_time":"2026-06-01"}}""")
        // Popping runs on the UI thread; the active reply was queued just before, so the member
        // centre must read again on return to show it.
        compose.runOnUiThread { nav.popBackStack() }
        awaitText("会员有效")
        // This date is `current_period_end` from the second reply.
        compose.onNodeWithText("有效期至：2027-01-01").assertExists()
    }
}
