package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun dispatchBasisDenial(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    denial: ExpectedBasisDenial,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pendingDenial: NextDecisionPendingBasisDenial
): LifecycleOutcome = try {
    // A null currentContexts makes requireNotNull throw, which the catch below reports as
    // basis_denial_unavailable.
    if (!requireNotNull(lifecycle.currentContexts).enqueueDenial(denial.session, pendingDenial)) {
        return LifecycleOutcome.Unavailable(
            "basis_denial_storage_unavailable"
        )
    }
    // Both entries are keyed by user and id and are written before the denial is sent, so they
    // stay even if the transport is unavailable.
    lifecycle.pendingBasisDenials["${pendingDenial.userId}:${pendingDenial.insightId}"] =
        pendingDenial.retentionExpiresAt
    lifecycle.withheldDecisions["${pendingDenial.userId}:${pendingDenial.expectedInstanceId}"] =
        pendingDenial.retentionExpiresAt
    // Each increment tells collectors of contextChanges that the stored state changed.
    lifecycle.contextChanges.update { it + 1L }
    when (val result = lifecycle.decisionTransport.denyBasis(
        denial.session,
        pendingDenial.command
    )) {
        is NextDecisionBasisDenialResult.Accepted -> saveBasisDenial(
            lifecycle = lifecycle,
            denial = denial,
            source = source,
            record = record,
            pendingDenial = pendingDenial,
            result = result
        )

        is NextDecisionBasisDenialResult.Rejected -> rejectedBasisDenial(
            lifecycle = lifecycle,
            denial = denial,
            source = source,
            record = record,
            pendingDenial = pendingDenial,
            code = result.code
        )

        NextDecisionBasisDenialResult.Unavailable ->
            LifecycleOutcome.Unavailable("basis_denial_unavailable")
    }
} catch (cancelled: CancellationException) {
    // Cancellation is rethrown so the coroutine still stops; only other exceptions become an
    // Unavailable outcome.
    throw cancelled
} catch (_: Exception) {
    LifecycleOutcome.Unavailable("basis_denial_unavailable")
}

private suspend fun dispatchContextUpdate(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    command: CurrentContextCommand,
    permission: ContextPermission
): LifecycleOutcome {
    val persistence = lifecycle.currentContexts
        ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    // Checking first keeps a command without a valid grant from ever being stored.
    if (!lifecycle.currentContextGrantValid(permission)) {
        return LifecycleOutcome.Conflict("personalization_consent_required")
    }
    if (!persistence.enqueue(permission.grant.session, command)) {
        return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    }
    // The grant is checked again once the command has been stored.
    if (!lifecycle.currentContextGrantValid(permission)) {
        // The stored command is finished so it does not remain after the grant is refused.
        persistence.finishSet(ref.user, command.requestId)
        return LifecycleOutcome.Conflict("personalization_consent_required")
    }
    lifecycle.contextPermissions[command.requestId] = permission
    lifecycle.contextChanges.update { it + 1L }
    return when (
        val result = lifecycle.recommendationSource.submitCurrentContext(
            permission.grant.session,
            command
        )
    ) {
        is CurrentContextTransportResult.Accepted -> saveCurrentContext(
            lifecycle,
            ref,
            source,
            record,
            command,
            result.result,
            permission
        )
        is CurrentContextTransportResult.Rejected -> {
            // A rejection undoes the stored command and the permission, while other failures leave
            // both in place.
            persistence.finishSet(ref.user, command.requestId)
            lifecycle.contextPermissions.remove(command.requestId)
            lifecycle.contextChanges.update { it + 1L }
            contextFailure(lifecycle, result)
        }
        else -> contextFailure(lifecycle, result)
    }
}
