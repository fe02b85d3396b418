/*
 * Handles decision commands on a behavior episode: accepting, rejecting or switching a
 * recommendation, continuing after completion, and interrupting or restarting an attempt. A
 * decision goes to the frozen next-decision record when one exists, and otherwise to the legacy
 * recommendation-cache path. Each command resolves the lifecycle source, then checks the
 * recommendation instance id and version the client saw against stored state. Versions act as
 * optimistic concurrency: a command names the version it read, and a transition already applied is
 * recognised by the record sitting one version higher, which returns a Ready snapshot as a replay.
 * New transitions build a BehaviorEpisodeActionFact and commit it under a request id derived only
 * from stable inputs, so a retried command reproduces the same id.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActionAttempt
import com.tortelix.bridavik.domain.behavior.BehaviorEpisode
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import com.tortelix.bridavik.domain.behavior.EpisodeActionDecision
import com.tortelix.bridavik.domain.behavior.EpisodeActionPolicy
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec

// Tries the next-decision flow first and falls back to the legacy recommendation flow.
internal suspend fun RoomBehaviorEpisodeLifecycle.submitDecision(command: BehaviorEpisodeCommand.Decide):
    LifecycleOutcome = when {
    // Consent is checked before any lookup, so an unauthorized caller gets this conflict even when
    // the source does not exist.
    !command.expected.isAuthorized() -> LifecycleOutcome.Conflict("personalization_consent_required")
    else -> {
        val expected = command.expected.source
        val source = sourceResolver.resolve(expected) ?: return LifecycleOutcome.Missing
        // When a frozen next-decision record exists, its outcome is used; submitNextDecisionChoice
        // returns an outcome on every path, so the legacy flow runs only when frozenNextDecision
        // returns null.
        val nextDecision = frozenNextDecision(expected, source)
        (nextDecision?.let { submitNextDecisionChoice(command, source, it) }
            ?: submitLegacyDecision(command, source)
            ?: LifecycleOutcome.Missing)
    }
}

private suspend fun RoomBehaviorEpisodeLifecycle.submitLegacyDecision(
    command: BehaviorEpisodeCommand.Decide,
    source: ResolvedLifecycleSource
): LifecycleOutcome? {
    val expected = command.expected.source
    val now = clock.now()
    // Both bounds are inclusive: with windowStartedAt 100 and windowExpiresAt 200, now = 200
    // passes and now = 201 expires. The check comes before the replay lookup, so even a matching
    // replay is refused once the window has closed.
    if (now > source.windowExpiresAt || source.windowStartedAt > now) {
        return LifecycleOutcome.Expired
    }
    val actionDao = database.behaviorEpisodeActionDao()
    // The fact is keyed by user and recommendation instance id, so a second submit for the same
    // instance finds the first decision here.
    val existing = actionDao
        .getFact(expected.user.value, command.expected.recommendationInstanceId)
        ?.factJson
        ?.let(BehaviorEpisodeActionWireCodec::decode)
    // An already stored decision is only replayed when it matches the requested choice.
    existing?.let { fact ->
        if (!fact.choiceMatches(command.choice)) {
            return LifecycleOutcome.Conflict("recommendation_already_decided")
        }
        // A replay rebuilds the snapshot from the frozen recommendation tied to the stored fact
        // rather than from the cache, together with the current delivery state.
        val frozen = frozenForFact(expected.user.value, fact)
        val delivery = deliveryState(
            expected.user.value,
            fact.decision.recommendationInstanceId
        )
        return LifecycleOutcome.Ready(
            fact.toSnapshot(expected, frozen, delivery, ::authorizationGuard)
        )
    }
    // A missing cache row, a row that no longer converts, and an id or version mismatch all report
    // stale_decision. The cached predecessor id is passed on and also feeds slotKey.
    val cache = database.behaviorEpisodeRecommendationCacheDao()
        .getByRecommendationId(expected.user.value, command.expected.recommendationInstanceId)
        ?: return LifecycleOutcome.Conflict("stale_decision")
    val recommendation = cache.toRecommendation(
        expected.user.value,
        source,
        cache.predecessorRecommendationInstanceId,
        slotKey(cache.predecessorRecommendationInstanceId)
    ) ?: return LifecycleOutcome.Conflict("stale_decision")
    // The client must have seen exactly this instance and version; a newer recommendation under
    // the same cache row is treated as stale.
    if (recommendation.recommendationInstanceId != command.expected.recommendationInstanceId ||
        recommendation.version != command.expected.version
    ) {
        return LifecycleOutcome.Conflict("stale_decision")
    }
    if (!legacyRecommendationMayStart(expected.user.value, recommendation)) {
        return LifecycleOutcome.Conflict("personalization_consent_required")
    }
    // Any exception thrown by the policy becomes invalid_choice, whatever its type.
    val decision = runCatching {
        EpisodeActionPolicy.decide(
            recommendation.recommendation,
            command.choice,
            recommendation.recommendationInstanceId,
            now
        )
    }.getOrElse { return LifecycleOutcome.Conflict("invalid_choice") }
    // Only a decision that names an action to perform is blocked by a running guided execution; a
    // rejection has no actualActionKey and still goes through.
    if (decision.actualActionKey != null && hasStartedExecution(expected.user.value)) {
        return LifecycleOutcome.Conflict("guided_execution_in_progress")
    }
    // An attempt exists only when an action will be performed. Its id comes from the episode type
    // and instance id, and startedAt and updatedAt both equal now.
    val attempt = decision.actualActionKey?.let {
        val actionAttemptId = attemptId(source.episodeType, decision.recommendationInstanceId)
        ActionAttempt(actionAttemptId, it, "started", "unknown", now, now, timeQuality = actionClock.start(
            expected.user.value,
            actionAttemptId,
            now
        ))
    }
    // The episode is recorded as active, with the source episode id passed in both id positions.
    val fact = BehaviorEpisodeActionFact(
        2,
        BehaviorEpisode(
            source.episodeType,
            source.episodeId,
            source.episodeId,
            "active",
            source.windowStartedAt,
            source.windowExpiresAt,
            source.sourceTimezone
        ),
        decision,
        attempt,
        now
    )
    // The request id depends only on the episode type and instance id, so every retry of this
    // decision commits under the same id.
    val commit = persistence.commit(
        expected.user.value,
        decisionRequestId(source.episodeType, decision.recommendationInstanceId),
        fact
    )
    // Accepted, idempotent replay and pending sync all treat the locally built fact as committed;
    // only Conflict surfaces the persistence layer's own code.
    val committedFact = when (commit) {
        is BehaviorEpisodeActionCommitResult.Accepted -> fact
        BehaviorEpisodeActionCommitResult.IdempotentReplay -> fact
        is BehaviorEpisodeActionCommitResult.SavedPendingSync -> fact
        is BehaviorEpisodeActionCommitResult.Conflict -> return LifecycleOutcome.Conflict(commit.code)
    }
    // Unlike the replay branch, this snapshot uses the recommendation just rebuilt from the cache.
    val delivery = deliveryState(expected.user.value, committedFact.decision.recommendationInstanceId)
    return LifecycleOutcome.Ready(
        committedFact.toSnapshot(expected, recommendation, delivery, ::authorizationGuard)
    )
}

/**
 * CONTINUE must carry no action key and CHOOSE must carry one from supportedActionKeys. Every
 * other command kind fails, so interrupt or restart commands cannot enter the continuation path.
 */
