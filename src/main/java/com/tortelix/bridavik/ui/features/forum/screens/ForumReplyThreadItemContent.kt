/*
 * Renders one top-level reply thread as a lazy list item. The callable class takes the thread at
 * the given index and works out two things: whether its descendants are expanded, and whether the
 * current user may manage the root reply. It then hands ForumReplyCard the reply, its descendants
 * and callbacks that forward to ForumPostDetailViewModel or to profile navigation. Callbacks are
 * remembered, so recompositions reuse the same lambda instances while their keys stay equal.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.tortelix.bridavik.ui.features.forum.ForumCommentUi
import com.tortelix.bridavik.ui.features.forum.ForumReplyThread
import com.tortelix.bridavik.ui.features.forum.components.ForumReplyCard
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

/**
 * Holds the thread list and the shared expanded-reply state so that one instance can be invoked
 * for each lazy item index.
 */
internal class ForumReplyThreadItemContent(
    private val items: List<ForumReplyThread>,
    private val viewModel: ForumPostDetailViewModel,
    private val onNavigateToUserProfile: (String) -> Unit,
    private val expandedReplies: State<Set<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items, or the list lookup throws.
        val thread = items[index]
        val reply = thread.root
        val descendants = thread.descendants
        // Reading the state value during composition makes this item recompose whenever the set of
        // expanded ids changes. A thread counts as expanded only while its root id is in that set.
        val expanded = reply.id in expandedReplies.value
        val canManageReply = viewModel.isOwnReply(reply.userId)
        // Keying on reply rebuilds the lambda when an unequal root reply arrives, so the callback
        // never acts on a stale reply.
        val onModerate: () -> Unit =
            remember(viewModel, reply) { { viewModel.moderateReply(reply) } }
        val onDelete: () -> Unit =
            remember(viewModel, reply) { { viewModel.deleteReply(reply) } }
        val onEdit: () -> Unit =
            remember(viewModel, reply) { { viewModel.startEditingReply(reply) } }
        val onNavigateToProfile: () -> Unit = remember(
            onNavigateToUserProfile,
            reply,
        ) { { onNavigateToUserProfile(reply.userId) } }
        val onToggleReplyLike: () -> Unit =
            remember(viewModel, reply) { { viewModel.toggleReplyLike(reply) } }
        val onToggleExpand: () -> Unit =
            remember(viewModel, reply) { { viewModel.toggleRepliesExpanded(reply) } }
        // Nested-reply callbacks receive their target as an argument, so they are keyed only on
        // the view model and one instance serves every descendant.
        val onReplyReply: (ForumCommentUi) -> Unit =
            remember(viewModel) { { target: ForumCommentUi -> viewModel.startReplyingTo(target) } }
        val onEditReplyReply: (ForumCommentUi, String) -> Unit =
            remember(viewModel) {
                { target: ForumCommentUi, content: String -> viewModel.editReply(target, content) }
            }
        val onNavigateToReplyProfile: (String) -> Unit = remember(onNavigateToUserProfile) {
            { userId: String -> onNavigateToUserProfile(userId) }
        }
        val onModerateReply: (ForumCommentUi) -> Unit =
            remember(viewModel) { { target: ForumCommentUi -> viewModel.moderateReply(target) } }
        val onDeleteReply: (ForumCommentUi) -> Unit =
            remember(viewModel) { { target: ForumCommentUi -> viewModel.deleteReply(target) } }
        val onToggleNestedReplyLike: (ForumCommentUi) -> Unit =
            remember(viewModel) { { target: ForumCommentUi -> viewModel.toggleReplyLike(target) } }
        // Arguments are positional, so their order must match ForumReplyCard's parameter order
        // exactly.
        ForumReplyCard(
            reply,
            descendants,
            expanded,
            canManageReply,
            onModerate,
            onDelete,
            onEdit,
            onNavigateToProfile,
            onToggleReplyLike,
            onToggleExpand,
            onReplyReply,
            onEditReplyReply,
            onNavigateToReplyProfile,
            onModerateReply,
            onDeleteReply,
            onToggleNestedReplyLike,
        )
    }
}
