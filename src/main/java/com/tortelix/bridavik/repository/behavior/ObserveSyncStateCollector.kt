package com.tortelix.bridavik.repository.behavior

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSyncStateCollector(
    private val unsafeFlow: FlowCollector<BehaviorSyncDisplayState>,
) : FlowCollector<List<RelapseCaptureSyncProjectionEntity>> {
    /**
     * Skipping null aggregates means downstream only ever receives non-null states.
     */
    override suspend fun emit(value: List<RelapseCaptureSyncProjectionEntity>) {
        val state = value.toAggregateDisplayState()
        if (state != null) {
            unsafeFlow.emit(state)
        }
    }
}
