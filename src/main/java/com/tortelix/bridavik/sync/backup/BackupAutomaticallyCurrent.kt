package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.sync.operation.SyncOperationOutcome

/** Records the reason of a skipped automatic backup and reports success either way. */
suspend fun BackupOrchestrator.backupAutomaticallyCurrent(
    decision: AutomaticBackupDecision,
    userId: String,
): SyncOperationOutcome<Unit> {
    // Only a Skip records its message as the last error. Any other decision leaves the stored
    // error untouched.
    if (decision is AutomaticBackupDecision.Skip) {
        userStateDao.updateLastError(
            userId,
            "auto_backup",
            decision.message,
        )
    }
    // Success is returned even when the backup was skipped.
    return SyncOperationOutcome.Success(Unit)
}
