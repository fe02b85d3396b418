/*
 * Converts three shapes of server conversation data (a sync item, a conversation-list item and a
 * group-list item) into Im2ConversationEntity rows, and converts stored rows into Im2Conversation
 * domain objects. Each toEntity overload takes the row already stored for that conversation, if
 * there is one. It builds each field from the first value present in a fixed order: the DTO, then
 * its nested conversation object where there is one, then the stored row, then a default.
 * Thumbnails pass through the row as a JSON array, written and read with the shared Gson instance.
 * The list and group overloads return null when no usable id is present; the sync overload does
 * not.
 */
package com.tortelix.bridavik.data.im2.mapper

import com.tortelix.bridavik.data.im2.local.entity.Im2ConversationEntity
import com.tortelix.bridavik.data.im2.remote.dto.Im2ConversationListItemDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2GroupListItemDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2SyncConversationDto
import com.tortelix.bridavik.domain.im2.model.Im2Conversation
import com.google.gson.Gson

/**
 * One Gson instance writes avatarThumbnailsJson in the toEntity functions and reads it back in
 * decodeThumbnails, so both sides use a plain JSON string array.
 */
val im2MapperGson = Gson()

/**
 * Any parse failure is caught and yields an empty list, and a null result from Gson also becomes
 * empty. Entries are trimmed and blanks dropped, so ["  a ", ""] decodes to ["a"].
 */
private fun Im2ConversationEntity.decodeThumbnails(): List<String> = try {
    im2MapperGson.fromJson(avatarThumbnailsJson, Array<String>::class.java)?.toList().orEmpty().cleanAvatarThumbnails()
} catch (e: Exception) {
    emptyList()
}

private fun List<String>.cleanAvatarThumbnails(): List<String> =
    map { it.trim() }
        .filter { it.isNotEmpty() }

/**
 * Returns the first argument that is neither null nor blank, trimmed, or null when none qualifies;
 * for (" ", " Team ", "x") it returns "Team".
 */
private fun firstNonBlank(vararg values: String?): String? =
    values.firstOrNull { !it.isNullOrBlank() }?.trim()

/**
 * Each candidate is cleaned before the emptiness test, so a list holding only blank strings counts
 * as empty and the next source is tried. All arguments are evaluated before the call, including
 * decoding the stored JSON.
 */
private fun firstNonEmptyList(vararg values: List<String>?): List<String> =
    values
        .map { it.orEmpty().cleanAvatarThumbnails() }
        .firstOrNull { it.isNotEmpty() }
        .orEmpty()

/**
 * These helpers read one field of the stored row and supply the default used when there is no row:
 * false for flags and null for optional values.
 */
private fun existingPinned(existing: Im2ConversationEntity?): Boolean =
    existing?.isPinned ?: false

private fun existingMuted(existing: Im2ConversationEntity?): Boolean =
    existing?.isMuted ?: false

private fun existingPinnedAt(existing: Im2ConversationEntity?): Long? =
    existing?.pinnedAt

private fun existingMuteUntil(existing: Im2ConversationEntity?): Long? =
    existing?.muteUntil

private fun existingHasMentionMe(existing: Im2ConversationEntity?): Boolean =
    existing?.hasMentionMe ?: false

private fun existingHasMentionAll(existing: Im2ConversationEntity?): Boolean =
    existing?.hasMentionAll ?: false

private fun existingLastPreview(existing: Im2ConversationEntity?): String? =
    existing?.lastMsgPreview

private fun existingLastSender(existing: Im2ConversationEntity?): String? =
    existing?.lastMsgSender

private fun existingLastAt(existing: Im2ConversationEntity?): Long? =
    existing?.lastMsgAt

/**
 * With no stored row the category defaults to "chat".
 */
private fun existingCategory(existing: Im2ConversationEntity?): String =
    existing?.category ?: "chat"

/**
 * Without a stored row the current wall-clock time is used, so a new conversation with no server
 * timestamp is stamped with the moment it was mapped.
 */
