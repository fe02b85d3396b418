/*
 * Contract for subscribing to a conversation, inspecting its locally stored message window, paging
 * messages by sequence number and pruning stored messages.
 */
package com.tortelix.bridavik.domain.im2.repository

import com.tortelix.bridavik.domain.im2.model.Im2HistoryLoadResult
import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow
import com.tortelix.bridavik.domain.im2.model.Im2Message

interface Im2ConversationSessionRepository {
    suspend fun subscribeConversation(conversationId: String): Result<Long>
    suspend fun loadLocalMessageWindow(conversationId: String): Im2LocalMessageWindow
    /**
     * The default limit of 50 here also applies to calls made through Im2Repository, whose
     * overrides cannot restate defaults.
     */
    suspend fun loadLatestMessages(conversationId: String, limit: Int = 50): Result<Int>
    suspend fun loadHistoryBefore(conversationId: String, beforeSeq: Long, limit: Int = 50): Result<Im2HistoryLoadResult>
    suspend fun loadMessagesAfter(conversationId: String, afterSeq: Long, limit: Int = 50): Result<Int>
    suspend fun pruneConversationMessages(conversationId: String): Result<Unit>
}
