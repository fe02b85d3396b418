/*
 * Calls the given suspend publish lambda for fetching restore metadata and returns the outcome it
 * produces as is.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncMetaData
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome

internal suspend fun RestoreOrchestrator.fetchRestoreMetaPublish(publish: suspend () -> com.tortelix.bridavik.sync.operation.SyncOperationOutcome<SyncMetaData>): SyncOperationOutcome<SyncMetaData> =
    publish()
