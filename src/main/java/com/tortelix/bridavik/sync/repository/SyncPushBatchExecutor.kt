/*
 * Pushes one batch of queued local changes to the sync server and writes the server's receipts
 * back into the upload queue. executePendingBatch holds a cloud mutation permit for the whole run.
 * Inside it, a write permit covers preparation: capturing the session, reconciling the custom
 * check-in backup, choosing and sizing a batch, and marking its entries in flight. The network
 * call then goes through the operation executor, and its guard takes the write permit again to
 * recheck session and dataset epoch before applying receipts or a failure. PendingPush carries the
 * session snapshot, batch, send time and fingerprint from preparation to execution.
 */
package com.tortelix.bridavik.sync.repository

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao
import com.tortelix.bridavik.database.dao.SyncUserStateDao
import com.tortelix.bridavik.database.entities.SyncDeviceState
import com.tortelix.bridavik.database.entities.SyncUploadEntry
import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.network.api.SyncPushRequest
import com.tortelix.bridavik.network.api.SyncPushResult
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.SyncChangeCollector
import com.tortelix.bridavik.sync.SyncDeviceName
import com.tortelix.bridavik.sync.backup.CustomCheckinBackupMirror
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncInputFingerprint
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome
import com.tortelix.bridavik.sync.operation.SyncOperationRequest
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson

