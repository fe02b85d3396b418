/*
 * For each emission, whatever the Long it carries, marks the recommendation unavailable when the
 * state is Ready and then refreshes with the stored user and epoch.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReadState

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到更新时把推荐重置为不可用，并重新刷新当前用户。
 */
internal class RecommendationResetCollector(
    private val viewModel: RecoveryProgressViewModel,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val currentState = viewModel._state.value
        if (currentState is RecoveryUiState.Ready) {
            // 先重置推荐，而不是清空整个状态。
            viewModel._state.value = currentState.copy(
                recommendation = recommendationPresentation(RecoveryRecommendationReadState.Unavailable),
            )
        }
        // Runs whatever the state, so Loading and other states still get refreshed; user and epoch
        // are read at emit time.
        viewModel.startRefresh(
            userId = viewModel.activeUserId,
            epoch = viewModel.accountEpoch,
        )
    }
}
