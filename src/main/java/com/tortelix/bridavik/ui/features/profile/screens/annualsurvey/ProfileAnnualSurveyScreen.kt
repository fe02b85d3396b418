package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shows the same text as TipLabel, so each must be edited separately.
 */
@Composable private fun TipText() { Text("提示") }

@Composable private fun RowScope.ConfirmButton() { Text("好的") }

@Composable private fun ArchiveTitleText() { Text("个人角色档案") }

@Composable private fun RowScope.EditButton() { Text("修改") }

@Composable private fun TipLabel() { Text("提示") }

@Composable private fun RowScope.GotItButton() { Text("知道了") }

@Composable
private fun BackIcon() {
    // AutoMirrored flips the arrow in right-to-left layouts. The description is announced by
    // screen readers.
    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "返回")
}
