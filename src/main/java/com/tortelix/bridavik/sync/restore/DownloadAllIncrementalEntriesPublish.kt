/*
 * Runs the given suspend publish lambda for the incremental entries download and returns its
 * SyncOperationOutcome unchanged.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncIncrementalData
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome

internal suspend fun RestoreOrchestrator.downloadAllIncrementalEntriesPublish(publish: suspend () -> com.tortelix.bridavik.sync.operation.SyncOperationOutcome<SyncIncrementalData>): SyncOperationOutcome<SyncIncrementalData> = publish()
