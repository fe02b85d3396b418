/*
 * Turns forum data-layer models (sections, posts, notifications and replies) into the UI models
 * the forum screens draw, and merges pages of posts. Each mapper copies fields across, renaming a
 * few. Posts and replies get their createdAt formatted into a relative time string through
 * TimeFormatUtils. The merge helper keys posts by id, so a page that repeats an already loaded
 * post updates that post instead of adding a second card.
 */
package com.tortelix.bridavik.ui.features.forum

import com.tortelix.bridavik.data.forum.model.ForumNotification
import com.tortelix.bridavik.data.forum.model.ForumPost
import com.tortelix.bridavik.data.forum.model.ForumReply
import com.tortelix.bridavik.data.forum.model.ForumSection
import com.tortelix.bridavik.utils.TimeFormatUtils

/**
 * Order follows first appearance, current before incoming, and a later entry with the same id
 * replaces the earlier one in place: current [1, 2] plus incoming [2', 3] gives [1, 2', 3]. A
 * duplicate id inside incoming also keeps only its last entry.
 */
fun mergeForumPosts(current: List<ForumPostUi>, incoming: List<ForumPostUi>): List<ForumPostUi> {
    // The capacity is the sum of both sizes, so the map has room for every entry even when no ids
    // overlap.
    return LinkedHashMap<Long, ForumPostUi>(current.size + incoming.size)
        .apply {
            current.forEach { put(it.id, it) }
            incoming.forEach { put(it.id, it) }
        }
        .values
        .toList()
}

fun ForumSection.toSectionUi(): ForumSectionUi {
    return ForumSectionUi(
        id = id,
        name = name
    )
}

/**
 * Renames userDaysCount to daysCount, replyCount to commentsCount, status to reviewState and
 * rejectReason to reviewReason. A blank title becomes null, so screens need only test for null.
 */
fun ForumPost.toUi(): ForumPostUi {
    return ForumPostUi(
        id = id,
        userId = userId,
        username = username,
        userAvatar = userAvatar,
        daysCount = userDaysCount,
        authorFollowerCount = authorFollowerCount,
        isAuthorFollowed = isAuthorFollowed,
        title = title.ifBlank { null },
        content = content,
        imageUrls = imageUrls,
        publishTime = TimeFormatUtils.toForumRelativeTime(createdAt),
        commentsCount = replyCount,
        humanCommentsCount = humanReplyCount,
        aiCareCommentsCount = aiCareReplyCount,
        likesCount = likeCount,
        isLiked = isLiked,
        isFavorited = isFavorited,
        favoriteCount = favoriteCount,
        sectionId = sectionId,
        viewCount = viewCount,
        reviewState = status,
        reviewReason = rejectReason,
        reviewReasonRaw = rejectReasonRaw,
        appealStatus = appealStatus,
        canAppeal = canAppeal,
        updatedAt = updatedAt
    )
}

/**
 * The relative time arrives already formatted as createdTimeRelative, so nothing is formatted
 * here, unlike posts and replies.
 */
fun ForumNotification.toUi(): ForumNotificationUi {
    return ForumNotificationUi(
        id = id,
        type = type,
        titleSnippet = titleSnippet,
        contentSnippet = contentSnippet,
        postId = postId,
        replyId = replyId,
        isRead = isRead,
        createdTimeRelative = createdTimeRelative,
        fromUserId = fromUserId,
        fromUserName = fromUserName,
        fromUserAvatar = fromUserAvatar
    )
}

/**
 * Uses the same renames as for posts, but has no title, images, favorites or section. It adds
 * parentReplyId and parentUsername; the nested reply card uses the latter for its "回复 @" label.
 */
fun ForumReply.toCommentUi(): ForumCommentUi {
    return ForumCommentUi(
        id = id,
        userId = userId,
        username = username,
        userAvatar = userAvatar,
        daysCount = userDaysCount,
        authorFollowerCount = authorFollowerCount,
        isAuthorFollowed = isAuthorFollowed,
        content = content,
        publishTime = TimeFormatUtils.toForumRelativeTime(createdAt),
        likesCount = likeCount,
        isLiked = isLiked,
        parentReplyId = parentReplyId,
        parentUsername = parentUsername,
        reviewState = status,
        reviewReason = rejectReason,
        reviewReasonRaw = rejectReasonRaw,
        appealStatus = appealStatus,
        canAppeal = canAppeal,
        updatedAt = updatedAt
    )
}
