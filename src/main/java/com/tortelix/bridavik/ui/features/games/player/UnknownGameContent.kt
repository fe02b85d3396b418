/*
 * Declares a private row-scoped composable that renders a single Text element.
 */
package com.tortelix.bridavik.ui.features.games.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.unknownGameContent() {
    Text(
        "",
    )
}
