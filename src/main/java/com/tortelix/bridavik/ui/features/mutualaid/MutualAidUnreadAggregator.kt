package com.tortelix.bridavik.ui.features.mutualaid

import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.repository.forum.ForumNotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The unread counts of the mutual-aid panes, as they change. */
interface MutualAidUnreadAggregator {
    val unreadState: Flow<MutualAidUnreadState>
}

/**
 * Forum unread comes from the forum notifications; chat unread is the sum over the joined group
 * chats that are not muted.
 */
class DefaultMutualAidUnreadAggregator @Inject constructor(
    conversationDao: Im2ConversationDao,
    forumNotificationRepository: ForumNotificationRepository,
) : MutualAidUnreadAggregator {
    override val unreadState: Flow<MutualAidUnreadState> =
        combine(conversationDao.observeConversations(), forumNotificationRepository.unreadCount) { conversations, forumUnread ->
            MutualAidUnreadState(
                forumUnread = forumUnread,
                imUnread = conversations.filter { it.isJoined && !it.isMuted }.sumOf { it.unreadCount },
            )
        }
}
