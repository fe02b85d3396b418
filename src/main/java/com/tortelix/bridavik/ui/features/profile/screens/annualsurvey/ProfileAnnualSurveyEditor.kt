/*
 * Holds two private pieces for the survey editor: a row-scoped cancel caption that can fill a
 * button's content slot, and a small padded update icon tinted with the theme's onSurfaceVariant
 * colour and marked decorative.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Update
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable private fun RowScope.CancelButton() { Text("取消") }

@Composable
private fun EditorIcon() {
    Icon(Icons.Rounded.Update, contentDescription = null, modifier = Modifier.padding(5.dp).size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
}
