/*
 * Gives callers one injected entry point that forwards conversation-list calls to the conversation
 * coordinator and group detail, announcement, member and moderation calls to the group remote data
 * source. It keeps no state, so results, flows, errors and suspension come straight from those two
 * delegates.
 */
package com.tortelix.bridavik.data.im2.repository

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injector that scopes this class hands out one shared instance.
 */
@Singleton
class Im2ConversationFacade @Inject constructor(
    private val conversationCoordinator: Im2ConversationCoordinator,
    private val groupRemoteDataSource: Im2GroupRemoteDataSource
) {
    fun observeJoinedConversations() = conversationCoordinator.observeJoinedConversations()

    fun observeAllConversations() = conversationCoordinator.observeAllConversations()

    suspend fun refreshConversationList() = conversationCoordinator.refreshConversationList()

    /**
     * The block body makes this return Unit, dropping any result the coordinator returns.
     */
    suspend fun markConversationJoined(conversationId: String) {
        conversationCoordinator.markConversationJoined(conversationId)
    }

    suspend fun getGroupDetail(groupId: String) = groupRemoteDataSource.getGroupDetail(groupId)

    suspend fun getLatestAnnouncement(groupId: String) =
        groupRemoteDataSource.getLatestAnnouncement(groupId)

    /**
     * Page and cursor pass through unchanged, including a null cursor.
     */
    suspend fun getAnnouncementHistory(groupId: String, page: Int, cursor: String?) =
        groupRemoteDataSource.getAnnouncementHistory(groupId, page, cursor)

    suspend fun getGroupMembers(groupId: String, page: Int, cursor: String?) =
        groupRemoteDataSource.getGroupMembers(groupId, page, cursor)

    suspend fun joinGroup(groupId: String) = groupRemoteDataSource.joinGroup(groupId)

    suspend fun leaveGroup(groupId: String) = groupRemoteDataSource.leaveGroup(groupId)

    suspend fun kickMember(groupId: String, memberId: String) =
        groupRemoteDataSource.kickMember(groupId, memberId)

    /**
     * No range check happens here, so zero or negative durations reach the data source as given.
     */
    suspend fun muteMember(groupId: String, memberId: String, durationSeconds: Int) =
        groupRemoteDataSource.muteMember(groupId, memberId, durationSeconds)

    suspend fun unmuteMember(groupId: String, memberId: String) =
        groupRemoteDataSource.unmuteMember(groupId, memberId)

    suspend fun getGroupQuota() = groupRemoteDataSource.getGroupQuota()
}
