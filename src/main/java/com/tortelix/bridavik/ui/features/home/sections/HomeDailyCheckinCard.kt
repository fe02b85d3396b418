/*
 * Holds one private RowScope composable emitting a fixed Text label, usable only inside a
 * Row-scoped slot.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.invokeRetryButtonContent() {
    Text(
        text = "\u91cd\u65b0\u52a0\u8f7d",
    )
}