private fun RoomBehaviorEpisodeLifecycle.validContinuationChoice(
    command: NextDecisionCommandKind,
    actionKey: String?
): Boolean = when (command) {
    NextDecisionCommandKind.CONTINUE -> actionKey == null
    NextDecisionCommandKind.CHOOSE -> actionKey in NextDecisionContract.supportedActionKeys
    else -> false
}

internal suspend fun RoomBehaviorEpisodeLifecycle.continueNextDecision(
    expected: ExpectedAttempt,
    command: NextDecisionCommandKind,
    selectedActionKey: String? = null
): LifecycleOutcome {
    // The command shape is checked before any source lookup, so a malformed command never touches
    // storage.
    if (!validContinuationChoice(command, selectedActionKey)) {
        return LifecycleOutcome.Conflict("unsupported_action")
    }
    val source = sourceResolver.resolve(expected.source) ?: return LifecycleOutcome.Missing
    // Continuations have no legacy fallback: without a frozen record the command is unsupported.
    val resolution = frozenNextDecision(expected.source, source)
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    val record = resolution.recordOrNull()
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    // Both the instance and attempt ids must match, and only expected versions 3 or 4 may
    // continue.
    if (!expected.matchesContinuation(record)) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }
    // The id includes the expected version, so retrying the same continuation from the same
    // version reproduces the id that matchesPendingContinuation looks up in the outbox.
    val requestId = stableUuid(
        "sos-decision-continue-v1",
        "${record.instance.id}:${expected.version}"
    )
    // Example: with expected.version 3, a record at CONTINUED version 4 takes the replay branch; a
    // record at COMPLETED version 3 goes through the availability gates and canContinue before
    // committing.
    if (record.state.phase != NextDecisionPhase.CONTINUED ||
        record.state.version != expected.version + 1L
    ) {
        // A non-null outcome (basis denial, disabled or expired) stops the continuation; null lets
        // it proceed.
        successorUnavailable(record, source)?.let { return it }
    } else {
        // Already continued: only a replay of the same pending command is accepted.
        if (!matchesPendingContinuation(
                expected.userId,
                requestId,
                command,
                selectedActionKey
            )
        ) {
            return LifecycleOutcome.Conflict("stale_attempt")
        }
        return LifecycleOutcome.Ready(
            source.nextDecisionSnapshot(this, expected.source, resolution)
        )
    }
    // The record must still be COMPLETED at exactly the expected version, with the command
    // currently allowed.
    if (!expected.canContinue(record, resolution, command)) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }
    // The stored fact is committed unchanged; what distinguishes the continuation is the command
    // and the selected key passed alongside it.
    val action = storedActionFact(expected.userId, record.instance.id)
        ?: return LifecycleOutcome.Conflict("action_missing")
    return commitNextDecision(
        expected.source,
        source,
        record,
        action,
        command,
        requestId,
        selectedActionKey
    )
}

