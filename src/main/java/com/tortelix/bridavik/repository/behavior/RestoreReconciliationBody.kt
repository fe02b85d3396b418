/*
 * Runs a restore reconciliation, optionally wiping the user's stored reconciliation cursor before
 * paging through reconcilePages.
 */
package com.tortelix.bridavik.repository.behavior

internal suspend fun RoomBehaviorReconciliation.reconcileForRestoreBody(
    resetCursor: Boolean,
    userId: String,
    session: BehaviorRestoreSession,
): BehaviorReconciliationResult {
    if (resetCursor) {
        // requireCurrent(session) runs first inside this RECONCILIATION commit, before the user's
        // reconciliation state rows are deleted.
        factProjectionOwner.commit(userId, BehaviorFactMutationKind.RECONCILIATION) {
            requireCurrent(session)
            database.behaviorReconciliationStateDao().deleteByUser(userId)
        }
        // Recorded only when resetCursor is true, after the commit block returns.
        diagnostics.record(BehaviorMigrationDiagnostic("cursor_reset", "restore_requested"))
    }
    return reconcilePages(session)
}
