/*
 * Converts nullable group DTOs into non-null domain objects. Missing strings become empty, missing
 * timestamps become 0, and a missing conversation id takes the id the caller already holds.
 */
package com.tortelix.bridavik.data.im2.mapper

import com.tortelix.bridavik.data.im2.remote.dto.Im2AnnouncementDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2GroupDetailDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2GroupMemberDto
import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember

/**
 * IM2 群相关 DTO → domain 映射器。
 * 直接做字段赋值，不引入 gson。
 */
internal fun Im2AnnouncementDto.toDomain(
    fallbackConversationId: String,
): Im2Announcement =
    Im2Announcement(
        announcementId = announcementId.orEmpty(),
        conversationId = conversationId ?: fallbackConversationId,
        title = title.orEmpty(),
        content = content.orEmpty(),
        publishedBy = publishedBy.orEmpty(),
        createdAt = createdAt ?: 0L,
    )

/**
 * Defaults assume an ordinary member: role "member", mute-all off and at most 200 members.
 * Description, avatar and myMuteUntil stay nullable and pass through as received.
 */
internal fun Im2GroupDetailDto.toDomain(
    fallbackConversationId: String,
): Im2GroupDetail =
    Im2GroupDetail(
        conversationId = conversationId ?: fallbackConversationId,
        name = name.orEmpty(),
        description = description,
        avatar = avatar,
        ownerId = ownerId.orEmpty(),
        memberCount = memberCount ?: 0,
        maxMembers = maxMembers ?: 200,
        isMuteAll = isMuteAll ?: false,
        myRole = myRole ?: "member",
        myMuteUntil = myMuteUntil,
        createdAt = createdAt ?: 0L,
    )

/**
 * Role falls back to "member" and isAdmin and isOwner fall back to false, so a member with no data
 * shows no raised rights. Role and the flags are copied separately and are not checked against
 * each other.
 */
internal fun Im2GroupMemberDto.toDomain(): Im2GroupMember =
    Im2GroupMember(
        userId = userId.orEmpty(),
        nickname = nickname.orEmpty(),
        avatar = avatar,
        role = role ?: "member",
        isAdmin = isAdmin ?: false,
        isOwner = isOwner ?: false,
        isMuted = isMuted ?: false,
        joinedAt = joinedAt ?: 0L,
    )
