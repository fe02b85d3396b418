/*
 * Supplies a row-scoped composable that shows the retry label as plain text.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.RetryTextButton() {
    Text("重新获取")
}
