/*
 * Runs restore-time behavior reconciliation for one owner behind a feature flag and converts its
 * result into a restore result that carries the owner's stored reconciliation cursor. pause and
 * resume stop or restart the owner's scheduled reconciliation and upload work.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultRestoreBehaviorCoordinator @Inject constructor(
    private val database: BridavikDatabase,
    private val reconciliation: BehaviorReconciliation,
    private val reconciliationScheduler: BehaviorReconciliationScheduler,
    private val uploadScheduler: BehaviorUploadScheduler,
    private val uploadWorkController: BehaviorUploadWorkController,
    private val featureFlag: DefaultRestoreBehaviorReconciliationFeatureFlag,
) : RestoreBehaviorCoordinator {

    override fun isEnabled(): Boolean = featureFlag.isEnabled

    override suspend fun reconcileForRestore(
        ownerId: String,
        resetCursor: Boolean,
        session: BehaviorRestoreSession?,
    ): RestoreBehaviorResult {
        // Returns before any reconciliation or database read when the flag is off.
        if (!featureFlag.isEnabled) return RestoreBehaviorResult.Disabled
        val result = reconciliation.reconcileForRestore(ownerId, resetCursor, session)
        // Read after reconciliation returns, so the cursor includes any state it stored; null when
        // the owner has no state row.
        val cursor = database.behaviorReconciliationStateDao().get(ownerId)?.cursor
        return when (result) {
            is BehaviorReconciliationResult.Completed -> RestoreBehaviorResult.Completed(cursor)
            BehaviorReconciliationResult.Disabled -> RestoreBehaviorResult.Disabled
            is BehaviorReconciliationResult.RetryableFailure -> RestoreBehaviorResult.RetryableFailure(result.cause, cursor)
            is BehaviorReconciliationResult.TerminalFailure -> RestoreBehaviorResult.TerminalFailure(result.cause, cursor)
        }
    }

    /**
     * Upload work is cancelled through the work controller, but resume restarts it through the
     * upload scheduler.
     */
    override fun pause(ownerId: String) {
        reconciliationScheduler.cancel(ownerId)
        uploadWorkController.cancel(ownerId)
    }

    override fun resume(ownerId: String) {
        reconciliationScheduler.schedule(ownerId)
        uploadScheduler.schedule(ownerId)
    }
}
