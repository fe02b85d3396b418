/*
 * Two pieces of report dialog text. One is a 16sp medium cancel label callable only in a RowScope.
 * The other is an optional-reason placeholder at 14sp whose onSurface color is dimmed to 40%
 * opacity so it reads as a hint.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.cancelOutlinedButtonContent() {
    Text("取消", fontSize = 16.sp, fontWeight = FontWeight.Medium)
}

@Composable
private fun reportReasonInputLabel() {
    Text(
        "输入举报理由（可选）",
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
        fontSize = 14.sp,
    )
}
