/*
 * Reports a cloud replace as successful without calling anything or doing work.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.sync.operation.SyncOperationOutcome

suspend fun BackupOrchestrator.replaceCloudCurrent(): SyncOperationOutcome<Unit> =
    SyncOperationOutcome.Success(Unit)
