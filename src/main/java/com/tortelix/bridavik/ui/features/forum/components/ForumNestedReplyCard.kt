package com.tortelix.bridavik.ui.features.forum.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Red label for the delete action.
 */
@Composable
fun nestedDeleteContent() {
    Text(text = "删除", color = Color.Red)
}

/**
 * Label for the report action.
 */
@Composable
fun nestedReportContent() {
    Text(text = "举报")
}
