/*
 * Calls onDidRender for an owner once the next frame has been drawn.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos

@Composable
internal fun FeedbackOwnerEffect(
    isOwner: Boolean,
    callbacks: FeedbackConversationCallbacks,
) {
    // A change to either key restarts the effect, so a new callbacks instance reports again.
    LaunchedEffect(isOwner, callbacks) {
        if (isOwner) {
            // 等待下一帧后再通知已渲染
            withFrameNanos { }
            callbacks.onDidRender()
        }
    }
}
