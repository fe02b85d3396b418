/*
 * Two fixed implementations that behavior repository tests pass in as constructor arguments.
 * PermitOnlySyncRepository runs the block given to withWritePermit at once, and its other members
 * throw through error. A test therefore fails at once if the code under test reaches anything but
 * the permit. SilentReminderOwner accepts every reminder call without effect, reports delivery as
 * false and resolves no route.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.SyncUserState
import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.repository.SyncRepository
import kotlinx.coroutines.flow.Flow

internal object PermitOnlySyncRepository : SyncRepository {
    /**
     * No lock or waiting: the block runs directly in the caller's coroutine and its result is
     * returned unchanged.
     */
    override suspend fun <T> withWritePermit(userId: String, block: suspend () -> T): T = block()
    /**
     * error throws IllegalStateException with the message "unused". Every member below the permit
     * behaves the same way.
     */
    override suspend fun initialize(userId: String) = error("unused")
    override suspend fun awaitPushQueueDrained(userId: String, timeoutMillis: Long, pollIntervalMillis: Long) = error("unused")
    override suspend fun enqueue(userId: String, entityType: String, serverId: String) = error("unused")
    override suspend fun hasLocalCoreData(userId: String) = error("unused")
    override suspend fun checkHasCloudBackup(userId: String) = error("unused")
    override suspend fun restoreFromCloud(userId: String): RestoreResult = error("unused")
    override fun observeUserState(userId: String): Flow<SyncUserState?> = error("unused")
    override suspend fun getDeviceId() = error("unused")
    override fun requestImmediatePush(userId: String) = error("unused")
    override suspend fun cancelPendingPushWork(userId: String) = error("unused")
    override suspend fun cancelSnapshotBackup(userId: String) = error("unused")
    override suspend fun clearUploadQueue(userId: String) = error("unused")
    override suspend fun scheduleSnapshotBackup(userId: String) = error("unused")
    override suspend fun markSnapshotSuccess(userId: String, completedAtMillis: Long) = error("unused")
}

internal object SilentReminderOwner : RelapseRecoveryReminderOwner {
    override suspend fun enterFlow(userId: String, submissionId: String) = Unit
    override suspend fun scheduleAfterLeaving(userId: String, submissionId: String) = Unit
    /**
     * Always false, so callers see a reminder that was never delivered.
     */
    override suspend fun deliver(userId: String, episodeId: String, flowGeneration: Long) = false
    override suspend fun resolveNotificationRoute(userId: String, episodeId: String): String? = null
    override fun cancel(userId: String, episodeId: String) = Unit
    override fun cancelAll(userId: String) = Unit
    override fun clearDeletedAccount(userId: String) = Unit
}
