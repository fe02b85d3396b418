package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.CurrentContextUpdate
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import java.util.UUID
import kotlinx.coroutines.flow.update

private suspend fun RoomBehaviorEpisodeLifecycle.eraseContextSession(account: String, deleteAccount: Boolean): LifecycleOutcome {
    // Only a session owned by this account is ended. A session for another user is treated as no
    // session.
    val session = recommendationSource.activeSession(account)?.takeIf { it.userId == account }
    session?.let(endedContextSessions::add)
    if (deleteAccount) deletedContextAccounts += account
    // The erasure generation is bumped before the storage check, so earlier expectations stop
    // matching even when this returns Unavailable.
    invalidateContext(account)
    val store = currentContexts ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    store.eraseSession(account, session, deleteAccount)
    if (deleteAccount) {
        // Keys are prefixed with the account they belong to.
        pendingBasisDenials.keys.removeIf { it.startsWith("$account:") }
        withheldDecisions.keys.removeIf { it.startsWith("$account:") }
    }
    contextChanges.update { it + 1 }
    return LifecycleOutcome.NoDecision("local_context_removed")
}

private fun RoomBehaviorEpisodeLifecycle.invalidateContext(account: String) {
    contextErasureGenerations.compute(account) { _, current -> (current ?: 0) + 1 }
    contextPermissions.entries.removeIf { it.value.grant.session.userId == account }
    contextChanges.update { it + 1 }
}

internal suspend fun RoomBehaviorEpisodeLifecycle.maintainContext(command: BehaviorEpisodeCommand): LifecycleOutcome {
    return when (command) {
        is BehaviorEpisodeCommand.EndContextSession ->
            eraseContextSession(command.user, deleteAccount = false)
        is BehaviorEpisodeCommand.DeleteAccountContext ->
            eraseContextSession(command.user, deleteAccount = true)
        is BehaviorEpisodeCommand.PruneContext -> {
            val currentNext = currentContexts?.prune(clock.now())
            val cacheNext = cachePruner.prune(clock.now())
            currentContexts?.scheduleCleanup(cacheNext)
            // An entry whose expiry equals now counts as expired.
            pendingBasisDenials.entries.removeIf { it.value <= clock.now() }
            withheldDecisions.entries.removeIf { it.value <= clock.now() }
            contextChanges.update { it + 1 }
            // Pending when any next expiry falls at or before the scheduled deadline.
            val nextExpiry = command.scheduledDeadline?.toLong()?.let { deadline ->
                listOfNotNull(currentNext, cacheNext).any { it <= deadline }
            } ?: false
            LifecycleOutcome.NoDecision(if (nextExpiry) "context_prune_pending" else "context_pruned")
        }
        else -> LifecycleOutcome.Unavailable("context_session_cleanup_unavailable")
    }
}

internal fun RoomBehaviorEpisodeLifecycle.isContextRefresh(
    before: NextDecisionRecord,
    refreshed: NextDecisionRecord,
    expected: ResolvedLifecycleSource,
): Boolean {
    // Equal issuedAt values still count as a successor. Only a strictly older refresh is rejected.
    val successor = refreshed.instance.predecessorInstanceId != null &&
        refreshed.instance.issuedAt >= before.instance.issuedAt
    val bothReady = before.state.phase == NextDecisionPhase.READY &&
        refreshed.state.phase == NextDecisionPhase.READY
    // Only these model versions count as a context refresh.
    return successor &&
        bothReady &&
        expected.matches(refreshed.instance.source) &&
        setOf(
            "server_next_decision_context_updated_v1",
            "server_next_decision_episode_outcomes_v1",
            "server_next_decision_trigger_outcomes_v1",
            "server_next_decision_state_set_outcomes_v1",
            "server_next_decision_time_bucket_outcomes_v1",
            "server_next_decision_path_prefix_outcomes_v1",
        ).contains(refreshed.instance.modelVersion)
}

internal fun RoomBehaviorEpisodeLifecycle.matchesContextExpectation(
    expected: ExpectedContext,
    current: NextDecisionRecord?,
    source: ResolvedLifecycleSource,
): Boolean {
    // With no current record, the expectation never matches.
    current ?: return false
    return current.instance.id == expected.recommendationInstanceId &&
        current.state.version == expected.version &&
        current.state.phase == NextDecisionPhase.READY &&
        source.matches(current.instance.source) &&
        expected.erasureGeneration == (contextErasureGenerations[expected.source.user] ?: 0L)
}

private suspend fun RoomBehaviorEpisodeLifecycle.newContextRequest(
    command: BehaviorEpisodeCommand.UpdateContext,
    current: NextDecisionRecord,
    permission: PersonalizationGrant,
    issuedAt: Long,
): CurrentContextCommand? {
    // Any result other than Accepted yields null, and no command is built.
    val read = recommendationSource.readCurrentContext(permission.session) as? CurrentContextTransportResult.Accepted
        ?: return null
    return CurrentContextCommand(
        UUID.randomUUID().toString(),
        read.result.erasureVersion,
        CurrentContextUpdate(
            current.instance.id,
            current.state.version,
            permission.version,
            issuedAt,
            "reliable",
            command.values.copy(states = command.values.states.sorted()),
            NextDecisionContract.personalModels.toList(),
        ),
    )
}
