/*
 * Shows a conversation as a bottom-anchored LazyColumn of message items, with one history-status
 * row at the far end of the list. The list gets its data from Im2ConversationListUiState and sends
 * user actions through Im2ConversationListCallbacks. Each item looks up the message it replies to
 * in a shared id map, decides whether the current user sent it, and draws a bubble. It can also
 * add a time separator, and on a long-press-style trigger from the bubble it opens a popup action
 * menu offering reply.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.tortelix.bridavik.domain.im2.model.Im2Message
import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubble
import com.tortelix.bridavik.ui.features.im2.components.buildReplyPreview
import com.tortelix.bridavik.ui.features.im2.components.formatConversationTime
import com.tortelix.bridavik.ui.features.im2.components.shouldShowTimeSeparator
import kotlin.math.roundToInt

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Im2ConversationMessageList(
    state: Im2ConversationListUiState,
    listState: LazyListState,
    callbacks: Im2ConversationListCallbacks,
    modifier: Modifier = Modifier,
) {
    // reverseLayout puts index 0 at the bottom, so the next index is drawn directly above. The
    // bottom padding adds composerHeight so the last bubble is not hidden behind the composer.
    LazyColumn(
        modifier = modifier.semantics { testTagsAsResourceId = true }.testTag("quittr_chat_messages"),
        state = listState,
        contentPadding = PaddingValues(top = 16.dp, bottom = state.composerHeight + 16.dp),
        reverseLayout = true,
    ) {
        // Built each time the list content runs, so every item can resolve its replyTo in constant
        // time. If the reply target is not in the loaded messages, the lookup yields null.
        val messagesById = state.messages.associateBy { it.messageId }
        // LazyColumn keys must be unique, so two messages with the same messageId in
        // state.messages would fail at runtime.
        itemsIndexed(
            state.messages,
            key = { _, message -> message.messageId },
        ) { index, message ->
            Im2ConversationMessageItem(
                message = message,
                previousMessage = state.messages.getOrNull(index + 1),
                messagesById = messagesById,
                currentUserId = state.currentUserId,
                callbacks = callbacks,
            )
        }
        
        // Added after all messages, so with reverseLayout it sits at the top, where the user
        // reaches it by scrolling to the oldest loaded end. The key must not equal any messageId.
        item(key = "history_status") {
            Im2HistoryStatus(
                showAllLoaded = state.showAllHistoryLoadedTip,
                isLoading = state.isLoadingHistory
            )
        }
    }
}

@Composable
private fun Im2HistoryStatus(
    showAllLoaded: Boolean,
    isLoading: Boolean
) {
    // The "all loaded" tip takes priority over the spinner. If both flags are false, this row
    // emits nothing and takes no height.
    if (showAllLoaded) {
        Box(
            Modifier.fillMaxWidth().padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "已加载全部消息",
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                style = MaterialTheme.typography.labelSmall
            )
        }
    } else if (isLoading) {
        Box(
            Modifier.fillMaxWidth().padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        }
    }
}

@Composable
private fun Im2ConversationMessageItem(
    message: Im2Message,
    previousMessage: Im2Message?,
    messagesById: Map<String, Im2Message>,
    currentUserId: String?,
    callbacks: Im2ConversationListCallbacks,
) {
    // Keyed by messageId so an open menu does not carry over when this slot is reused for a
    // different message.
    val showOverlay = remember(message.messageId) { mutableStateOf(false) }
    // Only failed messages can be retried.
    val retryClientMsgId = if (message.status == "failed") message.clientMsgId else null
    var replyPreviewText: String? = null
    val content = message.content
    // Only text payloads carry replyTo, so other payload kinds never show a reply preview.
    val replyId = (content as? Im2MessagePayload.Text)?.replyTo
    if (replyId != null) {
        val replyToMsg = messagesById[replyId]
        replyPreviewText = buildReplyPreview(replyToMsg)
    }
    // If both sender and currentUserId are null, null == null makes the message count as the
    // user's own.
    val isMe = message.sender?.id == currentUserId
    
    Box(Modifier.fillMaxWidth()) {
        if (showOverlay.value) {
            MessageActionMenu(
                isMe = isMe,
                onDismiss = { showOverlay.value = false },
                onReply = {
                    callbacks.onReplyToMessage(message)
                    showOverlay.value = false
                }
            )
        }

        // A null callback tells the bubble there is no retry action. This happens for any
        // non-failed message, and also for a failed one whose clientMsgId is null.
        val onRetry: (() -> Unit)? = if (retryClientMsgId == null) {
            null
        } else {
            { callbacks.onRetryClick(retryClientMsgId) }
        }

        // These arguments are positional, so their order must match Im2MessageBubble's parameter
        // list. The sixth lambda opens the action menu.
        Im2MessageBubble(
            message,
            isMe,
            Modifier.fillMaxWidth(),
            onRetry,
            callbacks.onOpenAnnouncement,
            { showOverlay.value = true },
            replyPreviewText
        )
    }
    
    // This is composed after the bubble inside the same lazy item, so it scrolls and is keyed with
    // that message.
    if (shouldShowTimeSeparator(message, previousMessage)) {
        Im2TimeSeparator(time = message.createdAt)
    }
}

/**
 * Gray used only for the separator's time text.
 */
private val WeChatTimeColor = Color(0xFF999999)

@Composable
private fun Im2TimeSeparator(time: Long) {
    Box(Modifier.fillMaxWidth().padding(vertical = 6.dp), contentAlignment = Alignment.Center) {
        Text(
            text = formatConversationTime(time),
            modifier = Modifier
                .background(Color(0xFFDADADA).copy(alpha = 0.75f), RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 3.dp),
            color = WeChatTimeColor,
            style = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp)
        )
    }
}

@Composable
private fun MessageActionMenu(
    isMe: Boolean,
    onDismiss: () -> Unit,
    onReply: () -> Unit
) {
    val density = LocalDensity.current
    // At density 2.0, 72dp becomes 144px. For the user's own messages, the popup moves 144px left
    // from the row's top-end corner; otherwise it moves right from top-start. The offsetY of -46dp
    // (-92px) lifts it above the bubble.
    val offsetX = with(density) { (if (isMe) -72 else 72).dp.toPx() }.roundToInt()
    val offsetY = with(density) { (-46).dp.toPx() }.roundToInt()
    // A focusable Popup receives outside taps and back presses, and both come back through
    // onDismissRequest, which closes the menu.
    Popup(
        alignment = if (isMe) Alignment.TopEnd else Alignment.TopStart,
        offset = IntOffset(offsetX, offsetY),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true)
    ) {
        Surface(
            shape = RoundedCornerShape(6.dp),
            color = Color(0xFF2B2B2B),
            shadowElevation = 6.dp
        ) {
            // Tapping calls onReply, which hands the message to onReplyToMessage and then closes
            // the menu.
            Text(
                text = "引用",
                modifier = Modifier
                    .background(Color(0xFF2B2B2B), RectangleShape)
                    .padding(horizontal = 18.dp, vertical = 10.dp)
                    .clickable(onClick = onReply),
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}
