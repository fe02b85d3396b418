package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Callable only within a RowScope; 20.sp scales with the user's font-size setting.
 */
@Composable
private inline fun RowScope.invokeCancelButton() = Text(
    text = "取消",
    color = Color.White.copy(alpha = 0.9f),
    fontSize = 20.sp,
    fontWeight = FontWeight.Normal,
)

/**
 * Same style as invokeCancelButton but defined separately, so edits to one must be copied to keep
 * them matching.
 */
@Composable
private inline fun RowScope.invokeCancelButtonAgain() = Text(
    text = "取消",
    color = Color.White.copy(alpha = 0.9f),
    fontSize = 20.sp,
    fontWeight = FontWeight.Normal,
)
