/*
 * Withdraws a user's cached next decisions that rest on a given insight and were issued at or
 * before a deadline. It scans two stores in turn: first the recommendation cache rows, then the
 * next-decision period cache rows. Each row's JSON is decoded with the user id. A matching record
 * gets a withheld-until time in the shared map, keyed "userId:instanceId". Its row is then
 * rewritten with a resolution changed by withdrawnBasisResolution. Rows that fail to decode or
 * hold no record are skipped without error.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import java.util.concurrent.ConcurrentHashMap

internal class ContextualBasisCacheWithdrawal(
    private val database: BridavikDatabase,
    private val withheldDecisions: ConcurrentHashMap<String, Long>
) {
    /**
     * The deadline check is inclusive: a record issued exactly at the deadline is withdrawn.
     */
    suspend fun withdraw(userId: String, insightId: String, deadline: Long) {
        val recommendationDao = database.behaviorEpisodeRecommendationCacheDao()
        recommendationDao.nextDecisions(userId).forEach { cache ->
            val resolution = runCatching {
                // requireNotNull throws inside runCatching, so a row with null JSON is skipped
                // just like malformed JSON.
                NextDecisionWireCodec.decode(
                    requireNotNull(cache.nextDecisionJson),
                    userId
                )
            }.getOrNull() ?: return@forEach
            val record = resolution.recordOrNull() ?: return@forEach
            if (
                record.instance.personalBasis?.outcomes?.insightId == insightId &&
                record.instance.issuedAt <= deadline
            ) {
                // Withhold the decision for 90 days.
                withheldDecisions["$userId:${record.instance.id}"] =
                    deadline + 7776000000L
                // The map entry is written before this upsert, so it stays even if the upsert
                // throws; only the JSON column changes in the copied row.
                recommendationDao.upsert(
                    cache.copy(nextDecisionJson = NextDecisionWireCodec.encode(resolution.withdrawnBasisResolution(record)))
                )
            }
        }
        // Both loops build the same map key, so a record cached in both stores sets the same entry
        // twice with the same value.
        val nextDecisionDao = database.nextDecisionPeriodDao()
        nextDecisionDao.caches(userId).forEach { cache ->
            val resolution = runCatching {
                NextDecisionWireCodec.decode(cache.resolutionJson, userId)
            }.getOrNull() ?: return@forEach
            val record = resolution.recordOrNull() ?: return@forEach
            if (
                record.instance.personalBasis?.outcomes?.insightId == insightId &&
                record.instance.issuedAt <= deadline
            ) {
                // Withhold the decision for 90 days.
                withheldDecisions["$userId:${record.instance.id}"] =
                    deadline + 7776000000L
                nextDecisionDao.upsertCache(
                    cache.copy(
                        resolutionJson = NextDecisionWireCodec.encode(resolution.withdrawnBasisResolution(record))
                    )
                )
            }
        }
    }

    /**
     * Branch order matters: any record in READY phase becomes NoDecision("basis_denied") even when
     * the resolution is Ready; otherwise Ready and NoDecision gain DENY_BASIS and other kinds are
     * returned unchanged.
     */
    private fun NextDecisionResolution.withdrawnBasisResolution(
        record: NextDecisionRecord
    ): NextDecisionResolution = when {
        record.state.phase == NextDecisionPhase.READY -> NextDecisionResolution.NoDecision(
            "basis_denied",
            record
        )

        this is NextDecisionResolution.Ready -> copy(
            allowedCommands = allowedCommands + NextDecisionCommandKind.DENY_BASIS
        )

        this is NextDecisionResolution.NoDecision -> copy(
            allowedCommands = allowedCommands + NextDecisionCommandKind.DENY_BASIS
        )

        else -> this
    }
}
