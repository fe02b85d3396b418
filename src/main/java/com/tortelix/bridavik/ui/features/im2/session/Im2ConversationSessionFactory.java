/*
 * Creates an Im2ConversationSession for one conversation id, given a coroutine scope and a
 * dispatchEvent callback that accepts Im2PagerEffect values.
 */
package com.tortelix.bridavik.ui.features.im2.session;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public interface Im2ConversationSessionFactory {

    Im2ConversationSession create(
            String conversationId,
            CoroutineScope scope,
            Function1<? super Im2PagerEffect, kotlin.Unit> dispatchEvent
    );
}
