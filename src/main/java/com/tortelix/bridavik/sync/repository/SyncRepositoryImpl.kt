/*
 * Keeps the local sync bookkeeping for each user: the device id, the user sync state, the upload
 * queue of changed entities, and a per-user write permit. initialize creates missing device and
 * user rows, copies a stored commitment text into a synced preference entry, and schedules
 * snapshot backups. enqueue records changes as PENDING queue rows, and awaitPushQueueDrained hands
 * them to the batch executor in a poll loop until none are pending or in flight. withWritePermit
 * serializes each user's writes with a Mutex from writeMutexes, and it refuses users placed in
 * revokedWriteUsers by revokeUserWrites until initialize runs again.
 */
package com.tortelix.bridavik.sync.repository

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.SyncDeviceState
import com.tortelix.bridavik.database.entities.SyncPrefEntry
import com.tortelix.bridavik.database.entities.SyncUploadEntry
import com.tortelix.bridavik.database.entities.SyncUserState
import kotlinx.coroutines.flow.Flow
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class SyncRepositoryImpl(
    private val db: BridavikDatabase,
    private val commitmentPreferences: CommitmentPreferences,
    private val syncApiService: SyncApiService,
    private val workScheduler: SyncWorkScheduler,
    private val pushBatchExecutor: SyncPushBatchExecutor
) : SyncRepository {

    /**
     * Used only to encode the commitment text as a JSON string during migration.
     */
    private val gson = Gson()
    /**
     * Holds one Mutex per user id, created lazily by writeMutex and never removed, so different
     * users never block each other.
     */
    private val writeMutexes = ConcurrentHashMap<String, Mutex>()
    /**
     * Holds user ids whose writes withWritePermit refuses. revokeUserWrites adds them and only
     * initialize removes them.
     */
    private val revokedWriteUsers = ConcurrentHashMap.newKeySet<String>()

    override suspend fun initialize(userId: String) {
        // Revocation is cleared first, so a user who initializes again can take write permits.
        revokedWriteUsers.remove(userId)
        if (db.syncDeviceStateDao().getDeviceState() == null) {
            db.syncDeviceStateDao().insert(SyncDeviceState(deviceId = UUID.randomUUID().toString()))
        }
        if (db.syncUserStateDao().getUserStateOnce(userId) == null) {
            db.syncUserStateDao().upsert(SyncUserState(userId = userId))
        }
        // The migration runs before backup scheduling, so the migrated entry already exists when a
        // backup is scheduled.
        migrateCommitmentTextIfNeeded(userId)
        scheduleSnapshotBackup(userId)
    }

    override suspend fun enqueue(userId: String, entityType: String, serverId: String) {
        // The parent and child queue rows are written in one transaction, so either both are
        // stored or neither is.
        db.withTransaction {
            if (entityType == "dopamine_reflections") {
                enqueueReflectionParent(userId, serverId)
            }
            enqueueSingle(userId, entityType, serverId)
        }
    }

    /**
     * Queues the activity config a reflection points to, but only for a live reflection whose
     * activity is found and whose config has no queue row yet. An existing row is left alone, so
     * its clientChangeId is not regenerated.
     */
    private suspend fun enqueueReflectionParent(userId: String, serverId: String) {
        val reflection = db.dopamineReflectionDao().getByServerId(userId, serverId) ?: return
        if (reflection.deletedAt != null) return
        val activity = db.dopamineActivityConfigDao().getById(userId, reflection.activityId) ?: return
        if (db.syncUploadQueueDao().getEntry(userId, "activity_configs", activity.serverId) == null) {
            enqueueSingle(userId, "activity_configs", activity.serverId)
        }
    }

    /**
     * Re-queuing an existing row gives it a fresh clientChangeId, puts it back to PENDING with
     * attemptCount 0 and stamps updatedAt. Repeated edits therefore collapse into the one row
     * found by user, type and server id. A new row takes the entity defaults for the other fields.
     */
    private suspend fun enqueueSingle(userId: String, entityType: String, serverId: String) {
        db.syncUploadQueueDao().upsertEntry(
            db.syncUploadQueueDao().getEntry(userId, entityType, serverId)?.copy(
                clientChangeId = UUID.randomUUID().toString(),
                state = "PENDING",
                attemptCount = 0,
                updatedAt = System.currentTimeMillis()
            ) ?: SyncUploadEntry(
                userId = userId,
                entityType = entityType,
                serverId = serverId,
                clientChangeId = UUID.randomUUID().toString(),
                state = "PENDING"
            )
        )
    }

    override fun requestImmediatePush(userId: String) {
        // Only schedules work and returns without waiting for it.
        workScheduler.enqueuePushWork(userId)
    }

    /**
     * Returns true once nothing is pending or in flight, and false on a failure that is not
     * RETRY_LATER. When the timeout passes, it returns whether the queue happens to be drained at
     * that moment. RETRY_LATER failures keep the loop polling.
     */
    override suspend fun awaitPushQueueDrained(userId: String, timeoutMillis: Long, pollIntervalMillis: Long): Boolean {
        val startTime = System.currentTimeMillis()
        while (true) {
            if (System.currentTimeMillis() - startTime > timeoutMillis) {
                return db.syncUploadQueueDao().getPendingCount(userId) == 0 &&
                    db.syncUploadQueueDao().getInFlightCount(userId) == 0
            }

            val pending = db.syncUploadQueueDao().getPendingCount(userId)
            val inFlight = db.syncUploadQueueDao().getInFlightCount(userId)

            when {
                pending == 0 && inFlight == 0 -> return true
                pending > 0 -> {
                    // Pushes up to PUSH_BATCH_SIZE rows per pass, and in-flight rows of that age
                    // may be recovered by the executor.
                    val outcome = pushBatchExecutor.executePendingBatch(
                        userId = userId,
                        batchSize = PUSH_BATCH_SIZE,
                        inFlightRecoveryAgeMillis = IN_FLIGHT_RECOVERY_AGE_MILLIS
                    )
                    if (
                        outcome is SyncOperationOutcome.Failure &&
                        outcome.failure.disposition != SyncFailureDisposition.RETRY_LATER
                    ) {
                        return false
                    }
                }

                // This branch is reached only when nothing is pending but rows are in flight. The
                // loop nudges the scheduler, and once 3000 ms have passed since the start it
                // resets rows with a cutoff of now minus 3000. For example, at 3200 ms elapsed the
                // cutoff lags the clock by 3000 ms.
                inFlight > 0 -> {
                    requestImmediatePush(userId)
                    val elapsedMillis = System.currentTimeMillis() - startTime
                    if (elapsedMillis >= IN_FLIGHT_RECOVERY_AGE_MILLIS) {
                        db.syncUploadQueueDao().resetTimedOutInFlight(
                            userId,
                            System.currentTimeMillis() - IN_FLIGHT_RECOVERY_AGE_MILLIS
                        )
                    }
                }
            }

            // Every branch that does not return waits here, including after a successful batch.
            delay(pollIntervalMillis)
        }
    }

    override suspend fun cancelPendingPushWork(userId: String) {
        workScheduler.cancelPushWork(userId)
    }

    override suspend fun cancelSnapshotBackup(userId: String) {
        workScheduler.cancelSnapshotBackup(userId)
    }

    override suspend fun scheduleSnapshotBackup(userId: String) {
        workScheduler.scheduleSnapshotBackup(userId)
    }

    override fun observeUserState(userId: String): Flow<SyncUserState?> =
        db.syncUserStateDao().getUserState(userId) as Flow<SyncUserState?>

    override suspend fun markSnapshotSuccess(userId: String, completedAtMillis: Long) {
        db.syncUserStateDao().updateSnapshotSuccess(userId, completedAtMillis)
    }

    override suspend fun hasLocalCoreData(userId: String): Boolean {
        // The checks run in order and return true at the first table with data.
        if (db.userDataDao().getUserDataOnce(userId)?.let(::hasPersonalFacts) == true) return true
        if (db.diaryDao().countByUser(userId) > 0) return true
        if (db.yearReasonDao().countByUser(userId) > 0) return true
        if (db.dopamineActivityConfigDao().countPersonalByUser(userId) > 0) return true
        if (db.dopamineCheckinDayDao().countByUser(userId) > 0) return true
        if (db.dopamineReflectionDao().countByUser(userId) > 0) return true
        if (db.earlyRiseCheckinDao().countByUser(userId) > 0) return true
        // The challenge table is keyed by a numeric id, so a non-numeric userId such as "abc"
        // skips this check.
        userId.toLongOrNull()?.let { numericUserId ->
            if (db.challengeDao().countByUser(numericUserId) > 0) return true
        }
        if (db.syncPrefEntryDao().getByKey(userId, "commitment_text") != null) return true
        return false
    }

    override suspend fun checkHasCloudBackup(userId: String): Boolean {
        // Any exception, a null body or missing data yields false. Otherwise the result is true if
        // the server reports a backup flag or any received timestamp.
        return runCatching {
            syncApiService.getMeta().body()?.data?.let { meta ->
                meta.hasBackup || meta.latestServerReceivedAt != null
            } == true
        }.getOrDefault(false)
    }

    override suspend fun restoreFromCloud(userId: String): RestoreResult {
        return RestoreResult.NoBackup
    }

    override suspend fun revokeUserWrites(userId: String) {
        revokedWriteUsers.add(userId)
    }

    override suspend fun clearUploadQueue(userId: String) {
        db.syncUploadQueueDao().clearForUser(userId)
    }

    override suspend fun <T> withWritePermit(userId: String, block: suspend () -> T): T {
        // Re-entrant call from a block that already holds this user's permit
        if (coroutineContext[WritePermitContext]?.userId == userId) {
            check(!revokedWriteUsers.contains(userId)) { "用户写入许可已撤销" }
            return block()
        }

        val mutex = writeMutex(userId)
        // The lock is taken outside try, so unlock runs only after it is acquired. Revocation is
        // checked after acquiring it, so a revoke made while this call waited is seen.
        mutex.lock()
        return try {
            check(!revokedWriteUsers.contains(userId)) { "用户写入许可已撤销" }
            // Marks the block's context, so nested withWritePermit calls take the re-entrant path.
            withContext(WritePermitContext(userId)) {
                block()
            }
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun getDeviceId(): String {
        // If the device row is missing, a new id is generated and stored before it is returned.
        return db.syncDeviceStateDao().getDeviceState()?.deviceId
            ?: UUID.randomUUID().toString().also {
                db.syncDeviceStateDao().insert(SyncDeviceState(deviceId = it))
            }
    }

    /**
     * Counts as personal data if any tracking timestamp is positive, any progress exists, or the
     * quit reason is non-blank and differs from the fixed sentence below.
     */
    private fun hasPersonalFacts(data: UserData): Boolean {
        val trackingFacts = data.quittrDate > 0L ||
            data.pornTrackingStartTime > 0L ||
            data.masturbationTrackingStartTime > 0L
        val progressFacts = data.maxQuittrDays > 0 || data.dailyReportCompleted
        val reasonFact = data.quitReason.isNotBlank() &&
            data.quitReason != "I want to be a better person and live a better life."

        return trackingFacts || progressFacts || reasonFact
    }

    private suspend fun migrateCommitmentTextIfNeeded(userId: String) {
        // The copy happens only when no synced entry exists and the stored text is non-blank. It
        // gets a new serverId and a JSON-string value.
        if (db.syncPrefEntryDao().getByKey(userId, "commitment_text") != null) return
        val text = commitmentPreferences.getCommitmentText()?.takeIf { it.isNotBlank() } ?: return
        db.syncPrefEntryDao().upsertByKey(
            SyncPrefEntry(
                userId = userId,
                key = "commitment_text",
                serverId = UUID.randomUUID().toString(),
                valueJson = gson.toJson(text),
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    private fun writeMutex(userId: String): Mutex {
        // The ConcurrentMap overload of getOrPut uses putIfAbsent, so racing callers receive the
        // same stored Mutex.
        return writeMutexes.getOrPut(userId) { Mutex() }
    }

    // Marks coroutines that already hold the write permit of a user
    class WritePermitContext(val userId: String) : AbstractCoroutineContextElement(Key) {
        /**
         * The companion is the context key, which makes coroutineContext[WritePermitContext] look
         * up this element.
         */
        companion object Key : CoroutineContext.Key<WritePermitContext>
    }

    companion object {
        private const val PUSH_BATCH_SIZE = 200
        private const val IN_FLIGHT_RECOVERY_GRACE_MILLIS = 3_000L
        /**
         * The value is 3 s. It serves both as the elapsed-time threshold and as the cutoff offset
         * in awaitPushQueueDrained.
         */
        private const val IN_FLIGHT_RECOVERY_AGE_MILLIS = IN_FLIGHT_RECOVERY_GRACE_MILLIS
    }
}
