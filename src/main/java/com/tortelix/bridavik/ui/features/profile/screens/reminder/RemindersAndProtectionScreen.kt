/*
 * Shows the 提醒与保护 hub: a top bar with a text back button and two full-width cards stacked 12 dp
 * apart, one for check-in reminders and one for recovery progress. The screen holds no state of
 * its own. Each card only invokes the callback it was given, so the caller owns all navigation.
 * ReminderOwnerCard is the shared card layout, and it is internal so other screens in the module
 * can reuse it.
 */
package com.tortelix.bridavik.ui.features.profile.screens.reminder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 「提醒与保护」：打卡提醒卡与恢复进度卡的容器，每张卡点开各自的页面。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemindersAndProtectionScreen(
    onBackClick: () -> Unit,
    onCheckinClick: () -> Unit,
    onRecoveryClick: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { remindersAndProtectionTitle() },
                navigationIcon = { TextButton(onClick = onBackClick) { backTextButton() } }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Call order is display order: the check-in reminder card comes first and the recovery
            // progress card second.
            ReminderOwnerCard("打卡提醒", "每日定时提醒", "在你设定的时间提醒完成今天的打卡。", onCheckinClick)
            ReminderOwnerCard("恢复进度", "提醒与保护计划", "查看恢复进度，管理主动保护时段与提醒。", onRecoveryClick)
        }
    }
}

/** 一张入口卡：标题、副标题与说明，整卡可点。 */
@Composable
internal fun ReminderOwnerCard(title: String, subtitle: String, description: String, onAction: () -> Unit) {
    // clickable is on the Card's own modifier, so a tap anywhere on the card, text included, calls
    // onAction.
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onAction)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            Text(subtitle, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
