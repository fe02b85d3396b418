/*
 * Displays a dismissible strip with a caller-supplied restore status title and, optionally, a
 * retry-restore action. The composable keeps no state. visible drives the enter and exit
 * animation, and onDismissClick must set it to false for the strip to go away.
 */
@file:JvmName("SyncRestoreBannerKt")

package com.tortelix.bridavik.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.retryRestoreTextButtonContent() {
    Text("重试恢复")
}

/**
 * Takes no RowScope receiver so it fits IconButton's plain content lambda.
 */
@Composable
private fun closeTextContent() {
        Icon(Icons.Default.Close, "关闭", Modifier.size(18.dp), MaterialTheme.colorScheme.onSecondaryContainer)
}

/**
 * Reports how a cloud restore went. The retry button is only there when [onSyncClick] is given.
 */
@Composable
fun SyncRestoreBanner(
    visible: Boolean,
    title: String,
    onSyncClick: (() -> Unit)?,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        Surface(color = MaterialTheme.colorScheme.secondaryContainer, modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted title fills the space left by the trailing buttons, so those
                // buttons stay on screen when the title is long.
                Text(
                    title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Inside the check, Kotlin smart-casts the nullable parameter to a non-null
                // lambda. Passing null drops the retry button and leaves only the close icon.
                if (onSyncClick != null) {
                    TextButton(onClick = onSyncClick) { retryRestoreTextButtonContent() }
                }
                IconButton(onClick = onDismissClick) { closeTextContent() }
            }
        }
    }
}
