/*
 * Drives a manual cloud backup, copying each stage the backup orchestrator reports into manual
 * backup state, then publishing success with the sync status or an error with the failing stage.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.sync.backup.BackupResult
import com.tortelix.bridavik.sync.backup.BackupStage
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel.ManualBackupState

private suspend fun CloudSyncSessionViewModel.runManualBackup(userId: String) {
    _manualBackupState.value = ManualBackupState.InProgress(BackupStage.CollectingData)

    val result = backupOrchestrator.backupToCloud(userId) { stage ->
        _manualBackupState.value = ManualBackupState.InProgress(stage)
    }

    _manualBackupState.value = when (result) {
        is BackupResult.Success -> {
            // 备份成功后刷新云端预览。
            loadCloudPreview(userId)
            ManualBackupState.Success(result.syncStatus)
        }
        is BackupResult.Failure -> {
            ManualBackupState.Error(result.stage, result.failure.message)
        }
    }
}
