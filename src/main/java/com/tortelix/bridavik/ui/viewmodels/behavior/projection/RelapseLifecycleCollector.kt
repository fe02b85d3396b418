/*
 * Passes lifecycle outcomes to the relapse projection only while its captured user id and revision
 * still match the projection's current binding.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.repository.behavior.LifecycleOutcome
import kotlinx.coroutines.flow.FlowCollector

internal class RelapseLifecycleCollector<T>(
    private val projection: DefaultRelapseEpisodeProjection,
    private val userId: String,
    private val revision: Long
) : FlowCollector<LifecycleOutcome> {
    /**
     * Checked on every emission, so rebinding mid-stream stops later outcomes.
     */
    override suspend fun emit(value: LifecycleOutcome) {
        // Outcomes from a superseded binding are dropped.
        if (projection.isCurrent(userId, revision)) projection.publish(value)
    }
}
