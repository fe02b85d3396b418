/*
 * Coordinates cloud sync for one signed-in session: a once-a-day automatic backup check, a restore
 * prompt for users without local data, manual backup, manual cloud pull, a cloud backup preview
 * and recovery from a local restore point. Each flow runs in viewModelScope and publishes its
 * state through a MutableStateFlow that is exposed read-only. onSessionChanged drives the session:
 * it drops other users' data, cancels the prompt when the session ends, and starts the restore
 * check once auth is fully verified. onMainEntered waits for that check so a backup never runs
 * while a restore is offered. The preview and the recovery flows use generation counters to drop
 * results from superseded jobs, and both cloud restores reload the local restore point when they
 * finish.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.sync.toUserHint
import com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator
import com.tortelix.bridavik.sync.backup.BackupOrchestrator
import com.tortelix.bridavik.sync.backup.BackupResult
import com.tortelix.bridavik.sync.backup.BackupStage
import com.tortelix.bridavik.sync.backup.BackupSyncStatus
import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.sync.restore.CloudBackupMeta
import com.tortelix.bridavik.sync.restore.CloudSnapshotMeta
import com.tortelix.bridavik.sync.restore.LocalRestorePointInfo
import com.tortelix.bridavik.sync.restore.RestoreMode
import com.tortelix.bridavik.sync.restore.RestoreOrchestrator
import com.tortelix.bridavik.sync.restore.RestoreStage
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.isFullyVerified
import com.tortelix.bridavik.utils.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 登录态变化与进入主页后的云同步会话协调。
 */
