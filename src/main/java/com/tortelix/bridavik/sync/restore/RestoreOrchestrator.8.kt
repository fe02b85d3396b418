package com.tortelix.bridavik.sync.restore

import android.database.SQLException
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostic
import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
internal class RestoreOrchestrator @Inject constructor(
    private val db: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val restoreBehaviorCoordinator: RestoreBehaviorCoordinator,
    private val diagnostics: BehaviorMigrationDiagnostics
) {
    private val restoreMutex = Mutex()

    // Runs one restore at a time: behavior tracking is paused while cloud data is restored,
    // failures are mapped to restore results and the outcome is recorded as a diagnostic.
    suspend fun restoreFromCloud(
        userId: String,
        mode: RestoreMode,
        backupId: String,
        onStage: (RestoreStage) -> Unit
    ): RestoreResult {
        // The measured duration includes time spent waiting for the mutex.
        val startedAt = System.currentTimeMillis()
        try {
            // Only one restore runs at a time; a second caller suspends here until the first
            // finishes.
            val result = restoreMutex.withLock {
                val session = captureSession(userId)
                // Paused before the inner try, so the resume in finally only runs when this pause
                // has happened.
                restoreBehaviorCoordinator.pause(userId)
                try {
                    syncRepository.cancelPendingPushWork(userId)
                    onStage(RestoreStage.CheckingBackup)
                    val meta = fetchRestoreMeta(session)
                    if (!meta.hasCloudData()) {
                        commitCurrent(session) {
                            db.syncUserStateDao().clearRestoreCursor(userId)
                        }
                        RestoreResult.NoBackup
                    } else {
                        restoreCloudData(
                            session = session,
                            mode = mode,
                            backupId = backupId,
                            meta = meta,
                            onStage = onStage
                        )
                    }
                } catch (cancelled: CancellationException) {
                    // Must stay ahead of the RuntimeException catch: CancellationException is a
                    // RuntimeException and would otherwise be reported as a merge failure instead
                    // of cancelling the coroutine.
                    throw cancelled
                } catch (failure: SyncOperationException) {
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
                    // Runs on success, on failure and on cancellation, so behavior tracking never
                    // stays paused after the pause call below.
                    resumeBehaviorAfterRestore(userId)
                }
            }
            val durationMs = System.currentTimeMillis() - startedAt
            diagnostics.record(BehaviorMigrationDiagnostic(
                scope = "restore",
                result = diagnosticResult(result),
                durationMs = durationMs
            ))
            return result
        } catch (cancelled: CancellationException) {
            // Cancellation is recorded as its own diagnostic result and then rethrown.
            val durationMs = System.currentTimeMillis() - startedAt
            diagnostics.record(BehaviorMigrationDiagnostic(
                scope = "restore",
                result = "cancelled",
                durationMs = durationMs
            ))
            throw cancelled
        } catch (timeout: SyncOperationException) {
            // Reached only for exceptions thrown outside the inner try, such as from
            // captureSession; this path records no diagnostic.
            return RestoreResult.Failure(
                stage = timeout.failure.stage(),
                failure = timeout.failure
            )
        }
    }

}
