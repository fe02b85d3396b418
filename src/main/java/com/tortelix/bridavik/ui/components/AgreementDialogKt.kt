package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * These labels are inline strings, so localizing them means editing these functions.
 */
@Composable
private fun RowScope.outlinedDisagreeButtonContent() {
    Text("暂不同意")
}

@Composable
private fun RowScope.agreeButtonContent() {
    Text("我同意")
}
