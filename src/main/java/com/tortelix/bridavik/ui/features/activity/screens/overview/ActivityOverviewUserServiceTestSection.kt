/*
 * Composable slot lambdas that supply the text for a plus/minus adjustment control: two button
 * labels, a hint asking for a positive integer, and a label.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver fits this lambda to Row-scoped content slots, such as a Material3 Button's
 * content.
 */
val renderPositiveButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "+ 净气值")
}

val renderIntegerHint: @Composable () -> Unit = {
    Text(text = "输入正整数，例如 10")
}

/**
 * Unlike the plus label, this one sets its text colour to the theme's onError.
 */
val renderNegativeButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "- 净气值",
        color = MaterialTheme.colorScheme.onError
    )
}

val renderAdjustLabel: @Composable () -> Unit = {
    Text(text = "增减净气值")
}
