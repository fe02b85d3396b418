/*
 * Fixed text for the reminders and protection screen: a title, and a back label for RowScope
 * button slots.
 */
package com.tortelix.bridavik.ui.features.profile.screens.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun remindersAndProtectionTitle() {
    Text("提醒与保护")
}

@Composable
internal fun RowScope.backTextButton() {
    Text("返回")
}
