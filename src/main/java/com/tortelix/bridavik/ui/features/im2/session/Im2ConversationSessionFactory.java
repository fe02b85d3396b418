package com.tortelix.bridavik.ui.features.im2.session;

import fe.c_2;

import qe.c0_2;

public interface Im2ConversationSessionFactory {

    /**
     * Returns a session for one conversation. The caller supplies the scope and the event
     * callback.
     */
    Im2ConversationSession create(
            String conversationId,
            c0_2 scope,
            c_2 dispatchEvent
    );
}
