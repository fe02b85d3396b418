/*
 * Loads one page of replies and maps them to comment UI models. A refresh replaces the list,
 * keeping the first reply for each id; otherwise the page is appended. Threads are then expanded
 * and the next cursor is recorded.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import com.tortelix.bridavik.data.forum.toForumReplies
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.ui.features.forum.toCommentUi

internal suspend fun ForumPostDetailViewModel.loadRepliesBody(refresh: Boolean) {
    try {
        // A refresh ignores nextReplyCursor. The same cursorBefore is later passed to
        // applyReplyCursor.
        val cursorBefore = if (refresh) "" else nextReplyCursor
        when (val result = forumReplyRepository.getReplies(postId, cursorBefore)) {
            is NetworkResult.Success -> {
                val mapped = result.data.replies.toForumReplies().map { it.toCommentUi() }
                if (refresh) {
                    _replies.value = mapped
                        .distinctBy { it.id }
                } else {
                    appendReplies(mapped)
                }
                expandReplyThreadsByDefault()
                applyReplyCursor(result.data.nextCursor, result.data.hasMore ?: false, cursorBefore)
            }

            is NetworkResult.Error -> Unit
            NetworkResult.Loading -> Unit
        }
    } finally {
        // Clears the loading flag on every exit, including Error, Loading and thrown exceptions.
        isLoadingReplies.set(false)
    }
}
