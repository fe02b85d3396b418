package com.tortelix.bridavik.domain.im2.repository

import com.tortelix.bridavik.domain.im2.model.Im2Conversation
import com.tortelix.bridavik.domain.im2.model.Im2ConversationsSyncResult
import com.tortelix.bridavik.domain.im2.model.Im2GroupQuota
import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow
import com.tortelix.bridavik.domain.im2.model.Im2Message
import kotlinx.coroutines.flow.Flow

interface Im2Repository : Im2ConversationMessageRepository, Im2ConversationSessionRepository {
    fun observeConversations(): Flow<List<Im2Conversation>>
    fun observeJoinedConversations(): Flow<List<Im2Conversation>>
    fun observeAllConversations(): Flow<List<Im2Conversation>>

    suspend fun sync(): Result<Im2ConversationsSyncResult>
    suspend fun refresh(): Result<List<Im2Conversation>>

    override suspend fun subscribeConversation(conversationId: String): Result<Im2Conversation>
    suspend fun getLocalLatestSeq(conversationId: String): Long
    /**
     * This only delegates, so implementations override getLocalMessageWindowInfo to change what it
     * returns.
     */
    override suspend fun loadLocalMessageWindow(conversationId: String): Im2LocalMessageWindow =
        getLocalMessageWindowInfo(conversationId)
    /**
     * By default the window is not fully covered, with zero seqs and a zero count, so callers
     * never treat local data as complete.
     */
    suspend fun getLocalMessageWindowInfo(conversationId: String): Im2LocalMessageWindow =
        Im2LocalMessageWindow(
            fullyCovered = false,
            oldestSeq = 0L,
            latestSeq = 0L,
            localCount = 0
        )
    /**
     * limit is still 50 when omitted, inherited from Im2ConversationSessionRepository.
     */
    override suspend fun loadLatestMessages(conversationId: String, limit: Int): Result<List<Im2Message>>
    override suspend fun loadHistoryBefore(
        conversationId: String,
        beforeSeq: Long,
        limit: Int
    ): Result<List<Im2Message>>

    override suspend fun loadMessagesAfter(
        conversationId: String,
        afterSeq: Long,
        limit: Int
    ): Result<List<Im2Message>>
    /**
     * limit defaults to 20 here, not 50 as in message paging.
     */
    suspend fun getAnnouncementHistory(
        groupId: String,
        limit: Int = 20,
        beforeAt: String? = null
    ): Result<List<Im2Message>>
    /**
     * A successful Result can hold null, which is distinct from a failed Result.
     */
    suspend fun getLatestAnnouncement(groupId: String): Result<Im2Message?>
    override suspend fun pruneConversationMessages(conversationId: String): Result<Unit>

    // 群操作
    suspend fun getGroupDetail(groupId: String): Result<ChatGroupDetail>
    suspend fun joinGroup(groupId: String): Result<Unit>
    suspend fun leaveGroup(groupId: String): Result<Unit>
    /**
     * A failed Result and a successful false are separate outcomes and need separate handling.
     */
    suspend fun muteMember(groupId: String, userId: String, muteDurationSec: Int): Result<Boolean>
    suspend fun unmuteMember(groupId: String, userId: String): Result<Boolean>
    suspend fun kickMember(groupId: String, userId: String): Result<Boolean>
    suspend fun getGroupMembers(
        groupId: String,
        limit: Int = 50,
        cursor: String? = null
    ): Result<List<Pair<String, String?>>>

    /** 群配额信息。默认实现返回空列表，不抛错。 */
    suspend fun getGroupQuota(): Result<Im2GroupQuota> = Result.success(Im2GroupQuota(emptyList()))
}
