package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.repository.SyncRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

@Singleton
internal class RestoreOrchestrator @Inject constructor(
    private val customCheckins: CustomCheckinRepository,
    private val syncRepository: SyncRepository,
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val restoreBehaviorCoordinator: RestoreBehaviorCoordinator,
    private val localRestorePointStore: LocalRestorePointStore,
    private val restoreMutex: Mutex,
) {

    /**
     * 恢复本机备份点
     *
     * 流程：取消待执行推送 → 覆盖本地数据 → 重建统计 → 同步收敛。
     */
    suspend fun restoreLocalRestorePoint(userId: String, pointId: String): RestoreResult {
        try {
            return restoreMutex.withLock {
                val session = captureSession(userId)
                restoreBehaviorCoordinator.pause(userId)
                try {
                    // Pending pushes are cancelled before the local overwrite, and local uploads
                    // are resumed only after both commits succeed.
                    syncRepository.cancelPendingPushWork(userId)
                    commitCurrent(session) {
                        // The auth check runs again just before writing, so a session that changed
                        // while the lock was held aborts the restore.
                        localRestorePointStore.restore(
                            userId = userId,
                            pointId = pointId,
                            guardBeforeWrite = { requireCurrentAuth(session, SyncOperation.RESTORE_MERGE) },
                            beforeReportingCommit = {
                                dopamineStatsRepository.rebuildNow(userId, "local_recovery", true)
                            },
                        )
                        // The epoch is recorded after the restore so later commits check against
                        // the restored dataset.
                        session.setEpoch(customCheckins.datasetEpoch(userId))
                    }
                    commitCurrent(session) {
                        dopamineStatsRepository.rebuildNow(userId, "local_recovery", true)
                    }
                    resumePendingLocalUploads(session)
                    RestoreResult.Success
                } catch (error: CancellationException) {
                    // Cancellation must be rethrown before the generic Exception catch, or a
                    // cancelled coroutine would be reported as a failed restore.
                    throw error
                } catch (error: SyncOperationException) {
                    restoreFailure(session, stage(error.failure), error.failure)
                } catch (error: Exception) {
                    val failure = SyncFailureClassifier.localFailure(
                        SyncOperation.RESTORE_MERGE, "local_restore_failed", SyncFailureDisposition.NEEDS_USER_ACTION,
                        "本机恢复未完成，原恢复点已保留，请检查存储后重试",
                    )
                    restoreFailure(session, "local_restore", failure)
                } finally {
                    // Always resumes the paused behavior, including after failure or cancellation;
                    // captureSession runs before pause, so a failure there has nothing to resume.
                    resumeBehaviorAfterRestore(userId)
                }
            }
        } catch (error: SyncOperationException) {
            // Failures while acquiring the lock or capturing the session are reported directly
            return RestoreResult.Failure(stage(error.failure), error.failure)
        }
    }

}
