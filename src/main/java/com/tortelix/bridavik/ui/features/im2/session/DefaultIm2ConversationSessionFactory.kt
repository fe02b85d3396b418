/*
 * Builds one conversation session per call. Each session gets the injected gateway, the caller's
 * coroutine scope and effect callback, and a pager state machine.
 */
package com.tortelix.bridavik.ui.features.im2.session

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class DefaultIm2ConversationSessionFactory @Inject constructor(
    private val gateway: Im2ConversationSessionGateway,
) : Im2ConversationSessionFactory {
    override fun create(
        conversationId: String,
        scope: CoroutineScope,
        onEffect: (Im2PagerEffect) -> Unit,
    ): Im2ConversationSession {
        // Each call creates a new machine with the default snapshot, so sessions do not share
        // pager state, while the gateway instance is the same for all.
        return Im2ConversationSessionController(
            conversationId = conversationId,
            gateway = gateway,
            machine = Im2ConversationPagerStateMachine(),
            scope = scope,
            onEffect = onEffect,
        )
    }
}
