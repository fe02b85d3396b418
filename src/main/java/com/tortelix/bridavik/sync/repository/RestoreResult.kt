/*
 * Outcome of a restore: success, no backup, or a failure tagged with a stage string.
 */
package com.tortelix.bridavik.sync.repository

import com.tortelix.bridavik.sync.operation.SyncOperationFailure

sealed class RestoreResult {
    object Success : RestoreResult()

    object NoBackup : RestoreResult()

    data class Failure(
        val stage: String,
        val failure: SyncOperationFailure,
    ) : RestoreResult()
}
