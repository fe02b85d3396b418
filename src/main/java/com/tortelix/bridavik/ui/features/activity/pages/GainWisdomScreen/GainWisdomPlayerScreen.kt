package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * No color is passed, so the Text's default content color applies.
 */
@Composable
private fun RowScope.CancelButton() {
    Text(
        "取消",
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
