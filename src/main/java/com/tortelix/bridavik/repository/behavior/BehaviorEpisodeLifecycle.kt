/*
 * Defines how callers observe, prepare and submit behavior episodes by source and stream per-user
 * snapshots. Erasure, authorization and period members have defaults, so an implementation only
 * has to supply the source operations.
 */
package com.tortelix.bridavik.repository.behavior

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** Lifecycle of behavior episodes; period operations default to no decision. */
interface BehaviorEpisodeLifecycle {
    fun observe(source: BehaviorEpisodeSourceRef): Flow<LifecycleOutcome>
    fun states(user: BehaviorEpisodeUser): Flow<List<BehaviorEpisodeSnapshot>>
    /**
     * By default, erasure-pending emits a single false, and authorizationChanges completes without
     * emitting anything.
     */
    fun contextErasurePending(user: BehaviorEpisodeUser): Flow<Boolean> = flowOf(false)
    val authorizationChanges: Flow<Any?>
        get() = emptyFlow()
    suspend fun prepare(
        source: BehaviorEpisodeSourceRef,
    ): LifecycleOutcome
    suspend fun submit(command: BehaviorEpisodeCommand): LifecycleOutcome
    /**
     * Unless overridden, period calls return NoDecision: observe gives not_accepted, while prepare
     * and submit give unsupported_scope.
     */
    suspend fun observePeriod(ref: NextDecisionPeriodRef): PeriodLifecycleOutcome =
        PeriodLifecycleOutcome.NoDecision("not_accepted")
    suspend fun preparePeriod(ref: NextDecisionPeriodRef): PeriodLifecycleOutcome =
        PeriodLifecycleOutcome.NoDecision("unsupported_scope")
    suspend fun submitPeriod(command: NextDecisionPeriodLifecycleCommand): PeriodLifecycleOutcome =
        PeriodLifecycleOutcome.NoDecision("unsupported_scope")
}

val CONTEXTUAL_BASIS_MODELS: Set<String> = setOf(
    "server_next_decision_trigger_outcomes_v1",
    "server_next_decision_state_set_outcomes_v1",
    "server_next_decision_path_prefix_outcomes_v1",
)
