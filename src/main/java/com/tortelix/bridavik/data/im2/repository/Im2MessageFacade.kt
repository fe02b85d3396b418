/*
 * Forwards each IM2 message call unchanged to one of three injected collaborators. The pager
 * handles subscription, local window queries, paging, pruning and observation, the send
 * coordinator handles sending and retrying, and the read reporter handles read positions. The
 * facade keeps no state and adds no checks, so ordering, threading and error behaviour all come
 * from those collaborators.
 */
package com.tortelix.bridavik.data.im2.repository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Im2MessageFacade @Inject constructor(
    private val messagePager: Im2MessagePager,
    private val sendCoordinator: Im2SendCoordinator,
    private val readReporter: Im2ReadReporter
) {
    suspend fun subscribeConversation(conversationId: String) = messagePager.subscribeConversation(conversationId)

    suspend fun getLocalMessageWindowInfo(conversationId: String) = messagePager.getLocalMessageWindowInfo(conversationId)

    suspend fun getLocalLatestSeq(conversationId: String) = messagePager.getLocalLatestSeq(conversationId)

    suspend fun loadLatestMessages(conversationId: String, limit: Int) = messagePager.loadLatestMessages(conversationId, limit)

    suspend fun loadMessagesAfter(conversationId: String, afterSeq: Long, limit: Int) = messagePager.loadMessagesAfter(conversationId, afterSeq, limit)

    suspend fun loadHistoryBefore(conversationId: String, cursorSeq: Long, limit: Int) =
        messagePager.loadHistoryBefore(conversationId, cursorSeq, limit)

    suspend fun pruneConversationMessages(conversationId: String) = messagePager.pruneConversationMessages(conversationId)

    /**
     * The mention list and reply id default to null, so a plain text send needs only the first
     * three arguments.
     */
    suspend fun sendText(
        conversationId: String,
        text: String,
        requestId: String,
        mentionUserIds: List<String>? = null,
        replyToServerMsgId: String? = null
    ) = sendCoordinator.sendText(conversationId, text, requestId, mentionUserIds, replyToServerMsgId)

    /**
     * Both the old and the new client message id are passed through unchanged to the coordinator.
     */
    suspend fun retrySend(conversationId: String, clientMsgId: String, newClientMsgId: String) =
        sendCoordinator.retrySend(conversationId, clientMsgId, newClientMsgId)

    /**
     * The sequence is not compared with earlier reports here; any filtering is up to the reporter.
     */
    suspend fun reportReadSeq(conversationId: String, lastReadSeq: Long) = readReporter.reportReadSeq(conversationId, lastReadSeq)

    /**
     * This is the only member that does not suspend, so it can be called outside a coroutine.
     */
    fun observeMessages(conversationId: String) = messagePager.observeMessages(conversationId)
}
