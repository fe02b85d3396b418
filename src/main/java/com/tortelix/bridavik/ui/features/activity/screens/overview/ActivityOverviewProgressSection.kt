/*
 * Renders the recovery progress card from values passed in: a header and a linear bar that both
 * use the same percentage, the victory-day count, optional goal info text, and a goal button. The
 * card's only output is onActivateGoal, called with a target value.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState

/**
 * 修复进展摘要：胜利天数折算的进度（0..100）与当前目标；按钮以目标的下一个目标值（缺省为 1）打开目标激活。
 */
@Composable
fun ProgressSection(
    progressPercent: Int,
    victoryDays: Int,
    activityGoalUiState: ActivityGoalUiState,
    onActivateGoal: (Int) -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "修复进展", style = MaterialTheme.typography.titleMedium)
                Text(text = "$progressPercent%", style = MaterialTheme.typography.titleMedium)
            }
            // The bar takes a fraction, so the percent is divided by 100f; 40 gives 0.4. The value
            // is passed on without clamping here.
            LinearProgressIndicator(
                progress = { progressPercent / 100f },
                modifier = Modifier.fillMaxWidth()
            )
            Text(text = "胜利天数：$victoryDays 天", style = MaterialTheme.typography.bodyMedium)
            // The info line appears only when the goal state carries text, so a null leaves no
            // empty row.
            activityGoalUiState.infoText?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
            // With no next target value the goal is activated with 1; the label likewise falls
            // back to the default text when buttonLabel is null.
            Button(onClick = { onActivateGoal(activityGoalUiState.nextTargetValue ?: 1) }) {
                Text(text = activityGoalUiState.buttonLabel ?: "激活目标")
            }
        }
    }
}
