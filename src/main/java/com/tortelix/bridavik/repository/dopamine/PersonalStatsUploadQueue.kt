/*
 * Keeps a per-user "upload pending" marker as a synced preference row whose value is a random
 * generation token, and schedules the upload worker while that row exists. markPending writes a
 * fresh token, and acknowledge clears the row only when it still holds the token the caller
 * passes, normally one read earlier through generation. Both writes run under the sync
 * repository's per-user write permit, with the row change and its sync enqueue inside one database
 * transaction.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.Context
import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.SyncPrefEntry
import com.tortelix.bridavik.sync.repository.SyncRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersonalStatsUploadQueue @Inject constructor(
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    @ApplicationContext private val context: Context
) {
    internal suspend fun <T> sample(userId: String, block: suspend () -> T): T =
        syncRepository.withWritePermit(userId, block)

    suspend fun hasPending(userId: String): Boolean =
        database.syncPrefEntryDao().getByKey(userId, KEY) != null

    internal suspend fun generation(userId: String): String? =
        database.syncPrefEntryDao().getByKey(userId, KEY)?.valueJson

    /**
     * Returns false if there is no marker or its token has changed. For example, if generation
     * returns "a", then markPending writes "b", acknowledge(userId, "a") leaves the marker in
     * place, so the later mark is still uploaded.
     */
    internal suspend fun acknowledge(userId: String, generation: String): Boolean =
        syncRepository.withWritePermit(userId) {
            database.withTransaction {
                val dao = database.syncPrefEntryDao()
                val existing = dao.getByKey(userId, KEY) ?: return@withTransaction false
                // Only clear the marker if no newer generation was written meanwhile.
                if (existing.valueJson != generation) return@withTransaction false
                // Soft-deletes the row and enqueues its serverId, so the deletion also reaches the
                // server.
                dao.softDelete(userId, KEY, System.currentTimeMillis())
                syncRepository.enqueue(userId, "sync_pref_entries", existing.serverId)
                true
            }
        }

    suspend fun markPending(userId: String) {
        syncRepository.withWritePermit(userId) {
            // Runs inside the permit, so a blank id fails only after the permit is acquired.
            require(userId.isNotBlank())
            database.withTransaction {
                val dao = database.syncPrefEntryDao()
                val existing = dao.getAll(userId).firstOrNull { it.key == KEY }
                // A fresh generation token, stored as a JSON string literal.
                val value = "\"${UUID.randomUUID()}\""
                val now = System.currentTimeMillis()
                val entry = if (existing == null) {
                    SyncPrefEntry(
                        userId = userId,
                        key = KEY,
                        valueJson = value,
                        updatedAt = now
                    )
                } else {
                    // Reusing the existing row keeps its serverId and clears deletedAt, which
                    // revives an acknowledged marker.
                    existing.copy(valueJson = value, updatedAt = now, deletedAt = null)
                }
                dao.upsertByKey(entry)
                syncRepository.enqueue(userId, "sync_pref_entries", entry.serverId)
            }
        }
    }

    suspend fun scheduleIfPending(userId: String) {
        runCatching {
            // The worker is scheduled only while the marker row exists.
            if (hasPending(userId)) PersonalStatsUploadWorker.schedule(context, userId)
        }.onFailure { throwable ->
            // Runtime failures are swallowed; cancellation and other throwables propagate.
            if (throwable is CancellationException || throwable !is RuntimeException) throw throwable
        }
    }

    private companion object {
        const val KEY = "pending_personal_stats_upload_v1"
    }

}
