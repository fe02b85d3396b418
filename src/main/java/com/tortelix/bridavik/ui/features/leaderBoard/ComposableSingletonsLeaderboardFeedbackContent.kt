/*
 * Holds the retry button label as one top-level lambda that fits a RowScope button content slot.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val retryButtonContent: @Composable RowScope.() -> Unit = {
    Text("重试")
}
