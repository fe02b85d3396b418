package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.retryVerifyButtonContent() {
    Text("重试验证")
}

@Composable
private fun closeTextButtonContent() {
    // The onErrorContainer tint pairs with an error-container background, and 18dp keeps the icon
    // compact inside a text button.
    Icon(Icons.Default.Close, "关闭", Modifier.size(18.dp), MaterialTheme.colorScheme.onErrorContainer)
}

@Composable
private fun RowScope.closeOutlinedButtonContent() {
    Text("关闭")
}

/**
 * This has the same label as retryVerifyButtonContent but uses labelMedium instead of the button's
 * default text style.
 */
@Composable
private fun RowScope.retryVerifyStyledButtonContent() {
    Text("重试验证", style = MaterialTheme.typography.labelMedium)
}
