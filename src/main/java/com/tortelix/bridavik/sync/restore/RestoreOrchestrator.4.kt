package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncMetaData
import com.tortelix.bridavik.repository.behavior.BehaviorRestoreSession
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorResult
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RestoreOrchestrator @Inject constructor(
    private val restoreCheckpointStore: RestoreCheckpointStore,
    private val userPreferences: EncryptedUserPreferences,
    private val restoreBehaviorCoordinator: RestoreBehaviorCoordinator,
) {

    private suspend fun reconcileBehaviorIfEnabled(
        session: RestoreSession,
        checkpoint: RestoreCheckpoint,
        onStage: (RestoreStage) -> Unit,
    ): RestoreCheckpoint {
        val userId = session.userId
        // 先确认会话仍为当前会话，再处理行为记录。
        commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) { }
        // When behavior sync is disabled, the stage is marked reconciled without calling the
        // coordinator, so the restore can continue.
        if (!restoreBehaviorCoordinator.isEnabled()) {
            val skipped = checkpoint.copy(stage = RestoreCheckpointStage.BEHAVIOR_RECONCILED)
            commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
                restoreCheckpointStore.save(userId, skipped)
            }
            return skipped
        }
        // 已完成则靠前返回。
        if (checkpoint.stage >= RestoreCheckpointStage.BEHAVIOR_RECONCILED) return checkpoint
        // 未处于对账中阶段时，从头开始行为对账。
        val freshStart = checkpoint.stage != RestoreCheckpointStage.BEHAVIOR_RECONCILING
        // The stage is saved as reconciling before the coordinator runs. A run that dies
        // mid-reconcile then resumes with freshStart false and does not start over.
        var behaviorCheckpoint = checkpoint.copy(stage = RestoreCheckpointStage.BEHAVIOR_RECONCILING)
        commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
            restoreCheckpointStore.save(userId, behaviorCheckpoint)
        }
        onStage(RestoreStage.ReconcilingBehavior)
        val behaviorSession = BehaviorRestoreSession(
            userId = userId,
            sessionId = session.sessionId,
            authorization = "Bearer ${session.token}",
            epoch = session.epoch,
        )
        when (
            val result = restoreBehaviorCoordinator.reconcileForRestore(
                userId,
                freshStart,
                behaviorSession,
            )
        ) {
            is RestoreBehaviorResult.Completed -> {
                behaviorCheckpoint = behaviorCheckpoint.copy(
                    stage = RestoreCheckpointStage.BEHAVIOR_RECONCILED,
                    cursor = result.cursor,
                )
                commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
                    restoreCheckpointStore.save(userId, behaviorCheckpoint)
                }
                return behaviorCheckpoint
            }
            RestoreBehaviorResult.Disabled -> {
                val skipped = behaviorCheckpoint.copy(stage = RestoreCheckpointStage.BEHAVIOR_RECONCILED)
                commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
                    restoreCheckpointStore.save(userId, skipped)
                }
                return skipped
            }
            is RestoreBehaviorResult.RetryableFailure -> {
                // The cursor is saved before throwing and the stage stays reconciling, so the next
                // attempt resumes from this cursor with freshStart false.
                behaviorCheckpoint = behaviorCheckpoint.copy(cursor = result.cursor)
                commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
                    restoreCheckpointStore.save(userId, behaviorCheckpoint)
                }
                // Retryable failures are reported as retry later, and the message falls back to
                // the fixed text when the cause has none.
                throw RestoreBehaviorException(
                    SyncFailureClassifier.localFailure(
                        operation = SyncOperation.RESTORE_BEHAVIOR,
                        code = "behavior_reconciliation_retryable",
                        disposition = SyncFailureDisposition.RETRY_LATER,
                        message = result.cause.message ?: "行为记录恢复暂时失败",
                    ),
                )
            }
            is RestoreBehaviorResult.TerminalFailure -> {
                // Rejections also keep the cursor but ask for user action instead of a retry.
                behaviorCheckpoint = behaviorCheckpoint.copy(cursor = result.cursor)
                commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
                    restoreCheckpointStore.save(userId, behaviorCheckpoint)
                }
                throw RestoreBehaviorException(
                    SyncFailureClassifier.localFailure(
                        operation = SyncOperation.RESTORE_BEHAVIOR,
                        code = "behavior_reconciliation_rejected",
                        disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
                        message = result.cause.message ?: "行为记录无法恢复",
                    ),
                )
            }
        }
    }

    private fun requireCurrentAuth(
        session: RestoreSession,
        operation: SyncOperation,
    ) {
        val current = userPreferences.authenticatedSession()
        // Both the authenticated user and session pair must match and a token must still exist for
        // that session. Otherwise the restore stops as a changed session.
        if (current != session.userId to session.sessionId ||
            userPreferences.getAuthTokenForSession(session.userId, session.sessionId) == null
        ) {
            throw changedSession(operation)
        }
    }

    private fun resolveSnapshotId(
        data: SyncMetaData,
        pendingSnapshotId: String?,
    ): String? {
        // A non-blank pending id wins. Otherwise the first listed snapshot is used, and the result
        // is null when there are no snapshots.
        return pendingSnapshotId?.takeIf { it.isNotBlank() }
            ?: data.snapshots.firstOrNull()?.snapshotId
    }

}