private fun existingUpdatedAt(existing: Im2ConversationEntity?): Long =
    existing?.updatedAt ?: System.currentTimeMillis()

/**
 * Returns an empty string when neither the top-level id nor the nested id is usable. The sync
 * toEntity then stores that empty id rather than skipping the item.
 */
private fun Im2SyncConversationDto.resolvedConversationId(): String =
    firstNonBlank(conversationId, conversation?.conversationId).orEmpty()

/**
 * The fixed fallback string applies only when the DTO, the nested conversation and the stored row
 * all lack a non-blank name.
 */
private fun Im2SyncConversationDto.resolvedName(existing: Im2ConversationEntity?): String =
    firstNonBlank(
        name,
        conversation?.name,
        existing?.name
    ).orEmpty().ifEmpty { "未命名群聊" }

/**
 * A single avatar URL from the nested conversation is wrapped into a one-element list so it can
 * compete with the thumbnail lists. The stored thumbnails are tried last.
 */
private fun Im2SyncConversationDto.resolvedThumbnails(existing: Im2ConversationEntity?): List<String> =
    firstNonEmptyList(
        avatarThumbnails,
        conversation?.avatarThumbnails,
        conversation?.avatar?.let(::listOf),
        existing?.decodeThumbnails()
    )

/**
 * Same source order as the sync version, read from the list item and its nested conversation.
 */
private fun Im2ConversationListItemDto.resolvedListThumbnails(existing: Im2ConversationEntity?): List<String> =
    firstNonEmptyList(
        avatarThumbnails,
        conversation?.avatarThumbnails,
        conversation?.avatar?.let(::listOf),
        existing?.decodeThumbnails()
    )

/**
 * Group items have no nested conversation, so only the item's own thumbnails, its single avatar
 * and the stored thumbnails are tried.
 */
private fun Im2GroupListItemDto.resolvedGroupThumbnails(existing: Im2ConversationEntity?): List<String> =
    firstNonEmptyList(
        avatarThumbnails,
        avatar?.let(::listOf),
        existing?.decodeThumbnails()
    )

/**
 * The nested conversation's sequence is used only when the top-level one is absent; a stored value
 * is used before falling back to 0.
 */
private fun Im2SyncConversationDto.resolvedLatestSeq(existing: Im2ConversationEntity?): Long =
    latestSeq
        ?: conversation?.latestSeq
        ?: existing?.latestSeq
        ?: 0L

/**
 * The read position comes only from the top level or the stored row, never from the nested
 * conversation.
 */
private fun Im2SyncConversationDto.resolvedMyReadSeq(existing: Im2ConversationEntity?): Long =
    myReadSeq
        ?: existing?.myReadSeq
        ?: 0L

/**
 * An explicit server count wins, then the stored count. Only when both are absent is it derived
 * from the sequences: latest 42 and read 37 give 5, while read 50 gives -8, which is raised to 0.
 */
private fun Im2SyncConversationDto.resolvedUnreadCount(
    existing: Im2ConversationEntity?,
    latestSeq: Long,
    myReadSeq: Long
): Int = unreadCount
    ?: existing?.unreadCount
    ?: (latestSeq - myReadSeq).toInt().coerceAtLeast(0)

private fun Im2SyncConversationDto.resolvedHasMentionMe(existing: Im2ConversationEntity?): Boolean =
    hasMentionMe ?: existingHasMentionMe(existing)

private fun Im2SyncConversationDto.resolvedHasMentionAll(existing: Im2ConversationEntity?): Boolean =
    hasMentionAll ?: existingHasMentionAll(existing)

private fun Im2SyncConversationDto.resolvedLastPreview(existing: Im2ConversationEntity?): String? =
    lastMessage?.preview ?: existingLastPreview(existing)

private fun Im2SyncConversationDto.resolvedLastSender(existing: Im2ConversationEntity?): String? =
    lastMessage?.senderName ?: existingLastSender(existing)

private fun Im2SyncConversationDto.resolvedLastAt(existing: Im2ConversationEntity?): Long? =
    lastMessage?.sentAt ?: existingLastAt(existing)

