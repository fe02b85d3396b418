package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Only callable inside a Row's content, because of the RowScope receiver.
 */
@Composable
private fun RowScope.ContinueButton() {
    Text(
        "点击继续",
        color = q2.s_2.c(0.8f, q2.s_2.e),
        fontSize = d0.e_2.B(18),
        fontWeight = x3.l_2.e
    )
}
