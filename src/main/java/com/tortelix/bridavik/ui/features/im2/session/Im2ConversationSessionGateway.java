package com.tortelix.bridavik.ui.features.im2.session;

import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow;

import rd.l_2;

import vd.d_2;

public interface Im2ConversationSessionGateway {
    /**
     * Every call takes the conversation id first and a d_2 typed by its result last, and returns
     * Object. Message ids are long.
     */
    Object bootstrapLatest(String conversationId, d_2<? super Im2BootstrapLatestResult> continuation);

    Object catchUpAfter_0E7RQCE(String conversationId, long afterMessageId, d_2<? super l_2> continuation);

    Object loadOlder_0E7RQCE(String conversationId, long beforeMessageId, d_2<? super l_2> continuation);

    Object prepareLocalSnapshot(String conversationId, d_2<? super Im2LocalMessageWindow> continuation);

    Object subscribeAndCatchUp(String conversationId, long afterMessageId, d_2<? super Im2SubscribeCatchUpResult> continuation);
}