private suspend fun RoomBehaviorEpisodeLifecycle.submitNextDecisionChoice(
    command: BehaviorEpisodeCommand.Decide,
    source: ResolvedLifecycleSource,
    resolution: NextDecisionResolution
): LifecycleOutcome? {
    val record = resolution.recordOrNull()
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    val expected = command.expected
    // A first decision on a next-decision record always expects version 1 of the named instance;
    // anything else is stale_decision.
    if (expected.recommendationInstanceId != record.instance.id ||
        expected.version != 1L
    ) {
        return LifecycleOutcome.Conflict("stale_decision")
    }
    return when (command.choice) {
        EpisodeActionChoice.Reject -> dismissNextDecision(
            expected = expected,
            source = source,
            resolution = resolution
        )

        is EpisodeActionChoice.SwitchTo -> switchNextDecision(command, source, resolution)

        EpisodeActionChoice.Accept -> when {
            // Accepting after a dismissal or switch conflicts. In any other phase except READY the
            // instance has already moved past acceptance, so the current snapshot is returned as a
            // replay.
            record.state.phase in setOf(
                NextDecisionPhase.DISMISSED,
                NextDecisionPhase.SWITCHED
            ) -> LifecycleOutcome.Conflict("stale_decision")

            record.state.phase != NextDecisionPhase.READY -> LifecycleOutcome.Ready(
                source.nextDecisionSnapshot(this, expected.source, resolution)
            )

            NextDecisionCommandKind.START !in resolution.allowedCommands ->
                LifecycleOutcome.Conflict("unsupported_command")

            // A closed recommendation source blocks the start unless the record allows a fixed
            // start while closed.
            !recommendationSource.canStartNextDecision() &&
                !fixedStartAvailableWhileClosed(record) ->
                LifecycleOutcome.NoDecision("disabled")

            else -> {
                val now = clock.now()
                // Same inclusive window as the legacy path, checked against the episode window
                // rather than issuedAt.
                if (now > source.windowExpiresAt ||
                    source.windowStartedAt > now
                ) {
                    return LifecycleOutcome.Expired
                }
                // Only one guided execution per user may run; accepting while another has started
                // conflicts.
                if (hasStartedExecution(expected.userId)) {
                    return LifecycleOutcome.Conflict("guided_execution_in_progress")
                }
                val actionId = attemptId(source.episodeType, record.instance.id)
                // The recommended and actual keys are both the instance's key, and decidedAt is
                // the instance's issuedAt rather than now, so a retried accept produces the same
                // decision. Only the attempt times use now.
                val fact = BehaviorEpisodeActionFact(
                    contractVersion = 2,
                    episode = BehaviorEpisode(
                        source.episodeType,
                        source.episodeId,
                        source.episodeId,
                        "active",
                        source.windowStartedAt,
                        source.windowExpiresAt,
                        source.sourceTimezone
                    ),
                    decision = EpisodeActionDecision(
                        recommendationInstanceId = record.instance.id,
                        recommendedActionKey = record.instance.actionKey,
                        actualActionKey = record.instance.actionKey,
                        selectionResult = "accepted",
                        recommendationModelVersion = record.instance.modelVersion,
                        decidedAt = record.instance.issuedAt
                    ),
                    actionAttempt = ActionAttempt(
                        actionAttemptId = actionId,
                        actionKey = record.instance.actionKey,
                        status = "started",
                        immediateResult = "unknown",
                        startedAt = now,
                        updatedAt = now,
                        timeQuality = actionClock.start(expected.userId, actionId, now)
                    ),
                    updatedAt = now
                )
                // Accept, dismiss and switch all derive the request id from the episode type and
                // instance id, so they share one id per instance.
                val requestId = decisionRequestId(source.episodeType, record.instance.id)
                commitNextDecision(
                    expected.source,
                    source,
                    record,
                    fact,
                    NextDecisionCommandKind.START,
                    requestId
                )
            }
        }

        else -> LifecycleOutcome.Conflict("unsupported_command")
    }
}