private fun Im2SyncConversationDto.resolvedPinned(existing: Im2ConversationEntity?): Boolean =
    isPinned ?: existingPinned(existing)

private fun Im2SyncConversationDto.resolvedPinnedAt(existing: Im2ConversationEntity?): Long? =
    pinnedAt ?: existingPinnedAt(existing)

private fun Im2SyncConversationDto.resolvedMuted(existing: Im2ConversationEntity?): Boolean =
    isMuted ?: existingMuted(existing)

private fun Im2SyncConversationDto.resolvedMuteUntil(existing: Im2ConversationEntity?): Long? =
    muteUntil ?: existingMuteUntil(existing)

/**
 * A flag absent from the payload means joined; the stored row is not consulted here.
 */
private fun Im2SyncConversationDto.resolvedJoined(): Boolean = isJoined ?: true

/**
 * Uses the top-level timestamp first, then the nested one, then the stored row, then the current
 * time via existingUpdatedAt.
 */
private fun Im2SyncConversationDto.resolvedUpdatedAt(existing: Im2ConversationEntity?): Long =
    updatedAt
        ?: conversation?.updatedAt
        ?: existingUpdatedAt(existing)

private fun Im2SyncConversationDto.resolvedCategory(existing: Im2ConversationEntity?): String =
    category ?: conversation?.category ?: existingCategory(existing)

/**
 * Copies each stored column across unchanged except thumbnails, which are parsed from JSON;
 * malformed JSON yields an empty thumbnail list instead of an error.
 */
fun Im2ConversationEntity.toDomain(): Im2Conversation =
    Im2Conversation(
        conversationId = conversationId,
        name = name,
        avatarThumbnails = decodeThumbnails(),
        latestSeq = latestSeq,
        myReadSeq = myReadSeq,
        unreadCount = unreadCount,
        hasMentionMe = hasMentionMe,
        hasMentionAll = hasMentionAll,
        lastMsgPreview = lastMsgPreview,
        lastMsgSender = lastMsgSender,
        lastMsgAt = lastMsgAt,
        isPinned = isPinned,
        pinnedAt = pinnedAt,
        isMuted = isMuted,
        muteUntil = muteUntil,
        isJoined = isJoined,
        updatedAt = updatedAt,
        memberCount = memberCount,
        maxMembers = maxMembers,
        category = category,
        isOfficial = isOfficial
    )

/**
 * The sequence and read position are resolved first because the unread fallback needs both
 * resolved values. memberCount, maxMembers and isOfficial are never read from this payload; they
 * are kept from the stored row or default to 0 and false.
 */
fun Im2SyncConversationDto.toEntity(existing: Im2ConversationEntity? = null): Im2ConversationEntity {
    val resolvedConversationId = resolvedConversationId()
    val resolvedName = resolvedName(existing)
    val resolvedThumbnails = resolvedThumbnails(existing)
    val resolvedLatestSeq = resolvedLatestSeq(existing)
    val resolvedMyReadSeq = resolvedMyReadSeq(existing)

    return Im2ConversationEntity(
        conversationId = resolvedConversationId,
        name = resolvedName,
        avatarThumbnailsJson = im2MapperGson.toJson(resolvedThumbnails),
        latestSeq = resolvedLatestSeq,
        myReadSeq = resolvedMyReadSeq,
        unreadCount = resolvedUnreadCount(existing, resolvedLatestSeq, resolvedMyReadSeq),
        hasMentionMe = resolvedHasMentionMe(existing),
        hasMentionAll = resolvedHasMentionAll(existing),
        lastMsgPreview = resolvedLastPreview(existing),
        lastMsgSender = resolvedLastSender(existing),
        lastMsgAt = resolvedLastAt(existing),
        isPinned = resolvedPinned(existing),
        pinnedAt = resolvedPinnedAt(existing),
        isMuted = resolvedMuted(existing),
        muteUntil = resolvedMuteUntil(existing),
        isJoined = resolvedJoined(),
        updatedAt = resolvedUpdatedAt(existing),
        memberCount = existing?.memberCount ?: 0,
        maxMembers = existing?.maxMembers ?: 0,
        category = resolvedCategory(existing),
        isOfficial = existing?.isOfficial ?: false
    )
}

