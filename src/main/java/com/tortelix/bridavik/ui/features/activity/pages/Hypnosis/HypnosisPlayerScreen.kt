package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Same Button content-slot shape; its 0.9 alpha keeps it brighter than the cancel label.
 */
@Composable
private fun RowScope.finishEarlyButtonContent() {
    Text(
        text = "提前完成",
        color = Color.White.copy(alpha = 0.9f),
        fontSize = 18.sp
    )
}

@Composable
private fun RowScope.cancelButtonContent() {
    // Dimmest label here, at 0.7 alpha.
    Text(
        text = "取消",
        color = Color.White.copy(alpha = 0.7f),
        fontSize = 18.sp
    )
}