/**
 * Returns null when a successor may start. Basis denial is checked first, then the source switch,
 * then time.
 */
private suspend fun RoomBehaviorEpisodeLifecycle.successorUnavailable(
    record: NextDecisionRecord,
    source: ResolvedLifecycleSource
): LifecycleOutcome? = when {
    basisDenialPending(record) -> LifecycleOutcome.Unavailable("basis_denial_pending")

    !recommendationSource.canStartNextDecision() -> LifecycleOutcome.NoDecision("disabled")

    else -> {
        val now = clock.now()
        // Example: with issuedAt 500 and windowExpiresAt 900, any now from 500 to 900 passes,
        // while 499 or 901 yields Expired.
        if (record.instance.issuedAt <= now && now <= source.windowExpiresAt) {
            null
        } else {
            LifecycleOutcome.Expired
        }
    }
}

internal suspend fun RoomBehaviorEpisodeLifecycle.interruptNextDecision(
    expected: ExpectedAttempt,
    command: NextDecisionCommandKind
): LifecycleOutcome {
    val source = sourceResolver.resolve(expected.source) ?: return LifecycleOutcome.Missing
    val resolution = frozenNextDecision(expected.source, source)
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    val record = resolution.recordOrNull()
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    // Only the instance and attempt ids are compared here; the version is checked after the
    // applied-phase test.
    if (!expected.matchesExecution(record)) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }
    // A completion still in flight for this attempt blocks both interrupt and restart.
    if (pendingCompletions.containsKey(CompletionKey(expected.userId, expected.actionAttemptId))) {
        return LifecycleOutcome.Conflict("completion_pending")
    }
    // Every command other than INTERRUPT targets RESTARTED.
    val target = if (command == NextDecisionCommandKind.INTERRUPT) {
        NextDecisionPhase.INTERRUPTED
    } else {
        NextDecisionPhase.RESTARTED
    }
    // Including the command's wire value gives an interrupt and a restart issued from the same
    // version different request ids.
    val requestId = stableUuid(
        "sos-decision-${command.wireValue}-v1",
        "${record.instance.id}:${expected.version}"
    )
    // The applied-phase test comes before the version and allowed-command checks, so retrying a
    // transition that already landed returns the snapshot even when the command is no longer
    // allowed.
    if (!expected.matchesAppliedPhase(record, target)) {
        if (record.state.version != expected.version ||
            command !in resolution.allowedCommands
        ) {
            return LifecycleOutcome.Conflict("stale_attempt")
        }
        // Only a restart is gated on successor availability; an interrupt proceeds when the source
        // is disabled or the window has passed.
        if (command == NextDecisionCommandKind.RESTART) {
            successorUnavailable(record, source)?.let { return it }
        }
    } else {
        return LifecycleOutcome.Ready(
            source.nextDecisionSnapshot(this, expected.source, resolution)
        )
    }
    val current = storedActionFact(expected.userId, record.instance.id)
        ?: return LifecycleOutcome.Conflict("action_missing")
    // The timestamp always moves forward: with a stored updatedAt of 1000 and a clock reading 995,
    // the interrupted fact gets 1001.
    val interrupted = current.interruptedFact(
        maxOf(clock.now(), current.updatedAt + 1L)
    )
    return commitNextDecision(
        expected.source,
        source,
        record,
        interrupted,
        command,
        requestId
    )
}

