/*
 * Logs out the current account in a fixed order. For a non-empty user id it ends that user's
 * context session, runs the long-term change logout step (a failure is only logged), confirms
 * logout with the review owner, and clears goal and projection data. It then asks the server to
 * revoke the token. Finally, per-user local cleanup runs under the sync repository's write permit,
 * or only session state is cleared when the id is empty.
 */
package com.tortelix.bridavik.domain.auth

import android.util.Log

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeCommand
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import com.tortelix.bridavik.network.repository.NetworkResult

class AccountManagerLogout(
    private val currentUserId: String,
    private val accountManager: AccountManager
) {
    suspend operator fun invoke() {
        if (currentUserId.isNotEmpty()) {
            accountManager.removeSensitiveContext(
                BehaviorEpisodeCommand.EndContextSession(
                    BehaviorEpisodeUser(currentUserId)
                )
            )
            // The failure is swallowed so that confirmLogout and the account clears below still
            // run.
            runCatching { accountManager.prepareLongTermChangeLogout() }
                .onFailure {
                    Log.w("AccountManager", "长期变化复盘 outbox 排空失败，按已确认登出继续清理: ${it.message}")
                }
            accountManager.longTermReviewOwner.confirmLogout(currentUserId)
            accountManager.longTermGoalOwner.clearAccount(currentUserId)
            accountManager.longTermChangeProjectionOwner.clearAccount(currentUserId)
        }

        // The catch and the non-success branches only log, so a failed or unknown revoke never
        // stops local cleanup.
        try {
            when (val revokeResult = accountManager.authRepository.revokeToken()) {
                is NetworkResult.Success -> {}
                is NetworkResult.Error -> {
                    Log.w("AccountManager", "服务器Token撤销失败: ${revokeResult.error.userMessage}")
                }
                else -> {
                    Log.w("AccountManager", "Token撤销状态未知")
                }
            }
        } catch (e: Exception) {
            Log.w("AccountManager", "服务器撤销失败，继续本地清理: ${e.message}")
        }

        if (currentUserId.isNotEmpty()) {
            // AccountManagerLogoutWritePermit runs as the block passed to withWritePermit for this
            // user id.
            accountManager.syncRepository.withWritePermit(currentUserId) {
                AccountManagerLogoutWritePermit(accountManager, currentUserId)()
            }
        } else {
            // With an empty id no per-user data is removed; only session state is reset.
            accountManager.clearLogoutSessionState()
        }
    }
}
