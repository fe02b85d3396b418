package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextResult
import com.tortelix.bridavik.domain.behavior.CurrentContextWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import e0.A
import kotlinx.coroutines.flow.update

private suspend fun saveCurrentContext(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    command: CurrentContextCommand,
    result: CurrentContextResult,
    permission: ContextPermission,
): LifecycleOutcome {
    val context = result.context
    val decision = result.decision as? NextDecisionResolution.Ready
    val matched = context != null && decision != null &&
        decision.record.instance.contextReference == context.reference
    // Conflict unless the Ready decision's instance references this exact context and the codec
    // accepts the command and result as a pair.
    if (!matched || !CurrentContextWireCodec.matches(command, result))
        return LifecycleOutcome.Conflict("current_context_conflict")
    // Cannot throw, since a match implies a Ready decision; it only narrows the type.
    requireNotNull(decision)
    if (!source.matches(decision.record.instance.source))
        return LifecycleOutcome.Conflict("current_context_conflict")
    requireNotNull(context)
    return lifecycle.syncRepository.withWritePermit(ref.user) {
        lifecycle.database.A {
            saveCurrentContextTransaction(
                lifecycle = lifecycle,
                context = context,
                permission = permission,
                ref = ref,
                source = source,
                record = record,
                decision = decision,
            )
        }
    }.also { outcome ->
        if (outcome is LifecycleOutcome.Ready) {
            // The pending set request is finished only on Ready; any other outcome leaves it open.
            lifecycle.currentContexts?.finishSet(ref.user, command.requestId)
        }
    }
}

private suspend fun settleErasedContextualBasis(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    denial: ExpectedBasisDenial,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pendingDenial: NextDecisionPendingBasisDenial?,
): LifecycleOutcome {
    // Instances without a personal basis are rejected before any write.
    val basis = record.instance.personalBasis ?: return LifecycleOutcome.Conflict("unsupported_command")
    val applied = lifecycle.syncRepository.withWritePermit(denial.source.user) {
        lifecycle.database.A {
            settleSavedBasis(lifecycle, denial, source, record, basis)
        }
    }
    // When settling does not apply, the pending denial, map entry and change counter stay
    // untouched.
    if (!applied) return LifecycleOutcome.Conflict("source_changed")
    pendingDenial?.let { pending ->
        lifecycle.currentContexts?.finishDenial(pending.userId, pending.requestId)
    }
    // The key is "userId:insightId", for example "u1:i9".
    lifecycle.pendingBasisDenials.remove("${record.instance.userId}:${basis.outcomes.insightId}")
    lifecycle.contextChanges.update { it + 1 }
    // Throws if no frozen decision exists after settling.
    val resolution = requireNotNull(frozenNextDecision(lifecycle, denial.source, source))
    return lifecycle.nextDecisionOutcome(denial.source, source, resolution)
}
