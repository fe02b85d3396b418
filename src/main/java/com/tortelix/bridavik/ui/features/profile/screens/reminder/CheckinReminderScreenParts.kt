/*
 * Header pieces for the check-in reminder screen: a headlineSmall title and an auto-mirrored back
 * arrow that flips in right-to-left layouts. The icon has no click handling of its own.
 */
package com.tortelix.bridavik.ui.features.profile.screens.reminder

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun checkinReminderTitle() {
    Text(
        text = "打卡提醒",
        style = MaterialTheme.typography.headlineSmall
    )
}

@Composable
internal fun backButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}
