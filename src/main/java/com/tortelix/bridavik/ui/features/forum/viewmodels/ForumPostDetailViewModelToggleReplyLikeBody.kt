/*
 * Sends a like or unlike request for one reply. On error it finds the reply by id and swaps the
 * stored snapshot back into the reply list.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.ui.features.forum.ForumCommentUi

internal suspend fun ForumPostDetailViewModel.toggleReplyLikeBody(
    newIsLiked: Boolean,
    replyId: Long,
    reply: ForumCommentUi,
) {
    val result = if (newIsLiked) {
        forumReplyRepository.likeReply(replyId)
    } else {
        forumReplyRepository.unlikeReply(replyId)
    }
    // Put the previous reply back when the request fails
    if (result is NetworkResult.Error) {
        val list = _replies.value.toMutableList()
        val index = list.indexOfFirst { it.id == replyId }
        // If the reply is no longer in the list, nothing is restored.
        if (index != -1) {
            list[index] = reply
            _replies.value = list
        }
    }
}
