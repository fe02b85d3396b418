/*
 * Renders one row of the chat conversation list, together with the small rules that feed it.
 * resolveBadgeDisplayType and formatUnreadCount turn the unread count, mute and mention flags into
 * a badge kind and its text. Im2ConversationRow combines these with the avatar grid, the name
 * line, a preview from Im2ConversationPreviewKt and formatConversationTime. When showJoinHint is
 * set, the trailing column shows a join label, or a spinner while isJoining, and the row stops
 * taking taps during the join. Otherwise it shows the time and the badge.
 */
package com.tortelix.bridavik.ui.features.im2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.tortelix.bridavik.domain.im2.model.Im2Conversation

/**
 * Unread marker of a row: none, a count, a dot for a muted conversation, or the count again when
 * a mention overrides the mute.
 */
fun resolveBadgeDisplayType(conversation: Im2Conversation): BadgeDisplayType = when {
    // The order of checks matters. A zero or negative count wins, so a muted conversation with
    // mentions but nothing unread shows no badge.
    conversation.unreadCount <= 0 -> BadgeDisplayType.NONE
    // Every unmuted conversation with unread messages gets the plain number.
    !conversation.isMuted -> BadgeDisplayType.NUMBER
    // For a muted conversation, an @me or @all mention brings the number back; without a mention
    // it falls through to the dot. For example, muted with 5 unread and hasMentionAll gives
    // MUTED_NUMBER_OVERRIDE, drawn as "5".
    conversation.hasMentionMe || conversation.hasMentionAll -> BadgeDisplayType.MUTED_NUMBER_OVERRIDE
    else -> BadgeDisplayType.MUTED_DOT
}

/** Counts above 99 show as "99+". */
fun formatUnreadCount(count: Int): String = if (count > 99) "99+" else count.toString()

/**
 * One conversation of the chat list: group avatar, name, last message and time with the unread
 * marker. Rows the user has not joined show a join hint instead (a spinner while joining) and
 * no message content.
 */
@Composable
fun Im2ConversationRow(
    conversation: Im2Conversation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isJoining: Boolean = false,
    showJoinHint: Boolean = false,
) {
    // The row takes no clicks while isJoining, so onClick cannot fire again during a join. Padding
    // comes after clickable, so the padded area also takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !isJoining, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Im2ConversationAvatar(conversation.avatarThumbnails)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // weight(1f, fill = false) lets the name shrink and ellipsize only when the badge
                // and member count need the room; it does not stretch a short name.
                Text(
                    text = conversation.name,
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (conversation.isOfficial) {
                    Im2OfficialBadge()
                }
                // The member count shows as count/max, for example 37/500, only when a positive
                // maximum is set.
                if (conversation.maxMembers > 0) {
                    Text(
                        text = "${conversation.memberCount}/${conversation.maxMembers}",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            // The preview text comes from Im2ConversationPreviewKt, which is given the joined flag
            // together with the last sender and the preview.
            val preview = Im2ConversationPreviewKt.buildConversationPreview(
                conversation.isJoined,
                conversation.lastMsgSender,
                conversation.lastMsgPreview,
            )
            // A mention prefix appears only for joined rows, and @me takes priority over @all. The
            // prefix is joined to the preview, so both share one ellipsized line.
            val mention = when {
                !conversation.isJoined -> ""
                conversation.hasMentionMe -> "[有人@我] "
                conversation.hasMentionAll -> "[@所有人] "
                else -> ""
            }
            Text(
                text = mention + preview,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(Modifier.width(8.dp))
        if (showJoinHint) {
            if (isJoining) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text(
                    text = "加入",
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        } else {
            // A null lastMsgAt gives an empty time string instead of a formatted time.
            Im2ConversationTrailing(
                time = conversation.lastMsgAt?.let(::formatConversationTime).orEmpty(),
                badge = resolveBadgeDisplayType(conversation),
                badgeText = formatUnreadCount(conversation.unreadCount),
            )
        }
    }
}

@Composable
private fun Im2ConversationTrailing(time: String, badge: BadgeDisplayType, badgeText: String) {
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The time sits above the badge, right-aligned, 6 dp apart.
        Text(text = time, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        when (badge) {
            BadgeDisplayType.NONE -> Unit
            // A muted conversation without a mention gets only an 8 dp error-colored dot, with no
            // count.
            BadgeDisplayType.MUTED_DOT -> Box(
                Modifier
                    .size(8.dp)
                    .background(MaterialTheme.colorScheme.error, CircleShape)
            )
            // Both number kinds are drawn the same way. widthIn(min = 18.dp) keeps a one-digit
            // count a round pill, while "99+" widens it.
            BadgeDisplayType.NUMBER, BadgeDisplayType.MUTED_NUMBER_OVERRIDE -> Text(
                text = badgeText,
                modifier = Modifier
                    .widthIn(min = 18.dp)
                    .background(MaterialTheme.colorScheme.error, CircleShape)
                    .padding(horizontal = 5.dp, vertical = 1.dp),
                color = MaterialTheme.colorScheme.onError,
                fontSize = 11.sp,
                maxLines = 1,
            )
        }
    }
}

/** Group avatar: up to nine member thumbnails in a grid, or a plain tile without any. */
@Composable
private fun Im2ConversationAvatar(thumbnails: List<String>) {
    // Thumbnails after the ninth are dropped.
    val urls = thumbnails.take(9)
    // The grey box with 6 dp rounded clipping frames the grid and stands alone when there are no
    // thumbnails. The clip also trims images at the corners.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFFDDDDDD)),
        contentAlignment = Alignment.Center,
    ) {
        if (urls.isNotEmpty()) {
            // Columns per row: 1 for a single thumbnail, 2 for two to four, and 3 for five to
            // nine. chunked then fills rows left to right, so five thumbnails give rows of 3 and
            // 2.
            val columns = if (urls.size == 1) 1 else if (urls.size <= 4) 2 else 3
            Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                urls.chunked(columns).forEach { rowUrls ->
                    Row(horizontalArrangement = Arrangement.spacedBy(1.dp)) {
                        // Each image is 48 / columns − 1 dp with integer division: 47 dp alone, 23
                        // dp in two columns, 15 dp in three. The 1 dp subtracted leaves room for
                        // the 1 dp gaps, so three tiles plus two gaps come to 47 dp and fit inside
                        // 48.
                        rowUrls.forEach { url ->
                            AsyncImage(
                                model = url,
                                contentDescription = null,
                                modifier = Modifier.size((48 / columns - 1).dp),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
        }
    }
}
