/*
 * Sweeps two stores of cached next-decision resolutions, the episode recommendation caches and the
 * period caches. For each entry it decodes the stored resolution, removes or redacts any personal
 * basis whose context reference is no longer retained, and deletes terminal entries once their
 * cleanup deadline has passed and no actions are pending. prune runs both sweeps and returns the
 * earliest cleanup deadline still in the future, or null when nothing is waiting.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache
import com.tortelix.bridavik.database.entities.NextDecisionPeriodCacheEntity
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import kotlin.math.min

class DecisionCachePruner(
    private val database: BridavikDatabase,
    private val currentContexts: CurrentContextPersistence?,
) {
    /**
     * Null means no deadline, so it never wins over a real one. For example, (null, 300) gives 300
     * and (500, 300) gives 300.
     */
    private fun minDeadline(current: Long?, candidate: Long?): Long? = when {
        current == null -> candidate
        candidate == null -> current
        else -> min(current, candidate)
    }

    private suspend fun pruneEpisodeDecisionCache(cache: BehaviorEpisodeRecommendationCache, now: Long): Long? {
        // A decode failure or a null nextDecisionJson (requireNotNull throws inside runCatching)
        // yields null, and the entry is then left untouched with no deadline.
        val resolution = runCatching {
            NextDecisionWireCodec.decode(requireNotNull(cache.nextDecisionJson), cache.userId)
        }.getOrNull()
        val record = resolution?.recordOrNull()
        val dao = database.behaviorEpisodeRecommendationCacheDao()
        if (record == null) return null
        if (sensitiveBasisExpired(cache.userId, record, now)) {
            // A READY entry with an expired basis is deleted outright. Any other phase is
            // rewritten with the basis stripped, so the entry survives without the personal data.
            if (record.state.phase == NextDecisionPhase.READY) dao.deleteByRecommendationId(cache.userId, cache.recommendationInstanceId)
            else dao.upsert(cache.copy(nextDecisionJson = NextDecisionWireCodec.encode(redactSensitiveBasis(requireNotNull(resolution), record))))
        }
        // Non-terminal entries report no deadline, so they never affect when the next prune is
        // due.
        if (!NextDecisionCacheRetention.isTerminal(record)) return null
        val deadline = NextDecisionCacheRetention.cleanupDeadline(cache.cachedAt)
        // A cleanup time still in the future is handed back so the caller can schedule the next
        // run.
        if (deadline > now) return deadline
        val pending = database.behaviorEpisodeActionDao().countPendingForFact(cache.userId, cache.recommendationInstanceId)
        // While actions for this recommendation are still pending, the entry is kept and no
        // deadline is reported.
        if (pending == 0) dao.deleteByRecommendationId(cache.userId, cache.recommendationInstanceId)
        return null
    }

    /**
     * Follows the same steps as the episode variant, but deletes by scope and period id. It counts
     * pending actions by decision instance id, and requireNotNull throws if that id is missing.
     */
    private suspend fun prunePeriodDecisionCache(cache: NextDecisionPeriodCacheEntity, now: Long): Long? {
        val resolution = runCatching {
            NextDecisionWireCodec.decode(cache.resolutionJson, cache.userId)
        }.getOrNull()
        val record = resolution?.recordOrNull()
        val dao = database.nextDecisionPeriodDao()
        if (record == null) return null
        if (sensitiveBasisExpired(cache.userId, record, now)) {
            if (record.state.phase == NextDecisionPhase.READY) {
                dao.deleteCache(cache.userId, cache.scope, cache.periodId)
            } else {
                dao.upsertCache(cache.copy(resolutionJson = NextDecisionWireCodec.encode(redactSensitiveBasis(requireNotNull(resolution), record))))
            }
        }
        if (!NextDecisionCacheRetention.isTerminal(record)) return null
        val deadline = NextDecisionCacheRetention.cleanupDeadline(cache.cachedAt)
        if (deadline > now) return deadline
        val pending = dao.pendingCount(cache.userId, requireNotNull(cache.decisionInstanceId))
        if (pending == 0) dao.deleteCache(cache.userId, cache.scope, cache.periodId)
        return null
    }

    private fun redactSensitiveBasis(
        resolution: NextDecisionResolution,
        record: NextDecisionRecord,
    ): NextDecisionResolution {
        // Clearing personalBasis and contextReference makes sensitiveBasisExpired return false on
        // later passes.
        val redactedRecord = record.copy(
            instance = record.instance.copy(
                personalBasis = null, evidenceKind = "redacted",
                evidenceVersion = 1,
                contextReference = null,
                sensitiveBasisRedacted = true,
            ),
        )
        // DENY_BASIS is added to the allowed commands. Resolutions other than Ready and NoDecision
        // are returned unchanged, without the redacted record.
        val redactedCommands = resolution.allowedCommands + NextDecisionCommandKind.DENY_BASIS
        return when (resolution) {
            is NextDecisionResolution.Ready -> resolution.copy(
                record = redactedRecord,
                allowedCommands = redactedCommands,
            )
            is NextDecisionResolution.NoDecision -> resolution.copy(
                record = redactedRecord,
                allowedCommands = redactedCommands,
            )
            else -> resolution
        }
    }

    private suspend fun sensitiveBasisExpired(userId: String, record: NextDecisionRecord, now: Long): Boolean {
        if (record.instance.personalBasis == null) return false
        val reference = record.instance.contextReference ?: return false
        // A missing currentContexts counts as not retained, so any record holding both a basis and
        // a reference is treated as expired.
        return !(currentContexts?.retains(userId, reference, now) ?: false)
    }

    suspend fun prune(now: Long): Long? {
        // Holds the smallest deadline seen so far across both caches.
        var next: Long? = null
        val episodeCache = database.behaviorEpisodeRecommendationCacheDao()
        episodeCache.allNextDecisions().forEach { cache ->
            next = minDeadline(next, pruneEpisodeDecisionCache(cache, now))
        }
        val periodCache = database.nextDecisionPeriodDao()
        periodCache.allCaches().forEach { cache ->
            next = minDeadline(next, prunePeriodDecisionCache(cache, now))
        }
        return next
    }
}
