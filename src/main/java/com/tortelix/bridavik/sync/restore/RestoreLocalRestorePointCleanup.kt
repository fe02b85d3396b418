/*
 * For one user, clears the restore cursor and last error in sync state, then the derived dopamine
 * stats.
 */
package com.tortelix.bridavik.sync.restore

internal suspend fun RestoreOrchestrator.restoreLocalRestorePointCleanup(userId: String) {
    db.syncUserStateDao().clearRestoreCursor(userId)
    db.syncUserStateDao().clearLastError(userId)
    dopamineStatsRepository.clearDerivedData(userId)
}
