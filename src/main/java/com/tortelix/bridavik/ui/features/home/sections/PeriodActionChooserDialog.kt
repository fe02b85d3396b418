/*
 * Provides an empty composable placeholder and a RowScope label for a dismiss button.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun invokeEmptyPeriodContent() {
    // Intentionally emits nothing.
}

@Composable
private fun RowScope.invokeDismissPeriodButtonContent() {
    // The string matches the cancel labels in the other home section files.
    Text(
        text = "\u53d6\u6d88",
    )
}
