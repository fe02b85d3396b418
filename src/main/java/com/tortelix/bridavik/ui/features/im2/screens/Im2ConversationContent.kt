/*
 * Renders the body of an open conversation as one full-screen Box whose children stack in
 * declaration order, so later layers draw on top: the message list or first-load spinner, the
 * bottom-end jump button, the mention picker, then the composer. All data arrives in
 * Im2ConversationScreenState, and every user action leaves through Im2ConversationScreenCallbacks;
 * nothing is remembered here. The composer reports its measured pixel height through
 * onComposerHeightChanged, while the picker reads state.list.composerHeight as its bottom padding,
 * so the picker's placement depends on the caller feeding that height back. imePadding on the root
 * lifts the whole stack above the soft keyboard.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.im2.components.BottomButtonState
import com.tortelix.bridavik.ui.features.im2.components.Im2ComposerReplyTarget
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageComposer
import com.tortelix.bridavik.ui.features.im2.components.getComposerPlaceholder
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ReplyTarget

@Composable
private fun scrollToBottomContent() {
    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "回到底部", tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * Same value as the top bar color in Im2ConversationScreen, so the bar and the body read as one
 * surface.
 */
private val WeChatBackground = Color(0xFFEDEDED)

@Composable
fun Im2ConversationContent(
    state: Im2ConversationScreenState,
    listState: LazyListState,
    callbacks: Im2ConversationScreenCallbacks,
    modifier: Modifier = Modifier,
    composerInsets: WindowInsets = WindowInsets.navigationBars,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(WeChatBackground)
            .imePadding(),
    ) {
        // While the first page loads, the list is not composed at all, so listState has no items
        // until isFirstScreenLoading turns false.
        if (state.isFirstScreenLoading) {
            Im2FirstScreenLoading()
        } else {
            // The callbacks are narrowed to the list's own callback type before being handed down;
            // the list fills the Box behind every overlay layer.
            Im2ConversationMessageList(
                state.list,
                listState,
                callbacks.toListCallbacks(),
                Modifier.fillMaxSize(),
            )
        }

        Im2ConversationBottomButton(
            buttonState = state.bottomButtonState,
            onNewMessagesBadgeClick = callbacks.onNewMessagesBadgeClick,
            onScrollToBottomClick = callbacks.onScrollToBottomClick,
            modifier = Modifier.align(Alignment.BottomEnd),
        )

        // Im2MentionPicker returns early when its state is not visible, so this layer takes no
        // space while hidden.
        Im2MentionPicker(
            state.mentionPickerState,
            callbacks.onMentionSelected,
            callbacks.onMentionPickerDismiss,
            callbacks.onMentionPickerLoadMore,
            // Keeps the picker above the composer.
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = state.list.composerHeight),
        )

        // onSizeChanged sits before windowInsetsPadding, so the pixel height it reports includes
        // the inset padding and not only the composer itself.
        Im2ConversationComposer(
            text = state.composerText,
            replyTarget = state.replyTarget,
            onTextChanged = callbacks.onComposerTextChanged,
            onSendClick = callbacks.onSendClick,
            onCancelReply = callbacks.onCancelReply,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { callbacks.onComposerHeightChanged(it.height) }
                .windowInsetsPadding(composerInsets),
        )
    }
}

/**
 * Animates the jump button in and out. It is visible for every state except Hidden, and it slides
 * by one full height of its own while fading. The 72dp bottom padding lifts it off the bottom edge
 * of the Box.
 */
@Composable
private fun Im2ConversationBottomButton(
    buttonState: BottomButtonState,
    onNewMessagesBadgeClick: () -> Unit,
    onScrollToBottomClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = buttonState !is BottomButtonState.Hidden,
        modifier = modifier.padding(end = 12.dp, bottom = 72.dp),
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it },
    ) {
        when (buttonState) {
            is BottomButtonState.NewMessageBadge ->
                Im2NewMessageButton(buttonState.count, onNewMessagesBadgeClick)
            is BottomButtonState.PlainScrollDown ->
                Im2ScrollToBottomButton(onScrollToBottomClick)
            // Hidden is matched too, so the when covers every case; it emits nothing.
            BottomButtonState.Hidden -> Unit
        }
    }
}

/**
 * Adapts the view model's reply state for the shared composer: a non-null target becomes a
 * labelled reply target whose cancel action is onCancelReply, and a null target passes null
 * through.
 */
@Composable
private fun Im2ConversationComposer(
    text: String,
    replyTarget: Im2ReplyTarget?,
    onTextChanged: (String, Int) -> Unit,
    onSendClick: () -> Unit,
    onCancelReply: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val composerReplyTarget = replyTarget?.let {
        Im2ComposerReplyTarget(buildReplyTargetLabel(it), onCancelReply)
    }
    // The placeholder is always fetched with the same fixed arguments, so it does not vary with
    // conversation state.
    val composerPlaceholder = getComposerPlaceholder(false, null)
    Im2MessageComposer(
        text,
        onTextChanged,
        onSendClick,
        modifier.fillMaxWidth(),
        composerReplyTarget,
        composerPlaceholder,
    )
}

@Composable
private fun Im2FirstScreenLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Pill-shaped button for unread arrivals. The count is capped for display: 42 shows as 42, while
 * 100 or 150 both show as 99+.
 */
@Composable
private fun Im2NewMessageButton(count: Int, onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.size(width = 120.dp, height = 36.dp),
        shape = RoundedCornerShape(20.dp),
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp),
    ) {
        Text(
            text = "\u2193 " + (if (count > 99) "99+" else count.toString()) + " \u6761\u65b0\u6d88\u606f",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Round 36dp variant for the PlainScrollDown state; its icon has no content description of its
 * own.
 */
@Composable
private fun Im2ScrollToBottomButton(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.size(36.dp),
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.surfaceVariant,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 2.dp),
    ) {
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
    }
}

/**
 * Builds the one-line label of the reply target from the sender name and the preview, joined by a
 * separator literal.
 */
private fun buildReplyTargetLabel(target: Im2ReplyTarget): String {
    // A null, empty or whitespace-only sender name falls back to the fixed label. For example,
    // senderName "  " with preview "hi" yields that label, then the separator, then hi.
    val senderName = target.senderName?.takeIf { !it.isBlank() } ?: "\u6d88\u606f"
    return senderName + "\uff1a" + target.preview
}
