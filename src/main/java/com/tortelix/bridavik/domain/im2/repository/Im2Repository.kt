/*
 * Single repository contract that joins the message and session interfaces with conversation list
 * flows, sync, announcements and group administration. Most operations are suspend calls that
 * return Result, so failures arrive as values instead of being thrown through the interface. A few
 * members have default bodies: the local window lookup falls back to an empty window, group quota
 * returns an empty success, and the inherited mention-aware sendText drops mentions and reply
 * targets unless an implementation overrides it.
 */
package com.tortelix.bridavik.domain.im2.repository

import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.domain.im2.model.Im2AnnouncementPage
import com.tortelix.bridavik.domain.im2.model.Im2Conversation
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail
import com.tortelix.bridavik.domain.im2.model.Im2GroupMembersPage
import com.tortelix.bridavik.domain.im2.model.Im2HistoryLoadResult
import com.tortelix.bridavik.domain.im2.model.Im2GroupQuota
import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow
import com.tortelix.bridavik.domain.im2.model.Im2Message
import kotlinx.coroutines.flow.Flow

interface Im2Repository : Im2ConversationMessageRepository, Im2ConversationSessionRepository {
    fun observeConversations(): Flow<List<Im2Conversation>>
    fun observeJoinedConversations(): Flow<List<Im2Conversation>>
    fun observeAllConversations(): Flow<List<Im2Conversation>>

    suspend fun sync(): Result<Unit>
    suspend fun refresh(): Result<Unit>

    override suspend fun subscribeConversation(conversationId: String): Result<Long>
    suspend fun getLocalLatestSeq(conversationId: String): Long
    /**
     * Routes the session interface's window lookup to getLocalMessageWindowInfo, so overriding
     * only that method changes both.
     */
    override suspend fun loadLocalMessageWindow(conversationId: String): Im2LocalMessageWindow =
        getLocalMessageWindowInfo(conversationId)
    /**
     * The fallback reports no stored messages, with zero sequences and a zero count, unless an
     * implementation overrides it.
     */
    suspend fun getLocalMessageWindowInfo(conversationId: String): Im2LocalMessageWindow =
        Im2LocalMessageWindow(
            hasMessages = false,
            oldestSeq = 0L,
            latestSeq = 0L,
            count = 0
        )
    /**
     * These overrides omit the limit defaults because Kotlin forbids restating them, and calls
     * without a limit still use 50 from the session interface.
     */
    override suspend fun loadLatestMessages(conversationId: String, limit: Int): Result<Int>
    override suspend fun loadHistoryBefore(
        conversationId: String,
        beforeSeq: Long,
        limit: Int
    ): Result<Im2HistoryLoadResult>

    override suspend fun loadMessagesAfter(
        conversationId: String,
        afterSeq: Long,
        limit: Int
    ): Result<Int>
    suspend fun getAnnouncementHistory(
        groupId: String,
        limit: Int = 20,
        cursor: String? = null
    ): Result<Im2AnnouncementPage>
    /**
     * A successful result may carry null, so callers must treat a missing announcement separately
     * from a failed request.
     */
    suspend fun getLatestAnnouncement(groupId: String): Result<Im2Announcement?>
    override suspend fun pruneConversationMessages(conversationId: String): Result<Unit>

    // 群操作
    suspend fun getGroupDetail(groupId: String): Result<Im2GroupDetail>
    suspend fun joinGroup(groupId: String): Result<Unit>
    suspend fun leaveGroup(groupId: String): Result<Unit>
    suspend fun muteMember(groupId: String, userId: String, muteDurationSec: Int): Result<Unit>
    suspend fun unmuteMember(groupId: String, userId: String): Result<Unit>
    suspend fun kickMember(groupId: String, userId: String): Result<Unit>
    suspend fun getGroupMembers(
        groupId: String,
        limit: Int = 50,
        cursor: String? = null
    ): Result<Im2GroupMembersPage>

    /** 群配额信息。默认实现返回空列表，不抛错。 */
    suspend fun getGroupQuota(): Result<Im2GroupQuota> = Result.success(Im2GroupQuota(emptyList()))
}
