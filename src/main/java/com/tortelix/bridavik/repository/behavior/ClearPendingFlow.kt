/*
 * Adapts a Long flow into a Boolean flow of clear-pending results for one user, with
 * ClearPendingCollector doing the work per upstream value.
 */
package com.tortelix.bridavik.repository.behavior

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClearPendingFlow(
    private val upstream: Flow<Long>,
    private val lifecycle: RoomBehaviorEpisodeLifecycle,
    private val user: String,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a fresh upstream collection, so every collector triggers its own
        // clearPending calls.
        upstream.collect(ClearPendingCollector(collector, lifecycle, user))
    }
}
