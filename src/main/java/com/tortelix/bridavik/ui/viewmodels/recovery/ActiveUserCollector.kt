/*
 * Handles each emitted active user id by bumping the account epoch, cancelling the four running
 * jobs, clearing the three pending commands, then resetting proactive plans and starting a refresh
 * for that user and epoch. The UI state changes only when the id differs from the stored one: on
 * the first binding it uses a cached snapshot, and otherwise it shows Loading.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState

import kotlinx.coroutines.flow.FlowCollector

internal class ActiveUserCollector(
    private val viewModel: RecoveryProgressViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val userChanged = value != viewModel.activeUserId
        // Read before the increment below, so the first emit sees 0 and counts as the first
        // binding, and every later one sees 1 or more.
        val firstUserBinding = viewModel.accountEpoch == 0L
        viewModel.activeUserId = value
        // Incremented even when the same id is emitted again, so the plan reset and refresh below
        // always get a fresh epoch.
        viewModel.accountEpoch += 1L
        // 切换用户后先取消上一轮任务并清空待执行命令。
        viewModel.refreshJob?.cancel()
        viewModel.weeklyReviewJob?.cancel()
        viewModel.personalInsightJob?.cancel()
        viewModel.personalMapJob?.cancel()
        viewModel.pendingWeeklyReviewCommand = null
        viewModel.pendingPersonalInsightCommand = null
        viewModel.pendingPersonalMapCommand = null
        if (userChanged) {
            // 仅首次用户绑定允许用同步缓存降低打开页面空白；
            // 切换账号后必须先 Loading，旧账号快照不能被其他账号继续消费。
            viewModel._state.value = if (firstUserBinding) {
                // If no snapshot is cached for this user, Loading is shown instead.
                viewModel.recoveryDisplayRepository.peekSnapshot(value)
                    ?.let(viewModel::readyFromSnapshot)
                    ?: RecoveryUiState.Loading
            } else {
                RecoveryUiState.Loading
            }
            viewModel._weeklyCommitmentSwitchState.value =
                PeriodActionSwitchUiState.Idle
        }
        // 按新的用户和账号纪元重置主动计划，再刷新。
        viewModel.proactivePlans.reset(value, viewModel.accountEpoch)
        viewModel.startRefresh(
            userId = value,
            epoch = viewModel.accountEpoch,
        )
    }
}
