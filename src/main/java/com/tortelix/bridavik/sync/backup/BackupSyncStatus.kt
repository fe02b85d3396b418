/*
 * Pairs whether the generic queue drained with the behavior capture sync summary.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.repository.behavior.BehaviorCaptureSyncSummary

data class BackupSyncStatus(
    val genericQueueDrained: Boolean,
    val behavior: BehaviorCaptureSyncSummary,
)
