package com.tortelix.bridavik.data.im2.repository

import androidx.room.withTransaction
import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.mapper.toDomain
import com.tortelix.bridavik.data.im2.mapper.toEntity
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.domain.im2.model.Im2Conversation
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The conversation list: the cached conversations as domain models, refreshed from the server's
 * conversation and group lists.
 */
@Singleton
class Im2ConversationCoordinator @Inject constructor(
    private val im2Api: Im2Api,
    private val database: Im2Database,
    private val conversationDao: Im2ConversationDao,
) {
    fun observeAllConversations(): Flow<List<Im2Conversation>> =
        conversationDao.observeConversations().map { rows -> rows.map { it.toDomain() } }

    fun observeJoinedConversations(): Flow<List<Im2Conversation>> =
        conversationDao.observeConversations().map { rows -> rows.filter { it.isJoined }.map { it.toDomain() } }

    /**
     * Reads every page of the joined conversations and of the groups, then writes them in one
     * transaction, each merged with its cached row. Any failed page fails the refresh and writes
     * nothing.
     */
    suspend fun refreshConversationList(): Result<Unit> = runCatching {
        val conversations = buildList {
            var cursor: String? = null
            do {
                val response = im2Api.getConversations(cursor = cursor)
                check(response.isSuccessful) { "Conversation list failed: ${response.code()}" }
                val data = response.body()?.data
                addAll(data?.conversations.orEmpty())
                cursor = data?.nextCursor?.takeIf { data.hasMore == true }
            } while (cursor != null)
        }
        val groups = buildList {
            var cursor: String? = null
            do {
                val response = im2Api.getGroups(cursor = cursor)
                check(response.isSuccessful) { "Group list failed: ${response.code()}" }
                val data = response.body()?.data
                addAll(data?.groups.orEmpty())
                cursor = data?.nextCursor?.takeIf { data.hasMore == true }
            } while (cursor != null)
        }
        database.withTransaction {
            val groupEntities = groups.mapNotNull { dto ->
                dto.conversationId?.let { id -> dto.toEntity(conversationDao.getConversation(id)) }
            }
            conversationDao.upsertConversations(groupEntities)
            val joined = conversations.mapNotNull { item ->
                item.conversation?.conversationId?.let { id -> item.toEntity(conversationDao.getConversation(id)) }
            }
            conversationDao.upsertConversations(joined)
        }
    }

    /**
     * Marks a cached conversation joined right after the server accepted the join; a conversation
     * not cached yet arrives with the next sync.
     */
    suspend fun markConversationJoined(conversationId: String) {
        val existing = conversationDao.getConversation(conversationId) ?: return
        if (!existing.isJoined) {
            conversationDao.upsertConversations(listOf(existing.copy(isJoined = true, updatedAt = System.currentTimeMillis())))
        }
    }
}
