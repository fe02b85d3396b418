package com.tortelix.bridavik.ui.features.forum

/**
 * Pairs a root comment with a flat list of descendant comments.
 */
data class ForumReplyThread(
    val root: ForumCommentUi,
    val descendants: List<ForumCommentUi>
)