private suspend fun RoomBehaviorEpisodeLifecycle.dismissNextDecision(
    expected: ExpectedDecision,
    source: ResolvedLifecycleSource,
    resolution: NextDecisionResolution
): LifecycleOutcome {
    val record = resolution.recordOrNull()
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    when {
        // A record already dismissed replays its snapshot instead of conflicting.
        record.state.phase == NextDecisionPhase.DISMISSED ->
            return LifecycleOutcome.Ready(
                source.nextDecisionSnapshot(this, expected.source, resolution)
            )

        // Dismissal needs a READY record whose resolution is Ready and allows DISMISS; any other
        // resolution type fails this test.
        record.state.phase != NextDecisionPhase.READY ||
            (resolution as? NextDecisionResolution.Ready)?.allowedCommands
                ?.contains(NextDecisionCommandKind.DISMISS) != true ->
            return LifecycleOutcome.Conflict("unsupported_command")
    }
    val now = clock.now()
    // A dismissal closes the episode, records no actual action and creates no attempt.
    val fact = BehaviorEpisodeActionFact(
        contractVersion = 2,
        episode = BehaviorEpisode(
            source.episodeType,
            source.episodeId,
            source.episodeId,
            "closed",
            source.windowStartedAt,
            source.windowExpiresAt,
            source.sourceTimezone
        ),
        decision = EpisodeActionDecision(
            recommendationInstanceId = record.instance.id,
            recommendedActionKey = record.instance.actionKey,
            actualActionKey = null,
            selectionResult = "rejected",
            recommendationModelVersion = record.instance.modelVersion,
            decidedAt = record.instance.issuedAt
        ),
        actionAttempt = null,
        updatedAt = now
    )
    val requestId = decisionRequestId(source.episodeType, record.instance.id)
    return commitNextDecision(
        expected.source,
        source,
        record,
        fact,
        NextDecisionCommandKind.DISMISS,
        requestId
    )
}

private suspend fun RoomBehaviorEpisodeLifecycle.switchNextDecision(
    command: BehaviorEpisodeCommand.Decide,
    source: ResolvedLifecycleSource,
    resolution: NextDecisionResolution
): LifecycleOutcome {
    val expected = command.expected
    // The cast holds because this function is reached only from the SwitchTo branch of
    // submitNextDecisionChoice.
    val selected = (command.choice as EpisodeActionChoice.SwitchTo).actionKey.value
    val record = resolution.recordOrNull()
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    when {
        // A repeated switch replays only when it names the same action; a different key after
        // switching is stale.
        record.state.phase == NextDecisionPhase.SWITCHED -> {
            val snapshot = source.nextDecisionSnapshot(this, expected.source, resolution)
            return when {
                snapshot.actualActionKey == selected -> LifecycleOutcome.Ready(snapshot)
                else -> LifecycleOutcome.Conflict("stale_decision")
            }
        }

        // Switching to the recommended key itself, to an unsupported key, from a phase other than
        // READY, or without SWITCH allowed is refused.
        selected == record.instance.actionKey ||
            selected !in NextDecisionContract.supportedActionKeys ||
            record.state.phase != NextDecisionPhase.READY ||
            NextDecisionCommandKind.SWITCH !in
            ((resolution as? NextDecisionResolution.Ready)?.allowedCommands ?: emptySet()) ->
            return LifecycleOutcome.Conflict("unsupported_command")
    }
    // Fixed server decisions may still be switched while the recommendation source is closed.
    if (!recommendationSource.canStartNextDecision() &&
        record.instance.modelVersion != "server_next_decision_fixed_v1"
    ) {
        return LifecycleOutcome.NoDecision("disabled")
    }
    val now = clock.now()
    // The lower bound here is the instance's issuedAt, not windowStartedAt.
    if (now > source.windowExpiresAt || record.instance.issuedAt > now) {
        return LifecycleOutcome.Expired
    }
    // A switch records the chosen key but, unlike accept, creates no action attempt.
    val fact = BehaviorEpisodeActionFact(
        contractVersion = 2,
        episode = BehaviorEpisode(
            source.episodeType,
            source.episodeId,
            source.episodeId,
            "active",
            source.windowStartedAt,
            source.windowExpiresAt,
            source.sourceTimezone
        ),
        decision = EpisodeActionDecision(
            recommendationInstanceId = record.instance.id,
            recommendedActionKey = record.instance.actionKey,
            actualActionKey = selected,
            selectionResult = "switched",
            recommendationModelVersion = record.instance.modelVersion,
            decidedAt = record.instance.issuedAt
        ),
        actionAttempt = null,
        updatedAt = now
    )
    val requestId = decisionRequestId(source.episodeType, record.instance.id)
    return commitNextDecision(
        expected.source,
        source,
        record,
        fact,
        NextDecisionCommandKind.SWITCH,
        requestId
    )
}

