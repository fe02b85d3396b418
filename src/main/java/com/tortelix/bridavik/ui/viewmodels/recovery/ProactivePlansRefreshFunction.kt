/*
 * Passes each call's user id and epoch unchanged to startRefresh, so the view model can be handed
 * out as a plain function value.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

// 把 startRefresh 作为主动计划的刷新回调。
internal class ProactivePlansRefreshFunction(
    private val viewModel: RecoveryProgressViewModel,
) : (String, Long) -> Unit {
    override fun invoke(
        targetUserId: String,
        epoch: Long,
    ) {
        viewModel.startRefresh(
            userId = targetUserId,
            epoch = epoch,
        )
    }
}
