/*
 * Does the per-user local cleanup of logout. The eligibility follow-up cancel and the action-sync
 * stop are each guarded, so a failure there is only logged. The decision-period cache and session
 * state are then cleared. Last, the user is marked logged out and pending push and snapshot work
 * is cancelled.
 */
package com.tortelix.bridavik.domain.auth

import android.util.Log

class AccountManagerLogoutWritePermit(
    private val accountManager: AccountManager,
    private val currentUserId: String
) {
    suspend operator fun invoke() {
        runCatching {
            accountManager.authorityEligibilityFollowUpController?.cancelAndInvalidate(currentUserId)
        }.onFailure { Log.w("AccountManager", "取消持戒资格补观察失败: ${it.message}") }
        runCatching {
            accountManager.behaviorEpisodeActionAccountLifecycle.stopSync(currentUserId)
        }.onFailure { Log.w("AccountManager", "停止行动事实同步失败: ${it.message}") }

        // These two steps are unguarded, so an exception here propagates out of invoke.
        accountManager.database.nextDecisionPeriodDao().deleteCacheByUser(currentUserId)
        accountManager.clearLogoutSessionState()

        // All three calls share one try, so if updateLoginStatus throws, neither cancel runs.
        try {
            accountManager.authUserDao.updateLoginStatus(
                currentUserId,
                false
            )
            accountManager.syncRepository.cancelPendingPushWork(currentUserId)
            accountManager.syncRepository.cancelSnapshotBackup(currentUserId)
        } catch (e: Exception) {
            Log.w("AccountManager", "更新数据库登录状态失败，但不影响登出: ${e.message}")
        }
    }
}
