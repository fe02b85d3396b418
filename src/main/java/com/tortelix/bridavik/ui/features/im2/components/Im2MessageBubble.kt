/*
 * Renders one chat message row in Compose, sending system-text payloads to a centred system line
 * and all other payloads to a row with avatar, optional nickname, a drawn bubble and, for the
 * user's own messages, a send-status indicator. Im2MessageBubble maps the message status and
 * dispatches, NormalMessageBubble orders the row's children by isSelf, and MessageBubbleBody
 * paints the shape from getBubblePath behind padded content. Long-press handling is attached to
 * the whole row through replyLongClick. isAnnouncementCard repeats the announcement test that
 * SystemMessageBubble uses, so both must check the same event type string.
 */
package com.tortelix.bridavik.ui.features.im2.components

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.im2.model.Im2Message
import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload

private val WeChatGreen = Color(0xFF95EC69)
private val WeChatBubbleOther = Color.White
private val WeChatTextColor = Color(0xFF191919)
private val WeChatTimeColor = Color(0xFF999999)
private val WeChatTimeTagBg = Color(0xFFDADADA).copy(alpha = 0.75f)
private val WeChatNicknameColor = Color(0xFF999999)

/**
 * Public entry point for one message; the status is mapped before the branch, so system messages
 * compute it too but never pass it on.
 */
@Composable
fun Im2MessageBubble(
    message: Im2Message,
    isSelf: Boolean,
    modifier: Modifier = Modifier,
    onRetryClick: (() -> Unit)? = null,
    onAnnouncementClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    replyPreviewText: String? = null
) {
    val uiStatus = mapMessageStatusToUiState(message.status)
    val content = message.content
    if (content is Im2MessagePayload.SystemText) {
        SystemMessageBubble(
            systemText = content, onAnnouncementClick = onAnnouncementClick, modifier = modifier
        )
    } else {
        NormalMessageBubble(
            message = message,
            isSelf = isSelf,
            uiStatus = uiStatus,
            onRetryClick = onRetryClick,
            onLongClick = onLongClick,
            replyPreviewText = replyPreviewText,
            modifier = modifier
        )
    }
}

/**
 * Lays out a non-system message as a full-width row; the order of children flips with isSelf, so
 * own messages read indicator, bubble, avatar from left to right and others read avatar, bubble.
 */
@Composable
private fun NormalMessageBubble(
    message: Im2Message,
    isSelf: Boolean,
    uiStatus: MessageUiStatus,
    onRetryClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    replyPreviewText: String?,
    modifier: Modifier
) {
    // The long-click modifier comes before the padding, so the padded margin around the bubble
    // also responds to a long press.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .replyLongClick(onLongClick)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = if (isSelf) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (!isSelf) {
            Im2Avatar(avatarUrl = message.sender?.avatar)
            Spacer(modifier = Modifier.width(8.dp))
        }
        if (isSelf) {
            // Placed before the bubble so the spinner or retry icon sits to its left; its own
            // CenterVertically alignment overrides the row's Top alignment for this child only.
            SelfMessageStatusIndicator(
                status = uiStatus,
                onRetryClick = onRetryClick,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        MessageBubbleColumn(
            message = message, isSelf = isSelf, replyPreviewText = replyPreviewText
        )
        if (isSelf) {
            Spacer(modifier = Modifier.width(8.dp))
            Im2Avatar(avatarUrl = message.sender?.avatar)
        }
    }
}

/**
 * weight with fill = false lets the column shrink to its content while still giving up width to
 * the avatar and indicator on narrow screens, so long text wraps instead of pushing the avatar
 * off.
 */
@Composable
private fun RowScope.MessageBubbleColumn(
    message: Im2Message, isSelf: Boolean, replyPreviewText: String?
) {
    Column(
        modifier = Modifier.weight(1f, fill = false),
        horizontalAlignment = if (isSelf) Alignment.End else Alignment.Start
    ) {
        // Nicknames are shown only for other senders; a missing sender or nickname falls back to
        // the literal default.
        if (!isSelf) {
            val senderNick = message.sender?.nickname ?: "未知"
            val textContent = message.content as? Im2MessagePayload.Text
            // The AI suffix is added only when the payload is Text with isAIBot set; other payload
            // kinds never get it.
            val displayNick = if (textContent != null && textContent.isAIBot) {
                "$senderNick · AI"
            } else {
                senderNick
            }
            SenderNickname(nickname = displayNick)
        }
        MessageBubbleBody(
            content = message.content, isSelf = isSelf, replyPreviewText = replyPreviewText
        )
    }
}

