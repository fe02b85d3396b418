/*
 * Declares three private composables: two emoji icons drawn as 20sp text, and one that emits
 * nothing.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun HandIcon() {
    Text("✋", fontSize = 20.sp)
}

@Composable
private fun SmileIcon() {
    Text("😊", fontSize = 20.sp)
}

@Composable private fun EmptyContent() {}
