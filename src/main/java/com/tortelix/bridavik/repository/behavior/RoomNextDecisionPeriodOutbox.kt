/*
 * Queues next-decision period lifecycle commands in a Room outbox table and delivers them to the
 * server through the period transport. For each user, pending rows are handled in the order the
 * DAO lists them. submitPeriod checks a command against the cached period resolution under a
 * per-source lock, then writes or reuses an outbox row keyed by requestId, and sends it only when
 * that row heads the user's pending queue. replayPendingPeriod drains the same queue from the top.
 * Transport results become PeriodLifecycleOutcome values; each row ends "accepted" or "terminal",
 * or stays "pending" for a later retry, while queued START and COMPLETE commands are projected
 * into the cache so snapshots show the expected next state.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.NextDecisionPeriodOutboxEntity
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodicWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionState
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.sync.repository.SyncRepository
import kotlinx.coroutines.sync.withLock

/**
 * The cache supplies per-source locks, snapshots and period-resolution persistence.
 * denyPeriodBasis handles DenyBasis commands completely outside the outbox logic below.
 */
internal class RoomNextDecisionPeriodOutbox(
    private val database: BridavikDatabase,
    private val clock: BehaviorClock,
    private val syncRepository: SyncRepository,
    private val periodTransport: NextDecisionPeriodTransport,
    private val cache: RoomNextDecisionPeriodCache,
    private val denyPeriodBasis: suspend (ExpectedPeriodBasisDenial) -> PeriodLifecycleOutcome,
) {
    /**
     * Turns a lifecycle command plus the locked cached record into a wire command, using the same
     * clock, sync repository and cache as this class.
     */
    private val commandBuilder = NextDecisionPeriodCommandBuilder(syncRepository, clock, cache)

    /**
     * Replays every pending outbox row for ref.user before new work. Each network failure,
     * retryable rejection, account inactivity, bad payload or unexpected resolution stops the
     * loop, so later rows are never sent ahead of an earlier unsent one. Returns the outcome for
     * ref only when an accepted row's server period equals ref; otherwise it returns null.
     */
    suspend fun replayPendingPeriod(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution?,
    ): PeriodLifecycleOutcome? {
        val dao = database.nextDecisionPeriodDao()
        var selfOutcome: PeriodLifecycleOutcome? = null
        for (entity in dao.pending(ref.user.value)) {
            // The row may belong to a different period than ref, so its own source's cached entry
            // is looked up. A cache JSON that cannot be decoded counts as absent instead of
            // failing the replay.
            val cachedSourceEntity = dao.cacheBySource(ref.user.value, entity.sourceId)
            val cachedSourceResolution = cachedSourceEntity
                ?.let { runCatching { NextDecisionWireCodec.decode(it.resolutionJson, ref.user.value) }.getOrNull() }
            val cachedSourceRecord = cachedSourceResolution?.recordOrNull()
            val cachedSourceRef = cachedSourceRecord?.let { cache.periodRef(ref.user, it) }
            // A payload that cannot be decoded can never succeed, so the row is closed as terminal
            // and replay stops instead of retrying it forever.
            val command = runCatching {
                NextDecisionPeriodicWireCodec.decodeCommand(entity.payloadJson)
            }.getOrElse {
                dao.finishOutbox(ref.user.value, entity.requestId, "terminal", null, "invalid_local_payload")
                return PeriodLifecycleOutcome.Conflict("invalid_local_payload")
            }
            // The decoded payload must agree with the row's own requestId, scope and instance
            // columns; if it does not, the row cannot be treated as the same idempotent request.
            if (
                command.requestId != entity.requestId ||
                command.scope.wireValue != entity.scope ||
                command.expectedInstanceId != entity.decisionInstanceId
            ) {
                dao.finishOutbox(ref.user.value, entity.requestId, "terminal", null, "idempotency_conflict")
                return PeriodLifecycleOutcome.Conflict("idempotency_conflict")
            }
            when (
                val result = periodTransport.command(
                    userId = ref.user.value,
                    command = command,
                    payload = entity.payloadJson,
                )
            ) {
                is NextDecisionPeriodTransportResult.Accepted -> {
                    val receipt = result.receipt
                    // A successor resolution, when present, takes precedence over the decision
                    // resolution, because the command may have produced a new instance.
                    val serverResolution = receipt.successorResolution ?: receipt.decisionResolution
                    val serverRecord = serverResolution.recordOrNull()
                    val serverRef = serverRecord?.let { cache.periodRef(ref.user, it) }
                    if (
                        !matchesReplayedPeriodAcceptance(
                            ref = serverRef,
                            record = serverRecord,
                            command = command,
                            entity = entity,
                            resolution = serverResolution,
                        )
                    ) {
                        dao.finishOutbox(
                            userId = ref.user.value,
                            requestId = entity.requestId,
                            status = "terminal",
                            serverReceivedAt = null,
                            terminalCode = "invalid_success_response",
                        )
                        return PeriodLifecycleOutcome.Conflict("invalid_success_response")
                    }
                    // Cannot throw: the check above already returned when serverRef is null.
                    val authoritativeRef = requireNotNull(serverRef) {
                        "validated replay acceptance must have a period source"
                    }
                    // The cache write and the "accepted" mark share one transaction, so a crash
                    // cannot leave the result cached while the row is still pending.
                    database.withTransaction {
                        cache.persistPeriodResolution(
                            ref = authoritativeRef,
                            resolution = serverResolution,
                            resolutionJson = NextDecisionWireCodec.encode(serverResolution),
                            now = receipt.serverReceivedAt,
                        )
                        dao.finishOutbox(
                            userId = ref.user.value,
                            requestId = entity.requestId,
                            status = "accepted",
                            serverReceivedAt = receipt.serverReceivedAt,
                            terminalCode = null,
                        )
                    }
                    // Rows for other periods are still drained, but only a row whose server period
                    // is ref sets the returned outcome; a later accepted row for ref replaces an
                    // earlier one.
                    if (authoritativeRef == ref) {
                        selfOutcome = cache.periodOutcome(ref, serverResolution)
                    }
                }
                NextDecisionPeriodTransportResult.NetworkFailure -> {
                    // The row stays pending. The projection prefers the cached entry of the row's
                    // own source; with neither that cache nor a caller resolution there is nothing
                    // to show, hence Unavailable.
                    return if (cachedSourceRef != null && cachedSourceResolution != null) {
                        pendingPeriodCommandOutcome(cachedSourceRef, cachedSourceResolution, command)
                    } else if (resolution == null) {
                        PeriodLifecycleOutcome.Unavailable("pending_authority_unknown")
                    } else {
                        pendingPeriodCommandOutcome(ref, resolution, command)
                    }
                }
                NextDecisionPeriodTransportResult.AccountInactive -> {
                    dao.finishOutbox(
                        userId = ref.user.value,
                        requestId = entity.requestId,
                        status = "terminal",
                        serverReceivedAt = null,
                        terminalCode = "account_inactive",
                    )
                    return PeriodLifecycleOutcome.Conflict("account_inactive")
                }
                is NextDecisionPeriodTransportResult.Rejected -> {
                    // A 4xx other than 429 is final, while 429 and every other code take the retry
                    // branch. Example: 409 with a null code closes the row as "rejected"; 503 or
                    // 429 leaves it pending.
                    if (result.httpCode in 400..499 && result.httpCode != 429) {
                        val code = result.code ?: "rejected"
                        dao.finishOutbox(
                            userId = ref.user.value,
                            requestId = entity.requestId,
                            status = "terminal",
                            serverReceivedAt = null,
                            terminalCode = code,
                        )
                        // The rejected command's cached source entry is dropped, since its local
                        // state, possibly projected, no longer matches the server.
                        cachedSourceEntity?.let {
                            dao.deleteCache(ref.user.value, it.scope, it.periodId)
                        }
                        // When the rejected row belonged to another period, replay moves on to the
                        // next row, so ref's own rows still get sent.
                        if (cachedSourceRef == null || cachedSourceRef == ref) {
                            return PeriodLifecycleOutcome.Conflict(code)
                        }
                    } else {
                        // A retryable failure keeps the row pending and stops replay. The snapshot
                        // shows the cached source's current state, with no new projection.
                        return if (cachedSourceRef != null && cachedSourceResolution != null) {
                            PeriodLifecycleOutcome.Pending(
                                cache.periodSnapshot(cachedSourceRef, cachedSourceResolution),
                            )
                        } else {
                            PeriodLifecycleOutcome.Unavailable(result.code ?: "service_unavailable")
                        }
                    }
                }
                is NextDecisionPeriodTransportResult.Resolved -> {
                    // A queued command must not be answered with a plain resolution. Closing the
                    // row keeps replay from looping on it.
                    dao.finishOutbox(
                        userId = ref.user.value,
                        requestId = entity.requestId,
                        status = "terminal",
                        serverReceivedAt = null,
                        terminalCode = "unexpected_resolution",
                    )
                    return PeriodLifecycleOutcome.Conflict("unexpected_resolution")
                }
            }
        }
        // Null when the queue was empty or no accepted row mapped to ref.
        return selfOutcome
    }

    /**
     * Entry point for a user lifecycle command. Every check and the outbox write run under the
     * period lock for expected.source, so two submits for one source cannot interleave their read,
     * check and insert steps.
     */
    suspend fun submitPeriod(
        command: NextDecisionPeriodLifecycleCommand,
    ): PeriodLifecycleOutcome {
        // DenyBasis skips the outbox checks below and is delegated while holding the same source
        // lock.
        if (command is NextDecisionPeriodLifecycleCommand.DenyBasis) {
            return cache.periodLock(command.expected.source).withLock {
                denyPeriodBasis(command.expected)
            }
        }
        // 公开命令 sealed 分支已穷尽，可直接取 expected。
        val expected = when (command) {
            is NextDecisionPeriodLifecycleCommand.Start -> command.expected
            is NextDecisionPeriodLifecycleCommand.Dismiss -> command.expected
            is NextDecisionPeriodLifecycleCommand.Switch -> command.expected
            is NextDecisionPeriodLifecycleCommand.CompleteTool -> command.expected
            is NextDecisionPeriodLifecycleCommand.CompleteRecord -> command.expected
            is NextDecisionPeriodLifecycleCommand.DenyBasis -> error("handled above")
        }
        return cache.periodLock(expected.source).withLock {
            // No cache, or a cache without a record, means the caller's expected decision no
            // longer exists locally.
            val current = cache.readPeriodCache(expected.source)
                ?: return@withLock PeriodLifecycleOutcome.Conflict("stale_decision")
            val record = current.recordOrNull()
                ?: return@withLock PeriodLifecycleOutcome.Conflict("stale_decision")
            // Retrying an identical pending request comes before the expected-period check,
            // because a pending projection may already have moved the cached version one step past
            // the caller's expected version.
            pendingPeriodRetry(command, expected, current)?.let { return@withLock it }
            if (!matchesExpectedPeriod(record, expected)) {
                return@withLock PeriodLifecycleOutcome.Conflict("stale_decision")
            }
            // A READY record that is no longer authorized is removed from the cache so it is not
            // offered again.
            if (
                record.state.phase == NextDecisionPhase.READY &&
                !cache.periodReadyAuthorized(record)
            ) {
                cache.deletePeriodCache(expected.source, current)
                return@withLock PeriodLifecycleOutcome.NoDecision("personalization_unavailable")
            }
            // A disabled scope blocks new actions but still lets a STARTED period be completed.
            if (
                !cache.periodScopeEnabled(expected.source.scope) &&
                record.state.phase != NextDecisionPhase.STARTED
            ) {
                return@withLock PeriodLifecycleOutcome.NoDecision("disabled")
            }
            // STARTED 的完成提交不受期窗口限制；其余阶段必须处于期窗口内。
            if (record.state.phase != NextDecisionPhase.STARTED) {
                val now = clock.now()
                // Both bounds are inclusive: a now equal to windowStartedAt or windowExpiresAt
                // passes. Before the window the period is reported as authority_unknown; after it,
                // as expired.
                if (now < record.instance.source.windowStartedAt) {
                    return@withLock PeriodLifecycleOutcome.NoDecision("authority_unknown")
                }
                if (now > record.instance.source.windowExpiresAt) {
                    return@withLock PeriodLifecycleOutcome.NoDecision("expired")
                }
            }
            // A null from the builder means no valid command could be built for this record.
            val request = commandBuilder.build(command, record)
                ?: return@withLock PeriodLifecycleOutcome.Conflict("invalid_fact")
            val payload = runCatching {
                NextDecisionPeriodicWireCodec.encodeCommand(request)
            }.getOrElse {
                return@withLock PeriodLifecycleOutcome.Conflict("invalid_local_payload")
            }
            val dao = database.nextDecisionPeriodDao()
            // requestId is the idempotency key; an existing row decides whether this is a fresh
            // submission or a repeat.
            val existing = dao.outbox(expected.source.user.value, request.requestId)
            val persistedRequest: NextDecisionPeriodCommand
            val persistedPayload: String
            if (existing == null) {
                // The row is written as pending before any network call, so a crash or lost
                // connection leaves it for replayPendingPeriod.
                dao.insertOutbox(
                    NextDecisionPeriodOutboxEntity(
                        userId = expected.source.user.value,
                        requestId = request.requestId,
                        scope = expected.source.scope.wireValue,
                        sourceId = expected.sourceId,
                        decisionInstanceId = expected.instanceId,
                        command = request.command.wireValue,
                        payloadJson = payload,
                        status = "pending",
                        createdAt = clock.now(),
                    ),
                )
                persistedRequest = request
                persistedPayload = payload
            } else {
                val existingRequest = runCatching {
                    NextDecisionPeriodicWireCodec.decodeCommand(existing.payloadJson)
                }.getOrElse {
                    return@withLock PeriodLifecycleOutcome.Conflict("invalid_local_payload")
                }
                // The same requestId with a different instance or intent means the key collides
                // with a different request.
                if (
                    existing.decisionInstanceId != request.expectedInstanceId ||
                    !samePeriodCommandIntent(existingRequest, request)
                ) {
                    return@withLock PeriodLifecycleOutcome.Conflict("idempotency_conflict")
                }
                // A finished row repeats its recorded result: terminal returns its stored code,
                // and accepted means the decision has already moved on.
                if (existing.status == "terminal") {
                    return@withLock PeriodLifecycleOutcome.Conflict(existing.terminalCode ?: "rejected")
                }
                if (existing.status == "accepted") {
                    return@withLock PeriodLifecycleOutcome.Conflict("stale_decision")
                }
                // The stored request and payload are reused instead of the rebuilt ones, so a
                // retransmission carries identical bytes.
                persistedRequest = existingRequest
                persistedPayload = existing.payloadJson
            }
            // Only the head of the user's pending queue may be sent; otherwise the command stays
            // queued and the caller gets a projected Pending snapshot. Example: with rows A then B
            // pending, submitting B returns Pending until A is finished.
            val head = dao.pending(expected.source.user.value).firstOrNull()
            if (head?.requestId != persistedRequest.requestId) {
                return@withLock pendingPeriodCommandOutcome(expected.source, current, persistedRequest)
            }
            deliverPeriodCommand(expected.source, current, persistedRequest, persistedPayload)
        }
    }

    /**
     * Sends one stored command and maps the transport result. Only the handlers that close the row
     * update it.
     */
    private suspend fun deliverPeriodCommand(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution,
        command: NextDecisionPeriodCommand,
        payloadJson: String,
    ): PeriodLifecycleOutcome {
        return when (
            val delivery = periodTransport.command(
                userId = ref.user.value,
                command = command,
                payload = payloadJson,
            )
        ) {
            is NextDecisionPeriodTransportResult.Accepted -> {
                acceptedPeriodCommandOutcome(ref, resolution, command, delivery)
            }
            NextDecisionPeriodTransportResult.NetworkFailure -> {
                // Network failure leaves the row pending and projects the command into the cache.
                pendingPeriodCommandOutcome(ref, resolution, command)
            }
            NextDecisionPeriodTransportResult.AccountInactive -> {
                finishPeriodOutbox(ref, command, status = "terminal", terminalCode = "account_inactive")
                PeriodLifecycleOutcome.Conflict("account_inactive")
            }
            is NextDecisionPeriodTransportResult.Rejected -> {
                rejectedPeriodCommandOutcome(ref, resolution, command, delivery)
            }
            is NextDecisionPeriodTransportResult.Resolved -> {
                PeriodLifecycleOutcome.Conflict("unexpected_resolution")
            }
        }
    }

    /**
     * Uses the same retry-versus-final rule as replay: non-4xx codes and 429 return Pending with
     * the unchanged snapshot and keep the row pending. Final rejections close the row with the
     * server code, or "rejected" when none is given.
     */
    private suspend fun rejectedPeriodCommandOutcome(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution,
        command: NextDecisionPeriodCommand,
        delivery: NextDecisionPeriodTransportResult.Rejected,
    ): PeriodLifecycleOutcome {
        if (delivery.httpCode !in 400..499 || delivery.httpCode == 429) {
            return PeriodLifecycleOutcome.Pending(cache.periodSnapshot(ref, resolution))
        }
        val code = delivery.code ?: "rejected"
        finishPeriodOutbox(ref, command, status = "terminal", terminalCode = code)
        // next_decision_action_ineligible keeps the cached period; every other final code deletes
        // it.
        if (code != "next_decision_action_ineligible") {
            cache.deletePeriodCache(ref, resolution)
        }
        return PeriodLifecycleOutcome.Conflict(code)
    }

    /**
     * Checks that the server result belongs to ref before anything is written; a mismatch closes
     * the row as invalid_success_response.
     */
    private suspend fun acceptedPeriodCommandOutcome(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution,
        command: NextDecisionPeriodCommand,
        delivery: NextDecisionPeriodTransportResult.Accepted,
    ): PeriodLifecycleOutcome {
        val receipt = delivery.receipt
        val serverResolution = receipt.successorResolution ?: receipt.decisionResolution
        if (!cache.matchesPeriod(ref, serverResolution)) {
            finishPeriodOutbox(
                ref = ref,
                command = command,
                status = "terminal",
                terminalCode = "invalid_success_response",
            )
            return PeriodLifecycleOutcome.Conflict("invalid_success_response")
        }
        // As in replay, the resolution and the "accepted" status are committed together.
        database.withTransaction {
            cache.persistPeriodResolution(
                ref = ref,
                resolution = serverResolution,
                resolutionJson = NextDecisionWireCodec.encode(serverResolution),
                now = receipt.serverReceivedAt,
            )
            finishPeriodOutbox(
                ref = ref,
                command = command,
                status = "accepted",
                terminalCode = null,
                acceptedAt = receipt.serverReceivedAt,
            )
        }
        // If the server accepted but did not apply the decision, the answer is the local
        // projection of the command onto the pre-command resolution. A command that cannot be
        // projected (not START or COMPLETE, or a version mismatch) yields invalid_success_response
        // after the server result has already been stored.
        if (!receipt.decisionApplied) {
            val projection = projectedPeriodCommand(resolution, command)
                ?: return PeriodLifecycleOutcome.Conflict("invalid_success_response")
            return PeriodLifecycleOutcome.Ready(cache.periodSnapshot(ref, projection))
        }
        return cache.periodOutcome(ref, serverResolution)
    }

    /**
     * Optimistic path for a queued or undelivered command. The projection is written to the cache
     * outside any transaction, and the outbox row stays pending.
     */
    private suspend fun pendingPeriodCommandOutcome(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution,
        command: NextDecisionPeriodCommand,
    ): PeriodLifecycleOutcome.Pending {
        // Null when resolution already holds a later version, so repeated retries never increment
        // twice. Example: the cache is at version 4 after a START projected from 3, and the
        // pending command still expects 3, so nothing is re-projected and the snapshot shows 4.
        val projection = projectedPeriodCommand(resolution, command)
        if (projection != null) {
            cache.persistPeriodResolution(
                ref = ref,
                resolution = projection,
                resolutionJson = NextDecisionWireCodec.encode(projection),
                now = clock.now(),
            )
        }
        return PeriodLifecycleOutcome.Pending(
            cache.periodSnapshot(ref, projection ?: resolution),
        )
    }

    /**
     * Local estimate of the server state after the command, or null when no estimate applies.
     */
    private fun projectedPeriodCommand(
        resolution: NextDecisionResolution,
        command: NextDecisionPeriodCommand,
    ): NextDecisionResolution? {
        val record = resolution.recordOrNull() ?: return null
        // Only the exact instance and version the command was built against can be projected.
        if (
            record.instance.id != command.expectedInstanceId ||
            record.state.version != command.expectedVersion
        ) {
            return null
        }
        // 仅 START 与 COMPLETE 有本地投影。
        return when (command.command) {
            // Example: READY at version 3 becomes STARTED at version 4, with COMPLETE as the only
            // allowed next command.
            NextDecisionCommandKind.START -> NextDecisionResolution.Ready(
                record.copy(
                    state = NextDecisionState(
                        version = record.state.version + 1L,
                        phase = NextDecisionPhase.STARTED,
                        actionAttemptId = command.fact?.actionAttemptId,
                    ),
                ),
                setOf(NextDecisionCommandKind.COMPLETE),
            )
            // COMPLETE ends the decision as NoDecision "completed" while keeping the record at the
            // next version.
            NextDecisionCommandKind.COMPLETE -> NextDecisionResolution.NoDecision(
                code = "completed",
                record = record.copy(
                    state = NextDecisionState(
                        version = record.state.version + 1L,
                        phase = NextDecisionPhase.COMPLETED,
                        actionAttemptId = command.fact?.actionAttemptId,
                    ),
                ),
            )
            else -> null
        }
    }

    /**
     * acceptedAt is stored as serverReceivedAt and stays null for terminal rows.
     */
    private suspend fun finishPeriodOutbox(
        ref: NextDecisionPeriodRef,
        command: NextDecisionPeriodCommand,
        status: String,
        terminalCode: String?,
        acceptedAt: Long? = null,
    ) {
        database.nextDecisionPeriodDao().finishOutbox(
            userId = ref.user.value,
            requestId = command.requestId,
            status = status,
            serverReceivedAt = acceptedAt,
            terminalCode = terminalCode,
        )
    }

    /**
     * 仅当本地 outbox、服务端成功响应和命令实例都指向同一来源与决策实例时才匹配。
     */
    private fun matchesReplayedPeriodAcceptance(
        ref: NextDecisionPeriodRef?,
        record: NextDecisionRecord?,
        command: NextDecisionPeriodCommand,
        entity: NextDecisionPeriodOutboxEntity,
        resolution: NextDecisionResolution,
    ): Boolean {
        // Without a server record there is no source or instance to compare.
        if (ref == null || record == null) return false
        // A successor instance also matches when its predecessor is the instance the command
        // expected.
        val matchesInstance = record.instance.id == command.expectedInstanceId ||
            record.instance.predecessorInstanceId == command.expectedInstanceId
        return ref.scope == command.scope &&
            matchesInstance &&
            record.instance.source.eventId == entity.sourceId &&
            cache.matchesPeriod(ref, resolution)
    }

    /** 恢复挂起的 outbox 前必须再次确认队首。 */
    private suspend fun pendingPeriodRetry(
        command: NextDecisionPeriodLifecycleCommand,
        expected: ExpectedPeriodDecision,
        resolution: NextDecisionResolution,
    ): PeriodLifecycleOutcome? {
        // A null kind means this command has no resumable request here, so the normal submit path
        // runs.
        val commandKind = periodCommandKind(command) ?: return null
        val selectedActionKey = when (command) {
            is NextDecisionPeriodLifecycleCommand.Switch -> command.actionKey
            else -> null
        }
        // The requestId seed uses the trimmed, lowercased device id; a blank id yields no key and
        // skips the retry.
        val userId = syncRepository.getDeviceId().trim().lowercase()
        if (userId.isEmpty()) return null
        // The key is built from instance, device id, kind, expected version and optional action
        // key, so the same submission finds the same row. Example: a Switch at version 3 seeds
        // "request:" plus the kind's wire value, ":3:" and its actionKey; other commands end with
        // an empty key.
        val requestId = cache.stablePeriodId(
            expected.instanceId,
            userId,
            "request:${commandKind.wireValue}:${expected.version}:${selectedActionKey.orEmpty()}",
        )
        val dao = database.nextDecisionPeriodDao()
        // If there is no row, or the row is already accepted or terminal, the full submit path
        // runs instead and reports those states.
        val retry = dao.outbox(expected.source.user.value, requestId) ?: return null
        if (retry.status != "pending") return null
        val retryCommand = runCatching {
            NextDecisionPeriodicWireCodec.decodeCommand(retry.payloadJson)
        }.getOrElse {
            return PeriodLifecycleOutcome.Conflict("invalid_local_payload")
        }
        // The stored payload must describe exactly this user command; anything else is an
        // idempotency conflict, not a resend.
        if (!matchesPendingRetryIntent(command, expected, retryCommand)) {
            return PeriodLifecycleOutcome.Conflict("idempotency_conflict")
        }
        val head = dao.pending(expected.source.user.value).firstOrNull()
        // When this row is not at the head, the current snapshot is reported as pending, with no
        // projection or send.
        if (head?.requestId != requestId) {
            return PeriodLifecycleOutcome.Pending(cache.periodSnapshot(expected.source, resolution))
        }
        // Resends the stored payload unchanged.
        return deliverPeriodCommand(expected.source, resolution, retryCommand, retry.payloadJson)
    }

    /**
     * All three checks must hold: same authority, same source, same fact.
     */
    private fun matchesPendingRetryIntent(
        command: NextDecisionPeriodLifecycleCommand,
        expected: ExpectedPeriodDecision,
        retryCommand: NextDecisionPeriodCommand,
    ): Boolean {
        return matchesPendingRetryAuthority(command, expected, retryCommand) &&
            matchesPendingRetrySource(expected, retryCommand) &&
            matchesPendingRetryFact(command, retryCommand)
    }

    private fun matchesPendingRetryAuthority(
        command: NextDecisionPeriodLifecycleCommand,
        expected: ExpectedPeriodDecision,
        retryCommand: NextDecisionPeriodCommand,
    ): Boolean {
        // The kind is recomputed from the user command, so a stored START cannot be resumed by a
        // different command kind.
        return matchesPendingRetryInstance(expected, retryCommand) &&
            retryCommand.expectedVersion == expected.version &&
            retryCommand.command == periodCommandKind(command)
    }

    /**
     * Scope and expected instance id together identify the decision the retry targets.
     */
    private fun matchesPendingRetryInstance(
        expected: ExpectedPeriodDecision,
        retryCommand: NextDecisionPeriodCommand,
    ): Boolean = retryCommand.scope == expected.source.scope &&
        retryCommand.expectedInstanceId == expected.instanceId

    private fun matchesPendingRetrySource(
        expected: ExpectedPeriodDecision,
        retryCommand: NextDecisionPeriodCommand,
    ): Boolean {
        // Commands without a fact pass. A fact must name the expected source and action key.
        return retryCommand.fact?.let { fact ->
            fact.sourceId == expected.sourceId &&
                fact.actualActionKey == expected.actionKey
        } ?: true
    }

    private fun matchesPendingRetryFact(
        command: NextDecisionPeriodLifecycleCommand,
        retryCommand: NextDecisionPeriodCommand,
    ): Boolean {
        // Expected fact shape for each command kind: Switch and Dismiss carry none, Start a
        // "started" fact, and the two completions a "completed" fact tied to the completion time
        // or to the completion fact id and revision. A missing fact fails every case that needs
        // one.
        return when (command) {
            is NextDecisionPeriodLifecycleCommand.Switch ->
                retryCommand.fact == null &&
                    retryCommand.selectedActionKey == command.actionKey
            is NextDecisionPeriodLifecycleCommand.CompleteTool ->
                retryCommand.fact?.let { fact ->
                    fact.status == "completed" &&
                        fact.occurredAt == command.completedAt
                } ?: false
            is NextDecisionPeriodLifecycleCommand.CompleteRecord ->
                retryCommand.fact?.let { fact ->
                    fact.status == "completed" &&
                        fact.originalFactType == "behavior_completion" &&
                        fact.originalFactId == command.completion.factId &&
                        fact.revision == command.completion.revision
                } ?: false
            is NextDecisionPeriodLifecycleCommand.Start ->
                retryCommand.fact?.status == "started"
            is NextDecisionPeriodLifecycleCommand.Dismiss ->
                retryCommand.fact == null
            is NextDecisionPeriodLifecycleCommand.DenyBasis -> false
        }
    }

}
