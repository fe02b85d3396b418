/*
 * Carries one forum comment's display data: author details, the like state, an optional parent
 * reply for threading, and review and appeal fields.
 */
package com.tortelix.bridavik.ui.features.forum

import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.data.forum.model.ReviewState

/**
 * Defaults describe an accepted comment with no appeal, so callers may omit these fields;
 * canAppeal is set independently of appealStatus, and updatedAt starts empty.
 */
data class ForumCommentUi(
    val id: Long,
    val userId: Long,
    val username: String,
    val userAvatar: String?,
    val daysCount: Int,
    val authorFollowerCount: Int = 0,
    val isAuthorFollowed: Boolean = false,
    val content: String,
    val publishTime: String,
    val likesCount: Int,
    val isLiked: Boolean,

    val parentReplyId: Long? = null,
    val parentUsername: String? = null,
    val reviewState: ReviewState = ReviewState.Accepted,
    val reviewReason: String? = null,
    val reviewReasonRaw: String? = null,
    val appealStatus: AppealStatus = AppealStatus.None,
    val canAppeal: Boolean = false,
    val updatedAt: String = ""
)
