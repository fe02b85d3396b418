package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun backButtonContent() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

/**
 * The full-width box with 16.dp padding centers a 24.dp spinner in a row 56.dp tall (24 + 2 × 16).
 */
@Composable
private fun LazyItemScope.memberItemContent() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}

/**
 * onErrorContainer text is meant to sit on an errorContainer background. On other backgrounds its
 * contrast isn't guaranteed.
 */
@Composable
private fun mutedLabelContent() {
    Text(
        text = "禁言中",
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        color = MaterialTheme.colorScheme.onErrorContainer,
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
private fun RowScope.unmuteButtonContent() { Text(text = "解除禁言") }

@Composable
private fun RowScope.cancelButtonContent() { Text(text = "取消") }

/**
 * The error color flags removing a member as destructive.
 */
@Composable
private fun RowScope.removeFromGroupButtonContent() { Text(text = "移出群聊", color = MaterialTheme.colorScheme.error) }

@Composable
private fun placeholderContent() = Unit
