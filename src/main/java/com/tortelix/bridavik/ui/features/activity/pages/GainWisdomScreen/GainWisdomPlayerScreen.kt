package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * No color is passed, so the Text's default content color applies.
 */
@Composable
private fun RowScope.CancelButton() {
    Text(
        "取消",
        fontSize = d0.e_2.B(18),
        fontWeight = x3.l_2.e
    )
}
