package com.tortelix.bridavik.ui.features.mutualaid

/** The two halves of the mutual-aid tab. The constant names are what gets stored. */
enum class MutualAidPane {
    /** The community forum. */
    Forum,

    /** The group chats. */
    Im,
}

/** A request from another screen to show [pane]; [requestId] tells repeated requests apart. */
data class MutualAidForcePaneRequest(
    val requestId: Long,
    val pane: MutualAidPane,
)

/** Unread counts of the two panes; the bottom-bar badge shows their sum. */
data class MutualAidUnreadState(
    val forumUnread: Int = 0,
    val imUnread: Int = 0,
) {
    val total: Int get() = forumUnread + imUnread
}

/** Where the mutual-aid tab goes when the user opens a post, a profile, the editor or a chat. */
class MutualAidNavigationActions(
    val onPostClick: (Long) -> Unit,
    val onUserProfileClick: (Long) -> Unit,
    val onEditPost: (Long) -> Unit,
    val onCreatePost: (Long?) -> Unit,
    val onOpenSearch: () -> Unit,
    val onReplyPost: (Long, Long) -> Unit,
    val onOpenConversation: (String, String) -> Unit,
)
