package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver limits these labels to Row-scoped slots such as a button's content lambda.
 */
@Composable
private fun RowScope.outlinedButtonContentOne() {
    Text("重新加载")
}

@Composable
private fun RowScope.outlinedButtonContentTwo() {
    Text("不符合我")
}

@Composable
private fun RowScope.buttonContent() {
    Text("符合我")
}
