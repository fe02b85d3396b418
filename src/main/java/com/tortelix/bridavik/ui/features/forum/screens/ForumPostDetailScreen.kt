/*
 * Renders a forum post's detail page: the post body, its threaded replies, a reply bar, and the
 * dialogs and sheets for deleting, reporting and appealing. Most data comes from
 * ForumPostDetailViewModel as StateFlows collected into Compose state. Short-lived UI flags such
 * as which dialog or sheet is open are held locally with remember. One-off events (navigate back,
 * phone binding, appeal results) are handled in LaunchedEffect blocks. Replies are grouped into
 * threads, and the list's item indices depend on a fixed header of three items.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.tortelix.bridavik.ui.features.forum.buildForumReplyThreads
import com.tortelix.bridavik.ui.features.forum.components.ForumBottomBar
import com.tortelix.bridavik.ui.features.forum.composables.AppealBottomSheet
import com.tortelix.bridavik.ui.features.forum.rootReplyIdFor
import com.tortelix.bridavik.ui.features.forum.viewmodels.AppealSubmitState
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel
import kotlinx.coroutines.flow.collectLatest

// 列表头部有 3 个 item：帖子内容、发布时间、评论标题，之后才是顶层回复。
private const val REPLY_ITEMS_OFFSET = 3

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForumPostDetailScreen(
    onNavigateBack: () -> Unit,
    onNavigateToEditPost: (Long) -> Unit,
    onNavigateToUserProfile: (Long) -> Unit,
    onRequirePhoneBinding: () -> Unit = {},
    viewModel: ForumPostDetailViewModel = hiltViewModel()
) {
    val post by viewModel.post.collectAsState()
    val replies by viewModel.replies.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // Kept as a State object rather than a delegated value so observeListEndForMoreReplies can
    // read the current value inside its coroutine while the effect is running.
    val hasMoreReplies = viewModel.hasMoreReplies.collectAsState()
    val replyText by viewModel.replyText.collectAsState()
    val isInputMode by viewModel.isInputMode.collectAsState()
    val isSending by viewModel.isSending.collectAsState()
    val replyTarget by viewModel.replyTarget.collectAsState()
    val expandedReplies by viewModel.expandedReplies.collectAsState()
    val deleteConfirmReplyId by viewModel.deleteConfirmReplyId.collectAsState()
    val reportTargetReplyId by viewModel.reportTargetReplyId.collectAsState()
    val isFollowActionRunning by viewModel.isFollowActionRunning.collectAsState()

    // Routes the system back gesture through the same callback as the toolbar arrow, so both leave
    // the screen the same way.
    BackHandler { onNavigateBack() }

    // These flags use remember, not rememberSaveable, so open dialogs, typed report reasons and
    // the highlight are lost on a configuration change.
    var showDeletePostDialog by remember { mutableStateOf(false) }
    var showReportPostDialog by remember { mutableStateOf(false) }
    var isMemorialMenuExpanded by remember { mutableStateOf(false) }
    var reportPostReason by remember { mutableStateOf("") }
    var reportCommentReason by remember { mutableStateOf("") }
    var appealSheetForPost by remember { mutableStateOf(false) }
    var appealSheetForReplyId by remember { mutableStateOf<Long?>(null) }
    var highlightedReplyId by remember { mutableStateOf<Long?>(null) }
    val appealSubmitState by viewModel.appealSubmitState.collectAsState()

    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Threads are rebuilt only when the replies list instance changes, not on every recomposition.
    val threads = remember(replies) { buildForumReplyThreads(replies) }

    // Watches the scroll: a load fires when the last visible row comes within 3 of the end.
    LaunchedEffect(listState, hasMoreReplies.value, replies.size) {
        observeListEndForMoreReplies(listState, hasMoreReplies, viewModel)
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so navigateBack is collected once for as long as this screen stays
        // composed.
        viewModel.navigateBack.collect { onNavigateBack() }
    }
    LaunchedEffect(Unit) {
        // The event payload is ignored. Any emission on uiEvent sends the user to phone binding,
        // and collectLatest drops a handler still running when the next event arrives.
        viewModel.uiEvent.collectLatest { onRequirePhoneBinding() }
    }
    // Runs again whenever scrollToReplyId changes. When it is null the effect does nothing.
    LaunchedEffect(viewModel.scrollToReplyId) {
        val targetReplyId = viewModel.scrollToReplyId ?: return@LaunchedEffect
        // Suspends while the view model loads pages. A false result means the reply was never
        // found, and a toast tells the user to look for it in the post themselves.
        val loaded = viewModel.loadUntilReplyPresent(targetReplyId)
        if (!loaded) {
            Toast.makeText(context, "未能自动定位到该回复，你可以在本帖中查看自己的回复", Toast.LENGTH_SHORT).show()
            return@LaunchedEffect
        }
        // Reads the flow's current value instead of the `replies` captured at composition, because
        // that snapshot predates the pages loaded by loadUntilReplyPresent.
        val currentReplies = viewModel.replies.value
        val threads = buildForumReplyThreads(currentReplies)
        // A nested reply is not its own list item, so the scroll targets the top-level thread that
        // contains it.
        val rootReplyId = rootReplyIdFor(targetReplyId, currentReplies) ?: return@LaunchedEffect
        val topLevelIndex = threads.indexOfFirst { it.root.id == rootReplyId }
        if (topLevelIndex < 0) return@LaunchedEffect
        // Skips the three header items. For example, a reply under the first thread (index 0)
        // scrolls to list item 3.
        listState.scrollToItem(topLevelIndex + REPLY_ITEMS_OFFSET)
        highlightedReplyId = targetReplyId
    }
    // Keyed on the state value, so each new Success or Failure runs once. Resetting afterwards
    // lets a later result with the same value fire again.
    LaunchedEffect(appealSubmitState) {
        when (val s = appealSubmitState) {
            // Success closes whichever appeal sheet is open, for the post or for a reply.
            AppealSubmitState.Success -> {
                Toast.makeText(context, "已提交复核申请", Toast.LENGTH_SHORT).show()
                appealSheetForPost = false
                appealSheetForReplyId = null
                viewModel.resetAppealSubmitState()
            }
            is AppealSubmitState.Failure -> {
                Toast.makeText(context, s.message, Toast.LENGTH_SHORT).show()
                viewModel.resetAppealSubmitState()
            }
            else -> Unit
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (post != null) {
                        // The title row appears only after the post loads. Before that the bar
                        // shows only the navigation and menu icons.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Tapping the avatar opens the author's profile using the post's
                            // userId.
                            AsyncImage(
                                model = post?.userAvatar,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                                    .clickable { post?.let { onNavigateToUserProfile(it.userId) } },
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Column {
                                Text(
                                    text = post?.username ?: "",
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.titleSmall
                                )
                                // The day count line is drawn only for a positive value. Zero or
                                // negative counts hide it.
                                post?.takeIf { it.daysCount > 0 }?.let { currentPost ->
                                    Text(
                                        text = "戒断 ${currentPost.daysCount} 天",
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (post != null && !viewModel.isOwnPost) {
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(
                                    if (post?.isAuthorFollowed == true) MaterialTheme.colorScheme.surfaceVariant
                                    else Color.White
                                )
                                .clickable(enabled = !isFollowActionRunning) { viewModel.toggleAuthorFollow() }
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (post?.isAuthorFollowed == true) "已关注" else "关注",
                                color = if (post?.isAuthorFollowed == true) {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                } else {
                                    Color(0xFFFF2442)
                                },
                                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                    Box {
                        IconButton(onClick = { isMemorialMenuExpanded = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = null)
                        }
                        // Every menu item closes the menu before acting, so the menu does not stay
                        // open behind a dialog or across navigation.
                        DropdownMenu(
                            expanded = isMemorialMenuExpanded,
                            onDismissRequest = { isMemorialMenuExpanded = false }
                        ) {
                            // The post owner gets edit and delete. Everyone else gets report only.
                            if (viewModel.isOwnPost) {
                                DropdownMenuItem(
                                    text = { Text("编辑") },
                                    onClick = {
                                        isMemorialMenuExpanded = false
                                        onNavigateToEditPost(viewModel.postId)
                                    }
                                )
                                DropdownMenuItem(
                                    text = { Text("删除") },
                                    onClick = {
                                        isMemorialMenuExpanded = false
                                        showDeletePostDialog = true
                                    }
                                )
                            } else {
                                DropdownMenuItem(
                                    text = { Text("举报") },
                                    onClick = {
                                        isMemorialMenuExpanded = false
                                        showReportPostDialog = true
                                    }
                                )
                            }
                        }
                    }
                }
            )
        },
        bottomBar = {
            val currentPost = post
            if (currentPost != null) {
                // The first eleven arguments are positional, so their order must match
                // ForumBottomBar's parameter list exactly.
                ForumBottomBar(
                    isInputMode,
                    { viewModel.enterInputMode() },
                    replyText,
                    { viewModel.updateReplyText(it) },
                    { viewModel.sendReply() },
                    isSending,
                    currentPost.isLiked,
                    { viewModel.togglePostLike() },
                    currentPost.isFavorited,
                    { viewModel.togglePostFavorite() },
                    replyTarget?.username,
                    commentCount = currentPost.commentsCount,
                    likeCount = currentPost.likesCount,
                    favoriteCount = currentPost.favoriteCount
                )
            }
        }
    ) { innerPadding ->
        if (isLoading && post == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(0xFFFF2442))
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(innerPadding),
                state = listState
            ) {
                // The post content and publish-time rows exist only when the post is non-null.
                // Together with the comment title they make up the REPLY_ITEMS_OFFSET header.
                val currentPost = post
                if (currentPost != null) {
                    val isOwnPost = viewModel.isOwnPost
                    item {
                        ForumPostContentSection(
                            currentPost,
                            isOwnPost,
                            { onNavigateToEditPost(viewModel.postId) },
                            { appealSheetForPost = true }
                        )
                    }
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "发布于 ${currentPost.publishTime}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        HorizontalDivider(
                            modifier = Modifier.padding(top = 8.dp),
                            thickness = 0.5.dp,
                            color = MaterialTheme.colorScheme.outlineVariant
                        )
                    }
                }
                item {
                    Text(
                        text = post?.commentsCount?.let { "共 $it 条评论" } ?: "评论",
                        modifier = Modifier.padding(16.dp),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                // The empty message is suppressed while loading, so it does not flash before the
                // first page of replies arrives.
                if (threads.isEmpty() && !isLoading) {
                    item {
                        Text(
                            text = "暂无评论\n快来发表第一条评论吧！",
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color.Gray,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp)
                        )
                    }
                }
                // Threads are keyed by root reply id so Compose keeps each thread's item state
                // when pages are added. LazyColumn requires these keys to be unique.
                items(threads, key = { it.root.id }) { thread ->
                    ForumReplyThreadItem(
                        thread = thread,
                        isExpanded = thread.root.id in expandedReplies,
                        viewModel = viewModel,
                        onNavigateToUserProfile = onNavigateToUserProfile,
                        onAppealClick = { appealSheetForReplyId = it }
                    )
                }
                // The inline spinner sits after the last thread while more replies load.
                if (isLoading) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp))
                        }
                    }
                }
                // The trailing spacer keeps the last thread clear of the bottom bar edge.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    // The dialogs and sheets are composed after the Scaffold, so they draw over it whenever their
    // flag or view model state is set.
    if (showDeletePostDialog) {
        ForumConfirmDialog(
            "确认删除",
            "确定要删除吗？删除后不可恢复",
            "删除",
            {
                // The dialog is hidden before deletePost runs, so it cannot be confirmed twice.
                showDeletePostDialog = false
                viewModel.deletePost()
            },
            { showDeletePostDialog = false },
            Color.Red
        )
    }
    if (showReportPostDialog) {
        ForumReportDialog(
            "举报帖子",
            reportPostReason,
            { reportPostReason = it },
            {
                // A blank reason is sent as null. The toast appears immediately and does not wait
                // for the request's result.
                viewModel.reportPost(reportPostReason.ifBlank { null })
                Toast.makeText(context, "举报已提交，我们会尽快处理", Toast.LENGTH_SHORT).show()
                showReportPostDialog = false
                // The reason is cleared on both confirm and cancel, so the next report starts
                // empty.
                reportPostReason = ""
            },
            {
                showReportPostDialog = false
                reportPostReason = ""
            }
        )
    }
    // Visibility is driven by the view model's deleteConfirmReplyId, so confirm and dismiss only
    // notify it and never hide the dialog locally.
    if (deleteConfirmReplyId != null) {
        ForumConfirmDialog(
            "确认删除",
            "确定要删除吗？删除后不可恢复",
            "删除",
            { viewModel.confirmDeleteReply() },
            { viewModel.dismissDeleteReply() },
            Color.Red
        )
    }
    // The sheet's busy flag mirrors AppealSubmitState.Submitting. Closing on success is done by
    // the appeal LaunchedEffect, not here.
    if (appealSheetForPost) {
        AppealBottomSheet(
            appealSubmitState is AppealSubmitState.Submitting,
            { reason -> viewModel.submitPostAppeal(reason.ifBlank { null }) },
            {
                // Dismiss requests are ignored while an appeal is submitting, so the sheet cannot
                // disappear mid-request and drop its result toast.
                if (appealSubmitState !is AppealSubmitState.Submitting) {
                    appealSheetForPost = false
                }
            }
        )
    }
    // The reply id is captured when the sheet opens, so the appeal goes to the reply that was
    // tapped even if the list changes meanwhile.
    appealSheetForReplyId?.let { replyId ->
        AppealBottomSheet(
            appealSubmitState is AppealSubmitState.Submitting,
            { reason -> viewModel.submitReplyAppeal(replyId, reason.ifBlank { null }) },
            {
                if (appealSubmitState !is AppealSubmitState.Submitting) {
                    appealSheetForReplyId = null
                }
            }
        )
    }
    // The dialog stays until the view model clears reportTargetReplyId. The lambdas here only
    // reset the locally typed reason.
    if (reportTargetReplyId != null) {
        ForumReportDialog(
            "举报评论",
            reportCommentReason,
            { reportCommentReason = it },
            {
                // As with post reports, a blank reason is sent as null and the toast appears right
                // away.
                viewModel.confirmReportReply(reportCommentReason.ifBlank { null })
                Toast.makeText(context, "举报已提交，我们会尽快处理", Toast.LENGTH_SHORT).show()
                reportCommentReason = ""
            },
            {
                viewModel.dismissReportReply()
                reportCommentReason = ""
            }
        )
    }
}
