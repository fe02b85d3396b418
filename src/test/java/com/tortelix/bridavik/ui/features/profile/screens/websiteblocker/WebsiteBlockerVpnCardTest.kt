/*
 * Renders WebsiteBlockerVpnCard by itself in a bare ComponentActivity, fed a VpnRuntimeUiState
 * built by hand. Each test checks the status line the card shows for one state: protected, stopped
 * or degraded. The card's onToggle callback only appends to requests, so the tests can tell what
 * the switch asks for apart from what it shows.
 */
package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tortelix.bridavik.service.vpn.VpnRuntimeUiState
import com.tortelix.bridavik.service.vpn.VpnStage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The website blocker's filter card: its status line and switch follow the VPN runtime state. */
@RunWith(RobolectricTestRunner::class)
class WebsiteBlockerVpnCardTest {
    /**
     * An empty rule, because the content is set on an activity Robolectric builds rather than one
     * the rule creates.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every value passed to onToggle, in order; each test starts with an empty list.
     */
    private val requests = mutableListOf<Boolean>()

    private fun show(state: VpnRuntimeUiState, ruleCount: Int) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            WebsiteBlockerVpnCard(vpnState = state, ruleCount = ruleCount, onToggle = { requests += it })
        }
        // Lets composition finish before any node is looked up.
        compose.waitForIdle()
    }

    @Test
    fun aProtectedVpnShowsItsRuleCount() {
        show(VpnRuntimeUiState(enabledByUser = true, running = true, stage = VpnStage.PROTECTED), 42)
        compose.onNodeWithText("已启用 · 守护中 (42 条规则)").assertExists()
    }

    @Test
    fun aStoppedVpnSaysTheNetworkIsUnprotectedAndTheSwitchOnlyReportsTheRequest() {
        show(VpnRuntimeUiState(), 42)
        compose.onNodeWithText("已关闭 · 您的网络目前未受保护").assertExists()
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        // The click off the stopped state asks to turn the VPN on, with true.
        assertEquals(listOf(true), requests)
        // The switch stays off because it follows vpnState, which nothing here changes.
        compose.onNode(isToggleable()).assertIsOff()
    }

    @Test
    fun aDegradedVpnSaysSomeRulesDoNotApply() {
        show(VpnRuntimeUiState(running = true, stage = VpnStage.DEGRADED), 42)
        compose.onNodeWithText("保护降级 · 部分规则未生效").assertExists()
    }
}
