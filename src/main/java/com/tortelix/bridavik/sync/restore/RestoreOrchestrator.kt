package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.repository.streak.LocalStreakOriginStorage
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex

@Singleton
class RestoreOrchestrator @Inject constructor(
    internal val db: BridavikDatabase,
    private val userPreferences: EncryptedUserPreferences,
    private val customCheckins: CustomCheckinRepository,
    private val syncApiService: SyncApiService,
    internal val syncRepository: SyncRepository,
    internal val dopamineStatsRepository: DopamineStatsRepository,
    private val restoreRuntime: RestoreRuntime,
    private val operationExecutor: SyncOperationExecutor
) {
    private val restoreBehaviorCoordinator: RestoreBehaviorCoordinator =
        restoreRuntime.behaviorCoordinator
    internal val restoreCheckpointStore = restoreRuntime.checkpointStore
    internal val restoreMergeApplier = restoreRuntime.mergeApplier
    internal val restoreLocalDataCleaner = restoreRuntime.localDataCleaner
    private val diagnostics =
        restoreRuntime.diagnostics
    private val localRestorePointStore = restoreRuntime.localRestorePointStore

    internal val localOriginStorage: LocalStreakOriginStorage =
        LocalStreakOriginStorage(db, syncRepository)

    private val restoreMutex = Mutex()
    private val legacyDopamineRepair = LegacyDopamineRestoreRepair(db, syncRepository)

    private suspend fun captureSession(
        userId: String,
        operation: SyncOperation = SyncOperation.RESTORE_MERGE
    ): RestoreSession {
        return try {
            // Session, token and epoch are read under one write permit so they form a single
            // snapshot for this user.
            syncRepository.withWritePermit(userId) {
                val currentSession =
                userPreferences.authenticatedSession()
                    ?: throw changedSession(operation)
            // The stored session must still belong to the user being restored.
            if (currentSession.first != userId) throw changedSession(operation)
            val sessionId = currentSession.second
            val token = userPreferences.getAuthTokenForSession(userId, sessionId)
                ?: throw changedSession(operation)
            // A blank token is treated the same as a missing one.
            if (token.isBlank()) throw changedSession(operation)
            // This epoch is what commitCurrent later compares against; any change in between
            // rejects the commit.
            val currentEpoch = customCheckins.datasetEpoch(userId)
                RestoreSession(
                    userId,
                    sessionId,
                    token,
                    currentEpoch
                )
            }
        } catch (error: CancellationException) {
            // java.util.concurrent.CancellationException is an IllegalStateException, so it is
            // rethrown here first; otherwise the RuntimeException branch would turn coroutine
            // cancellation into a storage failure.
            throw error
        } catch (error: RuntimeException) {
            // Any other runtime failure while reading local state is reported as needing user
            // action.
            throw SyncOperationException(
                SyncFailureClassifier.localFailure(
                    operation = operation,
                    detail = "restore_local_storage_unavailable",
                    disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
                    message = "无法读取本机恢复状态，原件已保留，请重试或检查本机存储"
                )
            )
        }
    }

    /**
     * Defaults to RESTORE_META; captureSession passes its own operation through.
     */
    private fun changedSession(operation: SyncOperation = SyncOperation.RESTORE_META): SyncOperationException {
        return SyncOperationException(
            SyncFailureClassifier.localFailure(
                operation = operation,
                detail = "sync_session_changed",
                disposition = SyncFailureDisposition.REAUTHENTICATION_REQUIRED,
                message = "登录状态已变化，请重新确认恢复；本机数据已保留"
            )
        )
    }

    private suspend fun <T> commitCurrent(
        session: RestoreSession,
        operation: SyncOperation = SyncOperation.RESTORE_MERGE,
        block: suspend () -> T
    ): T = syncRepository.withWritePermit(session.userId) {
        val currentEpoch = customCheckins.datasetEpoch(session.userId)
        // If the local dataset changed since captureSession, the response is stale and block never
        // runs.
        if (currentEpoch != session.epoch) {
            throw SyncOperationException(
                SyncFailureClassifier.localFailure(
                    operation = operation,
                    detail = "sync_dataset_changed",
                    disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
                    message = "本机数据已更新，请重新确认恢复；旧响应未应用"
                )
            )
        }
        // Auth is checked again after the epoch, inside the same permit, so a sign-out or account
        // switch after capture also stops the commit.
        requireCurrentAuth(session, operation)
        block()
    }
}
