/*
 * Groups a conversation screen's actions: back and phone binding default to no-op lambdas, while
 * the four open handlers default to null.
 */
package com.tortelix.bridavik.ui.features.im2.screens

data class Im2ConversationScreenActions(
    val onBackClick: () -> Unit = {},
    val onOpenAnnouncement: ((targetId: String?, title: String?) -> Unit)? = null,
    val onOpenGroupInfo: ((targetId: String?, title: String?) -> Unit)? = null,
    val onOpenGroupMembers: ((targetId: String?, title: String?) -> Unit)? = null,
    val onOpenRelayDetail: ((targetId: String?, title: String?, conversationId: String?) -> Unit)? = null,
    val onRequirePhoneBinding: () -> Unit = {}
)
