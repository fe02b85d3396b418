/*
 * Outcome of a reply submission: on success, the reply and post IDs plus an optional
 * nextPollAfterMs; on error, a message.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

/** 回复提交结果 */
sealed class ReplySubmitResult {
    data class Success(
        val replyId: Long,
        val postId: Long,
        val nextPollAfterMs: Int? = null
    ) : ReplySubmitResult()
    data class Error(val message: String) : ReplySubmitResult()
}