import java.util.UUID

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/** Prepares, sends and applies one claimed upload batch. */
@Singleton
class SyncPushBatchExecutor @Inject constructor(
    private val db: BridavikDatabase,
    private val uploadQueueDao: SyncUploadQueueDao,
    private val deviceStateDao: SyncDeviceStateDao,
    private val userStateDao: SyncUserStateDao,
    private val syncApiService: SyncApiService,
    private val changeCollector: SyncChangeCollector,
    private val receiptApplier: SyncPushReceiptApplier,
    private val operationExecutor: SyncOperationExecutor,
    private val userPreferences: EncryptedUserPreferences,
    private val customCheckins: CustomCheckinRepository,
    private val syncRepository: Provider<SyncRepository>
) {
    /**
     * Used only to measure the UTF-8 size of serialized payloads and requests against the byte
     * limits below.
     */
    private val gson: Gson = Gson()

    /**
     * Snapshot taken once during preparation; the guard in executeBatch compares live preferences
     * with sessionId and token, and the live dataset epoch with epoch, to detect changes made
     * while the request was in flight.
     */
    internal data class PushSession(
        val userId: String,
        val sessionId: String,
        val token: String,
        val epoch: Long
    )

    /**
     * now is the timestamp stamped on in-flight entries and later handed to the receipt applier;
     * fingerprint is the SHA-256 of session id, epoch and the batch's change ids.
     */
    internal data class PendingPush(
        val session: PushSession,
        val batch: List<SyncUploadEntry>,
        val request: SyncPushRequest,
        val now: Long,
        val fingerprint: String
    )

    /**
     * Returns IDLE when there is nothing to send, UPLOADED when the guarded call succeeds, and
     * otherwise the Failure from preparation or execution.
     */
    suspend fun executePendingBatch(
        userId: String,
        batchSize: Int,
        inFlightRecoveryAgeMillis: Long
    ): SyncOperationOutcome<PushBatchResult> = operationExecutor.withCloudMutationPermit(userId) {
        // Reading the queue and marking entries in flight happen inside this write permit block;
        // the network call in executeBatch starts only after the block returns.
        val prepared = syncRepository.get().withWritePermit(userId) {
            prepareBatch(userId, batchSize, inFlightRecoveryAgeMillis)
        }
        // A Success holding null means nothing was pending and nothing was in flight, so the batch
        // is idle rather than failed.
        val pending = when (prepared) {
            is SyncOperationOutcome.Success -> prepared.value ?: return@withCloudMutationPermit SyncOperationOutcome.Success(PushBatchResult.IDLE)
            is SyncOperationOutcome.Failure -> return@withCloudMutationPermit prepared
        }
        executeBatch(pending)
    }

    /**
     * Returns null when there is no authenticated session, when it belongs to another user, or
     * when its token is null or blank; every caller turns null into sync_session_changed.
     */
    private suspend fun capturePushSession(userId: String): PushSession? {
        val currentSession = userPreferences.authenticatedSession() ?: return null
        if (currentSession.first != userId) return null
        val sessionId = currentSession.second
        val token = userPreferences.getAuthTokenForSession(userId, sessionId)?.takeIf { it.isNotBlank() }
            ?: return null
        // The epoch is captured with the session so the guard can tell whether the local dataset
        // was replaced during the upload.
        return PushSession(userId, sessionId, token, customCheckins.datasetEpoch(userId))
    }

    private suspend fun prepareBatch(
        userId: String,
        batchSize: Int,
        inFlightRecoveryAgeMillis: Long
    ): SyncOperationOutcome<PendingPush?> {
        val session = capturePushSession(userId) ?: return changedSession()
        // A non-null result ends preparation with that failure before the queue is read.
        reconcilePersonalBackup(session)?.let { return it }
        // The cutoff is now minus inFlightRecoveryAgeMillis; with an age of 60000 ms, entries
        // marked in flight over a minute ago are handed to the DAO's timeout reset before the next
        // batch is read.
        uploadQueueDao.resetTimedOutInFlight(userId, System.currentTimeMillis() - inFlightRecoveryAgeMillis)
        val pending = uploadQueueDao.getPendingBatch(userId, batchSize)
        if (pending.isEmpty()) {
            // No pending entries while some are still in flight means an earlier push is
            // unconfirmed, so this reports RETRY_LATER instead of idle.
            val outcome = if (uploadQueueDao.getInFlightCount(userId) > 0) SyncOperationOutcome.Failure(
                SyncFailureClassifier.localFailure(
                    SyncOperation.PUSH, "sync_push_in_flight", SyncFailureDisposition.RETRY_LATER,
                    "备份尚未确认，稍后会继续重试"
                )
            ) else SyncOperationOutcome.Success(null)
            return outcome
        }
        return prepareSizedBatch(session, pending)
    }

    /**
     * Builds one request from every pending entry, trims it to the size limits, then marks only
     * the chosen entries in flight.
     */
    private suspend fun prepareSizedBatch(
        session: PushSession,
        pending: List<SyncUploadEntry>
    ): SyncOperationOutcome<PendingPush?> {
        val appVersion = "1.2.174"
        val deviceId = getOrCreateDeviceId()
        val request = SyncPushRequest(
            clientAppVersion = appVersion,
            deviceId = deviceId,
            deviceName = SyncDeviceName.current(),
            changes = changeCollector.buildChangesFromBatch(pending)
        )
        // Null means the first pending entry is oversized or no prefix fits the request limit; the
        // size failure is recorded and no entry is marked in flight.
        val sized = selectSizedBatch(pending, request) ?: return recordSizeFailure(session, pending)
        val now = System.currentTimeMillis()
        sized.entries.forEach { entry ->
            val updated = uploadQueueDao.markInFlightIfCurrent(
                entry.userId, entry.entityType, entry.serverId, entry.state, now
            )
            // The update is matched on the entry's state, so a count other than 1 means the row
            // changed since it was read; throwing stops preparation instead of sending a batch
            // that no longer matches the queue.
            if (updated != 1) throw PushBatchChangedException()
        }
        // Session "s1", epoch 3 and change ids a and b give "s1:3:a|b"; the same entries in the
        // same session and epoch always hash to the same fingerprint.
        val fingerprintPayload = session.sessionId + ":" + session.epoch + ":" +
            sized.entries.joinToString("|") { it.clientChangeId }
        return SyncOperationOutcome.Success(
            PendingPush(session, sized.entries, sized.request, now, SyncInputFingerprint.sha256(fingerprintPayload))
        )
    }

    /**
     * Returns null when reconciliation completes; only InvalidSourceException is caught, so any
     * other exception propagates out of preparation.
     */
    private suspend fun reconcilePersonalBackup(
        session: PushSession
    ): SyncOperationOutcome.Failure? {
        try {
            customCheckins.withLocalBackup(session.userId) { rawJson ->
                CustomCheckinBackupMirror.reconcile(
                    db, syncRepository.get(), session.userId, rawJson
                )
            }
            return null
        } catch (e: CustomCheckinBackupMirror.InvalidSourceException) {
            // The session is rechecked before blaming the backup, so a logout or account switch is
            // reported as a session change rather than recorded as a backup error; this check
            // rejects a null token only, not a blank one.
            val activeSession = userPreferences.authenticatedSession()
            if (activeSession != Pair(session.userId, session.sessionId) ||
                userPreferences.getAuthTokenForSession(session.userId, session.sessionId) == null
            ) return changedSession()
            return recordInvalidBackup(session)
        }
    }

    /**
     * Uses NEEDS_USER_ACTION and a fixed suffix, so repeated invalid-backup failures in one
     * session and epoch share a single fingerprint.
     */
    private suspend fun recordInvalidBackup(session: PushSession): SyncOperationOutcome.Failure {
        val failure = SyncFailureClassifier.localFailure(
            operation = SyncOperation.PUSH,
            code = "sync_local_backup_invalid",
            disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
            message = "本机打卡备份数据需要检查，原始内容和已有云端备份已保留"
        )
        userStateDao.updateLastError(session.userId, "push", failure.message)
        val fingerprint = SyncInputFingerprint.sha256(
            session.sessionId + ":" + session.epoch + ":invalid_custom_source"
        )
        return operationExecutor.recordFailure(session.userId, fingerprint, failure)
    }

    /**
     * The fingerprint covers all pending change ids, not just the selected ones, so it changes
     * whenever the pending set changes.
     */
    private suspend fun recordSizeFailure(
        session: PushSession,
        pending: List<SyncUploadEntry>
    ): SyncOperationOutcome.Failure {
        val failure = SyncFailureClassifier.localFailure(
            operation = SyncOperation.PUSH,
            code = "sync_payload_too_large",
            disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
            message = "备份记录超过上传限制，本机内容已保留，请编辑该记录后重试"
        )
        userStateDao.updateLastError(session.userId, "push", failure.message)
        val fingerprint = SyncInputFingerprint.sha256(
            session.sessionId + ":" + session.epoch + ":" +
                pending.joinToString("|") { entry -> entry.clientChangeId }
        )
        return operationExecutor.recordFailure(session.userId, fingerprint, failure)
    }

    private suspend fun executeBatch(pending: PendingPush): SyncOperationOutcome<PushBatchResult> {
        val session = pending.session
        val request = SyncOperationRequest(session.userId, SyncOperation.PUSH, pending.fingerprint)
        return when (val outcome = operationExecutor.executeGuarded(
            request = request,
            transport = { syncApiService.push(pending.request, "Bearer " + session.token, session.userId, session.sessionId) },
            successValue = { body -> body.data?.results },
            guard = { resolveOutcome ->
                syncRepository.get().withWritePermit(session.userId) {
                    // The session or the local dataset may have changed while the request was in flight.
                    if (userPreferences.authenticatedSession() != Pair(session.userId, session.sessionId) ||
                        userPreferences.getAuthTokenForSession(session.userId, session.sessionId) != session.token
                    ) {
                        // REAUTHENTICATION_REQUIRED makes applyFailure reset the batch to pending,
                        // and the server response is never applied.
                        changedSession().also { applyFailure(pending.batch, it) }
                    } else if (customCheckins.datasetEpoch(session.userId) != session.epoch) {
                        // The dataset was replaced after preparation, so receipts could refer to
                        // stale rows; RETRY_LATER also resets the batch to pending.
                        changedDataset().also { applyFailure(pending.batch, it) }
                    } else {
                        // resolveOutcome is called only on this branch, after both the session
                        // check and the epoch check pass.
                        completeBatch(pending, resolveOutcome())
                    }
                }
            }
        )) {
            is SyncOperationOutcome.Success -> SyncOperationOutcome.Success(PushBatchResult.UPLOADED)
            is SyncOperationOutcome.Failure -> outcome
        }
    }

    /**
     * On success the receipts are applied; if any entry still needs a retry, the operation is
     * recorded as a RETRY_LATER failure under the same fingerprint. On failure the batch is reset
     * or failed by disposition.
     */
    private suspend fun completeBatch(
        pending: PendingPush,
        outcome: SyncOperationOutcome<List<SyncPushResult>>
    ): SyncOperationOutcome<List<SyncPushResult>> {
        when (outcome) {
            is SyncOperationOutcome.Success -> {
                val receipts = applySuccessfulResponse(
                    pending.session.userId, pending.batch, pending.now, outcome.value
                )
                if (!receipts.retryNeeded) return outcome
                val failure = SyncFailureClassifier.localFailure(
                    operation = SyncOperation.PUSH,
                    code = "sync_push_retry_pending",
                    disposition = SyncFailureDisposition.RETRY_LATER,
                    message = "部分备份尚未上传，稍后会继续重试"
                )
                return operationExecutor.recordFailure(pending.session.userId, pending.fingerprint, failure)
            }
            is SyncOperationOutcome.Failure -> {
                applyFailure(pending.batch, outcome)
                return outcome
            }
        }
    }

    /**
     * RETRY_LATER and REAUTHENTICATION_REQUIRED return the entries to pending; any other
     * disposition, such as NEEDS_USER_ACTION, marks them failed with the failure code.
     */
    private suspend fun applyFailure(batch: List<SyncUploadEntry>, outcome: SyncOperationOutcome.Failure) {
        if (outcome.failure.disposition != SyncFailureDisposition.RETRY_LATER &&
            outcome.failure.disposition != SyncFailureDisposition.REAUTHENTICATION_REQUIRED
        ) {
            receiptApplier.markBatchFailed(batch, outcome.failure.code)
        } else {
            receiptApplier.resetBatchToPending(batch, outcome.failure.code)
        }
    }

    private suspend fun applySuccessfulResponse(
        userId: String,
        batch: List<SyncUploadEntry>,
        now: Long,
        results: List<SyncPushResult>
    ): AppliedPushReceipts {
        val receipts = receiptApplier.applyReceipts(batch, results, now, "missing receipt")
        // Last push success is updated only when the applier reports an accepted server-received
        // time.
        receipts.latestAcceptedServerReceivedAt?.let { value ->
            userStateDao.updateLastPushSuccess(userId, now, value)
        }
        return receipts
    }

    /**
     * The first call stores a random UUID; later calls return the stored value, so every request
     * from this install carries the same deviceId.
     */
    private suspend fun getOrCreateDeviceId(): String {
        val existingDeviceState = deviceStateDao.getDeviceState()
        if (existingDeviceState != null) {
            return existingDeviceState.deviceId
        }

        val newDeviceId = UUID.randomUUID().toString()
        deviceStateDao.insert(SyncDeviceState(deviceId = newDeviceId))
        return newDeviceId
    }

    /**
     * Keeps the entries and the request built from them together, so the request never holds
     * changes for entries that were not marked in flight.
     */
    internal data class SizedPush(val entries: List<SyncUploadEntry>, val request: SyncPushRequest)

    /** Takes entries up to the first one with an oversized payload, then fits the request into MAX_PUSH_BYTES. */
    private fun selectSizedBatch(
        pending: List<SyncUploadEntry>,
        template: SyncPushRequest
    ): SizedPush? {
        /**
         * Keys are (type, serverId, clientChangeId) for items whose payload JSON is over 65,536
         * bytes; items with a null payload are never counted as oversized.
         */
        val oversize = template.changes.flatMap { (type, items) ->
            items.filter { item ->
                item.payload?.let { payload ->
                    gson.toJson(payload).toByteArray(Charsets.UTF_8).size > MAX_PAYLOAD_BYTES
                } == true
            }.map { Triple(type, it.serverId, it.clientChangeId) }
        }.toSet()
        /**
         * Queue order is kept: with entries A, B (oversized) and C, only A is sent, and B and C
         * stay in the queue.
         */
        val acceptable = pending.takeWhile { entry ->
            Triple(entry.entityType, entry.serverId, entry.clientChangeId) !in oversize
        }
        /**
         * An empty prefix means the very first entry is oversized, which becomes a size failure.
         */
        if (acceptable.isEmpty()) return null
        /**
         * When nothing was dropped, the template already matches the entries and is reused without
         * filtering.
         */
        val acceptedRequest = if (acceptable.size == pending.size) {
            template
        } else {
            requestForEntries(acceptable, template)
        }
        if (requestBytes(acceptedRequest) <= MAX_PUSH_BYTES) return SizedPush(acceptable, acceptedRequest)
        return selectSizedPrefix(acceptable, acceptedRequest)
    }

    /** Binary search for the longest prefix whose request fits MAX_PUSH_BYTES. */
    private fun selectSizedPrefix(pending: List<SyncUploadEntry>, template: SyncPushRequest): SizedPush? {
        // Assumes that a longer prefix never produces a smaller request. With 5 entries where
        // prefixes of up to 3 fit: middle 3 fits, so low becomes 4; middle 4 does not fit, so high
        // becomes 3; the loop ends with 3 entries. It returns null if even one entry is too large.
        var low = 1
        var high = pending.size
        var selected: SizedPush? = null
        while (low <= high) {
            val middle = (low + high) / 2
            val entries = pending.take(middle)
            val request = requestForEntries(entries, template)
            if (requestBytes(request) <= MAX_PUSH_BYTES) {
                selected = SizedPush(entries, request)
                low = middle + 1
            } else {
                high = middle - 1
            }
        }
        return selected
    }

    private fun requestForEntries(
        entries: List<SyncUploadEntry>,
        template: SyncPushRequest
    ): SyncPushRequest {
        // Items are matched on type, serverId and clientChangeId, and types left with no items are
        // removed from the changes map.
        val allowed = entries.map { Triple(it.entityType, it.serverId, it.clientChangeId) }.toSet()
        val changes = template.changes.mapValues { (type, items) ->
            items.filter { Triple(type, it.serverId, it.clientChangeId) in allowed }
        }.filterValues { it.isNotEmpty() }
        return template.copy(changes = changes)
    }

    /**
     * Size is the UTF-8 byte length of the Gson JSON, the same measure used for single payloads.
     */
    private fun requestBytes(request: SyncPushRequest): Int =
        gson.toJson(request).toByteArray(Charsets.UTF_8).size

    /**
     * Thrown from preparation when an entry's queue row no longer matches the state that was read.
     */
    internal class PushBatchChangedException : RuntimeException()

    /**
     * RETRY_LATER, so applyFailure puts the batch back to pending.
     */
    private fun changedDataset() = SyncOperationOutcome.Failure(
        SyncFailureClassifier.localFailure(
            SyncOperation.PUSH, "sync_dataset_changed", SyncFailureDisposition.RETRY_LATER,
            "本机备份已更新，稍后会继续上传"
        )
    )

    /**
     * REAUTHENTICATION_REQUIRED, which applyFailure also treats as resettable rather than failed.
     */
    private fun changedSession() = SyncOperationOutcome.Failure(
        SyncFailureClassifier.localFailure(
            SyncOperation.PUSH, "sync_session_changed",
            SyncFailureDisposition.REAUTHENTICATION_REQUIRED, "登录状态已变化，本机备份已保留"
        )
    )

    private companion object {
        /**
         * Per-item payload limit of 64 KiB.
         */
        const val MAX_PAYLOAD_BYTES = 64 * 1024
        /**
         * Limit of 1 MiB for the whole serialized request.
         */
        const val MAX_PUSH_BYTES = 1_048_576
    }
}
