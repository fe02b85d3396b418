/*
 * Receives each outbox snapshot list and reduces it with toAggregateDisplayState before forwarding
 * the result to the wrapped collector.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorOutbox
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveLatestSyncStateCollector(
    private val unsafeFlow: FlowCollector<BehaviorSyncDisplayState>,
) : FlowCollector<List<BehaviorOutbox>> {
    override suspend fun emit(value: List<BehaviorOutbox>) {
        val state = value.toAggregateDisplayState()
        // A null aggregate is skipped, so that snapshot produces no emission downstream.
        if (state != null) {
            unsafeFlow.emit(state)
        }
    }
}
