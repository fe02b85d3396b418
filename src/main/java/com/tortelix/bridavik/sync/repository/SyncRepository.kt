package com.tortelix.bridavik.sync.repository

import com.tortelix.bridavik.database.entities.SyncUserState
import kotlinx.coroutines.flow.Flow

/**
 * Per-user sync operations. Every call that touches queue, work or backup state names the user
 * explicitly; only the device id is global.
 */
interface SyncRepository {

    /**
     * Prepares per-user sync state.
     */
    suspend fun initialize(userId: String)

    /**
     * Waits until the user's push queue is drained, polling every
     * [pollIntervalMillis] for at most [timeoutMillis].
     */
    suspend fun awaitPushQueueDrained(
        userId: String,
        timeoutMillis: Long = 20_000L,
        pollIntervalMillis: Long = 500L
    ): Boolean

    /**
     * Enqueues sync work for a module.
     */
    suspend fun enqueue(
        userId: String,
        entityType: String,
        serverId: String
    )

    /**
     * Returns true if the user has any local core data.
     */
    suspend fun hasLocalCoreData(userId: String): Boolean

    /**
     * Checks whether a cloud backup exists for the given user.
     */
    suspend fun checkHasCloudBackup(userId: String): Boolean

    /**
     * Restores local data from the user's cloud backup.
     */
    suspend fun restoreFromCloud(userId: String): RestoreResult

    /**
     * Observes the sync state of the user.
     */
    fun observeUserState(userId: String): Flow<SyncUserState?>

    /**
     * Returns the device id used for sync.
     */
    suspend fun getDeviceId(): String

    /**
     * Requests an immediate push for the user.
     */
    fun requestImmediatePush(userId: String)

    /**
     * Cancels pending push work for the user (but not snapshot backup).
     */
    suspend fun cancelPendingPushWork(userId: String)

    /**
     * Cancels the snapshot backup work for the user.
     */
    suspend fun cancelSnapshotBackup(userId: String)

    /**
     * Drops every pending upload row for the user.
     */
    suspend fun clearUploadQueue(userId: String)

    /**
     * Revokes the user's sync writes. The default implementation does nothing.
     */
    suspend fun revokeUserWrites(userId: String) {}

    /**
     * Runs [block] while holding the sync-write permit for the user.
     */
    suspend fun <T> withWritePermit(
        userId: String,
        block: suspend () -> T
    ): T

    /**
     * Schedules the periodic snapshot backup work for the user.
     */
    suspend fun scheduleSnapshotBackup(userId: String)

    /**
     * Records a finished snapshot backup for the user, with the completion time in epoch
     * milliseconds.
     */
    suspend fun markSnapshotSuccess(userId: String, completedAtMillis: Long)
}
