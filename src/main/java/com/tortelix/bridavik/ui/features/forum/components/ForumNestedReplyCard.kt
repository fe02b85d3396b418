/*
 * Draws one nested reply, indented under a top-level reply, and passes every tap straight to
 * callbacks from the parent card. The only local state is whether the long-press menu is open.
 * Everything shown comes from the ForumCommentUi passed in, so the like icon and count change only
 * when the caller supplies an updated reply. The two small composables at the top give the labels
 * for the menu items.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.ui.features.forum.ForumCommentUi

/**
 * Red "删除" label for the delete item in the long-press menu.
 */
@Composable
fun nestedDeleteContent() {
    Text(text = "删除", color = Color.Red)
}

/**
 * "举报" label for the report item, in the default text colour.
 */
@Composable
fun nestedReportContent() {
    Text(text = "举报")
}

/**
 * A reply to a reply, indented under its thread: author, "回复 @someone" and the text, a like
 * toggle, a reply link and, when it can be appealed, an appeal link. A long press opens delete
 * (own replies) or report.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ForumNestedReplyCard(
    reply: ForumCommentUi,
    isOwnReply: Boolean,
    onLikeClick: () -> Unit,
    onReplyClick: () -> Unit,
    onUserClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onAppealClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A long press sets this to true. Dismissing the menu or picking an item sets it back to
    // false. It is remembered, so it survives recomposition.
    var menuExpanded by remember { mutableStateOf(false) }
    // The 40 dp start padding indents the whole card, including the anchor of the menu.
    // combinedClickable requires an onClick, so it gets an empty lambda and a plain tap does
    // nothing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 40.dp)
            .combinedClickable(onClick = {}, onLongClick = { menuExpanded = true }),
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The avatar has its own click target, so a tap on it calls onUserClick instead of
                // the card's empty tap handler.
                AsyncImage(
                    model = reply.userAvatar,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clip(CircleShape).clickable(onClick = onUserClick),
                    contentScale = ContentScale.Crop,
                )
                // The 6 dp gap plus the 24 dp avatar give the 30 dp indent used by the rows below.
                Spacer(Modifier.width(6.dp))
                Text(text = reply.username, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelMedium)
                // The "回复 @name" label appears only when parentUsername is not null.
                reply.parentUsername?.let {
                    Text(
                        text = " 回复 @$it",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            // A 30 dp start, equal to the 24 dp avatar plus the 6 dp spacer, lines the text up
            // with the username.
            Text(
                text = reply.content,
                modifier = Modifier.padding(start = 30.dp, top = 2.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Uses the same 30 dp indent as the content. Time, like, reply and appeal are spaced
            // 16 dp apart.
            Row(
                modifier = Modifier.padding(start = 30.dp, top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = reply.publishTime, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                // The heart is filled and red when isLiked is true, and outlined otherwise. A tap
                // only calls onLikeClick, and the new state shows once the caller passes an
                // updated reply.
                Row(modifier = Modifier.clickable(onClick = onLikeClick), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = if (reply.isLiked) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = if (reply.isLiked) Color.Red else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.width(2.dp))
                    Text(text = reply.likesCount.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
                Text(
                    text = "回复",
                    modifier = Modifier.clickable(onClick = onReplyClick),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The appeal link needs canAppeal to be true and the appeal status to be something
                // other than Pending. For example, canAppeal true with status Pending hides it.
                if (reply.canAppeal && reply.appealStatus != AppealStatus.Pending) {
                    Text(
                        text = "申诉",
                        modifier = Modifier.clickable(onClick = onAppealClick),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        // Anchored to the enclosing Box. Tapping outside the menu closes it through
        // onDismissRequest.
        DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
            // The menu has exactly one item: delete when isOwnReply is true, report otherwise.
            if (isOwnReply) {
                // Closes the menu first, then calls the action.
                DropdownMenuItem(text = { nestedDeleteContent() }, onClick = { menuExpanded = false; onDeleteClick() })
            } else {
                DropdownMenuItem(text = { nestedReportContent() }, onClick = { menuExpanded = false; onReportClick() })
            }
        }
    }
}
