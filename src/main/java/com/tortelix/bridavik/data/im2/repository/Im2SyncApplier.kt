/*
 * Pulls conversation changes from the IM sync endpoint with a stored cursor and writes them into
 * the local Room database. sync reads the cursor and calls the API. If the response reports an
 * invalid cursor, in either the error body or a successful envelope, it clears the cursor and
 * retries once from scratch through syncInternal; otherwise applySync stores the data. applySync
 * upserts and marks removals in one transaction, then flags announcement changes and finally
 * advances the cursor.
 */
package com.tortelix.bridavik.data.im2.repository

import androidx.room.withTransaction
import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.mapper.toEntity
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.im2.remote.dto.Im2SyncConversationDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2SyncResponseDto
import com.tortelix.bridavik.data.im2.store.Im2CursorStore
import com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Im2SyncApplier @Inject constructor(
    private val im2Api: Im2Api,
    private val im2Database: Im2Database,
    private val conversationDao: Im2ConversationDao,
    private val cursorStore: Im2CursorStore,
    private val announcementInvalidationStore: Im2AnnouncementInvalidationStore,
) {
    /**
     * runCatching turns every thrown failure, including a failed retry rethrown by getOrThrow,
     * into the returned Result.
     */
    suspend fun sync(): Result<Unit> = runCatching {
        val cursor = cursorStore.getCursor()
        val response = im2Api.sync(cursor = cursor)
        if (!response.isSuccessful) {
            val raw = response.errorBody()?.string().orEmpty()
            // An invalid cursor is recovered by dropping it and syncing from scratch.
            if (raw.contains("im_invalid_cursor")) {
                cursorStore.clearCursor()
                syncInternal(null).getOrThrow()
            } else {
                throw IllegalStateException("Sync failed: ${response.code()} $raw")
            }
        } else {
            val body = response.body() ?: throw IllegalStateException("Sync: empty body")
            // A successful HTTP response can still carry an error envelope; it counts as an
            // invalid cursor only when code is non-null and the message contains the marker.
            if (body.code != null &&
                body.message?.contains("im_invalid_cursor") == true
            ) {
                cursorStore.clearCursor()
                syncInternal(null).getOrThrow()
            } else {
                applySync(body)
            }
        }
    }

    /**
     * Does not check for an invalid cursor again, so a second rejection fails the sync instead of
     * retrying in a loop.
     */
    private suspend fun syncInternal(cursor: String?): Result<Unit> = runCatching {
        val response = im2Api.sync(cursor = cursor)
        if (!response.isSuccessful) {
            throw IllegalStateException("Sync retry failed: ${response.code()}")
        }
        val body = response.body() ?: throw IllegalStateException("Sync retry: empty body")
        applySync(body)
    }

    private suspend fun applySync(body: Im2SyncResponseDto) {
        // A null data section returns before the cursor is saved, so the next sync resends the
        // same cursor.
        val data = body.data ?: return
        // Built from the raw DTOs, so an announcement change is still flagged even if toEntity
        // yields no usable entity for it.
        val affectedConversationIds = data.conversations
            ?.mapNotNull(::announcementUpdatedConversationId)
            ?.distinct()
            .orEmpty()
        im2Database.withTransaction {
            val conversations = data.conversations
            if (conversations != null) {
                val entities = conversations.mapNotNull { dto ->
                    val targetId = dto.conversationId?.takeIf { it.isNotBlank() }
                        ?: dto.conversation?.conversationId
                        ?: return@mapNotNull null
                    // The stored row is passed to toEntity so the update is built on the existing
                    // conversation.
                    val existing = conversationDao.getConversation(targetId)
                    dto.toEntity(existing).takeIf { it.conversationId.isNotBlank() }
                }
                if (entities.isNotEmpty()) {
                    conversationDao.upsertConversations(entities)
                }
            }
            // Removals run after the upserts in the same transaction, so a conversation listed in
            // both is marked removed last.
            data.removed?.let { removed ->
                removed.forEach { item ->
                    val id = item.conversationId?.takeIf { it.isNotBlank() } ?: return@forEach
                    conversationDao.markConversationRemoved(id)
                }
            }
        }
        // Runs only after the transaction commits, so a failed write flags nothing.
        affectedConversationIds.forEach(announcementInvalidationStore::markDirty)
        // Saved last: if anything above throws, the cursor stays put and the same changes are
        // fetched again. A null nextCursor keeps the old cursor.
        data.nextCursor?.let { cursorStore.saveCursor(it) }
    }

    /**
     * For example, changeType "announcement_updated" with a blank top-level id and nested id "c1"
     * yields "c1"; any other changeType yields null.
     */
    private fun announcementUpdatedConversationId(dto: Im2SyncConversationDto): String? {
        if (dto.changeType != CHANGE_TYPE_ANNOUNCEMENT_UPDATED) return null
        return dto.conversationId?.takeIf { it.isNotBlank() }
            ?: dto.conversation?.conversationId?.takeIf { it.isNotBlank() }
    }

    private companion object {
        const val CHANGE_TYPE_ANNOUNCEMENT_UPDATED = "announcement_updated"
    }
}
