/*
 * Records a user's action on a behavior episode (an SOS event or a relapse-recovery chain) in the
 * local database and queues it for upload. commit validates the request, then, under the user's
 * sync write permit and inside one Room transaction, checks idempotency by request id, resolves
 * the authoritative source episode, and decides whether the fact is created, updated or unchanged.
 * A payload carrying a next-decision command advances the cached recommendation instead of
 * rewriting the fact, and an outcome correction adds a versioned correction row. After the
 * transaction, cache retention is notified and the upload scheduler is asked to run; a failed
 * schedule still leaves the write saved. The account-lifecycle methods cancel scheduling and
 * reminders, or remove all of a user's episode data.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionOutbox
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache
import com.tortelix.bridavik.domain.behavior.ActionAttempt
import com.tortelix.bridavik.domain.behavior.AuthoritativeBehaviorEpisodeSource
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionContract
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandRequest
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrection
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.domain.behavior.preservesTimingOf
import com.tortelix.bridavik.domain.behavior.requireValid
import com.tortelix.bridavik.domain.behavior.requireValidAgainst
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single instance whose commit and clearDeletedAccount share the same database and scheduler;
 * cacheRetention defaults to an empty implementation when none is supplied.
 */
@Singleton
class RoomBehaviorEpisodeActionRepository @Inject constructor(
    private val database: BridavikDatabase,
    private val scheduler: BehaviorEpisodeActionUploadScheduler,
    private val clock: BehaviorClock,
    private val syncRepository: SyncRepository,
    private val reminderOwner: RelapseRecoveryReminderOwner,
    private val cacheRetention: NextDecisionCacheRetention = NextDecisionCacheRetention { }
) : BehaviorEpisodeActionRepository, BehaviorEpisodeActionAccountLifecycle {
    // Returns Conflict with a reason code for any rejected input and writes nothing in that case;
    // rejections before the write permit need no database access. Accepted carries "created",
    // "updated" or "unchanged", IdempotentReplay means the same request was already stored, and
    // SavedPendingSync means the rows were committed but scheduling threw.
    override suspend fun commit(
        userId: String,
        requestId: String,
        fact: BehaviorEpisodeActionFact,
        nextDecisionRequest: NextDecisionCommandRequest?,
        outcomeCorrection: NextDecisionOutcomeCorrection?
    ): BehaviorEpisodeActionCommitResult {
        // The UUID must parse and also equal its own canonical string, so an uppercase UUID is
        // rejected because UUID.toString() returns lowercase, while a malformed one throws and
        // defaults to false.
        if (userId.isBlank() || runCatching { UUID.fromString(requestId).toString() == requestId }.getOrDefault(false).not()) {
            return BehaviorEpisodeActionCommitResult.Conflict("invalid_request")
        }
        if (fact.episode.status == "source_deleted") {
            return BehaviorEpisodeActionCommitResult.Conflict("source_conflict")
        }
        // requireValid throws when the fact breaks its own rules; any throwable here becomes
        // invalid_request.
        runCatching { fact.requireValid() }.getOrElse { return BehaviorEpisodeActionCommitResult.Conflict("invalid_request") }
        if (invalidCorrectionRequest(fact, nextDecisionRequest, outcomeCorrection)) {
            return BehaviorEpisodeActionCommitResult.Conflict("invalid_request")
        }
        val factJson = BehaviorEpisodeActionWireCodec.encode(fact)
        val payloadJson = if (nextDecisionRequest == null) {
            encodeRequest(requestId, factJson, outcomeCorrection)
        } else {
            // A next-decision command must wrap exactly this fact and request id, otherwise the
            // stored payload would not describe the fact being committed.
            if (nextDecisionRequest.fact != fact || nextDecisionRequest.requestId != requestId) {
                return BehaviorEpisodeActionCommitResult.Conflict("invalid_request")
            }
            val encoded = NextDecisionWireCodec.encodeCommand(nextDecisionRequest)
            // The command must survive an encode/decode round trip, because the transaction later
            // decodes the same payload to learn its command.
            if (runCatching { NextDecisionWireCodec.decodeCommand(encoded) }.isFailure) {
                return BehaviorEpisodeActionCommitResult.Conflict("invalid_request")
            }
            encoded
        }
        val now = clock.now()
        // The write permit wraps the transaction and the scheduling, so the sync layer cannot
        // write this user's data in between.
        return syncRepository.withWritePermit(userId) {
            val result = database.withTransaction {
                val dao = database.behaviorEpisodeActionDao()
                val existingOutbox = dao.getOutbox(userId, requestId)
                if (existingOutbox != null) {
                    // Idempotency compares the whole encoded payload: a retry with the same
                    // request id and byte-identical payload replays without writing, while any
                    // difference under a reused id is a conflict.
                    return@withTransaction if (existingOutbox.payloadJson == payloadJson) {
                        BehaviorEpisodeActionCommitResult.IdempotentReplay
                    } else {
                        BehaviorEpisodeActionCommitResult.Conflict("idempotency_conflict")
                    }
                }

                // No matching SOS event or relapse chain head means the fact points at nothing
                // this device knows.
                val source = resolveSource(userId, fact)
                    ?: return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("source_conflict")
                if (source.deleted) return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("source_conflict")
                runCatching { fact.requireValidAgainst(source.identity) }
                    .getOrElse { return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("source_conflict") }
                val existingFactEntity = dao.getFact(userId, fact.decision.recommendationInstanceId)
                // The stored payload is decoded as a command; a plain fact payload yields no command.
                val nextDecisionAfter = runCatching { NextDecisionWireCodec.decodeCommand(payloadJson) }.getOrNull()
                // IllegalArgumentException from nextDecisionCache (its require and requireNotNull
                // checks) maps to next_decision_conflict. With an outcome correction present the
                // cache is not consulted, so cache stays null.
                val nextDecisionCache = try {
                    if (outcomeCorrection == null) {
                        nextDecisionCache(userId, fact, payloadJson, source, now)
                    } else null
                } catch (e: IllegalArgumentException) {
                    return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("next_decision_conflict")
                }
                val state = if (existingFactEntity == null) {
                    // A first-time fact must carry the same episode window the source computes,
                    // e.g. an SOS that started at 1_000 must claim windowExpiresAt 7_201_000.
                    if (
                        fact.episode.windowStartedAt != source.windowStartedAt ||
                        fact.episode.windowExpiresAt != source.windowExpiresAt
                    ) {
                        return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("source_conflict")
                    }
                    val actionAttemptId = fact.actionAttempt?.actionAttemptId
                    // An action attempt id may belong to only one fact per user.
                    if (actionAttemptId != null && dao.getFactByAttempt(userId, actionAttemptId) != null) {
                        return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("action_attempt_conflict")
                    }
                    "created"
                } else {
                    // Updates are checked against the stored fact rather than the cache, so rules
                    // follow the last committed state.
                    val existingFact = BehaviorEpisodeActionWireCodec.decode(existingFactEntity.factJson)
                    val updateConflict = validateUpdate(existingFact, fact)
                    if (updateConflict != null) return@withTransaction BehaviorEpisodeActionCommitResult.Conflict(updateConflict)
                    // An attempt added to an existing fact must not already belong to another fact.
                    if (existingFact.actionAttempt == null && fact.actionAttempt != null) {
                        val attempt = fact.actionAttempt
                        if (dao.getFactByAttempt(userId, attempt.actionAttemptId) != null) {
                            return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("action_attempt_conflict")
                        }
                    }
                    // Data-class equality of the whole fact decides between "unchanged" and
                    // "updated".
                    if (existingFact == fact) {
                        "unchanged"
                    } else {
                        "updated"
                    }
                }
                // CONTINUE and CHOOSE only consume the cached decision, so they are accepted only
                // when the fact itself is unchanged; they also suppress the fact upsert below.
                val requiresCurrentDecisionConsume = nextDecisionCache != null &&
                    listOf(NextDecisionCommandKind.CONTINUE, NextDecisionCommandKind.CHOOSE)
                        .contains(nextDecisionAfter?.command)
                if (requiresCurrentDecisionConsume && state != "unchanged") {
                    return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("next_decision_conflict")
                }
                // A RESTART whose expectedVersion is 3 is handled like a consuming command: it
                // needs an unchanged fact and skips the fact upsert.
                val consumesBeforeNextOutcome = nextDecisionCache != null &&
                    nextDecisionAfter?.command == NextDecisionCommandKind.RESTART &&
                    nextDecisionAfter.expectedVersion == 3L
                if (consumesBeforeNextOutcome && state != "unchanged") {
                    return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("next_decision_conflict")
                }
                // A CORRECT_RESULT command carries its own correction, which wins over the
                // separate outcomeCorrection argument; either one requires an unchanged fact.
                val explicitCorrection = nextDecisionAfter?.takeIf {
                    it.command == NextDecisionCommandKind.CORRECT_RESULT
                }?.outcomeCorrection
                val correction = explicitCorrection ?: outcomeCorrection
                if (correction != null && state != "unchanged") {
                    return@withTransaction BehaviorEpisodeActionCommitResult.Conflict(
                        if (nextDecisionAfter?.command == NextDecisionCommandKind.CORRECT_RESULT) {
                            "next_decision_conflict"
                        } else {
                            "outcome_correction_conflict"
                        }
                    )
                }
                // Corrections form a version chain per attempt. With no earlier row the request
                // must expect version 0 and change the attempt's own result, giving version 1; if
                // the latest row is version 2 with result X, the request must expect 2 and differ
                // from X, and is stored as version 3 with previousResult X.
                val correctionToInsert = if (correction == null) null else {
                    val attempt = requireNotNull(fact.actionAttempt)
                    val latest = dao.latestOutcomeCorrection(userId, attempt.actionAttemptId)
                    val expectedVersion = latest?.correctionVersion ?: 0L
                    val previousResult = latest?.immediateResult ?: attempt.immediateResult
                    if (correction.expectedCorrectionVersion != expectedVersion || correction.immediateResult == previousResult) {
                        return@withTransaction BehaviorEpisodeActionCommitResult.Conflict("outcome_correction_conflict")
                    }
                    BehaviorEpisodeOutcomeCorrection(
                        userId = userId,
                        requestId = requestId,
                        recommendationInstanceId = fact.decision.recommendationInstanceId,
                        actionAttemptId = attempt.actionAttemptId,
                        correctionVersion = expectedVersion + 1L,
                        previousResult = previousResult,
                        immediateResult = correction.immediateResult,
                        correctedAt = correction.correctedAt,
                        serverReceivedAt = null,
                        createdAt = now,
                        updatedAt = now
                    )
                }
                // The fact row is written only for plain commits; consuming commands and
                // corrections leave it as it is.
                if (
                    !requiresCurrentDecisionConsume &&
                    !consumesBeforeNextOutcome &&
                    correction == null
                ) {
                    dao.upsertFact(
                        BehaviorEpisodeActionFactEntity(
                            recommendationInstanceId = fact.decision.recommendationInstanceId,
                            userId = userId,
                            episodeId = fact.episode.episodeId,
                            actionAttemptId = fact.actionAttempt?.actionAttemptId,
                            factJson = factJson,
                            clientUpdatedAt = fact.updatedAt,
                            serverReceivedAt = if (existingFactEntity?.factJson == factJson) {
                                existingFactEntity?.serverReceivedAt
                            } else null,
                            createdAt = existingFactEntity?.createdAt ?: now,
                            updatedAt = now
                        )
                    )
                }
                // Correction, outbox and cache writes share the transaction, so a failure in any
                // of them rolls back all of them.
                correctionToInsert?.let { dao.insertOutcomeCorrection(it) }
                // nextAttemptAt is now, so the new outbox row is due for upload at once.
                dao.insertOutbox(
                    BehaviorEpisodeActionOutbox(
                        requestId = requestId,
                        userId = userId,
                        recommendationInstanceId = fact.decision.recommendationInstanceId,
                        payloadJson = payloadJson,
                        nextAttemptAt = now,
                        createdAt = now,
                        updatedAt = now
                    )
                )
                // The advanced decision is stored only when a command produced one.
                if (nextDecisionCache != null) {
                    database.behaviorEpisodeRecommendationCacheDao().upsert(nextDecisionCache)
                }
                BehaviorEpisodeActionCommitResult.Accepted(state)
            }
            // Runs for every non-conflict result, including an idempotent replay, and reads the
            // cache after the transaction has committed.
            if (result !is BehaviorEpisodeActionCommitResult.Conflict) {
                scheduleTerminalCache(userId, fact.decision.recommendationInstanceId)
            }
            if (
                result is BehaviorEpisodeActionCommitResult.Accepted ||
                result is BehaviorEpisodeActionCommitResult.IdempotentReplay
            ) {
                // A scheduling failure does not undo the commit; the caller gets SavedPendingSync
                // with the fact state, or "idempotent_replay" for a replay.
                runCatching { scheduler.schedule(userId) }
                    .getOrElse {
                        val factResult = (result as? BehaviorEpisodeActionCommitResult.Accepted)?.factResult
                            ?: "idempotent_replay"
                        return@withWritePermit BehaviorEpisodeActionCommitResult.SavedPendingSync(factResult)
                    }
            }
            result
        }
    }

    // Stops background work only; stored facts, outbox rows and caches stay in place.
    override fun stopSync(userId: String) {
        scheduler.cancel(userId)
        reminderOwner.cancelAll(userId)
    }

    // Scheduling and reminders are cancelled first, then every episode-related table is cleared
    // for the user in one transaction, so either all six deletes apply or none does.
    override suspend fun clearDeletedAccount(userId: String) {
        scheduler.cancel(userId)
        reminderOwner.clearDeletedAccount(userId)
        database.withTransaction {
            val dao = database.behaviorEpisodeActionDao()
            dao.deleteOutboxByUser(userId)
            dao.deleteFactsByUser(userId)
            dao.deleteReconciliationStateByUser(userId)
            dao.deleteOutcomeCorrectionsByUser(userId)
            database.behaviorSosEventDao().deleteByUser(userId)
            database.behaviorEpisodeRecommendationCacheDao().deleteByUser(userId)
        }
    }

    // Builds the payload for commits without a next-decision command. The fact is embedded as
    // parsed JSON rather than as a string, and outcome_correction appears only when a correction
    // is given; the exact output matters because idempotency compares it byte for byte.
    private fun encodeRequest(
        requestId: String,
        factJson: String,
        outcomeCorrection: NextDecisionOutcomeCorrection?
    ): String {
        val root = JsonObject().apply {
            addProperty("request_id", requestId)
            add("fact", gson.fromJson(factJson, JsonElement::class.java))
            if (outcomeCorrection != null) {
                add("outcome_correction", gson.toJsonTree(mapOf(
                    "action_attempt_id" to outcomeCorrection.actionAttemptId,
                    "expected_correction_version" to outcomeCorrection.expectedCorrectionVersion,
                    "immediate_result" to outcomeCorrection.immediateResult,
                    "corrected_at" to outcomeCorrection.correctedAt
                )))
            }
        }
        return gson.toJson(root)
    }

    // A correction is invalid when it is combined with a next-decision command or fails the local
    // rules; no correction is never invalid here.
    private fun invalidCorrectionRequest(
        fact: BehaviorEpisodeActionFact,
        nextDecisionRequest: NextDecisionCommandRequest?,
        outcomeCorrection: NextDecisionOutcomeCorrection?
    ): Boolean {
        if (outcomeCorrection == null) return false
        return nextDecisionRequest != null || !validLocalCorrection(fact, outcomeCorrection)
    }

    // Works out the recommendation cache row that a commit should leave behind, throwing
    // IllegalArgumentException (through require and requireNotNull) when the command does not fit
    // the cached decision. Returns null for a payload without a decision contract, the unchanged
    // row for CORRECT_RESULT, and otherwise a copy holding the decision that results from applying
    // the command.
    private suspend fun nextDecisionCache(
        userId: String,
        fact: BehaviorEpisodeActionFact,
        payloadJson: String,
        source: ResolvedBehaviorEpisodeSource,
        now: Long
    ): BehaviorEpisodeRecommendationCache? {
        val dao = database.behaviorEpisodeRecommendationCacheDao()
        val root = JsonParser.parseString(payloadJson).asJsonObject
        // A payload without decision_contract_version, such as one from encodeRequest, is allowed
        // only while the episode has no next-decision heads; otherwise the plain commit would
        // bypass the pending decision.
        if (!root.has("decision_contract_version")) {
            require(
                dao.getNextDecisionHeads(userId, fact.episode.episodeType, fact.episode.episodeId).isEmpty()
            )
            return null
        }
        // A command needs an existing cache row with a stored decision for this recommendation
        // instance.
        val existing = requireNotNull(
            dao.getByRecommendationId(userId, fact.decision.recommendationInstanceId)
        )
        val currentJson = requireNotNull(existing.nextDecisionJson)
        val resolution = NextDecisionWireCodec.decode(currentJson, userId)
        // Only Ready and NoDecision resolutions carry a record that can take a command; any other
        // resolution throws.
        val current = when (resolution) {
            is NextDecisionResolution.Ready -> resolution.record
            is NextDecisionResolution.NoDecision -> resolution.record
            else -> null
        } ?: throw IllegalArgumentException("Decision is not ready for a command")
        val request = NextDecisionWireCodec.decodeCommand(payloadJson)
        requireDecisionSource(resolution, request.command, source)
        // CORRECT_RESULT does not change the decision; it only has to match it, and the row is
        // returned as is.
        if (request.command == NextDecisionCommandKind.CORRECT_RESULT) {
            require(NextDecisionContract.matchesCommand(resolution, request))
            return existing
        }
        // Any other command must be among those the current resolution allows before it is
        // applied.
        require(request.command in resolution.allowedCommands)
        val nextResolution = NextDecisionContract.applyCommand(current, request, resolution.generationSource)
        val nextJson = NextDecisionWireCodec.encode(nextResolution)
        // Round-trip to make sure the new decision can be read back.
        NextDecisionWireCodec.decode(nextJson, userId)
        val nextRecord = requireNotNull(
            when (nextResolution) {
                is NextDecisionResolution.Ready -> nextResolution.record
                is NextDecisionResolution.NoDecision -> nextResolution.record
                else -> null
            }
        )
        // Only the decision JSON and cachedAt change; cacheRetention chooses cachedAt from the old
        // resolution, the new record, the old timestamp and now.
        return existing.copy(
            nextDecisionJson = nextJson,
            cachedAt = cacheRetention.anchoredCachedAt(
                resolution = resolution,
                incoming = nextRecord,
                existingCachedAt = existing.cachedAt,
                cachedAt = now
            )
        )
    }

    // Passes the committed decision record and its cachedAt to cacheRetention.terminalWritten, and
    // quietly does nothing when there is no row, no decision JSON or no Ready/NoDecision record.
    private suspend fun scheduleTerminalCache(
        userId: String,
        recommendationInstanceId: String
    ) {
        val cache = database.behaviorEpisodeRecommendationCacheDao()
            .getByRecommendationId(userId, recommendationInstanceId) ?: return
        val json = cache.nextDecisionJson ?: return
        val resolution = NextDecisionWireCodec.decode(json, userId)
        val record = when (resolution) {
            is NextDecisionResolution.Ready -> resolution.record
            is NextDecisionResolution.NoDecision -> resolution.record
            else -> null
        } ?: return
        cacheRetention.terminalWritten(record, cache.cachedAt)
    }

    // Throws unless the decision was generated from the source as it stands now. COMPLETE,
    // INTERRUPT, FEEDBACK and CORRECT_RESULT skip the check. For CONTINUE, CHOOSE and RESTART the
    // resolution's generationSource is compared, falling back to the record's source when it is
    // null, and other commands compare the record's source. Revision id and both window bounds
    // must match, and the record must be the episode's first next-decision head.
    private suspend fun requireDecisionSource(
        resolution: NextDecisionResolution,
        command: NextDecisionCommandKind,
        source: ResolvedBehaviorEpisodeSource
    ) {
        if (
            command in listOf(
                NextDecisionCommandKind.COMPLETE,
                NextDecisionCommandKind.INTERRUPT,
                NextDecisionCommandKind.FEEDBACK,
                NextDecisionCommandKind.CORRECT_RESULT
            )
        ) return
        val record = requireNotNull(
            when (resolution) {
                is NextDecisionResolution.Ready -> resolution.record
                is NextDecisionResolution.NoDecision -> resolution.record
                else -> null
            }
        )
        val observed = (
            if (command in listOf(
                    NextDecisionCommandKind.CONTINUE,
                    NextDecisionCommandKind.CHOOSE,
                    NextDecisionCommandKind.RESTART
                )
            ) resolution.generationSource else null
        ) ?: record.instance.source
        require(
            observed.revisionId == source.revisionId &&
                observed.windowStartedAt == source.windowStartedAt &&
                observed.windowExpiresAt == source.windowExpiresAt
        )
        val currentHead = database.behaviorEpisodeRecommendationCacheDao()
            .getNextDecisionHeads(
                userId = record.instance.userId,
                episodeType = record.instance.source.episodeType,
                episodeId = record.instance.source.eventId
            ).firstOrNull()
        require(
            currentHead?.recommendationInstanceId == record.instance.id
        )
    }

    // Any episode type other than "sos" is looked up as a relapse chain head. An SOS source is
    // never marked deleted and sets no revisionId, whereas a relapse source counts as deleted when
    // a deletion request exists or the server reports it deleted.
    private suspend fun resolveSource(userId: String, fact: BehaviorEpisodeActionFact): ResolvedBehaviorEpisodeSource? {
        val sourceId = fact.episode.sourceEventId
        return if (fact.episode.episodeType == "sos") {
            val entity = database.behaviorSosEventDao().get(userId, sourceId) ?: return null
            // SOS episodes stay open for two hours.
            ResolvedBehaviorEpisodeSource(
                identity = AuthoritativeBehaviorEpisodeSource.Sos(entity.sosEventId, entity.sourceTimezone),
                windowStartedAt = entity.startedAt,
                windowExpiresAt = entity.startedAt + 2 * 60 * 60 * 1000,
                deleted = false
            )
        } else {
            // Relapse window example: occurredAt 0 gives windowExpiresAt 86_400_000.
            val entity = database.behaviorRelapseStateDao().getChainHead(userId, sourceId) ?: return null
            // Relapse recovery episodes stay open for one day.
            ResolvedBehaviorEpisodeSource(
                identity = AuthoritativeBehaviorEpisodeSource.RelapseRecovery(sourceId),
                windowStartedAt = entity.occurredAt,
                windowExpiresAt = entity.occurredAt + 24 * 60 * 60 * 1000,
                deleted = entity.deletionRequestId != null || entity.serverStatus == "deleted",
                revisionId = entity.submissionId
            )
        }
    }

    // Returns the first conflict code that applies, or null when the incoming fact may replace the
    // stored one. The checks run in order: no contract downgrade, fixed episode identity and
    // decision, frozen terminal episode status, then the attempt rules.
    private fun validateUpdate(
        existing: BehaviorEpisodeActionFact,
        incoming: BehaviorEpisodeActionFact
    ): String? {
        if (incoming.contractVersion < existing.contractVersion) return "action_attempt_conflict"
        if (
            existing.episode.episodeId != incoming.episode.episodeId ||
            existing.episode.episodeType != incoming.episode.episodeType ||
            existing.episode.sourceEventId != incoming.episode.sourceEventId ||
            existing.episode.sourceTimezone != incoming.episode.sourceTimezone ||
            existing.episode.windowStartedAt != incoming.episode.windowStartedAt ||
            existing.episode.windowExpiresAt != incoming.episode.windowExpiresAt ||
            existing.decision != incoming.decision
        ) return "recommendation_instance_conflict"
        // A terminal episode status may change only through the expired-to-closed case below.
        if (
            existing.episode.status in BehaviorEpisodeActionContract.TERMINAL_EPISODE_STATUSES &&
            incoming.episode.status != existing.episode.status &&
            !closesExpiredFeedback(existing, incoming)
        ) return "episode_status_conflict"
        val oldAttempt = existing.actionAttempt
        val newAttempt = incoming.actionAttempt
        if (oldAttempt == null) {
            // Without a stored attempt, the update only has to be no older; a newly added attempt
            // is checked for reuse in commit.
            return if (incoming.updatedAt >= existing.updatedAt) null else "action_attempt_conflict"
        }
        // Once an attempt exists its id, action key, start time and timing stay fixed, neither
        // timestamp may go backwards, and the status may move only along validTransition.
        if (
            newAttempt == null ||
            oldAttempt.actionAttemptId != newAttempt.actionAttemptId ||
            oldAttempt.actionKey != newAttempt.actionKey ||
            oldAttempt.startedAt != newAttempt.startedAt ||
            !newAttempt.preservesTimingOf(oldAttempt) ||
            newAttempt.updatedAt < oldAttempt.updatedAt ||
            incoming.updatedAt < existing.updatedAt ||
            !validTransition(oldAttempt.status, newAttempt.status)
        ) return "action_attempt_conflict"
        // Equal attempt timestamps with a different status or result are two competing writes, not
        // an update.
        if (
            newAttempt.updatedAt == oldAttempt.updatedAt &&
            (newAttempt.status != oldAttempt.status || newAttempt.immediateResult != oldAttempt.immediateResult)
        ) return "action_attempt_conflict"
        if (terminalAttemptResultChanged(oldAttempt, newAttempt)) return "action_attempt_conflict"
        return null
    }

    // True only when an expired episode is being closed without touching its attempt, and that
    // attempt is completed with an "unknown" result.
    private fun closesExpiredFeedback(
        existing: BehaviorEpisodeActionFact,
        incoming: BehaviorEpisodeActionFact
    ): Boolean {
        if (
            existing.episode.status != "expired" ||
            incoming.episode.status != "closed"
        ) return false
        val existingAttempt = existing.actionAttempt
        // Contract version 1 facts are compared as if their result were still unknown.
        val legacyComparable = if (
            existing.contractVersion == 1 &&
            incoming.contractVersion == 2
        ) {
            existingAttempt?.copy(
                immediateResult = "unknown"
            )
        } else {
            existingAttempt
        }
        return legacyComparable == incoming.actionAttempt &&
            existingAttempt?.status == "completed" &&
            existingAttempt.immediateResult == "unknown"
    }

    // The same status is always allowed; otherwise only "started" may move, and only to
    // "completed" or "abandoned".
    private fun validTransition(oldStatus: String, newStatus: String): Boolean =
        oldStatus == newStatus ||
            (
                oldStatus == "started" &&
                    newStatus in listOf(
                        "completed",
                        "abandoned"
                    )
            )

    // Once an attempt has left "started", its status and result are frozen, with one exception: a
    // "completed" attempt whose result is "unknown" may take a different result while staying
    // "completed". A completed attempt with a known result cannot go back to "unknown".
    private fun terminalAttemptResultChanged(old: ActionAttempt, new: ActionAttempt): Boolean =
        old.status != "started" &&
            !(old.status == "completed" &&
                old.immediateResult == "unknown" &&
                new.status == "completed") &&
            (old.status != new.status || old.immediateResult != new.immediateResult)

    // A local correction needs an accepted decision from the model version
    // "local_episode_action_fixed_v1", a completed attempt with the same id, a non-negative
    // expected version, a known result value and a positive correction time.
    private fun validLocalCorrection(
        fact: BehaviorEpisodeActionFact,
        correction: NextDecisionOutcomeCorrection
    ): Boolean {
        val attempt = fact.actionAttempt ?: return false
        return fact.decision.recommendationModelVersion == "local_episode_action_fixed_v1" &&
            fact.decision.selectionResult == "accepted" &&
            attempt.status == "completed" &&
            correction.actionAttemptId == attempt.actionAttemptId &&
            correction.expectedCorrectionVersion >= 0L &&
            correction.immediateResult in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS &&
            correction.correctedAt > 0L
    }

    private companion object {
        /**
         * serializeNulls keeps explicit nulls from the fact JSON when encodeRequest re-serializes
         * it, so the nested fact keeps the same fields it was encoded with.
         */
        val gson: Gson = GsonBuilder().serializeNulls().create()
    }
}
