/*
 * Maps every outbox list it receives through toAggregateDisplayState and emits the result to the
 * wrapped collector.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorOutbox
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSyncStateCollector(
    private val unsafeFlow: FlowCollector<BehaviorSyncDisplayState>,
) : FlowCollector<List<BehaviorOutbox>> {
    override suspend fun emit(value: List<BehaviorOutbox>) {
        val state = value.toAggregateDisplayState()
        // When the aggregate is null nothing is emitted, so collectors see no update for that
        // list.
        if (state != null) {
            unsafeFlow.emit(state)
        }
    }
}
