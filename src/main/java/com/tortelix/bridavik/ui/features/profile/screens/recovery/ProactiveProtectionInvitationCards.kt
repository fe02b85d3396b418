package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState

/** A risk window the server withdrew: no reminders follow it any more. */
@Composable
internal fun WithdrawnProtectionCard(window: ProactiveRiskWindow) {
    Card(modifier = Modifier.fillMaxWidth().testTag("proactive_protection_withdrawn")) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("提前保护时段已撤回", style = MaterialTheme.typography.titleSmall)
            Text("「${window.timeBucket}」的记录已不足以支持这个时段，之后不会再按它提醒。")
        }
    }
}

/**
 * A mature risk window the user may protect with a 28-day plan: starting the setup asks the view
 * model to prepare the plan (window id and revision), "not now" dismisses the invitation, and while
 * the creation state belongs to this window its flow is shown instead of the two buttons. Setup
 * needs the last snapshot to be trusted.
 */
@Composable
internal fun AvailableProtectionCard(
    riskWindow: ProactiveRiskWindow,
    isLastTrusted: Boolean,
    onNotNeeded: (String, Long) -> Unit,
    creationState: ProactivePlanCreationUiState,
    onPrepare: (String, Long) -> Unit,
    onCreate: (String, List<String>, Boolean) -> Unit
) {
    val inFlow = when (creationState) {
        is ProactivePlanCreationUiState.Loading -> creationState.riskWindowId == riskWindow.riskWindowId
        is ProactivePlanCreationUiState.Ready -> creationState.window.riskWindowId == riskWindow.riskWindowId
        is ProactivePlanCreationUiState.Submitting -> creationState.window.riskWindowId == riskWindow.riskWindowId
        is ProactivePlanCreationUiState.Created -> creationState.riskWindowId == riskWindow.riskWindowId
        else -> false
    }
    Card(modifier = Modifier.fillMaxWidth().testTag("proactive_protection_available")) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("发现一个需要留意的时段", style = MaterialTheme.typography.titleSmall)
            Text(
                "过去记录中有 ${riskWindow.sampleCount}/${riskWindow.totalCount} 次集中在「${riskWindow.timeBucket}」，" +
                    "分布在 ${riskWindow.distinctDayCount} 天。"
            )
            if (!isLastTrusted) {
                Text("正在同步最新记录，同步完成后才能设置计划。", style = MaterialTheme.typography.bodySmall)
            }
            ProactivePlanCreationFlow(riskWindow, creationState) { windowId, weekdays, confirmed ->
                onCreate(windowId, weekdays.map { it.toString() }, confirmed)
            }
            if (!inFlow) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(
                        onClick = { onPrepare(riskWindow.riskWindowId, riskWindow.revision) },
                        enabled = isLastTrusted
                    ) { startPlanSetupLabel() }
                    TextButton(onClick = { onNotNeeded(riskWindow.riskWindowId, riskWindow.revision) }) { notNowLabel() }
                }
            }
        }
    }
}