/**
 * Wraps the payload in a bubble between 20dp and 260dp wide, painting the shape in drawBehind so
 * it always matches the measured size, including the reply preview.
 */
@Composable
private fun MessageBubbleBody(
    content: Im2MessagePayload,
    isSelf: Boolean,
    replyPreviewText: String?
) {
    val bubbleColor = if (isSelf) WeChatGreen else WeChatBubbleOther
    Box(
        modifier = Modifier
            .widthIn(min = 20.dp, max = 260.dp)
            .drawBehind {
                drawPath(path = getBubblePath(size, isSelf), color = bubbleColor)
            }
            .padding(
                start = if (isSelf) 12.dp else 10.dp,
                top = 10.dp,
                end = if (isSelf) 10.dp else 12.dp,
                bottom = 10.dp
            )
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            // A null, empty or whitespace-only preview is skipped, so no preview box or spacer is
            // added.
            if (!replyPreviewText.isNullOrBlank()) {
                ReplyPreview(text = replyPreviewText)
                Spacer(modifier = Modifier.height(6.dp))
            }
            // Any payload not matched here, including SystemText if it ever reached this point,
            // draws an empty padded bubble.
            when (content) {
                is Im2MessagePayload.Text -> TextMessageContent(content)
                is Im2MessagePayload.Relay -> RelayMessageContent(content)
                is Im2MessagePayload.Unknown -> UnknownMessageContent()
                else -> Unit
            }
        }
    }
}

// Rounded bubble with a small tail on the side facing the sender's avatar.
private fun getBubblePath(size: Size, isSelf: Boolean): Path {
    // Coordinates are raw pixels from the draw size, not dp, so the 15 px tail and 12 px corners
    // look smaller on denser screens.
    val path = Path()
    val w = size.width
    val h = size.height
    // Example for a 200 by 50 px own bubble: the body spans x 0 to 185, and the tail runs from
    // (185, 15) out to (200, 22.5) and back to (185, 30).
    if (isSelf) {
        val bodyRight = w - 15f
        path.addRoundRect(RoundRect(0f, 0f, bodyRight, h, CornerRadius(12f, 12f)))
        // moveTo starts a second contour, so the tail is a separate triangle that touches the
        // rounded body instead of changing its outline; if the bubble is under 30 px tall the tail
        // reaches below it.
        path.moveTo(bodyRight, 15f)
        path.lineTo(w, 22.5f)
        path.lineTo(bodyRight, 30f)
    } else {
        path.addRoundRect(RoundRect(15f, 0f, w, h, CornerRadius(12f, 12f)))
        path.moveTo(15f, 15f)
        path.lineTo(0f, 22.5f)
        path.lineTo(15f, 30f)
    }
    // Closes only the tail triangle, the open contour started by moveTo.
    path.close()
    return path
}

@Composable
private fun RelayMessageContent(content: Im2MessagePayload.Relay) {
    // The 240dp cap keeps relay content inside the bubble's own 260dp maximum once the bubble
    // padding is added.
    Column(modifier = Modifier.widthIn(max = 240.dp), horizontalAlignment = Alignment.Start) {
        // A null title falls back to the literal default, so the first line is always present.
        Text(
            text = content.title ?: "接龙",
            style = TextStyle(
                color = WeChatTextColor, fontSize = 16.sp, lineHeight = 22.sp
            )
        )
        val description = content.description
        // The description and its spacer appear only when the description is non-null and has
        // non-blank text.
        if (description != null && !description.isBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description, style = TextStyle(
                    color = WeChatNicknameColor, fontSize = 13.sp
                )
            )
        }
    }
}

@Composable
private fun TextMessageContent(content: Im2MessagePayload.Text) {
    Text(
        text = content.text, style = TextStyle(
            color = WeChatTextColor, fontSize = 16.sp, lineHeight = 24.sp
        )
    )
}

@Composable
private fun UnknownMessageContent() {
    Text(
        text = "[不支持的消息类型]", style = TextStyle(
            color = WeChatNicknameColor, fontSize = 14.sp
        )
    )
}

/**
 * Shows a 40dp avatar with rounded corners; the background colour shows through while the image
 * loads, because the placeholder painter is transparent.
 */
