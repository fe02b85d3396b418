/*
 * Runs an automatic backup through backupAfterCollectingData, with an empty callback that discards
 * every stage update.
 */
package com.tortelix.bridavik.sync.backup

suspend fun BackupOrchestrator.backupAutomaticallyResult(
    session: BackupOrchestrator.BackupSession,
    syncStatus: BackupSyncStatus,
): BackupResult = backupAfterCollectingData(
    session,
    syncStatus,
    { _: BackupStage -> },
    BackupTrigger.AUTOMATIC,
)
