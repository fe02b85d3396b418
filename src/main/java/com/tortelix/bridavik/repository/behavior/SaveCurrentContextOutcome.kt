/*
 * Saves a received current-context snapshot and persists the ready next decision, guarded by
 * checks before and after the save. Lost authorization, a changed source, or a frozen record that
 * no longer equals before each return a Conflict. Missing persistence or a failed save returns
 * Unavailable. On success, the permission is recorded under the snapshot id and contextChanges is
 * incremented so observers see a new change.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextSnapshot
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import kotlinx.coroutines.flow.update

internal suspend fun saveCurrentContextOutcome(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    received: CurrentContextSnapshot,
    permission: ContextPermission,
    source: BehaviorEpisodeSourceRef,
    resolved: ResolvedLifecycleSource,
    before: NextDecisionRecord,
    ready: NextDecisionResolution.Ready?,
): LifecycleOutcome {
    if (!lifecycle.currentContextResponseAuthorized(received, permission)) {
        return LifecycleOutcome.Conflict("current_context_expired_or_unauthorized")
    }
    if (lifecycle.sourceResolver.resolve(source) != resolved) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    val resolution = lifecycle.frozenNextDecision(source, resolved)
    // A null frozen resolution also fails this check, since before is non-null.
    if (resolution?.recordOrNull() != before) return LifecycleOutcome.Conflict("source_changed")
    val persistence = lifecycle.currentContexts ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    val saved = persistence.save(received, lifecycle.clock.now())
    if (!saved) return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    // Authorization may have lapsed while saving; drop the stored snapshot in that case.
    if (!lifecycle.currentContextResponseAuthorized(received, permission)) {
        lifecycle.currentContexts?.discard(received)
        return LifecycleOutcome.Conflict("current_context_expired_or_unauthorized")
    }
    // Callers must pass a non-null ready here; requireNotNull throws IllegalArgumentException
    // otherwise.
    val resolutionToPersist = requireNotNull(ready)
    val frozen = resolutionToPersist.record
    lifecycle.persistEpisodeResolution(
        frozen,
        NextDecisionWireCodec.encode(resolutionToPersist),
        lifecycle.clock.now(),
    )
    lifecycle.contextPermissions[received.id] = permission
    // update applies the increment atomically, so concurrent saves each add one.
    lifecycle.contextChanges.update { it + 1 }
    return lifecycle.nextDecisionOutcome(source, resolved, resolutionToPersist)
}
