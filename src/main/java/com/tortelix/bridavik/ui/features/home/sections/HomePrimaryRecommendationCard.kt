/*
 * Defines four private RowScope button labels, each a single Text with a fixed string and default
 * styling.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.invokeRejectBasisButtonContent() {
    Text(
        text = "\u8fd9\u6761\u4f9d\u636e\u4e0d\u7b26\u5408\u6211",
    )
}

@Composable
private fun RowScope.invokeDeferActionButtonContent() {
    Text(
        text = "\u6682\u4e0d\u884c\u52a8",
    )
}

@Composable
private fun RowScope.invokeSwitchActionButtonContent() {
    Text(
        text = "\u66f4\u6362\u884c\u52a8",
    )
}

/**
 * Its string is identical to the switch-action label above, so both buttons show the same text.
 */
@Composable
private fun RowScope.invokeChangeActionButtonContent() {
    Text(
        text = "\u66f4\u6362\u884c\u52a8",
    )
}
