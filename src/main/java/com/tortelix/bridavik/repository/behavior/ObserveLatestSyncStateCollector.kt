package com.tortelix.bridavik.repository.behavior

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveLatestSyncStateCollector(
    private val unsafeFlow: FlowCollector<BehaviorSyncDisplayState>,
) : FlowCollector<List<RelapseCaptureSyncProjectionEntity>> {
    /**
     * A null aggregate is dropped, so collectors get no update for that list.
     */
    override suspend fun emit(value: List<RelapseCaptureSyncProjectionEntity>) {
        val state = value.toAggregateDisplayState()
        if (state != null) {
            unsafeFlow.emit(state)
        }
    }
}
