/*
 * Runs the given suspend publish lambda for the snapshot download and returns its
 * SyncOperationOutcome unchanged, with no added handling.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome

internal suspend fun RestoreOrchestrator.downloadSnapshotPublish(publish: suspend () -> com.tortelix.bridavik.sync.operation.SyncOperationOutcome<SyncSnapshotDownloadData>): SyncOperationOutcome<SyncSnapshotDownloadData> = publish()
