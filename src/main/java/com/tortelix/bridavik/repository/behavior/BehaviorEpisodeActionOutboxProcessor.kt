/*
 * Takes one pending behavior action per call and carries it from the outbox to the server and back
 * into local state. processNext converges expired episodes and leases a row under the sync write
 * permit. It then checks relapse source readiness and START-before-COMPLETE ordering, submits the
 * payload and lets BehaviorOutboxDeliveryPolicy turn the transport result into a plan. Each path
 * that leases a row ends in finish, which writes the lease outcome in one Room transaction. On
 * acceptance, finish also applies the receipt to facts, the recommendation cache and outcome
 * corrections, and drops rejected first-attempt corrections.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionOutbox
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrectionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionSource
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.JsonParser
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Leases pending behavior episode action outbox entries, submits them and records the server's
 * receipt in the local fact, decision cache and outcome correction tables.
 */
@Singleton
class BehaviorEpisodeActionOutboxProcessor @Inject constructor(
    internal val database: BridavikDatabase,
    private val transport: BehaviorEpisodeActionTransport,
    private val syncRepository: SyncRepository,
    private val sourceReadinessGateway: RelapseSourceReadinessGateway,
    private val diagnostics: BehaviorMigrationDiagnostics = NoOpBehaviorMigrationDiagnostics,
    private val expiryConvergence: BehaviorEpisodeExpiryConvergence =
        NoOpBehaviorEpisodeExpiryConvergence,
    private val reconciliationScheduler: BehaviorEpisodeActionReconciliationScheduler =
        NoOpBehaviorEpisodeActionReconciliationScheduler,
    private val cacheRetention: NextDecisionCacheRetention = NextDecisionCacheRetention { },
) {
    /**
     * Leases the next pending outbox entry for [owner], submits it and records the outcome.
     *
     * The database lease keeps other owners from submitting the same request while it is held.
     */
    suspend fun processNext(userId: String, owner: String, now: Long): BehaviorProcessResult {
        // Convergence runs on every call before leasing, even when no row turns out to be pending.
        expiryConvergence.converge(BehaviorEpisodeUser(userId))
        // The lease runs under the per-user write permit and expires 120 000 ms after now; when
        // the DAO finds nothing to lease, the call returns Empty without touching the transport.
        val claimed = withWritePermit(userId) {
            database.behaviorEpisodeActionDao().leaseNext(
                userId = userId,
                leaseOwner = owner,
                now = now,
                leaseExpiresAt = now + LEASE_MILLIS,
            )
        } ?: return BehaviorProcessResult.Empty
        // A payload whose fact cannot be parsed yields null here, which maps to NEEDS_ATTENTION
        // and becomes a retry rather than a submission.
        val source = episodeSource(claimed.payloadJson)
        val sourceReadiness = when {
            source == null -> RelapseSourceReadiness.NEEDS_ATTENTION
            // Only relapse_recovery episodes consult the readiness gateway; every other episode
            // type is treated as ready.
            source.episodeType != "relapse_recovery" -> RelapseSourceReadiness.ACCEPTED
            else -> sourceReadinessGateway.ensure(userId, source.sourceEventId)
        }
        // Any readiness other than ACCEPTED reschedules the row without calling the transport.
        if (sourceReadiness != RelapseSourceReadiness.ACCEPTED) {
            return deferUntilSourceAccepted(
                userId = claimed.userId,
                requestId = claimed.requestId,
                owner = owner,
                sourceReadiness = sourceReadiness,
                now = now,
            )
        }
        // A non-null result means a COMPLETE command was finished early because its START is not
        // accepted yet.
        deferUntilStartAccepted(claimed, owner, now)?.let { return it }
        val result = transport.submit(userId, claimed.payloadJson)
        // Being inside this block implies source is non-null, because its episodeType compared
        // equal to a literal.
        if (
            source?.episodeType == "relapse_recovery" &&
            isSourceContradiction(result)
        ) {
            // The contradiction is recorded before the plan is computed, so the delivery policy
            // still decides this row's own status.
            recordSourceContradiction(
                userId = userId,
                sourceEventId = source.sourceEventId,
                requestId = claimed.requestId,
                result = result,
                now = now,
            )
        }
        // The plan carries every column finish writes plus the result returned to the caller; the
        // policy sees both accepted and idempotent_replay as accepted statuses.
        val plan = when (
            val decided = BehaviorOutboxDeliveryPolicy.decide(
                requestId = claimed.requestId,
                attempt = claimed.attemptCount,
                outcome = result,
                acceptedResults = ACCEPTED_RESULTS,
                nowMillis = now,
            )
        ) {
            is BehaviorOutboxDeliveryPlan.Finish -> decided
        }
        // Only an Accepted result carries receipt fields; for any other result they stay null, and
        // finish then skips acceptReceipt.
        val accepted = result as? BehaviorTransportResult.Accepted
        finish(
            userId = claimed.userId,
            requestId = claimed.requestId,
            owner = owner,
            status = plan.status,
            httpStatus = plan.httpStatus,
            errorCode = plan.errorCode,
            nextAttemptAt = plan.nextAttemptAt,
            acceptedAt = plan.acceptedAt,
            serverReceivedAt = accepted?.serverReceivedAt,
            successor = accepted?.nextDecisionSuccessor,
            resolution = accepted?.nextDecision,
            outcomeCorrection = accepted?.outcomeCorrection,
        )
        // Reconciliation is requested only for a terminal plan caused by an HTTP 409, and only
        // after finish has committed the row.
        if (plan.result is BehaviorProcessResult.Terminal &&
            result is BehaviorTransportResult.HttpFailure &&
            result.statusCode == 409
        ) {
            reconciliationScheduler.reconcileNow(userId)
        }
        return plan.result
    }

    // Every local write in this class goes through the sync repository's per-user write permit.
    private suspend fun <T> withWritePermit(
        userId: String,
        block: suspend () -> T,
    ): T = syncRepository.withWritePermit(userId, block)

    // Runs inside finish's transaction, so a failed require throws out of Room's withTransaction
    // and rolls back the lease finish as well. The predecessor must be cached under the request's
    // expectedInstanceId and must satisfy NextDecisionContract.matchesSuccessor for this receipt.
    private suspend fun persistSuccessor(
        userId: String,
        payloadJson: String,
        serverReceivedAt: Long,
        ready: NextDecisionResolution.Ready,
        now: Long,
    ) {
        val request = NextDecisionWireCodec.decodeCommand(payloadJson)
        val successor = ready.record.instance
        // A successor whose source is missing locally is skipped silently, not treated as an
        // error.
        if (!hasSuccessorSource(userId, successor.source)) return
        val dao = database.behaviorEpisodeRecommendationCacheDao()
        val predecessorCache = requireNotNull(dao.getByRecommendationId(userId, request.expectedInstanceId))
        val predecessor = NextDecisionWireCodec.decode(requireNotNull(predecessorCache.nextDecisionJson), userId)
        require(NextDecisionContract.matchesSuccessor(ready, request, serverReceivedAt, predecessor))
        // For RESTART, the predecessor must be a NoDecision whose instance has the same
        // executionSpec; a Ready predecessor yields null here.
        if (request.command == NextDecisionCommandKind.RESTART) {
            val replacement = (predecessor as? NextDecisionResolution.NoDecision)?.record?.instance
            require(replacement?.executionSpec == successor.executionSpec)
        }
        val predecessorId = requireNotNull(successor.predecessorInstanceId)
        val durablePredecessor = dao.get(
            userId = userId,
            episodeType = successor.source.episodeType,
            episodeId = successor.source.eventId,
            slotKey = predecessorId,
        )
        // If the successor's predecessor slot is already cached, the stored instance must equal
        // this successor and nothing is written, so a replayed receipt is a no-op.
        if (durablePredecessor != null) {
            val durable = NextDecisionWireCodec.decode(requireNotNull(durablePredecessor.nextDecisionJson), userId)
            val durablePredecessorInstance = when (durable) {
                is NextDecisionResolution.Ready -> durable.record.instance
                is NextDecisionResolution.NoDecision -> durable.record?.instance
                else -> null
            }
            require(durablePredecessorInstance == successor)
            return
        }
        // A new successor id must not already be cached, so an upsert never overwrites a different
        // slot's entry.
        require(dao.getByRecommendationId(userId, successor.id) == null)
        dao.upsert(ready.record.toRecommendationCache(NextDecisionWireCodec.encode(ready), now))
    }

    // True means acceptReceipt leaves the fact's serverReceivedAt unchanged. Payloads without
    // decision_contract_version keep it only when they carry outcome_correction. Otherwise
    // CONTINUE, CHOOSE and CORRECT_RESULT keep it, RESTART keeps it only when expectedVersion is
    // 3, and every other command overwrites it.
    private fun preservesReceivedAt(payloadJson: String): Boolean {
        val root = JsonParser.parseString(payloadJson).asJsonObject
        if (!root.has("decision_contract_version")) {
            return root.has("outcome_correction")
        }
        val request = NextDecisionWireCodec.decodeCommand(payloadJson)
        return when (request.command) {
            NextDecisionCommandKind.CONTINUE,
            NextDecisionCommandKind.CHOOSE -> true
            NextDecisionCommandKind.RESTART -> request.expectedVersion == 3L
            NextDecisionCommandKind.CORRECT_RESULT -> true
            else -> false
        }
    }

    // Ready and NoDecision supply their record; any other resolution, or a NoDecision without a
    // record, throws.
    private fun receiptRecord(resolution: NextDecisionResolution): NextDecisionRecord =
        requireNotNull(
            when (resolution) {
                is NextDecisionResolution.Ready -> resolution.record
                is NextDecisionResolution.NoDecision -> resolution.record
                else -> null
            },
        )

    // Called only after isSourceContradiction succeeded, so the cast to HttpFailure holds.
    private suspend fun recordSourceContradiction(
        userId: String,
        sourceEventId: String,
        requestId: String,
        result: BehaviorTransportResult,
        now: Long,
    ) {
        val conflict = result as BehaviorTransportResult.HttpFailure
        val errorCode = conflict.errorCode ?: "behavior_episode_source_conflict"
        withWritePermit(userId) {
            // The relapse source is flagged under the write permit, outside finish's transaction,
            // so it stays flagged even if finish later fails.
            database.behaviorOutboxDao().markAcceptedRelapseSourceNeedsAttention(
                userId,
                sourceEventId,
                errorCode,
                now,
            )
        }
        // The diagnostic carries a digest of the request id, not the id itself.
        diagnostics.record(
            BehaviorMigrationDiagnostic(
                operation = "action_source_readiness",
                result = "server_source_contradiction",
                factType = "relapse_recovery",
                correlationDigest = behaviorCorrelationDigest(requestId),
            ),
        )
    }

    // Finishing the lease, applying the receipt and removing a rejected correction commit together
    // or not at all. If the outbox row is gone, nothing is written.
    private suspend fun finish(
        userId: String,
        requestId: String,
        owner: String,
        status: String,
        httpStatus: Int?,
        errorCode: String?,
        nextAttemptAt: Long,
        acceptedAt: Long?,
        serverReceivedAt: Long? = null,
        successor: NextDecisionResolution.Ready? = null,
        resolution: NextDecisionResolution? = null,
        outcomeCorrection: NextDecisionOutcomeCorrectionRecord? = null,
    ) {
        withWritePermit(userId) {
            database.withTransaction {
                val dao = database.behaviorEpisodeActionDao()
                val current = dao.getOutbox(userId, requestId) ?: return@withTransaction
                // The last argument is acceptedAt when the request was accepted, otherwise
                // nextAttemptAt.
                dao.finishLease(userId, requestId, owner, status, httpStatus, errorCode, nextAttemptAt, acceptedAt, acceptedAt ?: nextAttemptAt)
                // acceptedAt is passed as acceptReceipt's now, so cache and acknowledgement
                // timestamps use the acceptance time from the plan.
                if (acceptedAt != null && serverReceivedAt != null) {
                    acceptReceipt(
                        dao,
                        userId,
                        requestId,
                        serverReceivedAt,
                        acceptedAt,
                        successor,
                        resolution,
                        outcomeCorrection,
                    )
                }
                // attemptCount comes from the row read before finishLease, so removal sees the
                // attempt number this call processed.
                removeRejectedCorrection(dao, userId, requestId, status, current.attemptCount)
            }
        }
    }

    // Any failure, including a payload without a fact member, collapses to null.
    private fun episodeSource(payloadJson: String): EpisodeSource? = runCatching {
        val root = JsonParser.parseString(payloadJson).asJsonObject
        val fact = requireNotNull(root.get("fact"))
        val episode = BehaviorEpisodeActionWireCodec.decode(fact.toString()).episode
        EpisodeSource(
            episodeType = episode.episodeType,
            sourceEventId = episode.sourceEventId,
        )
    }.getOrNull()

    // Returns null to let the caller submit when the payload is not a decodable COMPLETE command
    // or its START sibling is accepted. Otherwise it finishes the row itself. For example, no
    // START sibling gives conflict and Terminal, while a START in retryable_failed gives
    // retryable_failed and RetryScheduled at now + 30 000.
    private suspend fun deferUntilStartAccepted(
        outbox: BehaviorEpisodeActionOutbox,
        owner: String,
        now: Long,
    ): BehaviorProcessResult? {
        val command = runCatching {
            NextDecisionWireCodec.decodeCommand(outbox.payloadJson)
        }.getOrNull()
        if (command?.command != NextDecisionCommandKind.COMPLETE) return null
        val actionDao = database.behaviorEpisodeActionDao()
        val siblings = actionDao.getOutboxForFact(
            outbox.userId,
            outbox.recommendationInstanceId,
        )
        // The first sibling for the same recommendation instance whose payload decodes to START is
        // taken; undecodable siblings are ignored.
        val start = siblings.firstOrNull { candidate ->
            runCatching {
                NextDecisionWireCodec.decodeCommand(candidate.payloadJson).command
            }.getOrNull() == NextDecisionCommandKind.START
        }
        if (start?.status == "accepted") return null

        // A missing or terminally rejected start makes the completion terminal as well.
        val terminal = start == null || start.status in setOf("conflict", "rejected_terminal")
        // nextAttemptAt is written even for the terminal case, since finish requires it.
        finish(
            userId = outbox.userId,
            requestId = outbox.requestId,
            owner = owner,
            status = if (terminal) "conflict" else "retryable_failed",
            httpStatus = null,
            errorCode = "next_decision_start_pending",
            nextAttemptAt = now + SOURCE_RETRY_MILLIS,
            acceptedAt = null,
        )
        return if (terminal) {
            BehaviorProcessResult.Terminal(outbox.requestId)
        } else {
            BehaviorProcessResult.RetryScheduled(outbox.requestId)
        }
    }

    // The error code is built from the readiness name, for example NEEDS_ATTENTION gives
    // relapse_source_needs_attention, and the row is retried 30 000 ms later.
    private suspend fun deferUntilSourceAccepted(
        userId: String,
        requestId: String,
        owner: String,
        sourceReadiness: RelapseSourceReadiness,
        now: Long,
    ): BehaviorProcessResult {
        finish(
            userId = userId,
            requestId = requestId,
            owner = owner,
            status = "retryable_failed",
            httpStatus = null,
            errorCode = "relapse_source_${sourceReadiness.name.lowercase()}",
            nextAttemptAt = now + SOURCE_RETRY_MILLIS,
            acceptedAt = null,
        )
        return BehaviorProcessResult.RetryScheduled(requestId)
    }

    private fun isSourceContradiction(result: BehaviorTransportResult): Boolean =
        result is BehaviorTransportResult.HttpFailure &&
            result.errorCode in SOURCE_CONTRADICTION_CODES

    // Non-sos sources need a relapse chain head with no pending deletion request and a server
    // status other than deleted. For sos sources, a missing event returns false, but an event
    // whose window start or timezone differs throws instead.
    private suspend fun hasSuccessorSource(
        userId: String,
        source: NextDecisionSource,
    ): Boolean {
        if (source.episodeType != "sos") {
            val state = database.behaviorRelapseStateDao().getChainHead(userId, source.eventId)
            return state != null && state.deletionRequestId == null && state.serverStatus != "deleted"
        }
        val event = database.behaviorSosEventDao().get(userId, source.eventId) ?: return false
        require(event.startedAt == source.windowStartedAt && event.sourceTimezone == source.timezone)
        return true
    }

    private data class EpisodeSource(
        val episodeType: String,
        val sourceEventId: String,
    )

    /** Applies an accepted server receipt to the local fact, decision cache and outcome correction. */
    internal suspend fun acceptReceipt(
        dao: BehaviorEpisodeActionDao,
        userId: String,
        requestId: String,
        serverReceivedAt: Long,
        now: Long,
        resolution: NextDecisionResolution.Ready?,
        decisionResolution: NextDecisionResolution?,
        outcomeCorrection: NextDecisionOutcomeCorrectionRecord?,
    ) {
        /**
         * The payload is re-read inside the transaction; a missing outbox row leaves everything
         * untouched.
         */
        val payloadJson = dao.getOutbox(userId, requestId)?.payloadJson ?: return
        val fact = BehaviorEpisodeActionWireCodec.decode(
            com.google.gson.JsonParser.parseString(payloadJson).asJsonObject
                .get("fact").toString(),
        )
        /**
         * The receipt applies only if the local fact still decodes equal to the submitted fact, so
         * a fact changed locally after submission keeps its state.
         */
        val local = dao.getFact(userId, fact.decision.recommendationInstanceId) ?: return
        if (BehaviorEpisodeActionWireCodec.decode(local.factJson) != fact) return
        /**
         * The decision resolution is written before the successor, then the correction
         * acknowledgement, then the fact's received time.
         */
        if (decisionResolution != null) {
            persistDecisionResolution(userId, payloadJson, decisionResolution, now)
        }
        if (resolution != null) {
            persistSuccessor(userId, payloadJson, serverReceivedAt, resolution, now)
        }
        if (outcomeCorrection != null) {
            acknowledgeCorrection(dao, userId, requestId, serverReceivedAt, now, outcomeCorrection)
        }
        if (!preservesReceivedAt(payloadJson)) {
            dao.upsertFact(local.copy(serverReceivedAt = serverReceivedAt))
        }
    }

    private suspend fun persistDecisionResolution(
        userId: String,
        payloadJson: String,
        resolution: NextDecisionResolution,
        now: Long,
    ) {
        // The resolution must match the submitted command, and a missing cache row for the
        // expected instance makes the receipt skip this step.
        val command = NextDecisionWireCodec.decodeCommand(payloadJson)
        require(NextDecisionContract.matchesCommand(resolution, command))
        val dao = database.behaviorEpisodeRecommendationCacheDao()
        val current = dao.getByRecommendationId(userId, command.expectedInstanceId) ?: return
        val currentRecord = receiptRecord(
            NextDecisionWireCodec.decode(requireNotNull(current.nextDecisionJson), userId),
        )
        val incomingRecord = receiptRecord(resolution)
        // The cached and incoming records must share one instance. A differing state means the
        // receipt is ignored rather than overwriting the cache.
        require(currentRecord.instance == incomingRecord.instance)
        if (currentRecord.state != incomingRecord.state) return
        val currentResolution = NextDecisionWireCodec.decode(
            requireNotNull(current.nextDecisionJson),
            userId,
        )
        // The retention policy picks the cachedAt written below from the current entry, the
        // incoming record, the old cachedAt and now, and is told about the write afterwards.
        val retainedAt = cacheRetention.anchoredCachedAt(
            currentResolution,
            incomingRecord,
            current.cachedAt,
            now,
        )
        dao.upsert(
            incomingRecord.toRecommendationCache(
                NextDecisionWireCodec.encode(resolution),
                retainedAt,
            ),
        )
        cacheRetention.terminalWritten(incomingRecord, retainedAt)
    }

    private suspend fun acknowledgeCorrection(
        dao: BehaviorEpisodeActionDao,
        userId: String,
        requestId: String,
        serverReceivedAt: Long,
        now: Long,
        correction: NextDecisionOutcomeCorrectionRecord,
    ) {
        // A pending correction row must exist and match the receipt field by field, including the
        // server time. The acknowledgement must update exactly one row, otherwise the transaction
        // rolls back.
        val current = requireNotNull(dao.getOutcomeCorrection(userId, requestId))
        require(
            current.actionAttemptId == correction.actionAttemptId &&
                current.correctionVersion == correction.correctionVersion &&
                current.previousResult == correction.previousResult &&
                current.immediateResult == correction.immediateResult &&
                current.correctedAt == correction.correctedAt &&
                correction.serverReceivedAt == serverReceivedAt,
        )
        require(
            dao.acknowledgeOutcomeCorrection(
                userId,
                requestId,
                serverReceivedAt,
                now,
            ) == 1,
        )
    }

    // Drops the pending outcome correction of a first-attempt correction request that was rejected.
    internal suspend fun removeRejectedCorrection(
        dao: BehaviorEpisodeActionDao,
        userId: String,
        requestId: String,
        status: String,
        attemptCount: Int,
    ) {
        // Only a first attempt ending in conflict or rejected_terminal qualifies; for example,
        // attemptCount 2 keeps the correction.
        if (attemptCount != 1 || status !in setOf("conflict", "rejected_terminal")) return
        val payload = dao.getOutbox(userId, requestId)?.payloadJson ?: return
        // Both parse attempts swallow errors, so a CORRECT_RESULT command or a payload carrying
        // outcome_correction triggers deletion, and an unparseable payload does neither.
        val request = runCatching { NextDecisionWireCodec.decodeCommand(payload) }.getOrNull()
        val immediateCorrection = runCatching {
            com.google.gson.JsonParser.parseString(payload).asJsonObject.has("outcome_correction")
        }.getOrDefault(false)
        if (request?.command != NextDecisionCommandKind.CORRECT_RESULT && !immediateCorrection) return
        dao.deleteOutcomeCorrection(userId, requestId)
    }

    private companion object {
        val ACCEPTED_RESULTS = setOf("accepted", "idempotent_replay")
        val SOURCE_CONTRADICTION_CODES = setOf(
            "behavior_episode_source_not_found",
            "behavior_episode_source_conflict",
        )
        /**
         * Leases last two minutes; source and start deferrals retry after thirty seconds.
         */
        const val LEASE_MILLIS = 120_000L
        const val SOURCE_RETRY_MILLIS = 30_000L
    }
}
