package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun scrollToBottomContent() {
    // The onSurfaceVariant tint keeps this icon muted. The description is read aloud as "back to
    // bottom".
    Icon(imageVector = nd.b_2.u(), contentDescription = "回到底部", tint = MaterialTheme.colorScheme.onSurfaceVariant)
}
