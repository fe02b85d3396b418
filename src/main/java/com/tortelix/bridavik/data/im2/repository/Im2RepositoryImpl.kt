/*
 * Implements the IM repository as a thin layer that hands message calls to a message facade,
 * conversation and group calls to a conversation facade, and sync to a sync applier. Most methods
 * forward their arguments and return the facade's result unchanged. Only refresh and joinGroup add
 * their own logic. Refresh loads the conversation list and then syncs. joinGroup joins on the
 * server, marks the conversation joined, then starts a sync without waiting for it. Building an
 * instance also calls start on the realtime consumer.
 */
package com.tortelix.bridavik.data.im2.repository

import android.util.Log
import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Each construction calls start on the realtime consumer, so the singleton scope keeps that call
 * to one per injection component.
 */
@Singleton
class Im2RepositoryImpl @Inject constructor(
    private val syncApplier: Im2SyncApplier,
    private val messageFacade: Im2MessageFacade,
    private val conversationFacade: Im2ConversationFacade,
    realtimeMessageConsumer: Im2RealtimeMessageConsumer,
) : Im2Repository {

    // Background scope for fire-and-forget work such as the sync after joining a group.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The consumer is not kept as a field and is used only here, so start runs before any
     * repository method can be called.
     */
    init {
        realtimeMessageConsumer.start()
    }

    // ── Conversation: subscription + local cache queries ───────────────────

    override suspend fun subscribeConversation(conversationId: String) =
        messageFacade.subscribeConversation(conversationId)

    override suspend fun getLocalLatestSeq(conversationId: String) =
        messageFacade.getLocalLatestSeq(conversationId)

    override suspend fun getLocalMessageWindowInfo(conversationId: String) =
        messageFacade.getLocalMessageWindowInfo(conversationId)

    // ── Sync ───────────────────────────────────────────────────────────────

    override suspend fun sync() = syncApplier.sync()

    override suspend fun pruneConversationMessages(conversationId: String) =
        messageFacade.pruneConversationMessages(conversationId)

    /**
     * The list must load first. If it fails, its Result goes back to the caller as is and sync is
     * skipped.
     */
    override suspend fun refresh(): Result<Unit> {
        val listResult = conversationFacade.refreshConversationList()
        if (listResult.isFailure) return listResult
        val syncResult = sync()
        // A sync failure is only logged and not returned. For example, if the list loads but sync
        // fails, the caller still gets success and a warning appears under TAG.
        if (syncResult.isFailure) {
            Log.w(TAG, "refresh: list loaded but sync failed", syncResult.exceptionOrNull())
        }
        return Result.success(Unit)
    }

    // ── Messages ───────────────────────────────────────────────────────────

    override fun observeMessages(conversationId: String) =
        messageFacade.observeMessages(conversationId)

    /**
     * Passes null for both mentions and replyToId, so this behaves like the full overload with no
     * mentions and no reply target.
     */
    override suspend fun sendText(
        conversationId: String,
        text: String,
        clientMsgId: String,
    ) = sendText(conversationId, text, clientMsgId, null, null)

    override suspend fun sendText(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>?,
        replyToId: String?,
    ) = messageFacade.sendText(conversationId, text, clientMsgId, mentions, replyToId)

    override suspend fun retrySend(
        conversationId: String,
        clientMsgId: String,
        newClientMsgId: String,
    ) = messageFacade.retrySend(conversationId, clientMsgId, newClientMsgId)

    override suspend fun reportReadSeq(conversationId: String, readSeq: Long) =
        messageFacade.reportReadSeq(conversationId, readSeq)

    // ── Conversation & Group Management ────────────────────────────────────

    override fun observeConversations() = observeAllConversations()

    override fun observeAllConversations() = conversationFacade.observeAllConversations()

    override fun observeJoinedConversations() = conversationFacade.observeJoinedConversations()

    override suspend fun getGroupDetail(groupId: String) =
        conversationFacade.getGroupDetail(groupId)

    override suspend fun getGroupQuota() = conversationFacade.getGroupQuota()

    override suspend fun getGroupMembers(groupId: String, limit: Int, cursor: String?) =
        conversationFacade.getGroupMembers(groupId, limit, cursor)

    override suspend fun getAnnouncementHistory(groupId: String, limit: Int, cursor: String?) =
        conversationFacade.getAnnouncementHistory(groupId, limit, cursor)

    override suspend fun getLatestAnnouncement(groupId: String) =
        conversationFacade.getLatestAnnouncement(groupId)

    /**
     * Local state changes only after the server join succeeds. If the join fails, the method
     * returns early and the conversation is never marked joined.
     */
    override suspend fun joinGroup(groupId: String): Result<Unit> {
        val result = conversationFacade.joinGroup(groupId)
        if (result.isFailure) return result
        conversationFacade.markConversationJoined(groupId)
        // The sync runs in the background scope, so joinGroup returns success without waiting for
        // it. The sync's Result is discarded, so a failed sync is not reported to the caller.
        // SupervisorJob keeps one failed child from cancelling the scope for later launches.
        scope.launch {
            sync()
        }
        return Result.success(Unit)
    }

    override suspend fun leaveGroup(groupId: String) =
        conversationFacade.leaveGroup(groupId)

    override suspend fun kickMember(groupId: String, userId: String) =
        conversationFacade.kickMember(groupId, userId)

    override suspend fun muteMember(groupId: String, userId: String, muteDurationSec: Int) =
        conversationFacade.muteMember(groupId, userId, muteDurationSec)

    override suspend fun unmuteMember(groupId: String, userId: String) =
        conversationFacade.unmuteMember(groupId, userId)

    override suspend fun loadLatestMessages(conversationId: String, limit: Int) =
        messageFacade.loadLatestMessages(conversationId, limit)

    override suspend fun loadHistoryBefore(conversationId: String, beforeSeq: Long, limit: Int) =
        messageFacade.loadHistoryBefore(conversationId, beforeSeq, limit)

    override suspend fun loadMessagesAfter(conversationId: String, afterSeq: Long, limit: Int) =
        messageFacade.loadMessagesAfter(conversationId, afterSeq, limit)

    private companion object {
        // Log tag used by the sync-failure warning in refresh.
        const val TAG = "IM2_PERF"
    }
}
