/*
 * Models a streamed language-model reply as sealed events: a conversation id, content chunks,
 * errors and an end marker.
 */
package com.tortelix.bridavik.network.llm

sealed interface LlmStreamEvent {
    data class Conversation(val conversationId: String) : LlmStreamEvent
    data class MessageChunk(
        val content: String,
        val reasoning: String? = null,
    ) : LlmStreamEvent

    data class Error(
        val message: String,
        val recoverable: Boolean = false,
    ) : LlmStreamEvent

    /**
     * A single fieldless instance, so every stream ends with the same value.
     */
    data object End : LlmStreamEvent
}
