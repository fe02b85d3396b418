package com.tortelix.bridavik.ui.features.im2.viewmodels

import com.tortelix.bridavik.domain.im2.model.Im2Conversation
import com.tortelix.bridavik.domain.im2.model.Im2GroupQuota
import com.tortelix.bridavik.domain.im2.model.Im2GroupedConversations

fun buildGroupedConversations(
    list: List<Im2Conversation>,
    quota: Im2GroupQuota?
): Im2GroupedConversations {
    // IM2 会话分组：已加入群组、未加入群组、反馈群组独立分区。
    val joined = mutableListOf<Im2Conversation>()
    val discoverable = mutableListOf<Im2Conversation>()
    val feedback = mutableListOf<Im2Conversation>()

    list.forEach { conversation ->
        when {
            // Feedback is checked first, so a joined feedback conversation lands only in the
            // feedback group.
            conversation.category == "feedback" -> feedback.add(conversation)
            conversation.isJoined -> joined.add(conversation)
            else -> discoverable.add(conversation)
        }
    }

    // With no quota both quota entries are null; otherwise the first matching category is used.
    return Im2GroupedConversations(
        joined,
        discoverable,
        feedback,
        quota?.categories?.firstOrNull { it.category == "chat" },
        quota?.categories?.firstOrNull { it.category == "feedback" }
    )
}
