/*
 * Declares a title label and two button labels, each a plain Text with default styling. Only the
 * title lacks a RowScope receiver, so it can be placed outside a Row.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun invokeHistoryTitleContent() {
    Text(
        text = "\u5f85\u5904\u7406\u4e0e\u6062\u590d\u5386\u53f2",
    )
}

@Composable
private fun RowScope.invokeDismissButtonContent() {
    Text(
        text = "\u5173\u95ed",
    )
}

@Composable
private fun RowScope.invokeCloseButtonContent() {
    Text(
        text = "\u5173\u95ed",
    )
}
