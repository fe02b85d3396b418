package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.profile.components.SettingBadge

@Composable
internal fun EditNoteIcon() {
    // 30dp, 2dp larger than ArticleIcon, with the same shared tint and null description.
    Icon(Icons.Outlined.EditNote, contentDescription = null, modifier = Modifier.size(30.dp), tint = SettingBadge.iosAnnualSurvey)
}

/**
 * The RowScope receiver means these labels can only be called inside a Row, such as a button's
 * content slot.
 */
@Composable private fun RowScope.SupplementArchiveButton() { Text("补充个人角色档案") }

@Composable private fun RowScope.EditArchiveButton() { Text("修改个人角色档案") }
