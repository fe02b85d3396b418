package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.runtime.Composable
import com.tortelix.bridavik.ui.features.forum.ForumReplyThread
import com.tortelix.bridavik.ui.features.forum.components.ForumReplyCard
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

/**
 * One reply thread of a post: the top-level reply and, when expanded, its descendants. Every
 * action goes to the post's view model by reply id; replying aims the input at the author first.
 */
@Composable
fun ForumReplyThreadItem(
    thread: ForumReplyThread,
    isExpanded: Boolean,
    viewModel: ForumPostDetailViewModel,
    onNavigateToUserProfile: (Long) -> Unit,
    onAppealClick: (Long) -> Unit,
) {
    val reply = thread.root
    val replyTo = { id: Long, username: String ->
        viewModel.setReplyTarget(id, username)
        viewModel.enterInputMode()
    }
    ForumReplyCard(
        reply = reply,
        nestedReplies = thread.descendants,
        expanded = isExpanded,
        enabled = true,
        onExpandToggle = { viewModel.toggleReplyExpanded(reply.id) },
        onLikeClick = { viewModel.toggleReplyLike(reply.id) },
        onReplyClick = { replyTo(reply.id, reply.username) },
        onUserClick = { onNavigateToUserProfile(reply.userId) },
        onDeleteClick = { viewModel.requestDeleteReply(reply.id) },
        onReportClick = { viewModel.requestReportReply(reply.id) },
        onAppealClick = { onAppealClick(reply.id) },
        onNestedLikeClick = { viewModel.toggleReplyLike(it) },
        onNestedReplyClick = replyTo,
        onNestedUserClick = onNavigateToUserProfile,
        onNestedDeleteClick = { viewModel.requestDeleteReply(it) },
        onNestedReportClick = { viewModel.requestReportReply(it) },
        onNestedAppealClick = onAppealClick,
        isOwnNestedReply = { viewModel.isOwnReply(it) },
    )
}
