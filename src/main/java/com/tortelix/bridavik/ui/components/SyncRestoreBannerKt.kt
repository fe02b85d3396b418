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
private fun RowScope.retryRestoreTextButtonContent() {
    Text("重试恢复")
}

@Composable
private fun closeTextContent() {
        // This uses an onSecondaryContainer tint, unlike the session guard's error-colored close
        // icon, and the content description lets screen readers announce it.
        Icon(Icons.Default.Close, "关闭", Modifier.size(18.dp), MaterialTheme.colorScheme.onSecondaryContainer)
}
