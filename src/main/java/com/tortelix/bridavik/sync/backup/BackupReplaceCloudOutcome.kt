/*
 * Runs the given publish step and returns its outcome unchanged, recording a snapshot success only
 * when publishing succeeds.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.network.api.SyncReplaceData
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome

suspend fun BackupOrchestrator.replaceCloudOutcome(
    publish: suspend () -> SyncOperationOutcome<SyncReplaceData>,
    userId: String,
): SyncOperationOutcome<SyncReplaceData> {
    val outcome = publish()
    if (outcome is SyncOperationOutcome.Success) {
        // Stores the server's receive time for this user; failures return without touching the
        // repository.
        syncRepository.markSnapshotSuccess(userId, outcome.value.serverReceivedAt)
    }
    return outcome
}
