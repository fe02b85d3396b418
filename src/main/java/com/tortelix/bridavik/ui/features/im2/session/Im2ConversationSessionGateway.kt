package com.tortelix.bridavik.ui.features.im2.session

import com.tortelix.bridavik.domain.im2.model.Im2HistoryLoadResult
import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow

interface Im2ConversationSessionGateway {
    /**
     * Every call takes the conversation id first and a Continuation typed by its result last, and returns
     * Object. Message ids are long.
     */
    suspend fun bootstrapLatest(conversationId: String): Im2BootstrapLatestResult

    suspend fun catchUpAfter(conversationId: String, afterSeq: Long): Result<Int>

    suspend fun loadOlder(conversationId: String, beforeSeq: Long): Result<Im2HistoryLoadResult>

    suspend fun prepareLocalSnapshot(conversationId: String): Im2LocalMessageWindow

    suspend fun subscribeAndCatchUp(conversationId: String, localLatestSeq: Long): Im2SubscribeCatchUpResult
}
