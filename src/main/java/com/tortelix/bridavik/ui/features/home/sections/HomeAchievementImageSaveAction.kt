/*
 * Provides a private RowScope composable that emits one fixed Text label with default theme
 * styling.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.invokeCancelButtonContent() {
    Text(
        text = "\u53d6\u6d88",
    )
}