/**
 * Returns null when the item has no nested conversation or its id is blank, so such items produce
 * no row. Calls such as resolvedUnreadCount and resolvedPinned here bind to the
 * Im2ConversationListItemDto overloads declared below, which read this item's own fields.
 */
fun Im2ConversationListItemDto.toEntity(existing: Im2ConversationEntity? = null): Im2ConversationEntity? {
    val meta = conversation ?: return null
    val resolvedConversationId = meta.conversationId?.takeIf { it.isNotBlank() } ?: return null
    val resolvedLatestSeq = meta.latestSeq
        ?: existing?.latestSeq
        ?: 0L
    // The read position comes from the item itself, not from the nested conversation, unlike the
    // sequence above.
    val resolvedMyReadSeq = myReadSeq
        ?: existing?.myReadSeq
        ?: 0L
    // A list item always marks the conversation joined. pinnedAt and muteUntil are never taken
    // from the item; they carry over only from the stored row.
    return Im2ConversationEntity(
        conversationId = resolvedConversationId,
        name = firstNonBlank(
            meta.name,
            existing?.name
        ).orEmpty().ifEmpty { "未命名群聊" },
        avatarThumbnailsJson = im2MapperGson.toJson(resolvedListThumbnails(existing)),
        latestSeq = resolvedLatestSeq,
        myReadSeq = resolvedMyReadSeq,
        unreadCount = resolvedUnreadCount(existing, resolvedLatestSeq, resolvedMyReadSeq),
        hasMentionMe = hasMentionMe ?: existingHasMentionMe(existing),
        hasMentionAll = hasMentionAll ?: existingHasMentionAll(existing),
        lastMsgPreview = resolvedLastPreview(existing),
        lastMsgSender = resolvedLastSender(existing),
        lastMsgAt = resolvedLastAt(existing),
        isPinned = resolvedPinned(existing),
        pinnedAt = existingPinnedAt(existing),
        isMuted = resolvedMuted(existing),
        muteUntil = existingMuteUntil(existing),
        isJoined = true,
        updatedAt = resolvedUpdatedAt(existing),
        memberCount = existing?.memberCount ?: 0,
        maxMembers = existing?.maxMembers ?: 0,
        category = resolvedCategory(existing),
        isOfficial = existing?.isOfficial ?: false
    )
}

/**
 * Returns null for a blank or missing id. Read position, mention flags, last message, pin and mute
 * data are never taken from a group item, so all of them come from the stored row. The unread
 * count uses no server value, only the stored count or the sequence difference.
 */
fun Im2GroupListItemDto.toEntity(existing: Im2ConversationEntity? = null): Im2ConversationEntity? {
    val resolvedConversationId = conversationId?.takeIf { it.isNotBlank() } ?: return null
    val resolvedLatestSeq = latestSeq
        ?: existing?.latestSeq
        ?: 0L
    // With no stored row the read position is 0, so a new group's unread fallback equals its whole
    // latestSeq; for example, 12 gives 12.
    val resolvedMyReadSeq = existing?.myReadSeq
        ?: 0L
    // isOfficial is computed only from this item's own roomType, category and isActive, never from
    // the stored row. The raw category is tested rather than the resolved one, so a missing
    // category makes the room non-official.
    return Im2ConversationEntity(
        conversationId = resolvedConversationId,
        name = firstNonBlank(
            name,
            existing?.name
        ).orEmpty().ifEmpty { "未命名群聊" },
        avatarThumbnailsJson = im2MapperGson.toJson(resolvedGroupThumbnails(existing)),
        latestSeq = resolvedLatestSeq,
        myReadSeq = resolvedMyReadSeq,
        unreadCount = resolvedUnreadCount(existing, resolvedLatestSeq, resolvedMyReadSeq),
        hasMentionMe = existingHasMentionMe(existing),
        hasMentionAll = existingHasMentionAll(existing),
        lastMsgPreview = existingLastPreview(existing),
        lastMsgSender = existingLastSender(existing),
        lastMsgAt = existingLastAt(existing),
        isPinned = existingPinned(existing),
        pinnedAt = existingPinnedAt(existing),
        isMuted = existingMuted(existing),
        muteUntil = existingMuteUntil(existing),
        isJoined = resolvedJoined(existing),
        updatedAt = resolvedUpdatedAt(existing),
        memberCount = resolvedMemberCount(existing),
        maxMembers = resolvedMaxMembers(existing),
        category = resolvedCategory(existing),
        // Official rooms are active public chat rooms
        isOfficial = roomType == "public" && category == "chat" && isActive == true
    )
}

