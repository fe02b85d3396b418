package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.withLock

@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    private val database: BridavikDatabase,
    private val clock: BehaviorClock,
    private val sourceResolver: BehaviorEpisodeSourceResolver
) : BehaviorEpisodeLifecycle, BehaviorEpisodeSourceChanges, BehaviorEpisodeExpiryConvergence {

    // Walks the SOS and relapse episode sources, each under its episode lock, and expires active episodes
    // whose window has passed and that have no frozen next decision.
    override suspend fun converge(userId: String) {
        val relapseSources = sourceResolver.relapseSources(userId)
        val sosSources = database.behaviorSosEventDao().getAllByUser(userId).map { sos ->
            BehaviorEpisodeSourceRef.Sos(userId = userId, sosEventId = sos.sosEventId)
        }
        val sources = sosSources + relapseSources
        sources.forEach { ref ->
            val lock = episodeLock(ref)
            lock.withLock {
                // The source is resolved only after the lock is held, so a source removed or
                // changed meanwhile is read fresh; a missing source or fact skips this ref.
                val source = sourceResolver.resolve(ref) ?: return@withLock
                val fact = currentFact(facts(userId, source.episodeId)) ?: return@withLock
                val hasFrozenNext = frozenNextDecision(ref, source) != null
                // Expiry needs the clock strictly past the window, so an episode exactly at
                // windowExpiresAt stays active; a frozen next decision blocks expiry regardless.
                if (!hasFrozenNext && fact.episode.status == "active" &&
                    clock.now() > source.windowExpiresAt
                ) {
                    expire(fact, ref)
                }
            }
        }
    }

    /**
     * Any type other than "sos" uses the relapse namespace.
     */
    internal fun decisionRequestId(episodeType: String, recommendationId: String): String = stableUuid(
        if (episodeType == "sos") "sos-decision-v1" else "relapse-recovery-decision-v1",
        recommendationId
    )
}
