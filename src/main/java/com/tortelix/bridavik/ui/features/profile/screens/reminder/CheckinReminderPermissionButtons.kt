/*
 * Fixed labels for the permission TextButtons in CheckinReminderPermissionStatus, written as
 * RowScope extensions to fit TextButton's content slot.
 */
package com.tortelix.bridavik.ui.features.profile.screens.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.enableNotificationsButton() {
    Text("开启提醒通知")
}

@Composable
internal fun RowScope.allowExactRemindersButton() {
    Text("允许准时提醒")
}
