/*
 * Backs up the local dataset by replacing the server snapshot for one user. Each run captures a
 * BackupSession (user, session id, token, dataset epoch) under the repository write permit. It
 * then checks that session again through commitCurrent before building the snapshot, before
 * uploading, and before applying the server response, so a logout, account switch or local data
 * change between steps becomes a failure result. backupToCloud is the manual entry and
 * backupAutomatically the automatic one, which asks a decide callback first. Both gather a
 * best-effort sync status and run the collect-and-replace path inside the executor's cloud
 * mutation permit.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.database.dao.SyncDeviceStateDao
import com.tortelix.bridavik.database.dao.SyncUserStateDao
import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.network.api.SyncReplaceRequest
import com.tortelix.bridavik.repository.behavior.BehaviorCaptureSyncGateway
import com.tortelix.bridavik.repository.behavior.BehaviorCaptureSyncSummary
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.SyncDeviceName
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncInputFingerprint
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome
import com.tortelix.bridavik.sync.operation.SyncOperationRequest
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.sync.restore.SyncOperationException
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 备份编排器：本机数据导出 + 云端覆盖。
 *
 * 职责：
 * 1. 构建导出数据
 * 2. 执行云端覆盖（替换服务端快照）
 * 3. 返回备份结果 + 同步状态
 */
