package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.repository.behavior.BehaviorSyncDisplayState
import kotlinx.coroutines.flow.FlowCollector

// Forwards each emitted sync state to the view model's showSyncState.
internal class LatestSyncStateCollector(
    private val viewModel: DopamineCheckinViewModel
) : FlowCollector<BehaviorSyncDisplayState> {
    /**
     * Every value reaches showSyncState unchanged, repeats included; any filtering must happen in
     * the upstream flow.
     */
    override suspend fun emit(value: BehaviorSyncDisplayState) {
        viewModel.showSyncState(value)
    }
}
