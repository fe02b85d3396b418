/*
 * A cold flow where each collect call subscribes to the outbox list upstream. It wraps the
 * caller's collector so lists arrive as aggregate display states, with nulls dropped.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorOutbox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveLatestSyncStateFlow(
    private val upstream: Flow<List<BehaviorOutbox>>,
) : Flow<BehaviorSyncDisplayState> {
    override suspend fun collect(collector: FlowCollector<BehaviorSyncDisplayState>) {
        upstream.collect(ObserveLatestSyncStateCollector(collector))
    }
}