@Singleton
class BackupOrchestrator @Inject constructor(
    private val syncApiService: SyncApiService,
    private val deviceStateDao: SyncDeviceStateDao,
    internal val syncRepository: SyncRepository,
    private val snapshotPayloadBuilder: SnapshotPayloadBuilder,

    private val behaviorSyncGateway: BehaviorCaptureSyncGateway,
    private val operationExecutor: SyncOperationExecutor,
    private val userPreferences: EncryptedUserPreferences,
    private val customCheckins: CustomCheckinRepository,
    internal val userStateDao: SyncUserStateDao,
) {
    /**
     * Values frozen at capture time; epoch is the custom check-in dataset epoch that commitCurrent
     * compares against at every later step.
     */
    data class BackupSession(
        val userId: String,
        val sessionId: String,
        val token: String,
        val epoch: Long,
    )

    /** 自动备份：先由 decide 判定是否需要备份，需要时再执行云端覆盖。 */
    internal suspend fun backupAutomatically(
        userId: String,
        decide: suspend () -> AutomaticBackupDecision,
    ): AutomaticBackupCheckResult {
        /**
         * Stays null until capture succeeds, so backupFailure can tell whether there is a session
         * to record the failure under.
         */
        var session: BackupSession? = null
        /**
         * Default status (queue not drained, summary unknown) reported when a failure happens
         * before prepareSyncStatus runs.
         */
        var syncStatus = BackupSyncStatus(
            false,
            BehaviorCaptureSyncSummary.unknown(),
        )
        try {
            // Capture returns null when no session is authenticated, the session belongs to
            // another user, or the token is missing or blank; all map to the
            // REAUTHENTICATION_REQUIRED failure.
            val captured = captureSession(userId) ?: return AutomaticBackupCheckResult.Failed(changedSession())
            session = captured
            // decide runs outside the write permit, and its decision is applied inside
            // commitCurrent, so a session or epoch change while deciding yields a Failure instead
            // of a stale commit.
            val decision = decide()
            val commitState = commitCurrent(captured) {
                backupAutomaticallyCurrent(decision, userId)
            }
            if (commitState is SyncOperationOutcome.Failure) {
                return AutomaticBackupCheckResult.Failed(commitState.failure)
            }
            // A Skip only returns CheckedWithoutBackup after the commit above succeeded with the
            // captured session and epoch.
            if (decision is AutomaticBackupDecision.Skip) {
                return AutomaticBackupCheckResult.CheckedWithoutBackup
            }
            // Status is gathered before taking the cloud mutation permit, waiting for the push
            // queue and triggering behavior upload.
            syncStatus = prepareSyncStatus(userId)
            return when (val result = operationExecutor.withCloudMutationPermit(userId) {
                backupAfterCollectingData(captured, syncStatus, {}, BackupTrigger.AUTOMATIC)
            }) {
                is BackupResult.Success -> AutomaticBackupCheckResult.BackedUp
                is BackupResult.Failure -> AutomaticBackupCheckResult.Failed(result.failure)
            }
        } catch (cancellation: CancellationException) {
            // java.util.concurrent.CancellationException is a RuntimeException, so this catch must
            // stay before the RuntimeException branch or cancellation would turn into a failure
            // result.
            throw cancellation
        } catch (error: SyncOperationException) {
            // The exception already carries a classified failure, so it is returned without going
            // through backupFailure.
            return AutomaticBackupCheckResult.Failed(error.failure)
        } catch (error: IOException) {
            return AutomaticBackupCheckResult.Failed(backupFailure(session, syncStatus, error).failure)
        } catch (error: RuntimeException) {
            return AutomaticBackupCheckResult.Failed(backupFailure(session, syncStatus, error).failure)
        }
    }

    /**
     * 备份数据到云端。
     *
     * 流程：
     * 1. 等待待推送队列清空并触发行为数据上传
     * 2. 收集导出数据（展示“正在导出数据”）
     * 3. 上传一份导出数据到云端覆盖（展示“正在备份到云端”）
     * 4. 完成备份（展示“正在完成备份”）
     *
     * @param userId 当前用户 ID
     * @param onProgress 进度回调（用于 UI 显示阶段）
     * @return [BackupResult] 包含成功/失败状态和同步状态
     */
    suspend fun backupToCloud(
        userId: String,
        onProgress: (BackupStage) -> Unit = {},
    ): BackupResult {
        var session: BackupSession? = null
        var syncStatus = BackupSyncStatus(
            false,
            BehaviorCaptureSyncSummary.unknown(),
        )
        return try {
            // Capture failure returns before any status is prepared, so the default syncStatus is
            // reported.
            val captured = captureSession(userId) ?: return BackupResult.Failure(changedSession(), syncStatus)
            session = captured
            syncStatus = prepareSyncStatus(userId)
            operationExecutor.withCloudMutationPermit(userId) {
                backupAfterCollectingData(captured, syncStatus, onProgress, BackupTrigger.MANUAL)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: IOException) {
            backupFailure(session, syncStatus, error)
        } catch (error: RuntimeException) {
            backupFailure(session, syncStatus, error)
        }
    }

    /**
     * Building the snapshot inside commitCurrent means it is built only while the captured epoch
     * and session still hold; otherwise nothing is built or uploaded.
     */
    internal suspend fun backupAfterCollectingData(
        session: BackupSession,
        syncStatus: BackupSyncStatus,
        onProgress: (BackupStage) -> Unit,
        trigger: BackupTrigger,
    ): BackupResult {
        // Progress order over a successful run is CollectingData, UploadingSnapshot, Completing.
        onProgress(BackupStage.CollectingData)
        return when (val collectedSnapshot = commitCurrent(session) {
            SyncOperationOutcome.Success(snapshotPayloadBuilder.build(session.userId))
        }) {
            is SyncOperationOutcome.Success -> replaceCloud(
                session = session,
                payload = collectedSnapshot.value,
                status = syncStatus,
                onProgress = onProgress,
                trigger = trigger,
            )
            is SyncOperationOutcome.Failure -> BackupResult.Failure(collectedSnapshot.failure, syncStatus)
        }
    }

    /**
     * Classifies the error as a REPLACE failure and, when a session exists, records it through the
     * executor inside commitCurrent. If the session or epoch changed, the returned failure is the
     * one from commitCurrent instead. If recording throws a RuntimeException, the classified
     * failure is returned as is.
     */
    private suspend fun backupFailure(
        session: BackupSession?,
        syncStatus: BackupSyncStatus,
        error: Throwable,
    ): BackupResult.Failure {
        val failure = SyncFailureClassifier.fromThrowable(SyncOperation.REPLACE, error)
        val outcome = session?.let {
            try {
                commitCurrent(it) { operationExecutor.recordFailure(it.userId, failure = failure) }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (recordError: RuntimeException) {
                SyncOperationOutcome.Failure(failure)
            }
        } ?: SyncOperationOutcome.Failure(failure)
        return BackupResult.Failure((outcome as SyncOperationOutcome.Failure).failure, syncStatus)
    }

    /**
     * Swallows any non-cancellation Exception and returns default, so gathering status can never
     * fail a backup.
     */
    private suspend fun <T> backupStatusOr(default: T, block: suspend () -> T): T = try {
        block()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        default
    }

    /**
     * Runs under the same write permit as commitCurrent, so the epoch read here is consistent with
     * the session check it later compares against.
     */
    private suspend fun captureSession(userId: String): BackupSession? = syncRepository.withWritePermit(userId) {
        val session = userPreferences.authenticatedSession() ?: return@withWritePermit null
        if (session.first != userId) return@withWritePermit null
        val sessionId = session.second
        val token = userPreferences.getAuthTokenForSession(userId, sessionId)?.takeIf { it.isNotBlank() }
            ?: return@withWritePermit null
        BackupSession(userId, sessionId, token, customCheckins.datasetEpoch(userId))
    }

    /**
     * Shared failure for any mismatch between the captured and the current login, telling the
     * caller to authenticate again.
     */
    private fun changedSession() = SyncFailureClassifier.localFailure(
        SyncOperation.REPLACE,
        "sync_session_changed",
        SyncFailureDisposition.REAUTHENTICATION_REQUIRED,
        "登录状态已变化，本机备份已保留",
    )

    /**
     * Holds the write permit for the checks and the block together, so nothing can change state
     * between them. Example: captured epoch 7, a local edit bumps it to 8, and the block is
     * skipped with sync_dataset_changed and RETRY_LATER. The epoch check comes first, so it wins
     * when both the data and the login changed.
     */
    private suspend fun <T> commitCurrent(
        session: BackupSession,
        block: suspend () -> SyncOperationOutcome<T>,
    ): SyncOperationOutcome<T> = syncRepository.withWritePermit(session.userId) {
        if (customCheckins.datasetEpoch(session.userId) != session.epoch) {
            return@withWritePermit SyncOperationOutcome.Failure(SyncFailureClassifier.localFailure(
                SyncOperation.REPLACE, "sync_dataset_changed", SyncFailureDisposition.RETRY_LATER,
                "本机数据已更新，旧备份响应未应用",
            ))
        }
        // Here the token only has to be non-null, while capture also required it to be non-blank.
        val current = userPreferences.authenticatedSession()
        if (current != Pair(session.userId, session.sessionId)
            || userPreferences.getAuthTokenForSession(session.userId, session.sessionId) == null) {
            return@withWritePermit SyncOperationOutcome.Failure(changedSession())
        }
        block()
    }

    private suspend fun prepareSyncStatus(userId: String): BackupSyncStatus {
        // Reports false when waiting for the push queue throws.
        val queueDrained = backupStatusOr(false) { syncRepository.awaitPushQueueDrained(userId) }
        // Only the side effect is wanted; any failure to trigger the upload is ignored.
        backupStatusOr(Unit) { behaviorSyncGateway.triggerPendingUpload(userId) }
        return BackupSyncStatus(
            queueDrained,
            backupStatusOr(BehaviorCaptureSyncSummary.unknown()) {
                behaviorSyncGateway.getSyncSummary(userId)
            },
        )
    }

    private suspend fun replaceCloud(
        session: BackupSession,
        payload: SnapshotPayload,
        status: BackupSyncStatus,
        onProgress: (BackupStage) -> Unit,
        trigger: BackupTrigger,
    ): BackupResult {
        onProgress(BackupStage.UploadingSnapshot)
        val userId = session.userId
        // 上传前确认会话与本机数据仍未变化
        val current = commitCurrent(session) { SyncOperationOutcome.Success(Unit) }
        if (current is SyncOperationOutcome.Failure) {
            return BackupResult.Failure(current.failure, status)
        }
        // Prefers the stored device state id and falls back to the repository's device id when no
        // state row exists.
        val deviceState = deviceStateDao.getDeviceState()
        val deviceId = deviceState?.deviceId ?: syncRepository.getDeviceId()
        val jsonPayload = payload.payload
        // The fingerprint hashes session id, epoch, entity count and payload JSON with SHA-256, so
        // the same session and data give the same fingerprint. explicitRetry is set only for
        // manual backups.
        return when (val outcome = operationExecutor.executeGuarded(
            request = SyncOperationRequest(
                userId = userId,
                operation = SyncOperation.REPLACE,
                inputFingerprint = SyncInputFingerprint.sha256(
                    "${session.sessionId}:${session.epoch}:${payload.entityCount}:$jsonPayload",
                ),
                explicitRetry = trigger == BackupTrigger.MANUAL,
            ),
            transport = {
                syncApiService.replaceCloud(
                    request = SyncReplaceRequest(
                        clientAppVersion = "1.2.174",
                        deviceId = deviceId,
                        deviceName = SyncDeviceName.current(),
                        snapshotId = UUID.randomUUID().toString(),
                        entityCount = payload.entityCount,
                        confirmReplaceCloud = true,
                        payload = jsonPayload,
                    ),
                    authorization = "Bearer ${session.token}",
                    expectedUserId = session.userId,
                    clientSessionId = session.sessionId,
                )
            },
            successValue = { it.data },
        ) {
            // The server response goes through replaceCloudOutcome only if the session and epoch
            // are still the captured ones; otherwise the result is the commitCurrent failure.
            commitCurrent(session) { replaceCloudOutcome(it, userId) }
        }) {
            is SyncOperationOutcome.Success -> {
                // Completing is reported only after the guarded replace and its commit both
                // succeeded.
                onProgress(BackupStage.Completing)
                BackupResult.Success(status)
            }
            is SyncOperationOutcome.Failure -> BackupResult.Failure(outcome.failure, status)
        }
    }
}
