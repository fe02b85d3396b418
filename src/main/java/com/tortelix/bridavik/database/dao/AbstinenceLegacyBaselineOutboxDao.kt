/*
 * Room DAO for the legacy-baseline outbox, looked up by user, metric and migration version.
 * getOrInsert runs its read and insert in one transaction, so the stored row is what callers get
 * back. Other queries count a user's conflicts and delete all of a user's rows.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortelix.bridavik.database.entities.AbstinenceLegacyBaselineOutbox

@Dao
interface AbstinenceLegacyBaselineOutboxDao {
    /**
     * Returns the stored baseline request for the outbox's user, metric and migration version,
     * inserting the given one when none exists yet.
     */
    @Transaction
    suspend fun getOrInsert(outbox: AbstinenceLegacyBaselineOutbox): AbstinenceLegacyBaselineOutbox {
        // When a row already exists, the given outbox is discarded even if its other fields
        // differ.
        return get(outbox.userId, outbox.metric, outbox.migrationVersion) ?: run {
            insert(outbox)
            outbox
        }
    }

    @Insert
    suspend fun insert(outbox: AbstinenceLegacyBaselineOutbox)

    @Update
    suspend fun update(outbox: AbstinenceLegacyBaselineOutbox): Int

    @Query(
        "SELECT * FROM abstinence_legacy_baseline_outbox " +
            "WHERE userId = :userId AND metric = :metric " +
            "AND migrationVersion = :migrationVersion LIMIT 1"
    )
    suspend fun get(
        userId: String,
        metric: String,
        migrationVersion: Int
    ): AbstinenceLegacyBaselineOutbox?

    @Query(
        "SELECT COUNT(*) FROM abstinence_legacy_baseline_outbox " +
            "WHERE userId = :userId AND status = 'CONFLICT'"
    )
    /**
     * Status is compared as stored text, so only rows whose status is exactly 'CONFLICT' count.
     */
    suspend fun countConflictsByUser(userId: String): Int

    /**
     * Removes every row of the user, across all metrics and migration versions.
     */
    @Query("DELETE FROM abstinence_legacy_baseline_outbox WHERE userId = :userId")
    suspend fun deleteByUser(userId: String)
}
