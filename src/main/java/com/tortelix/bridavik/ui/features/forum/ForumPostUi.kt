/*
 * Immutable display model for one forum post, bundling author details, text and images, engagement
 * counts and moderation status (review state, reason, appeal) into a single value.
 */
package com.tortelix.bridavik.ui.features.forum

import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.data.forum.model.ReviewState

/**
 * Most fields have defaults so callers can omit them; humanCommentsCount defaults to whatever
 * commentsCount was given, null included, and reviewState defaults to Accepted with no appeal.
 */
data class ForumPostUi(
    val id: Long,
    val userId: Long,
    val username: String,
    val userAvatar: String?,
    val daysCount: Int,
    val authorFollowerCount: Int = 0,
    val isAuthorFollowed: Boolean = false,
    val title: String?,
    val content: String,
    val imageUrls: List<String> = emptyList(),
    val publishTime: String,
    val commentsCount: Int?,
    val humanCommentsCount: Int? = commentsCount,
    val aiCareCommentsCount: Int? = null,
    val likesCount: Int,
    val isLiked: Boolean,
    val isFavorited: Boolean = false,
    val favoriteCount: Int = 0,
    val sectionId: Long = 0,
    val viewCount: Int = 0,
    val reviewState: ReviewState = ReviewState.Accepted,
    val reviewReason: String? = null,
    val reviewReasonRaw: String? = null,
    val appealStatus: AppealStatus = AppealStatus.None,
    val canAppeal: Boolean = false,
    val updatedAt: String = ""
)
