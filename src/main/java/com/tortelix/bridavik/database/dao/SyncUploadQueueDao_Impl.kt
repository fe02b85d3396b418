/*
 * Manages per-user upload queue entries through Room. Entries are inserted or replaced by one OR
 * REPLACE adapter. Each state change is a conditional UPDATE or DELETE that also checks the
 * expected current state. A caller therefore moves an entry only if no one else changed it first.
 * The count helper and readEntry are shared by the read methods. resetTimedOutInFlight returns
 * stale IN_FLIGHT entries to PENDING.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.SyncUploadEntry
import kotlin.reflect.KClass

/**
 * SyncUploadQueueDao over sync_upload_queue. An entry is identified by userId, kind (the
 * entityType column) and key (the serverId column); state moves PENDING -> IN_FLIGHT.
 */
class SyncUploadQueueDao_Impl(
    private val __db: RoomDatabase,
) : SyncUploadQueueDao {
    /**
     * OR REPLACE means a conflicting entry is overwritten, resetting fields such as attemptCount
     * to the values passed in. An id of 0 binds as NULL, so SQLite assigns a key.
     */
    private val __insertAdapterOfSyncUploadEntry = object : EntityInsertAdapter<SyncUploadEntry>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `sync_upload_queue` (`id`,`userId`,`entityType`,`serverId`,`clientChangeId`,`state`,`attemptCount`,`lastAttemptAt`,`errorMessage`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SyncUploadEntry) {
            statement.bindArgs(arrayOf(entity.id, entity.userId, entity.entityType, entity.serverId, entity.clientChangeId, entity.state,
                entity.attemptCount, entity.lastAttemptAt, entity.errorMessage, entity.createdAt, entity.updatedAt))
        }
    }

    override suspend fun upsertEntry(entry: SyncUploadEntry) = performSuspending(__db, false, true) {
        __insertAdapterOfSyncUploadEntry.insert(it, entry)
    }

    override suspend fun getPendingBatch(userId: String, limit: Int): List<SyncUploadEntry> = performSuspending(__db, true, false) {
        // Returns the oldest PENDING entries first. limit is bound as a parameter of the LIMIT
        // clause.
        it.queryList("SELECT * FROM sync_upload_queue WHERE userId = ? AND state = 'PENDING' ORDER BY createdAt ASC LIMIT ?", userId, limit,
            read = ::readEntry)
    }

    override suspend fun getPendingCount(userId: String): Int = count("SELECT COUNT(*) FROM sync_upload_queue WHERE userId = ? AND state = 'PENDING'", userId)

    override suspend fun getInFlightCount(userId: String): Int = count("SELECT COUNT(*) FROM sync_upload_queue WHERE userId = ? AND state = 'IN_FLIGHT'", userId)

    override suspend fun getEntry(userId: String, kind: String, key: String): SyncUploadEntry? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM sync_upload_queue WHERE userId = ? AND entityType = ? AND serverId = ?", userId, kind, key, read = ::readEntry)
    }

    override suspend fun updateStateIfCurrent(
        userId: String,
        kind: String,
        key: String,
        expectedState: String,
        newState: String,
        error: String?,
        updatedAt: Long,
    ) = performSuspending(__db, false, true) {
        // The state = ? condition makes this compare-and-set. If the entry is no longer in
        // expectedState, nothing changes and no error is raised.
        it.execute("UPDATE sync_upload_queue SET state = ?, errorMessage = ?, updatedAt = ? WHERE userId = ? AND entityType = ? AND serverId = ? AND state = ?",
            newState, error, updatedAt, userId, kind, key, expectedState)
        Unit
    }

    override suspend fun markInFlightIfCurrent(userId: String, kind: String, key: String, state: String, ts: Long): Int =
        performSuspending(__db, false, true) {
            // Moves the entry to IN_FLIGHT only while it is still in the given state. The Int from
            // execute is returned, unlike in updateStateIfCurrent.
            it.execute("UPDATE sync_upload_queue SET state = 'IN_FLIGHT', updatedAt = ? WHERE userId = ? AND entityType = ? AND serverId = ? AND state = ?",
                ts, userId, kind, key, state)
        }

    override suspend fun deleteIfCurrent(userId: String, kind: String, key: String, expectedState: String) = performSuspending(__db, false, true) {
        // The entry is removed only while it still has expectedState, so an entry that was
        // re-queued in the meantime survives.
        it.execute("DELETE FROM sync_upload_queue WHERE userId = ? AND entityType = ? AND serverId = ? AND state = ?", userId, kind, key, expectedState)
        Unit
    }

    override suspend fun deleteByIdentity(userId: String, kind: String, key: String) = performSuspending(__db, false, true) {
        // This delete ignores state and removes the entry whatever it is.
        it.execute("DELETE FROM sync_upload_queue WHERE userId = ? AND entityType = ? AND serverId = ?", userId, kind, key)
        Unit
    }

    override suspend fun resetTimedOutInFlight(userId: String, timeoutMillis: Long, nowMillis: Long) = performSuspending(__db, false, true) {
        // IN_FLIGHT rows whose updatedAt is below the value bound from timeoutMillis go back to
        // PENDING, with nowMillis as their new updatedAt.
        it.execute("UPDATE sync_upload_queue SET state = 'PENDING', updatedAt = ? WHERE userId = ? AND state = 'IN_FLIGHT' AND updatedAt < ?",
            nowMillis, userId, timeoutMillis)
        Unit
    }

    override suspend fun clearForUser(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM sync_upload_queue WHERE userId = ?", userId)
        Unit
    }

    /**
     * Shared by both counters. COUNT(*) yields one row, and zero is substituted if queryFirst
     * gives null.
     */
    private suspend fun count(sql: String, userId: String): Int = performSuspending(__db, true, false) {
        it.queryFirst(sql, userId) { s -> s.getLong(0).toInt() } ?: 0
    }

    /**
     * lastAttemptAt and errorMessage are the nullable columns, so they use the OrNull readers.
     */
    private fun readEntry(statement: SQLiteStatement) = SyncUploadEntry(
        id = statement.long("id"),
        userId = statement.text("userId"),
        entityType = statement.text("entityType"),
        serverId = statement.text("serverId"),
        clientChangeId = statement.text("clientChangeId"),
        state = statement.text("state"),
        attemptCount = statement.int("attemptCount"),
        lastAttemptAt = statement.longOrNull("lastAttemptAt"),
        errorMessage = statement.textOrNull("errorMessage"),
        createdAt = statement.long("createdAt"),
        updatedAt = statement.long("updatedAt"),
    )

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
