/*
 * Converts forum network DTOs into the app's domain models. Status and appeal strings go through
 * case-insensitive lookups that fall back to a default. Each reject reason goes through
 * parseRejectReason, which turns the raw moderation JSON into a readable message or falls back to
 * the plain reason. Post reply counts are first resolved into a ResolvedReplyCounts holder and
 * then copied into ForumPost. Reply mappers fill a missing timestamp from the other one. The
 * functions keep no shared state, so they can be called in any order.
 */
package com.tortelix.bridavik.data.forum

import android.util.Log
import com.tortelix.bridavik.data.forum.dto.ContentStatusPostItemDto
import com.tortelix.bridavik.data.forum.dto.ContentStatusReplyItemDto
import com.tortelix.bridavik.data.forum.dto.ForumNotificationDto
import com.tortelix.bridavik.data.forum.dto.ForumUserProfileDto
import com.tortelix.bridavik.data.forum.dto.MyReplyDto
import com.tortelix.bridavik.data.forum.dto.PostDto
import com.tortelix.bridavik.data.forum.dto.ReplyDto
import com.tortelix.bridavik.data.forum.dto.SectionDto
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.data.forum.model.ForumMyContentItem
import com.tortelix.bridavik.data.forum.model.ForumNotification
import com.tortelix.bridavik.data.forum.model.ForumNotificationType
import com.tortelix.bridavik.data.forum.model.ForumPost
import com.tortelix.bridavik.data.forum.model.ForumReply
import com.tortelix.bridavik.data.forum.model.ForumSection
import com.tortelix.bridavik.data.forum.model.ForumUserProfile
import com.tortelix.bridavik.data.forum.model.ReviewState
import com.tortelix.bridavik.utils.TimeFormatUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 将审核失败原因（JSON）转换为人类可读字符串。
 *
 * 如果在解析过程中出现问题，则回退到 rejectReason。
 */
fun parseRejectReason(rejectReason: String?, rejectReasonRaw: String?): String? {
    // A null, empty or whitespace-only raw value leaves nothing to parse, so the plain reason is
    // returned unchanged.
    if (rejectReasonRaw.isNullOrBlank()) return rejectReason

    return try {
        val jsonRoot = JSONObject(rejectReasonRaw)
        // The expected shape is {"data":{"Result":[...]}}. If either key is missing, the plain
        // reason is returned instead of throwing.
        if (!jsonRoot.has("data")) return rejectReason
        val data = jsonRoot.getJSONObject("data")
        if (!data.has("Result")) return rejectReason

        val results = data.getJSONArray("Result")
        val messages = mutableListOf<String>()

        // Each Result element yields at most one message. An element that is not an object makes
        // getJSONObject throw, which reaches the catch and discards the messages built so far.
        for (i in 0 until results.length()) {
            val item = results.getJSONObject(i)
            // 1. 获取描述
            var desc = item.optString("Description", "")

            // 2. 获取风险词（来自 RiskWords 或 CustomizedHit > KeyWords）
            val hitWords = StringBuilder()

            // 处理 RiskWords
            if (item.has("RiskWords")) {
                // When RiskWords is present it wins, and CustomizedHit on the same item is
                // ignored.
                hitWords.append(item.getString("RiskWords"))
            }
            // 处理 CustomizedHit（数组，根据 KeyWords 探测）
            else if (item.has("CustomizedHit")) {
                val hitArray = item.getJSONArray("CustomizedHit")
                // mutableSetOf keeps insertion order and drops repeats, so hits with KeyWords "a",
                // "b", "a" produce "a,b".
                val keywordList = mutableSetOf<String>() // 用于去重
                for (j in 0 until hitArray.length()) {
                    val hit = hitArray.getJSONObject(j)
                    if (hit.has("KeyWords")) {
                        keywordList.add(hit.getString("KeyWords"))
                    }
                }
                if (keywordList.isNotEmpty()) {
                    hitWords.append(keywordList.joinToString(","))
                }
            }

            // 3. 格式化条目
            // 语法：“描述 (包含违规词: {words})”
            val sb = StringBuilder(desc)
            // For example, Description "Abuse" with RiskWords "x" gives "Abuse (包含违规词: x)". With
            // no words, only the description is kept.
            if (hitWords.isNotBlank()) {
                sb.append(" (包含违规词: $hitWords)")
            }

            // An item with an empty description and no hit words adds nothing.
            if (sb.isNotBlank()) {
                messages.add(sb.toString())
            }
        }

        if (messages.isNotEmpty()) {
            // The messages follow a fixed prefix and are joined by a full-width semicolon, so two
            // items "A" and "B" give "审核未通过: A；B".
            return "审核未通过: " + messages.joinToString("；")
        }
        // When every item is empty, the plain reason is returned rather than a prefix with nothing
        // after it.
        rejectReason
    } catch (e: Exception) {
        // Any failure, such as malformed JSON or a key holding the wrong type, is logged and falls
        // back to the plain reason.
        Log.e("ForumModelMappers", "解析审核原因失败", e)
        rejectReason
    }
}