/**
 * Unlike the sync overload, a missing flag here falls back to the stored row and then to not
 * joined.
 */
private fun Im2GroupListItemDto.resolvedJoined(existing: Im2ConversationEntity?): Boolean =
    isJoined ?: existing?.isJoined ?: false

private fun Im2GroupListItemDto.resolvedUpdatedAt(existing: Im2ConversationEntity?): Long =
    updatedAt ?: existingUpdatedAt(existing)

/**
 * Member counts come from the item first. This is the only overload that reads them from the
 * payload.
 */
private fun Im2GroupListItemDto.resolvedMemberCount(existing: Im2ConversationEntity?): Int =
    memberCount ?: existing?.memberCount ?: 0

private fun Im2GroupListItemDto.resolvedMaxMembers(existing: Im2ConversationEntity?): Int =
    maxMembers ?: existing?.maxMembers ?: 0

private fun Im2GroupListItemDto.resolvedCategory(existing: Im2ConversationEntity?): String =
    category ?: existingCategory(existing)

/**
 * No server unread count is read from a group item; the stored count is preferred.
 */
private fun Im2GroupListItemDto.resolvedUnreadCount(
    existing: Im2ConversationEntity?,
    latestSeq: Long,
    myReadSeq: Long
): Int = existing?.unreadCount
    ?: (latestSeq - myReadSeq).toInt().coerceAtLeast(0)

/**
 * Follows the sync version's order: the item's count, then the stored count, then the clamped
 * sequence difference.
 */
private fun Im2ConversationListItemDto.resolvedUnreadCount(
    existing: Im2ConversationEntity?,
    latestSeq: Long,
    myReadSeq: Long
): Int = unreadCount
    ?: existing?.unreadCount
    ?: (latestSeq - myReadSeq).toInt().coerceAtLeast(0)

/**
 * These last-message and flag helpers read the item's own top-level fields and fall back to the
 * stored row.
 */
private fun Im2ConversationListItemDto.resolvedLastPreview(existing: Im2ConversationEntity?): String? =
    lastMessage?.preview ?: existingLastPreview(existing)

private fun Im2ConversationListItemDto.resolvedLastSender(existing: Im2ConversationEntity?): String? =
    lastMessage?.senderName ?: existingLastSender(existing)

private fun Im2ConversationListItemDto.resolvedLastAt(existing: Im2ConversationEntity?): Long? =
    lastMessage?.sentAt ?: existingLastAt(existing)

private fun Im2ConversationListItemDto.resolvedPinned(existing: Im2ConversationEntity?): Boolean =
    isPinned ?: existingPinned(existing)

private fun Im2ConversationListItemDto.resolvedMuted(existing: Im2ConversationEntity?): Boolean =
    isMuted ?: existingMuted(existing)

/**
 * Only the nested conversation's timestamp is read; with none and no stored row, the current time
 * is used.
 */
private fun Im2ConversationListItemDto.resolvedUpdatedAt(existing: Im2ConversationEntity?): Long =
    conversation?.updatedAt ?: existingUpdatedAt(existing)

private fun Im2ConversationListItemDto.resolvedCategory(existing: Im2ConversationEntity?): String =
    conversation?.category ?: existingCategory(existing)
