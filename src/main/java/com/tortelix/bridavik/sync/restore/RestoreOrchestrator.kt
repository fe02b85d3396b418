/*
 * Runs a user's data restore, either from the cloud backup (metadata, optional snapshot,
 * incremental entries, behavior reconciliation, statistics rebuild) or from a local restore point,
 * one restore at a time under restoreMutex. Each public entry captures a RestoreSession (user,
 * session id, token, dataset epoch). Every local write and every network result then passes
 * through commitCurrent, which rejects the step if the dataset epoch or login changed since
 * capture. Cloud restore progress is saved as a RestoreCheckpoint after each stage, so a later
 * call with the same mode and target resumes instead of restarting. Behavior tracking is paused
 * for the duration and resumed in a finally block, and failures become RestoreResult.Failure
 * values with a stage name derived from the failing operation.
 */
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
import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncIncrementalData
import com.tortelix.bridavik.network.api.SyncIncrementalResponse
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.tortelix.bridavik.sync.operation.SyncOperationRequest
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import com.tortelix.bridavik.network.api.SyncMetaData
import java.time.LocalDate
import com.tortelix.bridavik.repository.behavior.BehaviorRestoreSession
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorResult
import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostic
import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics
import com.tortelix.bridavik.sync.repository.RestoreResult
import kotlin.coroutines.coroutineContext
import com.tortelix.bridavik.sync.operation.SyncOperationFailure
import com.tortelix.bridavik.sync.CloudDeviceStateResolver
import kotlinx.coroutines.sync.withLock
import android.database.SQLException
import com.google.gson.JsonParseException
import java.io.IOException
import com.tortelix.bridavik.network.api.SyncSnapshotMeta
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome

/**
 * Singleton so every caller shares the one restoreMutex; separate instances would each have their
 * own lock and could run restores at the same time.
 */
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
    /**
     * Collaborators are taken from restoreRuntime once at construction; apart from the mutex, the
     * fields here hold collaborators rather than restore data.
     */
    private val restoreBehaviorCoordinator: RestoreBehaviorCoordinator =
        restoreRuntime.behaviorCoordinator
    internal val restoreCheckpointStore = restoreRuntime.checkpointStore
    internal val restoreMergeApplier = restoreRuntime.mergeApplier
    internal val restoreLocalDataCleaner = restoreRuntime.localDataCleaner
    private val diagnostics =
        restoreRuntime.diagnostics
    private val localRestorePointStore = restoreRuntime.localRestorePointStore

    /**
     * Unlike the neighbouring helpers, this one is built here from the database and sync
     * repository rather than supplied by restoreRuntime.
     */
    internal val localOriginStorage: LocalStreakOriginStorage =
        LocalStreakOriginStorage(db, syncRepository)

    /**
     * Taken by restoreFromCloud, restoreLocalRestorePoint and availableLocalRestorePoint;
     * fetchCloudBackupMeta does not take it.
     */
    private val restoreMutex = Mutex()
    /**
     * Delegate behind repairLegacyDopamineRestoreData, built from the same database and sync
     * repository.
     */
    private val legacyDopamineRepair = LegacyDopamineRestoreRepair(db, syncRepository)

    /**
     * Reads the signed-in user, session id, token and dataset epoch inside one write permit, so
     * the four values describe the same moment; every later commitCurrent compares against this
     * epoch and login. The operation only labels the failure raised when the session no longer
     * matches.
     */
    private suspend fun captureSession(
        userId: String,
        operation: SyncOperation = SyncOperation.RESTORE_MERGE
    ): RestoreSession {
        return try {
            syncRepository.withWritePermit(userId) {
                // authenticatedSession() yields a pair of user id and session id; a missing pair
                // means nobody is signed in and is reported as a changed session.
                val currentSession =
                userPreferences.authenticatedSession()
                    ?: throw changedSession(operation)
            // The stored session must still belong to the user being restored.
            if (currentSession.first != userId) throw changedSession(operation)
            val sessionId = currentSession.second
            // A missing or blank token for that session is treated the same as a changed login,
            // since later requests send it as a Bearer header.
            val token = userPreferences.getAuthTokenForSession(userId, sessionId)
                ?: throw changedSession(operation)
            if (token.isBlank()) throw changedSession(operation)
            // This epoch is the baseline commitCurrent checks; any change to the local dataset
            // epoch after this point makes later steps fail with sync_dataset_changed.
            val currentEpoch = customCheckins.datasetEpoch(userId)
                RestoreSession(
                    userId,
                    sessionId,
                    token,
                    currentEpoch
                )
            }
        } catch (error: CancellationException) {
            // java.util.concurrent.CancellationException extends IllegalStateException, so it must
            // be caught before RuntimeException or a cancelled restore would be reported as
            // unavailable storage.
            throw error
        } catch (error: RuntimeException) {
            // Any other runtime error while reading preferences or the epoch becomes a
            // NEEDS_USER_ACTION failure under the caller's operation.
            throw SyncOperationException(
                SyncFailureClassifier.localFailure(
                    operation = operation,
                    code = "restore_local_storage_unavailable",
                    disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
                    message = "无法读取本机恢复状态，原件已保留，请重试或检查本机存储"
                )
            )
        }
    }

    /**
     * Builds the REAUTHENTICATION_REQUIRED failure used whenever the stored login differs from the
     * one a restore started with; the default operation applies only when callers pass none.
     */
    private fun changedSession(operation: SyncOperation = SyncOperation.RESTORE_META): SyncOperationException {
        return SyncOperationException(
            SyncFailureClassifier.localFailure(
                operation = operation,
                code = "sync_session_changed",
                disposition = SyncFailureDisposition.REAUTHENTICATION_REQUIRED,
                message = "登录状态已变化，请重新确认恢复；本机数据已保留"
            )
        )
    }

    /**
     * Runs block under the user's write permit only if the session is still current: the epoch
     * captured in session must equal the current one, and then the login must still match. Called
     * with an empty block, it acts as a pure precondition check before network calls.
     */
    private suspend fun <T> commitCurrent(
        session: RestoreSession,
        operation: SyncOperation = SyncOperation.RESTORE_MERGE,
        block: suspend () -> T
    ): T = syncRepository.withWritePermit(session.userId) {
        val currentEpoch = customCheckins.datasetEpoch(session.userId)
        // Example: the session captured epoch 7 and the stored epoch is now 8; this check throws
        // sync_dataset_changed and the block never runs, so an older server response is not
        // written over the changed local data.
        if (currentEpoch != session.epoch) {
            throw SyncOperationException(
                SyncFailureClassifier.localFailure(
                    operation = operation,
                    code = "sync_dataset_changed",
                    disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
                    message = "本机数据已更新，请重新确认恢复；旧响应未应用"
                )
            )
        }
        // Auth is rechecked after the epoch check and inside the same permit, so the block runs
        // only while both conditions hold.
        requireCurrentAuth(session, operation)
        block()
    }

    /**
     * Named extractor passed as successValue so each page's response yields its data section.
     */
    private fun downloadAllIncrementalEntriesBody(body: SyncIncrementalResponse): SyncIncrementalData? = body.data

    /**
     * Collects every incremental entry after the snapshot watermark, page by page, into one
     * in-memory list; nothing is applied locally here.
     */
    private suspend fun downloadAllIncrementalEntries(
        snapshot: SyncSnapshotDownloadData?,
        session: RestoreSession
    ): List<SyncEntry> {
        val collected = mutableListOf<SyncEntry>()
        var cursor: String? = null
        // True only for the first request, which is keyed by the snapshot watermark; every later
        // request uses the server cursor instead.
        var useWatermark = true
        currentCoroutineContext().ensureActive()
        // Confirms epoch and login before the first network request, so no request is sent for a
        // stale session.
        commitCurrent(session, SyncOperation.RESTORE_INCREMENTAL) {}
        while (true) {
            // Copied into vals because otherwise the transport lambda would read the mutable
            // cursor and useWatermark, whose values change after each page.
            val capturedCursor = cursor
            val capturedWatermark = useWatermark
            val request = SyncOperationRequest(
                userId = session.userId,
                operation = SyncOperation.RESTORE_INCREMENTAL,
                explicitRetry = true
            )
            // The first page starts at the snapshot watermark; later pages follow the server cursor.
            val applied = operationExecutor.executeGuarded(
                request = request,
                transport = {
                    if (capturedWatermark) {
                        // With no snapshot, both watermark fields are null, so the first page is
                        // requested without a lower bound.
                        syncApiService.getIncrementalEntries(
                            sinceServerReceivedAt = snapshot?.entryWatermarkReceivedAt,
                            sinceEntryId = snapshot?.entryWatermarkId,
                            cursor = null,
                            authorization = "Bearer " + session.token,
                            expectedUserId = session.userId,
                            clientSessionId = session.sessionId
                        )
                    } else {
                        syncApiService.getIncrementalEntries(
                            sinceServerReceivedAt = null,
                            sinceEntryId = null,
                            cursor = capturedCursor,
                            authorization = "Bearer " + session.token,
                            expectedUserId = session.userId,
                            clientSessionId = session.sessionId
                        )
                    }
                },
                successValue = ::downloadAllIncrementalEntriesBody
            ) { block ->
                commitCurrent(session, SyncOperation.RESTORE_INCREMENTAL) { block() }
            }.valueOrThrow()
            collected += applied.entries
            // Paging ends when hasMore is false or the server gives no next cursor. Example: page
            // 1 returns hasMore=true and nextCursor c1, so page 2 is requested with cursor c1 and
            // no watermark; page 2 returns hasMore=false, cursor becomes null, and the entries of
            // both pages are returned.
            cursor = if (applied.hasMore) applied.nextCursor else null
            useWatermark = false
            if (cursor == null) return collected
            // Between pages, the coroutine is checked for cancellation and the session
            // revalidated, so a long download stops once the dataset or login changes.
            currentCoroutineContext().ensureActive()
            commitCurrent(session, SyncOperation.RESTORE_INCREMENTAL) {}
        }
    }

    /**
     * Downloads the snapshot chosen by resolveSnapshotId or by a resumed checkpoint; returns null
     * without any request when no snapshot id is known.
     */
    private suspend fun downloadSnapshot(
        session: RestoreSession,
        snapshotTransferId: String?
    ): SyncSnapshotDownloadData? {
        snapshotTransferId ?: return null
        commitCurrent(session, SyncOperation.RESTORE_SNAPSHOT) {}
        val request = SyncOperationRequest(
            userId = session.userId,
            operation = SyncOperation.RESTORE_SNAPSHOT,
            explicitRetry = true
        )
        // The guard runs the executor's commit inside commitCurrent, so the snapshot result is
        // accepted only if the session is still current when it arrives.
        return operationExecutor.executeGuarded(
            request = request,
            transport = {
                syncApiService.downloadSnapshot(
                    snapshotId = snapshotTransferId,
                    authorization = "Bearer " + session.token,
                    expectedUserId = session.userId,
                    clientSessionId = session.sessionId
                )
            },
            successValue = { response -> response.data },
            guard = { block ->
                commitCurrent(session, SyncOperation.RESTORE_SNAPSHOT) { block() }
            }
        ).valueOrThrow()
    }

    /**
     * 覆盖本机数据前的检查：本机已有核心数据时，云端快照或增量记录中至少要有一类非空的可恢复核心数据，
     * 否则抛出异常并保留本机数据。
     */
    private suspend fun ensureReplaceLocalHasRestorableCoreData(
        userId: String,
        replaceLocal: Boolean,
        snapshot: SyncSnapshotDownloadData?,
        entries: List<SyncEntry>
    ) {
        // Only replacing local data can lose it; merge modes skip the check.
        if (!replaceLocal) return
        // With no local core data there is nothing to protect, so even an empty cloud backup may
        // replace it.
        if (!syncRepository.hasLocalCoreData(userId)) return
        // A snapshot type counts only if its payload element is a non-empty JSON array or object;
        // primitives and absent keys count as empty. Example: a payload of diary_entries: [] and
        // user_data: {} gives false.
        val snapshotHasCoreData = RESTORABLE_CORE_ENTITY_TYPES.any { type ->
            val element = snapshot?.payload?.get(type) ?: return@any false
            when {
                element.isJsonArray -> element.asJsonArray.size() > 0
                element.isJsonObject -> element.asJsonObject.size() > 0
                else -> false
            }
        }
        // An entry counts only if its type is a core type, it is not a deletion (deletedAt is
        // null) and its payload has at least one field.
        val entriesHaveCoreData = entries.any { entry ->
            entry.entityType in RESTORABLE_CORE_ENTITY_TYPES &&
                entry.deletedAt == null &&
                (entry.payload?.size() ?: 0) > 0
        }
        if (!snapshotHasCoreData && !entriesHaveCoreData) {
            // IllegalStateException is a RuntimeException, so restoreFromCloud reports this
            // through syncMergeFailure under the merge stage.
            throw IllegalStateException("云端备份不包含可恢复的核心数据，已保留本机数据")
        }
    }

    /**
     * Fetches backup metadata for the session; the guard lets the response count only while epoch
     * and login still match, and an executor failure is rethrown as SyncOperationException.
     */
    private suspend fun fetchRestoreMeta(session: RestoreSession): SyncMetaData {
        val operation = SyncOperationRequest(
            userId = session.userId,
            operation = SyncOperation.RESTORE_META,
            explicitRetry = true
        )
        val result = operationExecutor.executeGuarded(
            request = operation,
            transport = { syncApiService.getMeta("Bearer ${session.token}", session.userId, session.sessionId) },
            successValue = { body -> body.data }
        ) { commit -> commitCurrent(session, SyncOperation.RESTORE_META) { commit() } }
        return result.valueOrThrow()
    }

    /**
     * Resets dailyReportCompleted when the stored reset date is not today's ISO date in the
     * device's default time zone; a missing user row, or a date already equal to today, leaves the
     * data untouched.
     */
    internal suspend fun normalizeUserDataDates(userId: String) {
        val userData = db.userDataDao().getUserDataOnce(userId) ?: return
        val today = LocalDate.now().toString()
        if (userData.lastTaskResetDate == today) return
        db.userDataDao().updateUserData(userData.copy(dailyReportCompleted = false, lastTaskResetDate = today))
    }

    /**
     * Moves the checkpoint through BEHAVIOR_RECONCILING to BEHAVIOR_RECONCILED, saving it at each
     * step; a coordinator result either returns a checkpoint at BEHAVIOR_RECONCILED or saves the
     * latest cursor and throws RestoreBehaviorException.
     */
    private suspend fun reconcileBehaviorIfEnabled(
        session: RestoreSession,
        checkpoint: RestoreCheckpoint,
        onStage: (RestoreStage) -> Unit,
    ): RestoreCheckpoint {
        val userId = session.userId
        // 先确认会话仍为当前会话，再处理行为记录。
        commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) { }
        // When the coordinator is disabled and this stage has not been reached, the stage is
        // recorded as done without calling the coordinator.
        if (!restoreBehaviorCoordinator.isEnabled() &&
            checkpoint.stage < RestoreCheckpointStage.BEHAVIOR_RECONCILED
        ) {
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
        // RECONCILING is saved before the coordinator runs, so an interruption during
        // reconciliation resumes with freshStart false.
        var behaviorCheckpoint = checkpoint.copy(stage = RestoreCheckpointStage.BEHAVIOR_RECONCILING)
        commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
            restoreCheckpointStore.save(userId, behaviorCheckpoint)
        }
        onStage(RestoreStage.ReconcilingBehavior)
        // The coordinator gets the same session id, token and dataset epoch that the restore
        // captured.
        val behaviorSession = BehaviorRestoreSession(
            userId = userId,
            sessionId = session.sessionId,
            authorization = "Bearer ${session.token}",
            datasetEpoch = session.epoch,
        )
        when (
            val result = restoreBehaviorCoordinator.reconcileForRestore(
                userId,
                freshStart,
                behaviorSession,
            )
        ) {
            is RestoreBehaviorResult.Completed -> {
                // The final cursor is kept in the checkpoint along with the completed stage.
                behaviorCheckpoint = behaviorCheckpoint.copy(
                    stage = RestoreCheckpointStage.BEHAVIOR_RECONCILED,
                    behaviorCursor = result.cursor,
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
                // The cursor is saved before throwing, so a later retry starts from where
                // reconciliation stopped; the failure is marked RETRY_LATER.
                behaviorCheckpoint = behaviorCheckpoint.copy(behaviorCursor = result.cursor)
                commitCurrent(session, SyncOperation.RESTORE_BEHAVIOR) {
                    restoreCheckpointStore.save(userId, behaviorCheckpoint)
                }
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
                // Also saves the cursor, but this failure is marked as needing user action rather
                // than a later retry.
                behaviorCheckpoint = behaviorCheckpoint.copy(behaviorCursor = result.cursor)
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

    /**
     * Throws the changed-session failure when the signed-in user and session pair differs from the
     * captured one or the session's token is gone; unlike captureSession, a blank token passes
     * here.
     */
    internal fun requireCurrentAuth(
        session: RestoreSession,
        operation: SyncOperation,
    ) {
        val current = userPreferences.authenticatedSession()
        if (current != session.userId to session.sessionId ||
            userPreferences.getAuthTokenForSession(session.userId, session.sessionId) == null
        ) {
            throw changedSession(operation)
        }
    }

    /**
     * A non-blank id from the caller wins; otherwise the first snapshot in the metadata list is
     * used, or null when the list is empty. Example: pending id "" with snapshots [s9, s4]
     * resolves to s9.
     */
    private fun resolveSnapshotId(
        data: SyncMetaData,
        pendingSnapshotId: String?,
    ): String? {
        return pendingSnapshotId?.takeIf { it.isNotBlank() }
            ?: data.snapshots.firstOrNull()?.snapshotId
    }

    /**
     * Cloud restore driver: resumes or starts a checkpoint, applies snapshot and incremental data,
     * reconciles behavior, rebuilds statistics, records completion and restarts pending uploads.
     * It skips each checkpoint-gated stage that the checkpoint has already passed.
     */
    private suspend fun restoreCloudData(
        session: RestoreSession,
        mode: RestoreMode,
        requestedSnapshotId: String?,
        metaData: SyncMetaData,
        onStage: (RestoreStage) -> Unit,
    ): RestoreResult {
        val userId = session.userId
        // Only the two replace modes overwrite local data; SnapshotOnlyReplaceLocal also skips
        // incremental entries and the final push.
        val replaceLocal = mode == RestoreMode.ReplaceLocal || mode == RestoreMode.SnapshotOnlyReplaceLocal
        val snapshotOnly = mode == RestoreMode.SnapshotOnlyReplaceLocal
        val checkpoint = resumableCheckpoint(userId, mode, requestedSnapshotId)

        if (checkpoint != null) {
            diagnostics.record(
                BehaviorMigrationDiagnostic(
                    operation = "restore_checkpoint",
                    result = "resumed",
                    checkpointResumed = true,
                ),
            )
        }

        // A resumed checkpoint keeps its own snapshot id even if the caller now names none, so the
        // resumed restore continues with the same data.
        val resolvedSnapshotId = checkpoint?.snapshotId ?: resolveSnapshotId(metaData, requestedSnapshotId)
        var currentCheckpoint = checkpoint ?: RestoreCheckpoint(
            mode = mode,
            snapshotId = resolvedSnapshotId,
            stage = RestoreCheckpointStage.STARTED,
        )
        // Each reached stage is persisted so an interrupted restore can resume from its checkpoint.
        commitCurrent(session) {
            restoreCheckpointStore.save(userId, currentCheckpoint)
        }

        // The phase receives a checkpoint already marked SNAPSHOT_AND_INCREMENTAL_APPLIED and
        // returns it with the local restore point id attached.
        if (currentCheckpoint.stage < RestoreCheckpointStage.SNAPSHOT_AND_INCREMENTAL_APPLIED) {
            currentCheckpoint = restoreSnapshotAndIncremental(
                session,
                replaceLocal,
                snapshotOnly,
                resolvedSnapshotId,
                currentCheckpoint.copy(stage = RestoreCheckpointStage.SNAPSHOT_AND_INCREMENTAL_APPLIED),
                onStage,
            )
            coroutineContext.ensureActive()
        }

        // Called in every case; it returns at once when the checkpoint is already at or past
        // BEHAVIOR_RECONCILED.
        currentCheckpoint = reconcileBehaviorIfEnabled(session, currentCheckpoint, onStage)

        // The rebuild and the stage save use separate permits, so an interruption between them
        // reruns the rebuild on resume.
        if (currentCheckpoint.stage < RestoreCheckpointStage.STATISTICS_REBUILT) {
            onStage(RestoreStage.RebuildingStatistics)
            commitCurrent(session) {
                dopamineStatsRepository.rebuildNow(userId, "restore", true)
            }
            currentCheckpoint = currentCheckpoint.copy(stage = RestoreCheckpointStage.STATISTICS_REBUILT)
            commitCurrent(session) {
                restoreCheckpointStore.save(userId, currentCheckpoint)
            }
        }

        onStage(RestoreStage.Completing)
        commitCurrent(session) {
            // Completion is stamped with the current wall-clock time in milliseconds.
            db.syncUserStateDao().updateRestoreCompletedAndClearState(userId, System.currentTimeMillis())
        }
        // Snapshot-only restores restart pending work without requesting an immediate push.
        resumePendingLocalUploads(session, !snapshotOnly)
        return RestoreResult.Success
    }

    /**
     * Records the failure as the user's last error and returns it. If the session changed in the
     * meantime, the result carries that newer failure and its stage instead; any other runtime
     * error while recording returns the original failure unrecorded.
     */
    private suspend fun restoreFailure(
        session: RestoreSession,
        stage: String,
        failure: SyncOperationFailure
    ): RestoreResult.Failure = try {
        commitCurrent(session, failure.operation) {
            db.syncUserStateDao().updateLastError(session.userId, stage, failure.message)
            RestoreResult.Failure(stage, failure)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: SyncOperationException) {
        RestoreResult.Failure(stage(e.failure), e.failure)
    } catch (e: RuntimeException) {
        RestoreResult.Failure(stage, failure)
    }

    /**
     * Downloads everything first; all local changes then happen inside one write permit, after a
     * local restore point is captured, so an overwrite has a point to return to.
     */
    private suspend fun restoreSnapshotAndIncremental(
        session: RestoreSession,
        replaceLocal: Boolean,
        snapshotOnly: Boolean,
        targetId: String?,
        checkpoint: RestoreCheckpoint,
        onProgress: (RestoreStage) -> Unit
    ): RestoreCheckpoint {
        val userId = session.userId
        onProgress(RestoreStage.DownloadingSnapshot)
        val snapshot = downloadSnapshot(session, targetId)
        // Snapshot-only mode has nothing else to restore, so a null snapshot fails the restore
        // instead of restoring nothing.
        if (snapshotOnly && snapshot == null) {
            throw SyncOperationException(
                SyncFailureClassifier.localFailure(
                    operation = SyncOperation.RESTORE_SNAPSHOT,
                    code = "sync_snapshot_unavailable",
                    disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
                    message = "选中的云端快照不可用"
                )
            )
        }
        // Snapshot-only mode never downloads incremental entries.
        val incrementalEntries = if (snapshotOnly) {
            emptyList<SyncEntry>()
        } else {
            onProgress(RestoreStage.DownloadingIncremental)
            downloadAllIncrementalEntries(snapshot, session)
        }
        coroutineContext.ensureActive()
        // Validation runs before the write permit is taken and before the local restore point is
        // captured.
        RestorePayloadValidation.validate(userId, snapshot, incrementalEntries)
        return commitCurrent(session) {
            ensureReplaceLocalHasRestorableCoreData(userId, replaceLocal, snapshot, incrementalEntries)
            // Captured after the core-data check and before restoreFromBackup writes anything; its
            // id goes into the returned checkpoint.
            val localRestorePoint = localRestorePointStore.capture(userId)
            // Login is rechecked between the capture and the overwrite.
            requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
            val updatedCheckpoint = checkpoint.copy(localRestorePointId = localRestorePoint.id)
            customCheckins.restoreFromBackup(userId, replaceLocal) {
                restoreSnapshotAndIncrementalMerge(session, replaceLocal, userId, snapshot, incrementalEntries, onProgress, snapshotOnly, updatedCheckpoint)
            }
            // The restore changed the local dataset, so the session moves to its new epoch.
            session.epoch = customCheckins.datasetEpoch(userId)
            updatedCheckpoint
        }
    }

    /**
     * Returns the stored checkpoint only when its mode equals the requested one and the request
     * names either no snapshot or the same snapshot. Example: a stored (ReplaceLocal, s1) resumes
     * for (ReplaceLocal, null) and (ReplaceLocal, s1), but not for (ReplaceLocal, s2) or
     * (SnapshotOnlyReplaceLocal, s1).
     */
    private suspend fun resumableCheckpoint(
        userId: String,
        mode: RestoreMode,
        targetId: String?
    ): RestoreCheckpoint? {
        val stored: RestoreCheckpoint? = restoreCheckpointStore.load(userId)
        if (stored == null) {
            return null
        }
        val matchesTarget = targetId.isNullOrBlank() || stored.snapshotId == targetId
        if (stored.mode == mode && matchesTarget) {
            return stored
        }
        return null
    }

    // kotlinx Mutex is not reentrant, so code holding restoreMutex must not call another method
    // that locks it.

    private suspend fun resumePendingLocalUploads(session: RestoreSession, push: Boolean = true) {
        // Pending check-in work and personal stats uploads are restarted inside one permit once
        // restored data is in place.
        commitCurrent(session) {
            customCheckins.resumePendingWork(session.userId)
            restoreRuntime.personalStatsUploadQueue.scheduleIfPending(session.userId)
            if (push) {
                // A push request failing with a RuntimeException is ignored;
                // CancellationException, itself a RuntimeException, is checked explicitly, so
                // cancellation and non-runtime throwables still propagate.
                runCatching { syncRepository.requestImmediatePush(session.userId) }
                    .onFailure { error -> if (error is CancellationException || error !is RuntimeException) throw error }
            }
        }
    }

    /**
     * Same rule as the push: runtime errors are swallowed so resuming behavior cannot replace the
     * restore result, while cancellation and other throwables propagate.
     */
    private fun resumeBehaviorAfterRestore(userId: String) {
        runCatching { restoreBehaviorCoordinator.resume(userId) }
            .onFailure { error -> if (error is CancellationException || error !is RuntimeException) throw error }
    }

    /**
     * Wraps a local runtime error as a NEEDS_USER_ACTION merge failure, using the error's message
     * when present.
     */
    private suspend fun syncMergeFailure(session: RestoreSession, error: RuntimeException): RestoreResult.Failure =
        restoreFailure(
            session,
            "merge",
            SyncFailureClassifier.localFailure(
                SyncOperation.RESTORE_MERGE,
                "restore_merge_failed",
                SyncFailureDisposition.NEEDS_USER_ACTION,
                error.message ?: "\u6062\u590d\u6570\u636e\u5408\u5e76\u5931\u8d25"
            )
        )

    /**
     * Holding restoreMutex means this never reads while a restore holds the lock; the auth recheck
     * runs after the read, so the result is returned only for the still-current login.
     */
    suspend fun availableLocalRestorePoint(userId: String): LocalRestorePointInfo? = restoreMutex.withLock {
        val session = captureSession(userId)
        commitCurrent(session) {
            localRestorePointStore.available(userId).also {
                requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
            }
        }
    }

    /**
     * Download the lightweight restore-entry metadata.
     */
    suspend fun fetchCloudBackupMeta(userId: String): CloudBackupMeta {
        // Runs without restoreMutex and writes nothing locally; only the device id read and the
        // metadata response are checked against the session.
        val session = captureSession(userId, SyncOperation.RESTORE_META)
        val currentDeviceId = commitCurrent(session, SyncOperation.RESTORE_META) { syncRepository.getDeviceId() }
        val resp = fetchRestoreMeta(session)
        // Compares this device's id with the devices that made the latest snapshot and the latest
        // push.
        val deviceState = CloudDeviceStateResolver.INSTANCE.resolve(
            currentDeviceId,
            resp.latestSnapshotDeviceId,
            resp.latestPushDeviceId
        )
        // latestBackupAt is dropped when hasBackup is false, the device name prefers the snapshot
        // device over the push device, and a seen-at of 0 or less becomes null.
        return CloudBackupMeta(
            hasBackup = resp.hasBackup,
            latestBackupAt = if (resp.hasBackup) resp.latestBackupAt else null,
            latestSnapshotAt = resp.latestSnapshotAt,
            latestServerReceivedAt = resp.latestServerReceivedAt,
            latestSnapshotDeviceId = resp.latestSnapshotDeviceId,
            latestPushDeviceId = resp.latestPushDeviceId,
            latestDeviceName = resp.latestSnapshotDeviceName ?: resp.latestPushDeviceName,
            latestDeviceSeenAt = resp.latestDeviceSeenAt.takeIf { it > 0L },
            entityCounts = resp.entityCounts,
            effectiveEntityCounts = resp.effectiveEntityCounts,
            snapshots = resp.snapshots.map { snapshot ->
                snapshot.toCloudSnapshotMeta()
            },
            deviceState = deviceState
        )
    }

    /**
     * Delegates to LegacyDopamineRestoreRepair with the merged snapshot, the incremental entries
     * and whether images are present.
     */
    internal suspend fun repairLegacyDopamineRestoreData(
        userId: String,
        merged: SyncSnapshotDownloadData?,
        entries: List<SyncEntry>,
        hasImages: Boolean
    ) {
        legacyDopamineRepair.repair(userId, merged, entries, hasImages)
    }

    // Runs one restore at a time: behavior tracking is paused while cloud data is restored,
    // failures are mapped to restore results and the outcome is recorded as a diagnostic.
    suspend fun restoreFromCloud(
        userId: String,
        mode: RestoreMode,
        selectedSnapshotId: String?,
        onStage: (RestoreStage) -> Unit
    ): RestoreResult {
        // Start time for the diagnostic duration, which covers both the wait for the lock and the
        // restore itself.
        val startedAt = System.currentTimeMillis()
        try {
            // If captureSession throws, behavior was never paused and the finally below is not
            // reached; the outer catch returns that failure.
            val result = restoreMutex.withLock {
                val session = captureSession(userId)
                // Paused before any work and resumed in the finally below on success, failure and
                // cancellation alike.
                restoreBehaviorCoordinator.pause(userId)
                try {
                    // Pending pushes are cancelled before the restore reads cloud state.
                    syncRepository.cancelPendingPushWork(userId)
                    onStage(RestoreStage.CheckingBackup)
                    val meta = fetchRestoreMeta(session)
                    // With no backup flag and no received timestamp, only the stored restore
                    // cursor is cleared and NoBackup is returned.
                    if (!hasCloudData(meta)) {
                        commitCurrent(session) {
                            db.syncUserStateDao().clearRestoreCursor(userId)
                        }
                        RestoreResult.NoBackup
                    } else {
                        restoreCloudData(
                            session = session,
                            mode = mode,
                            requestedSnapshotId = selectedSnapshotId,
                            metaData = meta,
                            onStage = onStage
                        )
                    }
                } catch (cancelled: CancellationException) {
                    // Rethrown first because java.util.concurrent.CancellationException is itself
                    // a RuntimeException and would otherwise reach the last catch.
                    throw cancelled
                } catch (failure: SyncOperationException) {
                    // The catch order maps failures to stages: operation failures keep their own
                    // stage, IOException is classified as network, and SQLException,
                    // JsonParseException and other runtime errors become merge failures.
                    restoreFailure(session, failure.failure.stage(), failure.failure)
                } catch (failure: RestoreBehaviorException) {
                    restoreFailure(session, "behavior_reconciliation", failure.failure)
                } catch (failure: IOException) {
                    restoreFailure(session, "network", SyncFailureClassifier.fromThrowable(SyncOperation.RESTORE_MERGE, failure))
                } catch (failure: SQLException) {
                    syncMergeFailure(session, failure)
                } catch (failure: JsonParseException) {
                    syncMergeFailure(session, failure)
                } catch (failure: RuntimeException) {
                    syncMergeFailure(session, failure)
                } finally {
                    resumeBehaviorAfterRestore(userId)
                }
            }
            val durationMs = System.currentTimeMillis() - startedAt
            // Diagnostics record success, no_backup or retry together with the duration; a
            // cancelled restore records cancelled before rethrowing.
            diagnostics.record(BehaviorMigrationDiagnostic(
                operation = "restore",
                result = diagnosticResult(result),
                durationMillis = durationMs
            ))
            return result
        } catch (cancelled: CancellationException) {
            val durationMs = System.currentTimeMillis() - startedAt
            diagnostics.record(BehaviorMigrationDiagnostic(
                operation = "restore",
                result = "cancelled",
                durationMillis = durationMs
            ))
            throw cancelled
        } catch (timeout: SyncOperationException) {
            // Covers a SyncOperationException thrown outside the inner try, such as from
            // captureSession; no diagnostic is recorded for it.
            return RestoreResult.Failure(
                stage = timeout.failure.stage(),
                failure = timeout.failure
            )
        }
    }

    /**
     * 恢复本机备份点
     *
     * 流程：取消待执行推送 → 覆盖本地数据 → 重建统计 → 同步收敛。
     */
    suspend fun restoreLocalRestorePoint(userId: String, pointId: String): RestoreResult {
        // Uses the same locking, pausing and failure mapping as the cloud path, but with no
        // checkpoints or network calls.
        try {
            return restoreMutex.withLock {
                val session = captureSession(userId)
                restoreBehaviorCoordinator.pause(userId)
                try {
                    syncRepository.cancelPendingPushWork(userId)
                    commitCurrent(session) {
                        // The store gets a callback, so it can recheck the login itself during the
                        // restore.
                        localRestorePointStore.restore(
                            userId = userId,
                            pointId = pointId,
                            // No stats rebuild inside: the cutover holds the check-in lock that the
                            // rebuild's read of local days waits for; the rebuild follows below.
                            checkCurrentAuth = { requireCurrentAuth(session, SyncOperation.RESTORE_MERGE) },
                        )
                        session.epoch = customCheckins.datasetEpoch(userId)
                    }
                    // Statistics are rebuilt in a separate permit after the restored data is in
                    // place.
                    commitCurrent(session) {
                        dopamineStatsRepository.rebuildNow(userId, "local_recovery", true)
                    }
                    // Uses the default push flag, so an immediate push is requested as well.
                    resumePendingLocalUploads(session)
                    RestoreResult.Success
                } catch (error: CancellationException) {
                    throw error
                } catch (error: SyncOperationException) {
                    restoreFailure(session, stage(error.failure), error.failure)
                } catch (error: Exception) {
                    // Any other exception, checked ones included, becomes a local_restore failure.
                    val failure = SyncFailureClassifier.localFailure(
                        SyncOperation.RESTORE_MERGE, "local_restore_failed", SyncFailureDisposition.NEEDS_USER_ACTION,
                        "本机恢复未完成，原恢复点已保留，请检查存储后重试",
                    )
                    restoreFailure(session, "local_restore", failure)
                } finally {
                    resumeBehaviorAfterRestore(userId)
                }
            }
        } catch (error: SyncOperationException) {
            // Failures while acquiring the lock or capturing the session are reported directly
            return RestoreResult.Failure(stage(error.failure), error.failure)
        }
    }

        /** 绑定到某个 session 的快照。 */
        data class RestoreSession(
            val userId: String,
            val sessionId: String,
            val token: String,
            var epoch: Long,
        )
    
}

/**
 * Keys compared against snapshot payload keys and against entry entityType when deciding whether a
 * cloud backup has core data to replace local data with.
 */
private val RESTORABLE_CORE_ENTITY_TYPES = setOf(
    "diary_entries",
    "year_reasons",
    "challenge_table",
    "activity_configs",
    "dopamine_checkin_days",
    "dopamine_reflections",
    "early_rise_checkins",
    "user_data",
    "sync_pref_entries",
)

/**
 * Cloud data counts as present when the backup flag is set or a received timestamp exists, even
 * without a snapshot.
 */
private fun hasCloudData(meta: SyncMetaData): Boolean = meta.hasBackup || meta.latestServerReceivedAt != null

/**
 * Every Failure is recorded as retry, whatever its disposition.
 */
private fun diagnosticResult(result: RestoreResult): String = when (result) {
    RestoreResult.Success -> "success"
    RestoreResult.NoBackup -> "no_backup"
    is RestoreResult.Failure -> "retry"
}

/**
 * Maps the failing operation to the stage string stored as the last error; operations not listed
 * fall back to restore.
 */
private fun SyncOperationFailure.stage(): String = when (operation) {
    SyncOperation.RESTORE_META -> "meta"
    SyncOperation.RESTORE_SNAPSHOT -> "snapshot"
    SyncOperation.RESTORE_INCREMENTAL -> "incremental"
    SyncOperation.RESTORE_MERGE -> "merge"
    SyncOperation.RESTORE_BEHAVIOR -> "behavior_reconciliation"
    else -> "restore"
}

/**
 * The extension stage() and this function compile to the same static JVM signature taking a
 * SyncOperationFailure, so one of them needs another JVM name.
 */
@JvmName("stageOf")
private fun stage(failure: SyncOperationFailure): String = failure.stage()

// Device name is not part of the snapshot meta, so it is left empty.
private fun SyncSnapshotMeta.toCloudSnapshotMeta(): CloudSnapshotMeta = CloudSnapshotMeta(
    snapshotId,
    snapshotAt,
    snapshotDeviceId,
    null,
    entityCount,
    entryWatermarkReceivedAt,
    entryWatermarkId,
    schemaVersion,
)

/**
 * Unwraps an executor outcome, turning a failure into SyncOperationException so the restore catch
 * blocks can map its stage.
 */
private fun <T> SyncOperationOutcome<T>.valueOrThrow(): T = when (this) {
    is SyncOperationOutcome.Success -> value
    is SyncOperationOutcome.Failure -> throw SyncOperationException(failure)
}
