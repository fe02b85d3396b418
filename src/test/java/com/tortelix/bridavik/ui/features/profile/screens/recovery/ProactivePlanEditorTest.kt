/*
 * Renders `ProactivePlanCreationFlow` directly with a fixed risk window and a Ready state holding
 * a draft, plus a submit callback that ignores its arguments. It clicks through the setup by
 * visible labels, waiting for idle after each tap, and then checks the fourth step's title and
 * privacy note. No network or view model takes part.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tortelix.bridavik.repository.proactive.ProactiveActionOption
import com.tortelix.bridavik.repository.proactive.ProactivePlanDraft
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindowStatus
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The 28-day plan setup of a risk window, step by step as the recovery page shows it. */
@RunWith(RobolectricTestRunner::class)
class ProactivePlanEditorTest {
    /**
     * Robolectric builds the activity below; the rule finds and clicks nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The fourth step shows its privacy note, read from the app's strings. */
    @Test
    fun theSetupReachesItsPrivacyStep() {
        // `suggestedLocalMinute` is `21 * 60` = 1260 minutes after midnight, i.e. 21:00 local
        // time.
        val window = ProactiveRiskWindow("w1", 1, 1, "proactive_protection_v1", ProactiveRiskWindowStatus.ELIGIBLE, "i1", 1,
            "relapse", "UTC", "evening", 5, 7, 5, 0, 0, 0, 0, 0, suggestedLocalMinute = 21 * 60)
        // The draft's window id and the two numbers after it match the window's (w1, 1, 1).
        val draft = ProactivePlanDraft("w1", 1, 1, "set", listOf(ProactiveActionOption("guided_breathing", false)))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ProactivePlanCreationFlow(window, ProactivePlanCreationUiState.Ready(window, draft)) { _, _, _ -> }
        }
        // Order matters: each label must be on screen when its turn comes, and `waitForIdle` lets
        // the next step compose before the next lookup.
        for (tap in listOf("继续", "一", "继续", "呼吸练习（通用可用兜底）", "继续")) {
            compose.onNodeWithText(tap).performClick()
            compose.waitForIdle()
        }
        // "4/4" confirms the taps ended on the last step.
        compose.onNodeWithText("4/4 隐私与期限").assertExists()
        compose.onNodeWithText("提醒内容保持中性，不会在锁屏上透露你的计划。").assertExists()
    }
}
