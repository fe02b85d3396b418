/*
 * A cold flow whose collect subscribes to the outbox upstream anew on each call. It adapts the
 * downstream collector so lists become display states and null aggregates are filtered out.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorOutbox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSyncStateFlow(
    private val upstream: Flow<List<BehaviorOutbox>>,
) : Flow<BehaviorSyncDisplayState> {
    override suspend fun collect(collector: FlowCollector<BehaviorSyncDisplayState>) {
        upstream.collect(ObserveSyncStateCollector(collector))
    }
}
