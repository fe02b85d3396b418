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
        userId: String,
        isNewUser: Boolean,
        session: BehaviorRestoreSession?,
    ): RestoreBehaviorResult {
        // Checked before reconciliation runs, so a disabled flag never touches reconciliation
        // state.
        if (!featureFlag.isEnabled) return RestoreBehaviorResult.Disabled
        val result = reconciliation.reconcileForRestore(userId, isNewUser, session)
        // Read after reconciliation so the cursor reflects this run; null when the user has no
        // state row.
        val cursor = database.behaviorReconciliationStateDao().get(userId)?.cursor
        return when (result) {
            is BehaviorReconciliationResult.Completed -> RestoreBehaviorResult.Completed(cursor)
            BehaviorReconciliationResult.Disabled -> RestoreBehaviorResult.Disabled
            is BehaviorReconciliationResult.RetryableFailure -> RestoreBehaviorResult.RetryableFailure(result.cause, cursor)
            is BehaviorReconciliationResult.TerminalFailure -> RestoreBehaviorResult.TerminalFailure(result.cause, cursor)
        }
    }

    override fun pause(userId: String) {
        // Pause and resume act on both reconciliation and upload work, so neither keeps running
        // alone.
        reconciliationScheduler.cancel(userId)
        uploadWorkController.cancel(userId)
    }

    override fun resume(userId: String) {
        reconciliationScheduler.schedule(userId)
        uploadScheduler.schedule(userId)
    }
}
