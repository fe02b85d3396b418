/*
 * Builds the notification tab from two view models. The forum one supplies paged community
 * notifications, the loading and more-pages flags and the unread filter, and the operational one
 * supplies system notices. Both are collected as Compose state, so every emission recomposes the
 * list. A snapshot flow over the list layout drives paging, and openNotification sends each tapped
 * row to one of three navigation callbacks. The small LazyItemScope and RowScope composables below
 * hold fixed Chinese labels.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.data.forum.model.ForumNotificationType
import com.tortelix.bridavik.ui.features.forum.ForumNotificationUi
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel
import com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel

/**
 * The forum home's 消息 tab: the system notices, then the community's notifications to the user
 * (replies, likes, follows, review results), paged by scrolling. Opening one marks it read and goes
 * to its post (at the reply) or to the user who followed; 全部已读 marks all of both read.
 */
@Composable
fun ForumNotificationScreen(
    onNavigateToPostDetail: (Long) -> Unit,
    onNavigateToUserProfile: (Long) -> Unit,
    onNavigateToReply: (postId: Long, replyId: Long) -> Unit,
    viewModel: ForumNotificationViewModel,
    operationalViewModel: OperationalNotificationViewModel = hiltViewModel(),
) {
    val notifications by viewModel.notifications.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val onlyUnread by viewModel.onlyUnread.collectAsState()
    val notices by operationalViewModel.notifications.collectAsState()
    val listState = rememberLazyListState()
    // The flow re-reads the layout, hasMore and isLoading on every change, and snapshotFlow emits
    // only when the boolean flips, so loadMore is called once per approach to the end rather than
    // on every scroll frame. Example: with 20 rows in total, counting headers and the loading row,
    // it fires once index 17 is visible. An empty list gives 0 >= -3, so it asks at once while
    // hasMore holds.
    LaunchedEffect(listState) {
        // Keyed on the page state too, so a page that leaves the end in view asks for the next.
        snapshotFlow { hasMore && !isLoading && listState.layoutInfo.let { (it.visibleItemsInfo.lastOrNull()?.index ?: 0) >= it.totalItemsCount - 3 } }
            .collect { nearEnd -> if (nearEnd) viewModel.loadMore() }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("只看未读", modifier = Modifier.weight(1f))
            // The switch only reports the new value; the view model decides which notifications
            // the list then receives.
            Switch(checked = onlyUnread, onCheckedChange = { viewModel.setOnlyUnread(it) })
            // Marks both sources read in one tap; the operational call takes a completion
            // callback, passed empty here, so nothing follows on this screen.
            TextButton(onClick = { viewModel.markAllAsRead(); operationalViewModel.markAllRead {} }) { readAllButton() }
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // The system header appears only when there are notices, while the community header
            // below is always shown, even above an empty list.
            if (notices.isNotEmpty()) item { systemNoticeItem() }
            // The string prefix keeps these keys apart from the community rows' id keys, since
            // every key in one LazyColumn must be unique.
            items(notices, key = { "notice-" + it.notificationId }) { notice ->
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(notice.title, fontWeight = if (notice.isRead) FontWeight.Normal else FontWeight.Bold)
                        Text(notice.content, style = MaterialTheme.typography.bodySmall)
                    }
                    // Notices are not clickable as rows; only this button, shown while unread,
                    // marks one read.
                    if (!notice.isRead) TextButton(onClick = { operationalViewModel.markRead(notice.notificationId) }) { acknowledgeButton() }
                }
            }
            item { communityNoticeItem() }
            items(notifications, key = { it.id }) { notification ->
                Column(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Marking read is requested before navigating, so the row's bold state
                        // changes even if the destination replaces this screen.
                        viewModel.markAsRead(notification.id)
                        openNotification(notification, onNavigateToPostDetail, onNavigateToUserProfile, onNavigateToReply)
                    }.padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // A missing sender name becomes empty, which suits the review-result texts
                    // that carry no leading space; the other actions start with a space to follow
                    // the name.
                    Text(
                        (notification.fromUserName ?: "") + notificationAction(notification.type),
                        fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold,
                    )
                    (notification.contentSnippet ?: notification.titleSnippet)?.let { Text(it) }
                    Text(notification.createdTimeRelative, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The loading row counts toward totalItemsCount, so it moves the paging threshold by
            // one while visible.
            if (isLoading) item { loadingItemContent() }
        }
    }
}

/** A reply opens its post at the reply, anything else of a post the post, a follow the follower. */
private fun openNotification(
    notification: ForumNotificationUi,
    onNavigateToPostDetail: (Long) -> Unit,
    onNavigateToUserProfile: (Long) -> Unit,
    onNavigateToReply: (Long, Long) -> Unit,
) {
    val postId = notification.postId
    val replyId = notification.replyId
    // Branch order sets priority: a reply id wins only together with a post id. Example: postId 12
    // with replyId null opens post 12. A notification with none of the three ids does nothing.
    when {
        postId != null && replyId != null -> onNavigateToReply(postId, replyId)
        postId != null -> onNavigateToPostDetail(postId)
        notification.fromUserId != null -> onNavigateToUserProfile(notification.fromUserId)
    }
}

private fun notificationAction(type: ForumNotificationType): String = when (type) {
    ForumNotificationType.REPLY_POST -> " 回复了你的帖子"
    ForumNotificationType.REPLY_REPLY -> " 回复了你的评论"
    ForumNotificationType.LIKE_POST -> " 赞了你的帖子"
    ForumNotificationType.LIKE_REPLY -> " 赞了你的评论"
    ForumNotificationType.CONTENT_REJECTED -> "你的内容未通过审核"
    ForumNotificationType.CONTENT_RE_REVIEW_RESULT -> "你的内容复核有了结果"
    ForumNotificationType.FOLLOW_USER -> " 关注了你"
    ForumNotificationType.UNKNOWN -> "新通知"
}

@Composable
fun LazyItemScope.loadingItemContent() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}

@Composable
fun LazyItemScope.systemNoticeItem() {
    Text("系统通知", modifier = Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.viewWinnersButton() {
    Text("查看获奖名单")
}

@Composable
fun RowScope.acknowledgeButton() {
    Text("我知道了")
}

@Composable
fun LazyItemScope.communityNoticeItem() {
    Text("社区通知", modifier = Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.readAllButton() {
    Text("全部已读")
}
