package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex

@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    private val database: BridavikDatabase,
    private val preplanRepository: BehaviorEpisodePreplanRepository,
    private val legacyFreezer: LegacyRecommendationFreezer,
    private val buddyIdentity: BuddyMemberIdentityRepository,
    private val buddyProfile: BuddyProfileSetupRepository,
    private val participationBasis: ParticipationBehaviorBasisAnchorRepository,
    private val relapseAcceptance: RelapseAcceptanceRepository,
    private val localSkipSyncGuard: LocalSkipSyncGuard,
) : BehaviorEpisodeLifecycle, BehaviorEpisodeSourceChanges, BehaviorEpisodeExpiryConvergence {
    private val locks = ConcurrentHashMap<String, Mutex>()
    private val guidedExecutionLocks = ConcurrentHashMap<String, Mutex>()

    private suspend fun firstPreparationOutcome(
        ref: BehaviorEpisodeSourceRef,
        source: ResolvedLifecycleSource,
    ): LifecycleOutcome? =
            if (awaitingRelapseAcceptance(ref)) {
                // While a relapse acceptance is pending, no next decision is prepared.
                LifecycleOutcome.Unavailable("source_not_ready")
            } else {
                // Only a "service_unavailable" result becomes null, so the caller falls through to
                // the cache and the legacy freezer; every other outcome, including other
                // Unavailable reasons, is returned as is.
                prepareNextDecision(ref, source).takeUnless {
                    it == LifecycleOutcome.Unavailable("service_unavailable")
                }
            }

    /**
     * computeIfAbsent is atomic, so concurrent callers for one user share a single Mutex.
     */
    private fun guidedExecutionLock(userId: String): Mutex = guidedExecutionLocks.computeIfAbsent(userId) { Mutex() }

    private suspend fun prepareUnbound(ref: BehaviorEpisodeSourceRef, source: ResolvedLifecycleSource): LifecycleOutcome {
        val facts = facts(ref.user, source.episodeId)
        val fact = currentFact(facts)
        expiredPreparation(ref, source, fact)?.let { return it }
        val correction = latestCorrection(ref.user, fact)
        // A fact needing final projection wins over any cache row. Its immediate result comes from
        // the correction, then the action attempt, then "unknown".
        if (fact != null && requiresFinalProjection(fact, correction)) {
            val recommendation = frozenForFact(ref.user, fact)
            val delivery = deliveryState(ref.user, fact.decision.recommendationInstanceId)
            return LifecycleOutcome.Ready(
                fact.toSnapshot(
                    ref,
                    recommendation,
                    delivery,
                    ::legacyRecommendationMayStart,
                    correction?.immediateResult ?: fact.actionAttempt?.immediateResult ?: "unknown",
                    correction != null,
                ),
            )
        }
        val explicitSlot = fact?.decision?.recommendationInstanceId
        val slot = slotKey(explicitSlot)
        val cache = database.behaviorEpisodeRecommendationCacheDao().get(ref.user, source.episodeType, source.episodeId, slot)
        // The prepared-decision path runs only when neither a cache row nor a fact exists; a null
        // result continues to the legacy freezer.
        if (cache == null && fact == null) firstPreparationOutcome(ref, source)?.let { return it }
        if (cache != null) {
            // A cache row is reused only if it converts and legacyRecommendationMayStart allows
            // it; otherwise a fresh one is frozen.
            cache.toRecommendation(ref.user, source, explicitSlot, slot)?.takeIf { recommendation ->
                legacyRecommendationMayStart(ref.user, recommendation)
            }?.let { recommendation ->
                return LifecycleOutcome.Ready(decidableSnapshot(source, ref, recommendation, ::legacyRecommendationMayStart))
            }
        }
        val recommendation = legacyFreezer.freeze(ref, source, fact, facts, ::legacyRecommendationMayStart)
            ?: return LifecycleOutcome.Unavailable("recommendation_unavailable")
        return LifecycleOutcome.Ready(decidableSnapshot(source, ref, recommendation, ::legacyRecommendationMayStart))
    }

}
