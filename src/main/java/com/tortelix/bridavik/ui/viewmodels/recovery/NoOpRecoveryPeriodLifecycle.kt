/*
 * Implements the behavior episode lifecycle with fixed answers and no state: no episode states,
 * every source reported as Missing, and every command refused as Unavailable with the reason
 * "not_configured".
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeCommand
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSourceRef
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import com.tortelix.bridavik.repository.behavior.LifecycleOutcome

import kotlinx.coroutines.flow.flowOf

internal object NoOpRecoveryPeriodLifecycle : BehaviorEpisodeLifecycle {
    /**
     * Emits a single empty list and then completes, so collectors see no episodes for any user.
     */
    override fun states(user: BehaviorEpisodeUser) = flowOf(emptyList<Nothing>())
    override fun observe(source: BehaviorEpisodeSourceRef) = flowOf(LifecycleOutcome.Missing)
    override suspend fun prepare(source: BehaviorEpisodeSourceRef) = LifecycleOutcome.Missing
    override suspend fun submit(command: BehaviorEpisodeCommand) =
        LifecycleOutcome.Unavailable("not_configured")
}