/**
 * Uses the same parsing as the post and reply mappers, so the status list and the detail views
 * show the same text.
 */
fun ContentStatusPostItemDto.resolveHumanReason(): String? {
    return parseRejectReason(rejectReason, rejectReasonRaw)
}

fun ContentStatusReplyItemDto.resolveHumanReason(): String? {
    return parseRejectReason(rejectReason, rejectReasonRaw)
}

/**
 * Negative counts are clamped to zero. When legacyReplyCount is present it is the total, even if
 * the split counts disagree. Otherwise the total is human plus aiCare, with a missing half counted
 * as zero. Example: human 3, aiCare null and legacy null give total 3 while aiCare stays null; if
 * all three are null, the total is null.
 */
private fun resolveReplyCounts(dto: PostDto): ResolvedReplyCounts {
    val human = dto.humanReplyCount?.coerceAtLeast(0)
    val aiCare = dto.aiCareReplyCount?.coerceAtLeast(0)
    val total = when {
        dto.legacyReplyCount != null -> dto.legacyReplyCount.coerceAtLeast(0)
        human != null || aiCare != null -> (human ?: 0) + (aiCare ?: 0)
        else -> null
    }
    return ResolvedReplyCounts(total = total, human = human, aiCare = aiCare)
}

fun SectionDto.toForumSection(): ForumSection {
    return ForumSection(
        id = id,
        name = name,
        description = description,
        iconUrl = iconUrl,
        sortOrder = sortOrder,
        isActive = isActive,
        createdAt = createdAt
    )
}

/**
 * Inactive sections are dropped and the rest are sorted ascending by sortOrder. The sort is
 * stable, so sections with equal sortOrder keep their input order.
 */
fun List<SectionDto>.toForumSections(): List<ForumSection> {
    return this
        .filter { it.isActive }
        .sortedWith(compareBy({ it.sortOrder }))
        .map { dto -> dto.toForumSection() }
}

