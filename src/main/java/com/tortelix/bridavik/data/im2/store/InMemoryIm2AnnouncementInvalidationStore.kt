/*
 * Remembers in a concurrent in-memory set which conversation ids were marked dirty. Each mark is
 * answered once, and all marks are lost when the process ends.
 */
package com.tortelix.bridavik.data.im2.store

import com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InMemoryIm2AnnouncementInvalidationStore @Inject constructor() : Im2AnnouncementInvalidationStore {
    private val dirtyConversationIds = ConcurrentHashMap.newKeySet<String>()

    override fun markDirty(conversationId: String) {
        // Blank ids are dropped, and marking the same id twice keeps one entry.
        conversationId
            .ifBlank { null }
            ?.let(dirtyConversationIds::add)
    }

    override fun consumeDirty(conversationId: String): Boolean {
        // Returns true only if the id was marked, and removes the mark, so a second call returns
        // false.
        return dirtyConversationIds.remove(conversationId)
    }
}
