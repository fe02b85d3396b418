/*
 * Renders a warning banner for a session that could not be confirmed, with retry and sign-in-again
 * actions, plus private label helpers. Parameters drive everything: show slides the banner in and
 * out, and isRetrying swaps the retry label for a spinner and disables the button. Each button
 * only calls its callback, so the caller must update show and isRetrying before anything changes
 * on screen. The close button does not hide the banner by itself; onDismiss has to set show to
 * false.
 */
@file:JvmName("SessionGuardKt")

package com.tortelix.bridavik.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.retryVerifyButtonContent() {
    Text("重试验证")
}

@Composable
private fun closeTextButtonContent() {
    // There is no RowScope receiver because IconButton's content lambda is not row-scoped. The
    // content description keeps the icon-only button announceable.
    Icon(Icons.Default.Close, "关闭", Modifier.size(18.dp), MaterialTheme.colorScheme.onErrorContainer)
}

@Composable
private fun RowScope.closeOutlinedButtonContent() {
    Text("关闭")
}

@Composable
private fun RowScope.retryVerifyStyledButtonContent() {
    Text("重试验证", style = MaterialTheme.typography.labelMedium)
}

/**
 * Shown while the session could not be confirmed with the server. Retry is disabled while a
 * check runs; the last button signs out and goes to the login flow.
 */
@Composable
fun SessionDegradedBanner(
    show: Boolean,
    modifier: Modifier = Modifier,
    isRetrying: Boolean,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onLogoutAndLogin: () -> Unit,
) {
    AnimatedVisibility(visible = show, modifier = modifier) {
        Surface(color = MaterialTheme.colorScheme.errorContainer, modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null content description marks the warning icon as decorative, since the
                    // message text beside it carries the meaning.
                    Icon(Icons.Default.Warning, null, Modifier.size(20.dp), MaterialTheme.colorScheme.onErrorContainer)
                    Spacer(Modifier.width(8.dp))
                    // weight(1f) gives the message whatever width the icon and close button leave,
                    // so long text wraps instead of pushing the close button out.
                    Text(
                        "暂时无法验证登录状态，部分功能可能不可用",
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    IconButton(onClick = onDismiss) { closeTextButtonContent() }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Disabling the button while isRetrying prevents a second onRetry from
                    // starting during a running check.
                    TextButton(onClick = onRetry, enabled = !isRetrying) {
                        if (isRetrying) {
                            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                        } else {
                            retryVerifyButtonContent()
                        }
                    }
                    OutlinedButton(onClick = onLogoutAndLogin) { Text("重新登录") }
                }
            }
        }
    }
}