@HiltViewModel
class CloudSyncSessionViewModel @Inject constructor(
    private val syncRepository: SyncRepository,
    internal val restoreOrchestrator: RestoreOrchestrator,
    internal val backupOrchestrator: BackupOrchestrator,
    private val automaticBackupCoordinator: AutomaticBackupCoordinator,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * Starts as Loading. After that, only loadCloudPreview and clearCloudPreview change it.
     */
    sealed class CloudPreviewState {
        data object Loading : CloudPreviewState()
        data class Success(val meta: CloudBackupMeta) : CloudPreviewState()
        data class Error(val message: String) : CloudPreviewState()
    }
    private val _cloudPreviewState = MutableStateFlow<CloudPreviewState>(CloudPreviewState.Loading)
    val cloudPreviewState: StateFlow<CloudPreviewState> = _cloudPreviewState.asStateFlow()
    /**
     * The job, owner and generation are replaced together by loadCloudPreview and reset by
     * clearCloudPreview.
     */
    private var cloudPreviewJob: Job? = null
    private var activeCloudPreviewUserId: String? = null
    /**
     * Every load or clear increments this counter. A job publishes its result only if the value it
     * captured is still current.
     */
    private var cloudPreviewGeneration = 0L

    sealed class PullFromCloudState {
        data object Idle : PullFromCloudState()
        data class InProgress(val stage: RestoreStage) : PullFromCloudState()
        data object Success : PullFromCloudState()
        data class Error(val stage: String, val message: String) : PullFromCloudState()
    }
    /**
     * This is internal and mutable, and it is written from the pull coroutine and from that
     * coroutine's stage callback.
     */
    internal val _pullFromCloudState = MutableStateFlow<PullFromCloudState>(PullFromCloudState.Idle)
    val pullFromCloudState: StateFlow<PullFromCloudState> = _pullFromCloudState.asStateFlow()

    sealed class ManualBackupState {
        data object Idle : ManualBackupState()
        data class InProgress(val stage: BackupStage) : ManualBackupState()
        data class Success(val syncStatus: BackupSyncStatus) : ManualBackupState() {
            /**
             * The checks run in order, and the first one that matches wins. For example,
             * statusKnown true, pendingUploadCount 2 and needsActionCount 1 gives the
             * pending-upload text. The full-success text appears only when the status is known and
             * both counts are 0.
             */
            val message: String
                get() = when {
                    !syncStatus.behavior.statusKnown ->
                        "备份已完成，但暂时无法确认个性化记录同步状态，联网后会继续尝试同步。"
                    syncStatus.behavior.pendingUploadCount > 0 ->
                        "备份已完成，但仍有个性化记录仅保存在本机，联网后会继续同步。"
                    syncStatus.behavior.needsActionCount > 0 ->
                        "备份已完成，但仍有个性化记录需要处理，请稍后检查同步状态。"
                    else -> "备份成功！数据已同步到云端。"
                }
        }
        data class Error(val stage: String, val message: String) : ManualBackupState()
    }
    internal val _manualBackupState = MutableStateFlow<ManualBackupState>(ManualBackupState.Idle)
    val manualBackupState: StateFlow<ManualBackupState> = _manualBackupState.asStateFlow()

    /**
     * Idle becomes ConfirmRequired through checkSuggestedRestore. Confirm or retry then moves it
     * to InProgress, which ends in Success, Error or Idle. dismissSuggestedRestoreResult returns
     * only Success and Error to Idle.
     */
    sealed class SuggestedRestoreState {
        data object Idle : SuggestedRestoreState()
        data class ConfirmRequired(
            val userId: String,
            val latestBackupAt: Long?,
            val latestDeviceName: String? = null,
            val deviceHint: String? = null,
            val snapshots: List<CloudSnapshotMeta> = emptyList(),
        ) : SuggestedRestoreState()
        data class InProgress(
            val userId: String,
            val stage: RestoreStage,
            val deviceHint: String? = null,
            val selectedSnapshotId: String? = null,
        ) : SuggestedRestoreState()
        data class Success(val userId: String) : SuggestedRestoreState()
        data class Error(
            val userId: String,
            val message: String,
            val selectedSnapshotId: String? = null,
        ) : SuggestedRestoreState()
    }
    private val _suggestedRestoreState = MutableStateFlow<SuggestedRestoreState>(SuggestedRestoreState.Idle)
    val suggestedRestoreState: StateFlow<SuggestedRestoreState> = _suggestedRestoreState.asStateFlow()
    private var suggestedRestoreJob: Job? = null
    /**
     * Holds the user who owns the current prompt state. onSessionChanged and skipSuggestedRestore
     * compare against it, and cancelSuggestedRestore clears it to null.
     */
    private var activeSuggestedRestoreUserId: String? = null

    /**
     * The default userId "" means the state has no owner. clearObsoleteInspection skips a blank
     * owner unless it is forced to clear.
     */
    data class LocalRecoveryState(
        val userId: String = "",
        val point: LocalRestorePointInfo? = null,
        val isLoading: Boolean = false,
        val isRecovering: Boolean = false,
        val message: String? = null,
        val succeeded: Boolean = false,
    )

    internal val _localRecoveryState = MutableStateFlow(LocalRecoveryState())
    val localRecoveryState: StateFlow<LocalRecoveryState> = _localRecoveryState.asStateFlow()
    private var localRecoveryJob: Job? = null
    /**
     * Works like cloudPreviewGeneration. Load, confirm and clear each increment it, so only the
     * latest job writes the state.
     */
    internal var localRecoveryGeneration = 0L

    /**
     * Runs at most one completed due-backup check per user per day. The day is stored only when
     * the coordinator's result asks for it, so a failed check is retried on the next entry.
     */
    fun onMainEntered(userId: String) {
        // LocalDate.toString gives the ISO date in the system default zone, and the code compares
        // it as a string with the stored check date.
        val today = LocalDate.now().toString()
        if (userId.isBlank()) return
        // A running job blocks this only when it belongs to the same user. A call for another user
        // overwrites both fields without cancelling the earlier job.
        if (automaticBackupJob?.isActive == true &&
            activeAutomaticBackupUserId == userId
        ) return
        if (appPreferences.getCloudAutoBackupCheckDate(userId) == today) return

        activeAutomaticBackupUserId = userId
        automaticBackupJob = viewModelScope.launch {
            // The session's restore check runs first, and an offered restore waits for an answer:
            // a backup now would replace the cloud backup that the prompt offers.
            suggestedRestoreJob?.join()
            // The state is read after join. If no restore check was ever started, the job is null
            // and the join is skipped.
            val restoreState = _suggestedRestoreState.value
            if (restoreState is SuggestedRestoreState.ConfirmRequired ||
                restoreState is SuggestedRestoreState.InProgress
            ) return@launch
            // Any exception becomes a null result, so the day is not recorded.
            val result = runCatching {
                automaticBackupCoordinator.runDueBackupCheck(userId)
            }.getOrNull()
            if (result?.shouldRecordDailyCheck == true) {
                appPreferences.setCloudAutoBackupCheckDate(userId, today)
            }
        }
    }

    fun onSessionChanged(
        authState: AuthState,
        currentUserId: String,
    ) {
        // A blank user id ends the session, even when the auth state looks logged in.
        val sessionEnded = authState is AuthState.NeedsReLogin ||
            authState is AuthState.LoggedOut ||
            currentUserId.isBlank()
        // This runs before the verification check, so even an unverified state clears another
        // user's preview and recovery data.
        clearObsoleteInspection(currentUserId, sessionEnded)

        if (sessionEnded) {
            cancelSuggestedRestore()
            return
        }

        // An unverified session keeps the current prompt state and starts no new check.
        if (!authState.isFullyVerified()) return

        // A switch to a different user cancels the previous user's prompt before a check is
        // considered for the new one.
        if (activeSuggestedRestoreUserId != null &&
            activeSuggestedRestoreUserId != currentUserId
        ) {
            cancelSuggestedRestore()
        }
        if (shouldCheckSuggestedRestore(currentUserId)) {
            checkSuggestedRestore(currentUserId)
        }
    }

    // Drops cloud preview and local recovery data that belongs to another user.
    private fun clearObsoleteInspection(currentUserId: String, forceClear: Boolean) {
        val previewUserId = activeCloudPreviewUserId
        // forceClear is true when the session ended. Otherwise the preview is cleared only when it
        // has an owner that differs from the current user.
        if (forceClear || (previewUserId != null && previewUserId != currentUserId)) {
            clearCloudPreview()
        }
        val recoveryUserId = _localRecoveryState.value.userId
        if (forceClear || (recoveryUserId.isNotBlank() && recoveryUserId != currentUserId)) {
            clearLocalRecoveryState()
        }
    }

    /**
     * This does not cancel a running backup. Its later stage updates and its result overwrite this
     * Idle.
     */
    fun resetManualBackupState() {
        _manualBackupState.value = ManualBackupState.Idle
    }

    fun resetPullFromCloudState() {
        _pullFromCloudState.value = PullFromCloudState.Idle
    }

    fun startManualBackup(userId: String) {
        // viewModelScope dispatches on Main.immediate. A call from the main thread therefore sets
        // InProgress before launch returns, so a second tap hits this guard.
        if (_manualBackupState.value is ManualBackupState.InProgress) return
        viewModelScope.launch {
            _manualBackupState.value = ManualBackupState.InProgress(
                stage = BackupStage.CollectingData,
            )
            // A failed read counts as having no local data and ends with the Error below.
            val preflight = runCatching {
                syncRepository.hasLocalCoreData(userId)
            }.getOrDefault(false)
            if (!preflight) {
                _manualBackupState.value = ManualBackupState.Error(
                    stage = "ReadingServerContent",
                    message = "暂无可备份内容，请先在本机生成至少一项成长记录。",
                )
                return@launch
            }

            // The stage callback republishes InProgress with each stage the orchestrator reports.
            when (
                val result = backupOrchestrator.backupToCloud(userId) { stage ->
                    _manualBackupState.value = ManualBackupState.InProgress(stage)
                }
            ) {
                is BackupResult.Success -> {
                    _manualBackupState.value = ManualBackupState.Success(result.syncStatus)
                }
                is BackupResult.Failure -> {
                    _manualBackupState.value = ManualBackupState.Error(
                        stage = result.stage,
                        message = "备份意外失败：${result.failure.message}",
                    )
                }
            }
        }
    }

    /**
     * A null or blank snapshot id, for example "", replaces local data with
     * RestoreMode.ReplaceLocal. A non-blank id uses SnapshotOnlyReplaceLocal with that snapshot.
     */
    fun startPullFromCloud(userId: String, selectedSnapshotId: String?) {
        selectedSnapshotId
            ?.takeIf { it.isNotBlank() }
            ?.let {
                startPullFromCloudInternal(
                    userId = userId,
                    mode = RestoreMode.SnapshotOnlyReplaceLocal,
                    selectedSnapshotId = it,
                )
                return
            }
        startPullFromCloudInternal(userId, RestoreMode.ReplaceLocal, null)
    }

    fun retrySuggestedRestore(userId: String) {
        // The retry reuses the snapshot chosen for the failed or running attempt. It reads that id
        // before cancelSuggestedRestore resets the state to Idle.
        val selectedSnapshotId = when (val state = _suggestedRestoreState.value) {
            is SuggestedRestoreState.Error -> state.selectedSnapshotId
            is SuggestedRestoreState.InProgress -> state.selectedSnapshotId
            else -> null
        }
        cancelSuggestedRestore()
        startSuggestedRestore(userId, selectedSnapshotId)
    }

    fun confirmSuggestedRestore(
        userId: String,
        selectedSnapshotId: String? = null,
    ) {
        val currentState = _suggestedRestoreState.value
        // Confirmation is accepted only while the prompt is shown. Repeated taps after the restore
        // has started are ignored.
        if (currentState !is SuggestedRestoreState.ConfirmRequired) return
        startSuggestedRestore(userId, selectedSnapshotId)
    }

    fun dismissSuggestedRestoreResult() {
        val currentState = _suggestedRestoreState.value
        // Only the result states can be dismissed. A prompt or a running restore keeps its state.
        if (currentState !is SuggestedRestoreState.Success &&
            currentState !is SuggestedRestoreState.Error
        ) {
            return
        }
        _suggestedRestoreState.value = SuggestedRestoreState.Idle
    }

    fun skipSuggestedRestore(userId: String) {
        if (userId.isBlank()) return
        // checkSuggestedRestore reads this persisted flag, so the prompt stays away on later
        // sessions until a successful suggested restore clears it.
        appPreferences.markCloudRestorePromptSkipped(userId)
        // The visible state is reset only when it belongs to this user, so a skip for another id
        // does not hide the current prompt.
        if (activeSuggestedRestoreUserId == userId) {
            _suggestedRestoreState.value = SuggestedRestoreState.Idle
        }
    }

    fun startPullFromCloudIfUserPresent(userId: String, selectedSnapshotId: String?) {
        if (userId.isNotBlank()) startPullFromCloud(userId, selectedSnapshotId)
    }

    fun loadCloudPreview(userId: String) {
        // Example: a load for A captures generation 1, then a load for B captures 2. When A's
        // result arrives, 1 no longer equals 2, so it is dropped even if the cancel came too late.
        val generation = ++cloudPreviewGeneration
        cloudPreviewJob?.cancel()
        // A blank id leaves no owner, so clearObsoleteInspection has nothing to compare for the
        // preview.
        activeCloudPreviewUserId = userId.takeIf { it.isNotBlank() }
        if (userId.isBlank()) {
            _cloudPreviewState.value = CloudPreviewState.Error("请先登录后查看云端备份")
            return
        }
        _cloudPreviewState.value = CloudPreviewState.Loading
        cloudPreviewJob = viewModelScope.launch {
            val result = try {
                CloudPreviewState.Success(restoreOrchestrator.fetchCloudBackupMeta(userId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CloudPreviewState.Error(e.message ?: "无法获取备份信息")
            }
            if (generation == cloudPreviewGeneration) {
                _cloudPreviewState.value = result
            }
        }
    }

    private fun clearCloudPreview() {
        // Incrementing the generation stops even a job that is past its last suspension point from
        // publishing. The Error text then asks the user to check again.
        cloudPreviewGeneration += 1
        cloudPreviewJob?.cancel()
        cloudPreviewJob = null
        activeCloudPreviewUserId = null
        _cloudPreviewState.value = CloudPreviewState.Error("登录状态已变化，请重新确认云端备份")
    }

    fun loadLocalRecoveryPoint(userId: String) {
        // A reload is ignored while a recovery runs, because it would cancel the recovery job and
        // reset the state.
        if (_localRecoveryState.value.isRecovering) return
        val generation = ++localRecoveryGeneration
        localRecoveryJob?.cancel()
        // A blank user gets an empty state that is not loading, and no job is launched.
        _localRecoveryState.value = LocalRecoveryState(
            userId = userId,
            isLoading = userId.isNotBlank(),
        )
        if (userId.isBlank()) return
        // A point that can't be read or validated throws: the decompiled
        // loadLocalRecoveryPoint(userId, generation) reports it instead of leaving it uncaught.
        localRecoveryJob = viewModelScope.launch { loadLocalRecoveryPoint(userId, generation) }
    }

    fun confirmLocalRecovery(userId: String, pointId: String) {
        val current = _localRecoveryState.value
        // The recovery starts only if the state shows this user's point with this id and nothing
        // is loading or recovering. This prevents restoring a point the user did not see.
        if (current.userId != userId ||
            current.point?.id != pointId ||
            current.isLoading ||
            current.isRecovering
        ) return
        val generation = ++localRecoveryGeneration
        localRecoveryJob?.cancel()
        // The captured current state is the base for every result below, so the point and the
        // userId stay as they were shown.
        _localRecoveryState.value = current.copy(
            isRecovering = true,
            message = null,
            succeeded = false,
        )
        localRecoveryJob = viewModelScope.launch {
            val result = try {
                when (val restoreResult = restoreOrchestrator.restoreLocalRestorePoint(userId, pointId)) {
                    // Success marks the state as succeeded. NoBackup and Failure leave succeeded
                    // false and set a message that asks the user to reload or shows the failure.
                    RestoreResult.Success -> current.copy(
                        isRecovering = false,
                        message = "已恢复上次导入前的本机数据，个人时长和统计继续从本地计算",
                        succeeded = true,
                    )
                    RestoreResult.NoBackup -> current.copy(
                        isRecovering = false,
                        message = "本机恢复点不可用，请重新读取",
                    )
                    is RestoreResult.Failure -> current.copy(
                        isRecovering = false,
                        message = restoreResult.failure.message,
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                current.copy(
                    isRecovering = false,
                    message = "本机恢复未完成，原恢复点已保留，请重新读取后重试",
                )
            }
            // A newer load, confirm or clear increments the counter and makes this result stale.
            if (generation == localRecoveryGeneration) {
                _localRecoveryState.value = result
            }
        }
    }

    private fun clearLocalRecoveryState() {
        // The counter is incremented before cancelling, so a job that can no longer be cancelled
        // still cannot write.
        localRecoveryGeneration += 1
        localRecoveryJob?.cancel()
        localRecoveryJob = null
        _localRecoveryState.value = LocalRecoveryState()
    }

    private fun startPullFromCloudInternal(
        userId: String,
        mode: RestoreMode,
        selectedSnapshotId: String?,
    ) {
        // Only one pull runs at a time, and a call during a pull is ignored without queuing.
        if (_pullFromCloudState.value is PullFromCloudState.InProgress) return
        viewModelScope.launch {
            _pullFromCloudState.value = PullFromCloudState.InProgress(stage = RestoreStage.CheckingBackup)

            when (
                val result = restoreOrchestrator.restoreFromCloud(
                    userId = userId,
                    mode = mode,
                    selectedSnapshotId = selectedSnapshotId,
                ) { stage ->
                    _pullFromCloudState.value = PullFromCloudState.InProgress(stage)
                }
            ) {
                is RestoreResult.Success -> {
                    _pullFromCloudState.value = PullFromCloudState.Success
                }
                is RestoreResult.Failure -> {
                    _pullFromCloudState.value = PullFromCloudState.Error(
                        stage = result.stage,
                        message = result.failure.message,
                    )
                }
                RestoreResult.NoBackup -> {
                    // NoBackup in snapshot mode means the chosen version is gone, so the message
                    // asks for the latest backup to be read again. In full mode it means there is
                    // no cloud backup at all.
                    if (mode == RestoreMode.SnapshotOnlyReplaceLocal) {
                        _pullFromCloudState.value = PullFromCloudState.Error(
                            stage = "CheckingBackup",
                            message = "云端备份版本已不可用，请重新读取最新云端备份。",
                        )
                    } else {
                        _pullFromCloudState.value = PullFromCloudState.Error(
                            stage = "CheckingBackup",
                            message = "云端备份已不可用，请稍后重新检查云端备份。",
                        )
                    }
                }
            }
            // The pull saved a local restore point before it replaced local data: read it again.
            loadLocalRecoveryPoint(userId)
        }
    }

    private fun checkSuggestedRestore(userId: String) {
        // The owner is set before the job starts, so a user change in onSessionChanged can cancel
        // this check.
        activeSuggestedRestoreUserId = userId
        suggestedRestoreJob = viewModelScope.launch {
            // A user with local data is never offered the restore prompt. Because the state stays
            // Idle, the next session change checks again. A failed read is handled the same way.
            val hasLocalData = try {
                syncRepository.hasLocalCoreData(userId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                true
            }
            if (hasLocalData) {
                activeSuggestedRestoreUserId = userId
                _suggestedRestoreState.value = SuggestedRestoreState.Idle
                return@launch
            }
            // A user who skipped the prompt earlier is left at Idle.
            if (appPreferences.isCloudRestorePromptSkipped(userId)) {
                activeSuggestedRestoreUserId = userId
                _suggestedRestoreState.value = SuggestedRestoreState.Idle
                return@launch
            }

            // Any failure other than cancellation gives a null meta. The state then ends at Idle
            // and no error is shown.
            val backupMetaResult = runCatching {
                restoreOrchestrator.fetchCloudBackupMeta(userId)
            }
            val failure = backupMetaResult.exceptionOrNull()
            if (failure is CancellationException) throw failure
            val backupMeta = backupMetaResult.getOrNull()

            // The owner is set again here, because it may have been cleared while the fetch was
            // suspended.
            if (activeSuggestedRestoreUserId != userId) {
                activeSuggestedRestoreUserId = userId
            }

            if (backupMeta?.hasCloudData() == true) {
                // If the backup time is missing, the server-received time is shown. Both may be
                // null.
                val displayTime = backupMeta.latestBackupAt
                    ?: backupMeta.latestServerReceivedAt
                _suggestedRestoreState.value = SuggestedRestoreState.ConfirmRequired(
                    userId = userId,
                    latestBackupAt = displayTime,
                    latestDeviceName = backupMeta.latestDeviceName,
                    deviceHint = backupMeta.deviceState.toUserHint(),
                    snapshots = backupMeta.snapshots,
                )
            } else {
                _suggestedRestoreState.value = SuggestedRestoreState.Idle
            }
        }
    }

    /**
     * Example: the same user with ConfirmRequired or Success returns false, so no check runs.
     * Idle, Error or a different owner returns true. A running check always returns false.
     */
    private fun shouldCheckSuggestedRestore(userId: String): Boolean {
        val activeJob = suggestedRestoreJob
        if (activeJob?.isActive == true) return false

        val currentState = _suggestedRestoreState.value
        return !(
            activeSuggestedRestoreUserId == userId &&
                (currentState is SuggestedRestoreState.Success ||
                    currentState is SuggestedRestoreState.ConfirmRequired)
            )
    }

    /**
     * Unlike a manual pull, a suggested restore uses RestoreMode.Merge. It writes to
     * suggestedRestoreJob, which onMainEntered joins before any automatic backup.
     */
    private fun startSuggestedRestore(
        userId: String,
        selectedSnapshotId: String?,
    ) {
        activeSuggestedRestoreUserId = userId
        suggestedRestoreJob = viewModelScope.launch {
            _suggestedRestoreState.value = SuggestedRestoreState.InProgress(
                userId = userId,
                stage = RestoreStage.CheckingBackup,
                selectedSnapshotId = selectedSnapshotId,
            )

            val result = restoreOrchestrator.restoreFromCloud(
                userId = userId,
                mode = RestoreMode.Merge,
                selectedSnapshotId = selectedSnapshotId,
            ) { stage ->
                _suggestedRestoreState.value = SuggestedRestoreState.InProgress(
                    userId = userId,
                    stage = stage,
                    selectedSnapshotId = selectedSnapshotId,
                )
            }

            _suggestedRestoreState.value = when (result) {
                RestoreResult.Success -> {
                    // A successful restore clears the skip flag, so a later session without local
                    // data can offer the prompt again.
                    appPreferences.clearCloudRestorePromptSkipped(userId)
                    SuggestedRestoreState.Success(userId)
                }
                // When no backup is left, the prompt quietly returns to Idle instead of showing an
                // error.
                RestoreResult.NoBackup -> SuggestedRestoreState.Idle
                is RestoreResult.Failure -> SuggestedRestoreState.Error(
                    userId = userId,
                    message = result.failure.message,
                    selectedSnapshotId = selectedSnapshotId,
                )
            }
            // Restores may have saved a local restore point, so the recovery panel is reloaded.
            // Unless a recovery is running, this cancels any pending local recovery job.
            loadLocalRecoveryPoint(userId)
        }
    }

    private fun cancelSuggestedRestore() {
        // Cancelling the job and resetting the owner and state together ensures that a stale check
        // cannot write a prompt for a user who has left.
        suggestedRestoreJob?.cancel()
        suggestedRestoreJob = null
        activeSuggestedRestoreUserId = null
        _suggestedRestoreState.value = SuggestedRestoreState.Idle
    }

    /**
     * onMainEntered reads both fields to avoid starting a second backup check for the same user.
     */
    private var automaticBackupJob: Job? = null
    private var activeAutomaticBackupUserId: String? = null
}