@Composable
private fun Im2Avatar(avatarUrl: String?) {
    val context: Context = LocalContext.current
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.quittrColors.textSecondary)
    ) {
        AsyncImage(
            model = if (avatarUrl != null) {
                ImageRequest.Builder(context)
                    .data(avatarUrl)
                    .crossfade(false)
                    .memoryCacheKey(avatarUrl)
                    .diskCacheKey(avatarUrl)
                    .placeholderMemoryCacheKey(avatarUrl)
                    .build()
            } else {
                R.drawable.ic_avatar_placeholder
            },
            contentDescription = "用户头像",
            modifier = Modifier.matchParentSize(),
            placeholder = ColorPainter(Color.Transparent),
            error = painterResource(R.drawable.ic_avatar_placeholder),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun SenderNickname(nickname: String) {
    Text(
        text = nickname,
        modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
        style = TextStyle(
            color = WeChatNicknameColor, fontSize = 12.sp
        )
    )
}

@Composable
private fun ReplyPreview(text: String) {
    // Without an overflow setting, text beyond two lines is cut off with no ellipsis.
    Text(
        text = text,
        modifier = Modifier
            .background(Color(0xFFF2F2F2), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 4.dp),
        maxLines = 2,
        style = TextStyle(
            color = WeChatNicknameColor, fontSize = 13.sp
        )
    )
}

@Composable
private fun SelfMessageStatusIndicator(
    status: MessageUiStatus, onRetryClick: (() -> Unit)?, modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {
        // SENT draws nothing, so a delivered message has no indicator next to its bubble.
        when (status) {
            MessageUiStatus.SENDING -> {
                SendingIndicator()
            }
            MessageUiStatus.FAILED -> {
                RetryIndicator(onRetryClick = onRetryClick)
            }
            MessageUiStatus.SENT -> {
            }
        }
    }
}

@Composable
private fun SendingIndicator() {
    // The end padding is the gap between the spinner and the bubble, matching the padding on the
    // retry icon.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(end = 8.dp)
            .size(16.dp),
        color = Color.Gray,
        strokeWidth = 2.dp
    )
}

@Composable
private fun RetryIndicator(onRetryClick: (() -> Unit)?) {
    // Without a retry callback a failed message shows no icon at all, not an inactive one.
    if (onRetryClick != null) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = "发送失败，点击重试",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(20.dp)
                .clickable { onRetryClick() },
            tint = Color.Red
        )
    }
}

@Composable
private fun SystemMessageBubble(
    systemText: Im2MessagePayload.SystemText, onAnnouncementClick: (() -> Unit)?, modifier: Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The event type string here must stay equal to the one in isAnnouncementCard, or callers
        // will classify cards differently from how they are drawn.
        if (systemText.eventType == "announcement_published") {
            AnnouncementSystemMessage(
                systemText = systemText,
                onAnnouncementClick = onAnnouncementClick,
            )
        } else {
            // The displayed text comes from resolveSystemMessageText rather than systemText.text,
            // unlike the announcement branch.
            PlainSystemMessage(text = resolveSystemMessageText(systemText))
        }
    }
}

@Composable
private fun AnnouncementSystemMessage(
    systemText: Im2MessagePayload.SystemText,
    onAnnouncementClick: (() -> Unit)?,
) {
    Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = systemText.text,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        // The spacer and button appear only when a click handler is provided.
        if (onAnnouncementClick != null) {
            Spacer(modifier = Modifier.height(4.dp))
            TextButton(
                onClick = onAnnouncementClick,
                contentPadding = PaddingValues(
                    start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp
                ),
            ) {
            }
        }
    }
}

@Composable
private fun PlainSystemMessage(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .background(WeChatTimeTagBg, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = WeChatTimeColor,
        style = MaterialTheme.typography.bodySmall.copy(
            fontSize = 12.sp
        )
    )
}

/**
 * Lets callers outside this file detect announcement cards using the same payload type and event
 * type test that SystemMessageBubble uses.
 */
fun isAnnouncementCard(message: Im2Message): Boolean {
    val content = message.content
    return content is Im2MessagePayload.SystemText &&
            content.eventType == "announcement_published"
}

@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.replyLongClick(onLongClick: (() -> Unit)?): Modifier {
    if (onLongClick == null) return this
    // combinedClickable requires an onClick, so an empty lambda is passed; plain taps on the row
    // are taken and do nothing.
    return this.combinedClickable(
        onLongClick = onLongClick, onClick = {}
    )
}
