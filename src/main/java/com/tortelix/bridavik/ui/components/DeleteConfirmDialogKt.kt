/*
 * Cancel button label at 16sp and medium weight. The RowScope receiver limits calls to row-scoped
 * content such as Material button lambdas.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.outlinedCancelButtonContent() {
    Text("取消", fontSize = 16.sp, fontWeight = FontWeight.Medium)
}
