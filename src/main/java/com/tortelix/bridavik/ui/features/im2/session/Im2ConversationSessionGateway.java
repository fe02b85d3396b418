package com.tortelix.bridavik.ui.features.im2.session;

import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow;

import rd.l_2;

import kotlin.coroutines.Continuation;

public interface Im2ConversationSessionGateway {
    /**
     * Every call takes the conversation id first and a d_2 typed by its result last, and returns
     * Object. Message ids are long.
     */
    Object bootstrapLatest(String conversationId, Continuation<? super Im2BootstrapLatestResult> continuation);

    Object catchUpAfter_0E7RQCE(String conversationId, long afterMessageId, Continuation<? super l_2> continuation);

    Object loadOlder_0E7RQCE(String conversationId, long beforeMessageId, Continuation<? super l_2> continuation);

    Object prepareLocalSnapshot(String conversationId, Continuation<? super Im2LocalMessageWindow> continuation);

    Object subscribeAndCatchUp(String conversationId, long afterMessageId, Continuation<? super Im2SubscribeCatchUpResult> continuation);
}
