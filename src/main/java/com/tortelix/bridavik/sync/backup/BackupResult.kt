/*
 * Holds the result of a backup. Both success and failure carry the sync status, and a failure also
 * carries the operation failure.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationFailure

sealed class BackupResult {

    data class Success(
        val syncStatus: BackupSyncStatus,
    ) : BackupResult()

    data class Failure(
        val failure: SyncOperationFailure,
        val syncStatus: BackupSyncStatus,
    ) : BackupResult() {
        /**
         * Worked from the failed operation: REPLACE gives "upload", and every other operation
         * gives "backup".
         */
        val stage: String
            get() = when (failure.operation) {
                SyncOperation.REPLACE -> "upload"
                else -> "backup"
            }
    }
}
