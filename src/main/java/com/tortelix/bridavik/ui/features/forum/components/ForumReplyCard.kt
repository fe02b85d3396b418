/*
 * Draws a top-level reply in a post's thread and, below it, its nested replies as
 * ForumNestedReplyCard rows. The caller controls expansion through expanded and onExpandToggle,
 * and the card itself keeps only the open state of its long-press menu. Callbacks for the
 * top-level reply take no arguments. Callbacks for nested replies receive that row's id, and its
 * username for replying, so one set of caller functions serves every nested row. A divider follows
 * each card.
 */
package com.tortelix.bridavik.ui.features.forum.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.ui.features.forum.ForumCommentUi

/**
 * Red "删除" label composable for a delete menu item.
 */
@Composable
fun replyDeleteContent() {
    Text(text = "删除", color = Color.Red)
}

/**
 * "举报" label composable in the default text colour.
 */
@Composable
fun replyReportContent() {
    Text(text = "举报")
}

/**
 * For this reply, enabled decides what the long-press menu offers: delete when true, report when
 * false. Nested rows decide the same thing separately, through isOwnNestedReply applied to each
 * row's userId.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ForumReplyCard(
    reply: ForumCommentUi,
    nestedReplies: List<ForumCommentUi>,
    expanded: Boolean,
    enabled: Boolean,
    onExpandToggle: () -> Unit,
    onLikeClick: () -> Unit,
    onReplyClick: () -> Unit,
    onUserClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onAppealClick: () -> Unit,
    onNestedLikeClick: (Long) -> Unit,
    onNestedReplyClick: (Long, String) -> Unit,
    onNestedUserClick: (Long) -> Unit,
    onNestedDeleteClick: (Long) -> Unit,
    onNestedReportClick: (Long) -> Unit,
    onNestedAppealClick: (Long) -> Unit,
    isOwnNestedReply: (Long) -> Boolean,
    modifier: Modifier = Modifier
) {
    // This menu state belongs to the top-level reply only. Each nested row keeps its own.
    var menuExpanded by remember { mutableStateOf(false) }

    // A long press on the card opens the delete/report menu
    Box(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = {},
                onLongClick = { menuExpanded = true }
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The test tag includes the reply id, so a test can find one reply's avatar, e.g.
                // forum_reply_avatar_42 for id 42.
                AsyncImage(
                    model = reply.userAvatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onUserClick)
                        .testTag("forum_reply_avatar_" + reply.id),
                    contentScale = ContentScale.Crop
                )
                // The 8 dp gap plus the 32 dp avatar give the 40 dp indent used by the content and
                // action rows.
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(
                        text = reply.username,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Concatenation turns daysCount into text, so 30 gives "戒断 30 天".
                    Text(
                        text = "戒断 " + reply.daysCount + " 天",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // A 40 dp start, equal to the 32 dp avatar plus the 8 dp spacer, lines the text up
            // with the name column.
            Text(
                text = reply.content,
                modifier = Modifier.padding(start = 40.dp, top = 4.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            Row(
                modifier = Modifier.padding(start = 40.dp, top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = reply.publishTime,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                // The heart is filled and red when isLiked is true. A tap only calls onLikeClick,
                // and the icon and count change when the caller passes an updated reply.
                Row(
                    modifier = Modifier.clickable(onClick = onLikeClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = if (reply.isLiked) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = if (reply.isLiked) Color.Red else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = reply.likesCount.toString(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Text(
                    text = "回复",
                    modifier = Modifier.clickable(onClick = onReplyClick),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall
                )
                // As for a post, an appeal needs canAppeal and is not offered while one is pending.
                if (reply.canAppeal && reply.appealStatus != AppealStatus.Pending) {
                    Text(
                        text = "申诉",
                        modifier = Modifier.clickable(onClick = onAppealClick),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // The toggle and the nested rows appear only when nestedReplies is not empty. An empty
            // list shows neither, even if expanded is true.
            if (nestedReplies.isNotEmpty()) {
                // The label reads "收起回复 ▲" when expanded. Otherwise it shows the count, e.g. 3
                // nested replies give "查看 3 条回复 ▼".
                Text(
                    text = if (expanded) "收起回复 ▲" else "查看 " + nestedReplies.size + " 条回复 ▼",
                    modifier = Modifier
                        .padding(start = 40.dp, top = 6.dp)
                        .clickable(onClick = onExpandToggle),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall
                )
                if (expanded) {
                    // A plain loop composes every nested row at once when expanded, in list order,
                    // rather than as lazy items.
                    for (nestedReply in nestedReplies) {
                        // The arguments are positional, in parameter order: reply, isOwnReply,
                        // then the like, reply, user, delete, report and appeal callbacks. Each
                        // lambda captures its own row's id or name. The modifier keeps its
                        // default, so every row gets ForumNestedReplyCard's 40 dp indent.
                        ForumNestedReplyCard(
                            nestedReply,
                            isOwnNestedReply(nestedReply.userId),
                            { onNestedLikeClick(nestedReply.id) },
                            { onNestedReplyClick(nestedReply.id, nestedReply.username) },
                            { onNestedUserClick(nestedReply.userId) },
                            { onNestedDeleteClick(nestedReply.id) },
                            { onNestedReportClick(nestedReply.id) },
                            { onNestedAppealClick(nestedReply.id) }
                        )
                    }
                }
            }
        }
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false }
        ) {
            // The menu has exactly one item, delete when enabled and report otherwise. Each item
            // closes the menu before calling its action.
            if (enabled) {
                DropdownMenuItem(
                    text = { Text("删除") },
                    onClick = {
                        menuExpanded = false
                        onDeleteClick()
                    }
                )
            } else {
                DropdownMenuItem(
                    text = { Text("举报") },
                    onClick = {
                        menuExpanded = false
                        onReportClick()
                    }
                )
            }
        }
    }
    // The divider sits outside the Box, so the caller's layout receives two children from this
    // call: the card and then the divider.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
}