fun PostDto.toForumPost(): ForumPost {
    // Counts are resolved before construction so that total, human and aiCare come from a single
    // consistent pass.
    val replies = resolveReplyCounts(this)
    // A missing image list becomes empty and a missing canAppeal becomes false. Status and appeal
    // strings use the lookups at the end of this file.
    return ForumPost(
        id = postId,
        userId = userId,
        username = username,
        userAvatar = userAvatar,
        userDaysCount = userDaysCount,
        authorFollowerCount = authorFollowerCount,
        isAuthorFollowed = isAuthorFollowed,
        sectionId = sectionId,
        title = title,
        content = content,
        imageUrls = imageUrls ?: emptyList(),
        likeCount = likeCount,
        replyCount = replies.total,
        humanReplyCount = replies.human,
        aiCareReplyCount = replies.aiCare,
        viewCount = viewCount,
        isPinned = isPinned,
        isLocked = isLocked,
        isLiked = isLiked,
        isFavorited = isFavorited,
        favoriteCount = favoriteCount,
        status = status.toReviewState(),
        rejectReason = parseRejectReason(rejectReason, rejectReasonRaw),
        rejectReasonRaw = rejectReasonRaw,
        appealStatus = appealStatus.toAppealStatus(),
        canAppeal = canAppeal ?: false,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

fun List<PostDto>.toForumPosts(): List<ForumPost> {
    return map { dto -> dto.toForumPost() }
}

fun ForumUserProfileDto.toForumUserProfile(): ForumUserProfile {
    return ForumUserProfile(
        userId = userId,
        username = username,
        userAvatar = userAvatar,
        userDaysCount = userDaysCount,
        followerCount = followerCount,
        followingCount = followingCount,
        postCount = postCount,
        isFollowing = isFollowing
    )
}

fun List<ReplyDto>.toForumReplies(): List<ForumReply> {
    return map { dto ->
        dto.toForumReply()
    }
}

fun ReplyDto.toForumReply(): ForumReply {
    // Each timestamp falls back to the other one, and to an empty string when both are null, so
    // ForumReply always receives non-null strings.
    val fallbackCreatedAt = createdAt ?: updatedAt.orEmpty()
    val fallbackUpdatedAt = updatedAt ?: createdAt.orEmpty()
    return ForumReply(
        id = replyId,
        postId = postId,
        userId = userId,
        username = username,
        userAvatar = userAvatar,
        userDaysCount = userDaysCount,
        authorFollowerCount = authorFollowerCount,
        isAuthorFollowed = isAuthorFollowed,
        content = content,
        likeCount = likeCount,
        isLiked = isLiked,
        status = status.toReviewState(),
        rejectReason = parseRejectReason(rejectReason, rejectReasonRaw),
        rejectReasonRaw = rejectReasonRaw,
        appealStatus = appealStatus.toAppealStatus(),
        canAppeal = canAppeal ?: false,
        createdAt = fallbackCreatedAt,
        updatedAt = fallbackUpdatedAt,
        parentReplyId = parentReplyId,
        parentUsername = parentUsername
    )
}

fun ForumNotificationDto.toForumNotification(): ForumNotification {
    // The relative-time label is computed once, here at mapping time, and stored in the model. The
    // sender fields are null when fromUser is absent.
    return ForumNotification(
        id = notificationId,
        type = type.toNotificationType(),
        postId = postId,
        replyId = replyId,
        titleSnippet = titleSnippet,
        contentSnippet = contentSnippet,
        isRead = isRead,
        readAt = readAt,
        createdAt = createdAt,
        createdTimeRelative = TimeFormatUtils.toForumRelativeTime(createdAt),
        fromUserId = fromUser?.userId,
        fromUserName = fromUser?.username,
        fromUserAvatar = fromUser?.avatar
    )
}

fun List<ForumNotificationDto>.toForumNotifications(): List<ForumNotification> {
    return map { dto -> dto.toForumNotification() }
}

fun List<MyReplyDto>.toForumMyContentReplies(): List<ForumMyContentItem.Reply> {
    return map { dto -> dto.toForumMyContentItem() }
}

fun MyReplyDto.toForumMyContentItem(): ForumMyContentItem.Reply {
    // Uses the same timestamp fallback as ReplyDto.toForumReply.
    val fallbackCreatedAt = createdAt ?: updatedAt.orEmpty()
    val fallbackUpdatedAt = updatedAt ?: createdAt.orEmpty()
    // A missing userId becomes 0 and a missing username becomes empty. The follower fields are not
    // passed here, so ForumReply's declared defaults apply.
    return ForumMyContentItem.Reply(
        reply = ForumReply(
            id = replyId,
            postId = postId,
            userId = userId ?: 0L,
            username = username.orEmpty(),
            userAvatar = userAvatar,
            userDaysCount = userDaysCount,
            content = content,
            likeCount = likeCount,
            isLiked = isLiked,
            status = status.toReviewState(),
            rejectReason = parseRejectReason(rejectReason, rejectReasonRaw),
            rejectReasonRaw = rejectReasonRaw,
            appealStatus = appealStatus.toAppealStatus(),
            canAppeal = canAppeal ?: false,
            createdAt = fallbackCreatedAt,
            updatedAt = fallbackUpdatedAt,
            parentReplyId = parentReplyId,
            parentUsername = parentUsername
        ),
        postTitle = postTitle
    )
}

private fun String?.toNotificationType(): ForumNotificationType {
    // Matching ignores case. A null or unrecognized type maps to UNKNOWN.
    return when (this?.lowercase()) {
        "like_post" -> ForumNotificationType.LIKE_POST
        "like_reply" -> ForumNotificationType.LIKE_REPLY
        "reply_post" -> ForumNotificationType.REPLY_POST
        "reply_reply" -> ForumNotificationType.REPLY_REPLY
        "content_rejected" -> ForumNotificationType.CONTENT_REJECTED
        "content_re_review_result" -> ForumNotificationType.CONTENT_RE_REVIEW_RESULT
        "follow_user" -> ForumNotificationType.FOLLOW_USER
        else -> ForumNotificationType.UNKNOWN
    }
}

fun String?.toReviewState(): ReviewState {
    // Both "rejected" and "reject" map to Rejected. A null or unknown status is treated as
    // Accepted.
    return when (this?.lowercase()) {
        "pending" -> ReviewState.PendingReview
        "reported" -> ReviewState.Reported
        "rejected" -> ReviewState.Rejected
        "reject" -> ReviewState.Rejected
        "accepted" -> ReviewState.Accepted
        else -> ReviewState.Accepted
    }
}

fun String?.toAppealStatus(): AppealStatus {
    // Matching ignores case, and a null or unknown value maps to None.
    return when (this?.lowercase()) {
        "pending" -> AppealStatus.Pending
        "approved" -> AppealStatus.Approved
        "denied" -> AppealStatus.Denied
        else -> AppealStatus.None
    }
}
