package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun HandIcon() {
    Text("✋", fontSize = d0.e_2.B(20))
}

@Composable
private fun SmileIcon() {
    Text("😊", fontSize = d0.e_2.B(20))
}

/**
 * Renders nothing; fills a composable slot that should stay empty.
 */
@Composable private fun EmptyContent() {}
