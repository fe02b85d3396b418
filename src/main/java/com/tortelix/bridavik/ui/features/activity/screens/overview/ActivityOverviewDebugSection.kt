/*
 * Shows a card of buttons that each open one activity flow page directly through the given
 * navigation manager. Each entry pairs a label with a navigation call, and the buttons are
 * rendered in the order of that list, so adding an entry is enough to add a button.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * 调试按钮：直接打开不在各 section 中出现的活动流程页面。
 */
@Composable
fun DebugButtonSection(navigationManager: ActivityNavigationManager) {
    // Each lambda only captures navigationManager and calls it on click, so building this list
    // navigates nowhere.
    val entries: List<Pair<String, () -> Unit>> = listOf(
        "每日打卡" to { navigationManager.navigateToDopamineCheckin() },
        "深度反思" to { navigationManager.navigateToDeepReflection() },
        "目标激活" to { navigationManager.navigateToActivateGoal() },
        "全身心脉动减压呼吸" to { navigationManager.navigateToDeepBreathingExercise() },
        "健康活动" to { navigationManager.navigateToHealthyActivity() },
        "正念重塑" to { navigationManager.navigateToMindfulRewiring() },
        "紧急求助" to { navigationManager.navigateToSosHelp() }
    )
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            SectionTitle(text = "调试")
            // Destructuring each pair gives the button text and its click handler; the buttons are
            // full width and spaced 8 dp apart by the column.
            entries.forEach { (label, onClick) ->
                OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                    Text(text = label)
                }
            }
        }
    }
}
