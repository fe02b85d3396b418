/*
 * Reads the user's local restore point from the restore orchestrator and publishes it as local
 * recovery state, unless a newer read has started since.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel.LocalRecoveryState

import java.util.concurrent.CancellationException

internal suspend fun CloudSyncSessionViewModel.loadLocalRecoveryPoint(
    userId: String,
    generation: Long
) {
    val state = try {
        val pointInfo = restoreOrchestrator.availableLocalRestorePoint(userId)
        LocalRecoveryState(userId, pointInfo)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LocalRecoveryState(
            userId = userId,
            message = "无法读取本机恢复点，原件已保留，请重试读取"
        )
    }
    // 只有仍是最新一次读取时才写回状态
    if (generation == localRecoveryGeneration) _localRecoveryState.value = state
}
