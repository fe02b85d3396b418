/*
 * Reconciles a pushed batch of upload-queue entries with the per-entry receipts the server
 * returned. applyReceipts keeps receipts that have a known status and match an entry, and turns
 * each into a delete or a state update through the DAO. It can also mark unanswered entries
 * pending. It then reports whether another push is needed and the newest accepted server
 * timestamp. Every DAO write passes IN_FLIGHT as the expected state.
 */
package com.tortelix.bridavik.sync.repository

import com.tortelix.bridavik.database.dao.SyncUploadQueueDao
import com.tortelix.bridavik.database.entities.SyncUploadEntry
import com.tortelix.bridavik.network.api.SyncPushResult
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncPushReceiptApplier @Inject constructor(
    private val uploadQueueDao: SyncUploadQueueDao
) {
    suspend fun applyReceipts(
        entries: List<SyncUploadEntry>,
        receipts: List<SyncPushResult>,
        now: Long,
        missingReceiptReason: String? = null
    ): AppliedPushReceipts {
        // Receipts with an unknown status, or for no entry in this batch, are dropped here and
        // later count as missing.
        val appliedReceipts = receipts.filter { receipt ->
            receipt.status in SUPPORTED_STATUSES && entries.any { entry -> entry.matches(receipt) }
        }

        appliedReceipts.forEach { receipt ->
            val entry = entries.first { it.matches(receipt) }
            applyReceipt(entry = entry, receipt = receipt, now = now)
        }

        // With no reason given, unanswered entries are not written here but still make retryNeeded
        // true.
        if (missingReceiptReason != null) {
            entries
                .filterNot { entry -> appliedReceipts.any { receipt -> entry.matches(receipt) } }
                .forEach { entry ->
                    updateCurrent(
                        entry = entry,
                        state = "PENDING",
                        lastError = missingReceiptReason,
                        now = now
                    )
                }
        }

        // Work remains if any entry got no receipt or only a retryable one.
        val shouldContinue = entries.any { entry ->
            when {
                // With an empty entries list, any returns false, so no retry is reported; e.g.
                // entries A and B with only A accepted give true because B has no receipt.
                appliedReceipts.isEmpty() -> true
                appliedReceipts.none { entry.matches(it) } -> true
                else -> appliedReceipts.any { receipt ->
                    entry.matches(receipt) && receipt.status == STATUS_FAILED_RETRYABLE
                }
            }
        }

        // latestAcceptedServerReceivedAt is null when no receipt was accepted.
        return AppliedPushReceipts(
            retryNeeded = shouldContinue,
            latestAcceptedServerReceivedAt = appliedReceipts
                .filter { it.status == STATUS_ACCEPTED }
                .maxOfOrNull { it.serverReceivedAt }
        )
    }

    suspend fun markBatchFailed(entries: List<SyncUploadEntry>, error: String?) {
        // Both batch helpers stamp every entry with this one clock reading; an empty list makes no
        // DAO call.
        val now = System.currentTimeMillis()
        entries.forEach { entry ->
            updateCurrent(entry, "FAILED", error, now)
        }
    }

    suspend fun resetBatchToPending(entries: List<SyncUploadEntry>, error: String?) {
        val now = System.currentTimeMillis()
        entries.forEach { entry ->
            updateCurrent(entry, "PENDING", error, now)
        }
    }

    private suspend fun applyReceipt(
        entry: SyncUploadEntry,
        receipt: SyncPushResult,
        now: Long
    ) {
        when (receipt.status) {
            // Removal is tied to the in-flight state: a change enqueued meanwhile moves the entry
            // back to pending, and then it is kept.
            STATUS_ACCEPTED -> uploadQueueDao.deleteIfCurrent(
                userId = entry.userId,
                kind = entry.entityType,
                key = entry.serverId,
                expectedState = STATE_IN_FLIGHT
            )

            // A retryable failure clears lastError and moves the entry back to pending for a later
            // batch.
            STATUS_FAILED_RETRYABLE -> updateCurrent(
                entry = entry,
                state = "PENDING",
                lastError = null,
                now = now
            )

            STATUS_FAILED_PERMANENT -> updateCurrent(
                entry = entry,
                state = "FAILED",
                lastError = "permanent failure",
                now = now
            )
        }
    }

    private suspend fun updateCurrent(
        entry: SyncUploadEntry,
        state: String,
        lastError: String?,
        now: Long
    ) {
        uploadQueueDao.updateStateIfCurrent(
            userId = entry.userId,
            kind = entry.entityType,
            key = entry.serverId,
            expectedState = STATE_IN_FLIGHT,
            newState = state,
            error = lastError,
            updatedAt = now
        )
    }

    /**
     * userId is not compared, so receipts match on entity type, server id and client change id
     * only.
     */
    private fun SyncUploadEntry.matches(receipt: SyncPushResult): Boolean {
        return entityType == receipt.entityType &&
            serverId == receipt.serverId &&
            clientChangeId == receipt.clientChangeId
    }

    companion object {
        /**
         * Receipt statuses are lower-case strings, while queue states such as IN_FLIGHT are
         * upper-case.
         */
        private const val STATUS_ACCEPTED = "accepted"
        private const val STATUS_FAILED_PERMANENT = "failed_permanent"
        private const val STATUS_FAILED_RETRYABLE = "failed_retryable"
        private const val STATE_IN_FLIGHT = "IN_FLIGHT"

        private val SUPPORTED_STATUSES = setOf(
            STATUS_ACCEPTED,
            STATUS_FAILED_RETRYABLE,
            STATUS_FAILED_PERMANENT
        )
    }
}
