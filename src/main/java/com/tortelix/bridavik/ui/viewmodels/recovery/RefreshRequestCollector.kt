/*
 * Ignores the emitted Long. Each emission refreshes with the user and epoch the view model holds
 * at that moment, so a request made after an account switch uses the new account.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到刷新请求时，按当前用户和账号纪元重新刷新。
 */
internal class RefreshRequestCollector(
    private val viewModel: RecoveryProgressViewModel,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        viewModel.startRefresh(
            userId = viewModel.activeUserId,
            epoch = viewModel.accountEpoch,
        )
    }
}
