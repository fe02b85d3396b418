/*
 * Runs the automatic backup check: it reads the user's last snapshot success time, returns NotDue
 * when no backup is due, and otherwise hands BackupOrchestrator a policy callback. The callback
 * weighs cloud backup metadata, local core data and the restore prompt skip time to pick Skip or
 * Upload, using the same timestamp taken at the start.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.sync.CloudDeviceState
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.sync.restore.RestoreOrchestrator
import com.tortelix.bridavik.utils.preferences.AppPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class AutomaticBackupCoordinator @Inject constructor(
    private val syncRepository: SyncRepository,
    private val restoreOrchestrator: RestoreOrchestrator,
    private val backupOrchestrator: BackupOrchestrator,
    private val appPreferences: AppPreferences
) {
    /** 到期时按策略执行自动备份；失败时推迟到下次检查。 */
    suspend fun runDueBackupCheck(userId: String): AutomaticBackupCheckResult {
        val nowMillis = System.currentTimeMillis()
        val state = syncRepository.observeUserState(userId).first()
        // The due check runs before the policy callback, so a NotDue result never fetches cloud
        // backup metadata.
        if (!AutomaticBackupPolicy.isBackupDue(nowMillis, state?.lastSnapshotSuccessAt)) {
            return AutomaticBackupCheckResult.NotDue
        }

        val result = runCatching {
            backupOrchestrator.backupAutomatically(userId) {
                inspectPolicy(userId, nowMillis)
            }
        }
        val throwable = result.exceptionOrNull()
        // Coroutine cancellation is rethrown rather than turned into Deferred, so a cancelled
        // caller really stops.
        if (throwable != null && throwable is CancellationException) throw throwable
        // Any other exception becomes Deferred, which records no daily check; success returns the
        // orchestrator's result unchanged.
        return result.getOrElse { AutomaticBackupCheckResult.Deferred }
    }

    private suspend fun inspectPolicy(userId: String, nowMillis: Long): AutomaticBackupDecision {
        val meta = restoreOrchestrator.fetchCloudBackupMeta(userId)
        val hasLocalCore = syncRepository.hasLocalCoreData(userId)
        val skippedAt = appPreferences.getCloudRestorePromptSkippedAt(userId)
        val emptyLocalBackupSkipped = AutomaticBackupPolicy.shouldSkipEmptyLocalAutomaticBackup(
            hasLocalCore,
            true,
            AutomaticBackupCoordinatorKt.hasCloudData(meta),
            skippedAt,
            nowMillis
        )
        return when {
            // Checked first, so a stale old device gets its own skip message even when local data
            // is also empty.
            meta.deviceState == CloudDeviceState.LikelyStaleOldDevice ->
                AutomaticBackupDecision.Skip("检测到旧设备重新上线，已跳过本轮自动备份")
            emptyLocalBackupSkipped ->
                AutomaticBackupDecision.Skip("本地数据为空且云端有待确认备份，已跳过本轮自动备份")
            else -> AutomaticBackupDecision.Upload
        }
    }
}
