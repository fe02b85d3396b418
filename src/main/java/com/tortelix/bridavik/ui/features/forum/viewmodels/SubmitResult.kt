package com.tortelix.bridavik.ui.features.forum.viewmodels

/** 帖子发布或编辑的提交结果 */
sealed class SubmitResult {
    /**
     * isEdit tells an edit of postId apart from a new post; nextPollAfterMs is the server's hint for
     * when to poll the audit state.
     */
    data class Success(
        val postId: Long,
        val nextPollAfterMs: Int? = null,
        val isEdit: Boolean = false
    ) : SubmitResult()
    data class Error(val message: String) : SubmitResult()
}
