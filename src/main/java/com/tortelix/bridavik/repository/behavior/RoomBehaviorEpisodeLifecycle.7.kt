package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.withLock

@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    private val sourceResolver: BehaviorEpisodeSourceResolver,
    private val currentContexts: CurrentContextPersistence? = null,
) : BehaviorEpisodeLifecycle, BehaviorEpisodeSourceChanges,
    BehaviorEpisodeExpiryConvergence {

    // Runs under the episode lock: resolves the source, reads the frozen next decision and picks the outcome.
    override suspend fun prepare(ref: BehaviorEpisodeSourceRef): LifecycleOutcome = episodeLock(ref).withLock {
        val source = sourceResolver.resolve(ref) ?: return@withLock LifecycleOutcome.Missing
        val resolution = frozenNextDecision(ref, source)
            ?: return@withLock prepareUnbound(ref, source)
        val bound = resolution.recordOrNull()?.instance?.contextReference
        // The bound context snapshot is finished before any branch below runs; with no
        // CurrentContextPersistence injected, this step is skipped.
        if (bound != null) currentContexts?.finishSet(ref.user.value, bound.snapshotId)
        // A source_corrected no-decision is replaced by a freshly prepared decision when one can
        // be made; otherwise the same reason is returned.
        if (resolution == NextDecisionResolution.NoDecision("source_corrected")) {
            return@withLock prepareNextDecision(ref, source) ?: LifecycleOutcome.NoDecision(
                "source_corrected",
            )
        }
        if (needsPermissionRefresh(ref, source, resolution)) {
            return@withLock prepareNextDecision(ref, source)
                ?: nextDecisionOutcome(ref, source, resolution)
        }
        // A failed renewal ends preparation as an account_inactive conflict.
        if (!renewCachedPersonalAuthorization(ref, resolution)) {
            return@withLock LifecycleOutcome.Conflict("account_inactive")
        }

        // Re-read the frozen decision after renewing authorization, falling back to the earlier one.
        nextDecisionOutcome(ref, source, frozenNextDecision(ref, source) ?: resolution)
    }

}
