/*
 * Renders the completed-activities area of the overview and the button that toggles it. Completion
 * is found by filtering the full activity config against the ids clicked today, so cards follow
 * config order, not click order. The button only shows the label for the current state. The caller
 * holds the showFinished flag and flips it in onClick.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import androidx.compose.foundation.layout.ColumnScope

@Composable
fun CompletedActivitiesSection(
    clickedTodayIds: Set<String>
) {
    // Ids with no matching configured activity are dropped. For example, clicked ids {a, x} where
    // only a is configured give one card and a count of 1.
    val completedActivities = ActivityConfig.allActivities.filter { clickedTodayIds.contains(it.id) }

    if (completedActivities.isEmpty()) {
        // 无已完成：仅显示占位卡片
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant
            )
        ) {
            // Matches SectionPlaceholderCard in shape, color and padding.
            Box(modifier = Modifier.padding(16.dp))
        }
    } else {
        // 有已完成：分组标题与已完成卡片内容
        Column {
            // The count is the number of matched activities, not the size of clickedTodayIds.
            Text(
                text = "今日已完成 (${completedActivities.size})",
                modifier = Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium
            )

            completedActivities.forEach { activity ->
                CompletedActivityCard(activity)
                // The 8dp spacer also follows the last card, leaving trailing space below the
                // list.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

// ==================== 按钮组件 ====================

@Composable
fun CompletedButton(
    showFinished: Boolean,
    onClick: () -> Unit
) {
    // The full-width Box centers the button horizontally.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A rounded 28dp button on a surfaceVariant background.
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant
            )
        ) {
            // The label depends on showFinished: true shows the hide wording, false shows the
            // plain completed-activities wording.
            Text(
                text = if (showFinished) "隐藏已完成的活动" else "已完成的活动",
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * No Activity Completed Content - Shared Card content
 */
val renderNoActivityCompletedContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // The message for a day with no completed activity. It sits in the same 24dp-padded,
        // full-width centered box as the coming-soon content.
        Text(
            text = "今天还没有完成任何活动",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