/**
 * Continuation is accepted only from versions 3 or 4 of the matching attempt.
 */
private fun ExpectedAttempt.matchesContinuation(record: NextDecisionRecord): Boolean =
    recommendationInstanceId == record.instance.id &&
        actionAttemptId == record.state.actionAttemptId &&
        version in 3L..4L

private fun ExpectedAttempt.matchesExecution(record: NextDecisionRecord): Boolean =
    recommendationInstanceId == record.instance.id &&
        actionAttemptId == record.state.actionAttemptId

private suspend fun RoomBehaviorEpisodeLifecycle.matchesPendingContinuation(
    userId: String,
    requestId: String,
    command: NextDecisionCommandKind,
    selectedActionKey: String?
): Boolean {
    // With no outbox entry under the request id the result is false, so a CONTINUED record without
    // that entry is treated as stale_attempt.
    val payload = database.behaviorEpisodeActionDao().getOutbox(userId, requestId)
        ?.payloadJson
        ?: return false
    // Both the command kind and the selected key must match, so a CHOOSE with a different key
    // counts as a different continuation.
    val request = NextDecisionWireCodec.decodeCommand(payload)
    return request.command == command && request.selectedActionKey == selectedActionKey
}

/**
 * Decodes the stored fact for a user and instance, giving null when no row or JSON is present.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.storedActionFact(
    userId: String,
    recommendationInstanceId: String
): BehaviorEpisodeActionFact? = database.behaviorEpisodeActionDao()
    .getFact(userId, recommendationInstanceId)
    ?.factJson
    ?.let(BehaviorEpisodeActionWireCodec::decode)

// Marks the running attempt as abandoned; an already abandoned attempt is left unchanged.
private fun BehaviorEpisodeActionFact.interruptedFact(
    observedAt: Long
): BehaviorEpisodeActionFact {
    // requireNotNull throws IllegalArgumentException when the fact carries no attempt.
    val current = requireNotNull(actionAttempt)
    // The same fact is returned with its old updatedAt, so repeating an interrupt does not move
    // timestamps.
    if (current.status == "abandoned") return this
    // Completion and outcome times are cleared, since an abandoned attempt has neither.
    return copy(
        actionAttempt = current.copy(
            status = "abandoned",
            immediateResult = "unknown",
            updatedAt = observedAt,
            completedAt = null,
            outcomeReportedAt = null
        ),
        updatedAt = observedAt
    )
}

/**
 * A transition that has landed sits at the target phase, one version above what the client
 * expected.
 */
private fun ExpectedAttempt.matchesAppliedPhase(
    record: NextDecisionRecord,
    phase: NextDecisionPhase
): Boolean = record.state.phase == phase && record.state.version == version + 1

/**
 * A continuation may start only from a COMPLETED record still at the client's version, with the
 * command listed as allowed.
 */
internal fun ExpectedAttempt.canContinue(
    record: NextDecisionRecord,
    resolution: NextDecisionResolution,
    command: NextDecisionCommandKind
): Boolean = record.state.version == version &&
    record.state.phase == NextDecisionPhase.COMPLETED &&
    command in resolution.allowedCommands

/**
 * A replay matches on the stored selection result; for a switch, the stored actual key must also
 * equal the requested key.
 */
private fun BehaviorEpisodeActionFact.choiceMatches(choice: EpisodeActionChoice): Boolean = when (choice) {
    EpisodeActionChoice.Accept -> decision.selectionResult == "accepted"
    EpisodeActionChoice.Reject -> decision.selectionResult == "rejected"
    is EpisodeActionChoice.SwitchTo -> decision.selectionResult == "switched" &&
        decision.actualActionKey == choice.actionKey.value
}
