/*
 * Runs a cloud restore in the given mode with an optional snapshot, copying each reported stage
 * into pull state, then always re-reads the local recovery point.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.restore.RestoreMode
import com.tortelix.bridavik.sync.restore.RestoreStage
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel.PullFromCloudState

private suspend fun CloudSyncSessionViewModel.runPullFromCloud(
    userId: String,
    mode: RestoreMode,
    selectedSnapshotId: String?
) {
    // Shows CheckingBackup before the orchestrator reports its first stage.
    _pullFromCloudState.value = PullFromCloudState.InProgress(RestoreStage.CheckingBackup)

    val result = restoreOrchestrator.restoreFromCloud(userId, mode, selectedSnapshotId) { stage ->
        _pullFromCloudState.value = PullFromCloudState.InProgress(stage)
    }

    _pullFromCloudState.value = when (result) {
        // Having no cloud backup is shown as success, not as an error.
        RestoreResult.Success, RestoreResult.NoBackup -> PullFromCloudState.Success
        is RestoreResult.Failure -> PullFromCloudState.Error(result.stage, result.failure.message)
    }
    // 无论成功与否都重新读取本机恢复点。
    loadLocalRecoveryPoint(userId)
}
