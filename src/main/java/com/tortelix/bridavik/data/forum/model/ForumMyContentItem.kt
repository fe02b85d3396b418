/*
 * Wraps either a forum post or a reply, plus an optional post title for replies, behind one sealed
 * type. A "my content" list can then read key, review state, update time and appeal fields without
 * branching on the kind.
 */
package com.tortelix.bridavik.data.forum.model

/**
 * 论坛“我的内容”列表的条目：帖子或回复。
 */
sealed class ForumMyContentItem {

    /**
     * The id is prefixed with the kind, so a post and a reply that both have id 7 get the distinct
     * keys "post:7" and "reply:7".
     */
    abstract val stableKey: String
    abstract val status: ReviewState
    abstract val updatedAt: String
    abstract val appealStatus: AppealStatus
    abstract val canAppeal: Boolean
    abstract val rejectReason: String?

    data class Post(val post: ForumPost) : ForumMyContentItem() {
        // These overrides are set once, when the item is built.
        override val stableKey: String = "post:${post.id}"
        override val status: ReviewState = post.status
        override val updatedAt: String = post.updatedAt
        override val appealStatus: AppealStatus = post.appealStatus
        override val canAppeal: Boolean = post.canAppeal
        override val rejectReason: String? = post.rejectReason
    }

    data class Reply(
        val reply: ForumReply,
        val postTitle: String?
    ) : ForumMyContentItem() {
        override val stableKey: String = "reply:${reply.id}"
        override val status: ReviewState = reply.status
        override val updatedAt: String = reply.updatedAt
        override val appealStatus: AppealStatus = reply.appealStatus
        override val canAppeal: Boolean = reply.canAppeal
        override val rejectReason: String? = reply.rejectReason
    }
}
