/*
 * Adapts the session repository to the conversation-session gateway: each method either forwards
 * to one repository call or chains loading, pruning and a read of the local message window. In
 * bootstrapLatest and prepareLocalSnapshot, pruning runs before the window is read, so the
 * returned seqs describe the pruned store. Failed repository loads become zero counts, not errors.
 */
package com.tortelix.bridavik.ui.features.im2.session

import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow
import com.tortelix.bridavik.domain.im2.repository.Im2ConversationSessionRepository
import javax.inject.Inject

class RepositoryIm2ConversationSessionGateway @Inject constructor(
    private val sessionRepository: Im2ConversationSessionRepository,
) : Im2ConversationSessionGateway {
    override suspend fun bootstrapLatest(conversationId: String): Im2BootstrapLatestResult {
        // A failed load counts as zero inserted, which also skips pruning.
        val latest = sessionRepository.loadLatestMessages(conversationId).getOrElse { 0 }
        if (latest > 0) {
            sessionRepository.pruneConversationMessages(conversationId)
        }
        // The window is read even when nothing was inserted, so latestSeq can still report what
        // was already stored.
        val localWindow = sessionRepository.loadLocalMessageWindow(conversationId)
        return Im2BootstrapLatestResult(
            insertedCount = latest,
            latestSeq = localWindow.latestSeq,
        )
    }

    override suspend fun catchUpAfter(
        conversationId: String,
        afterSeq: Long,
    ) = sessionRepository.loadMessagesAfter(
        conversationId = conversationId,
        afterSeq = afterSeq,
    )

    override suspend fun loadOlder(
        conversationId: String,
        beforeSeq: Long,
    ) = sessionRepository.loadHistoryBefore(
        conversationId = conversationId,
        beforeSeq = beforeSeq,
    )

    override suspend fun prepareLocalSnapshot(conversationId: String): Im2LocalMessageWindow {
        // Pruning first means the window is taken from the pruned store.
        sessionRepository.pruneConversationMessages(conversationId)
        return sessionRepository.loadLocalMessageWindow(conversationId)
    }

    override suspend fun subscribeAndCatchUp(
        conversationId: String,
        localLatestSeq: Long,
    ): Im2SubscribeCatchUpResult {
        val subscribedSeq = sessionRepository.subscribeConversation(conversationId).getOrNull()
        // Without a seq from the subscription, catch up whenever anything is stored locally.
        val shouldCatchUp = if (subscribedSeq != null) {
            // Example: a subscribed seq of 25 with a local seq of 20 catches up; 20 with 20 does
            // not.
            subscribedSeq > localLatestSeq
        } else localLatestSeq > 0L
        // A failed catch-up counts as zero repaired, so this call does not fail and the store is
        // not pruned. Each call loads one page; the next follows from the new local latest until
        // the subscribed seq is stored or a page brings nothing.
        var repaired = 0
        var afterSeq = localLatestSeq
        while (shouldCatchUp) {
            val loaded = sessionRepository.loadMessagesAfter(
                conversationId = conversationId,
                afterSeq = afterSeq,
            ).getOrElse { 0 }
            repaired += loaded
            val reached = sessionRepository.loadLocalMessageWindow(conversationId).latestSeq
            // The loop stops on an empty page, on a page that did not move the local latest
            // forward, or once the subscribed seq is reached; with no subscribed seq, only the
            // first two apply. Example: local 10, subscribed 25: a page reaching 18 sets afterSeq
            // to 18, and the next page reaching 25 breaks.
            if (loaded == 0 || reached <= afterSeq || reached >= (subscribedSeq ?: Long.MAX_VALUE)) break
            afterSeq = reached
        }
        if (repaired > 0) {
            sessionRepository.pruneConversationMessages(conversationId)
        }
        return Im2SubscribeCatchUpResult(
            subscribeLatestSeq = subscribedSeq,
            catchUpInsertedCount = repaired,
        )
    }
}
