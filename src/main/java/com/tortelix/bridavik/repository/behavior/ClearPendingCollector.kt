/*
 * Turns each upstream Long into a Boolean. The value itself is ignored, and each emission asks the
 * lifecycle's current contexts to clear pending work for the user.
 */
package com.tortelix.bridavik.repository.behavior

import kotlinx.coroutines.flow.FlowCollector

internal class ClearPendingCollector(
    private val downstream: FlowCollector<Boolean>,
    private val lifecycle: RoomBehaviorEpisodeLifecycle,
    private val user: String,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // Emits false when currentContexts is null, so downstream still gets one value per
        // upstream tick.
        downstream.emit(lifecycle.currentContexts?.clearPending(user) ?: false)
    }
}
