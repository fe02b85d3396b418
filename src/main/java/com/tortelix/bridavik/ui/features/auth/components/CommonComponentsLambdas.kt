/*
 * Draws a fixed row of five star glyphs inside a column, with padding and even spacing; it takes
 * no parameters, so the stars shown never change.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 抽离的 Card 内容
 */
@Composable
internal fun ColumnScope.StarRatingRow() {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // repeat(5) always emits five Text nodes, so the row shows a full five-star mark no matter
        // what rating any caller holds.
        repeat(5) { Text("⭐", fontSize = 20.sp) }
    }
}
