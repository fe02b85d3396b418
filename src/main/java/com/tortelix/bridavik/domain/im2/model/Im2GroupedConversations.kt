/*
 * Bundles conversations sorted into joined, discover and feedback lists, plus optional quotas for
 * chat and feedback.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2GroupedConversations(
    val joinedChat: List<Im2Conversation>,
    val discoverChat: List<Im2Conversation>,
    val feedback: List<Im2Conversation>,
    val chatQuota: Im2GroupQuotaCategory?,
    val feedbackQuota: Im2GroupQuotaCategory?
) {
    /**
     * True only when all three lists are empty; the quota fields do not affect it.
     */
    val isEmpty: Boolean
        get() = joinedChat.isEmpty() && discoverChat.isEmpty() && feedback.isEmpty()

    companion object {
        // Shared instance with empty lists and null quotas, for which isEmpty is true.
        val EMPTY = Im2GroupedConversations(
            joinedChat = emptyList(),
            discoverChat = emptyList(),
            feedback = emptyList(),
            chatQuota = null,
            feedbackQuota = null
        )
    }
}
