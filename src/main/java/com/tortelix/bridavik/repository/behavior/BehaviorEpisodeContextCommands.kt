/*
 * Coordinates a user's current context and personal-basis denials between local Room storage,
 * in-memory maps on the lifecycle and the recommendation server. Each command runs the same way.
 * First it checks local state: storage is present, the session is active, and the frozen record's
 * instance, version and erasure generation are as expected. Then it stores a pending command,
 * bumps the contextChanges counter, sends the command, and writes an accepted, matching response
 * in a transaction under a sync write permit before closing the pending row. The in-memory state
 * is keyed as follows: pendingBasisDenials and withheldDecisions by "user:id" with expiry times in
 * milliseconds, contextPermissions by request id, and contextErasureGenerations,
 * endedContextSessions and deletedContextAccounts by user or session. Failures come back as
 * LifecycleOutcome codes, while coroutine cancellation is always rethrown.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import android.database.sqlite.SQLiteException
import com.tortelix.bridavik.domain.behavior.CurrentContextWireCodec
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import java.util.UUID
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.CurrentContextUpdate
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.CurrentContextRefresh
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import androidx.room.withTransaction
import com.tortelix.bridavik.domain.behavior.CurrentContextResult

/**
 * Returns the source's session only when it belongs to userId, has not been added to
 * endedContextSessions by eraseContextSession, and the account is not in deletedContextAccounts. A
 * session the server still reports after a local end is therefore ignored. Callers compare the
 * result with a stored session by equality.
 */
fun RoomBehaviorEpisodeLifecycle.activeContextSession(userId: String): PersonalizationSession? {
    val session = recommendationSource.activeSession(userId)
    if (session != null && session.userId == userId &&
        !endedContextSessions.contains(session) &&
        !deletedContextAccounts.contains(userId)
    ) {
        return session
    }
    return null
}

// Uses the row's erasure version, or the one the server reports for the session when the row has none.
private suspend fun RoomBehaviorEpisodeLifecycle.boundClearRequest(
    session: PersonalizationSession,
    current: CurrentContextClearRow
): CurrentContextCommand? {
    // The server is read only when the row carries no erasure version, and only an Accepted read
    // counts. Any other transport result, or a null version, yields null, which
    // clearCurrentContext reports as current_context_clear_pending.
    val version = current.erasureVersion
        ?: (recommendationSource.readCurrentContext(session) as? CurrentContextTransportResult.Accepted)
            ?.result?.erasureVersion
        ?: return null
    // Missing storage also yields null, so no command is built without a place to bind it.
    val persistence = currentContexts ?: return null
    return persistence.bindClear(current, version)
}

/**
 * Always advances the erasure generation and drops the user's context permissions first, even when
 * storage then turns out to be unavailable. Expectations captured before the clear therefore fail
 * matchesContextExpectation.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.clearCurrentContext(
    userId: String,
): LifecycleOutcome {
    invalidateContext(userId)
    // One mutex per user, so two clears for the same user run one after the other, while clears
    // for different users do not wait on each other.
    val lock = contextClearLocks.getOrPut(userId) { Mutex() }
    lock.withLock {
        try {
            val storage = currentContexts
                ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
            // The clear row comes from storage before any server call. Every later
            // current_context_clear_pending return leaves that row for a following call to finish.
            val row = storage.beginClear(userId)
            cachePruner.prune(now = clock.now())
            contextChanges.update { it + 1L }
            val session = activeContextSession(userId)
                ?: return LifecycleOutcome.Unavailable("current_context_clear_pending")
            val request: CurrentContextCommand = boundClearRequest(session, row)
                ?: return LifecycleOutcome.Unavailable("current_context_clear_pending")
            // The command sent is the one bound to the stored row by boundClearRequest, so its
            // erasure version comes from the row or from the server read.
            val submitted = recommendationSource.submitCurrentContext(session, request)
            // Success needs both an Accepted result and a codec match with the request. An
            // accepted but mismatched answer falls through to the pending outcome without touching
            // storage.
            if (
                submitted is CurrentContextTransportResult.Accepted &&
                CurrentContextWireCodec.matches(request, submitted.result)
            ) {
                // Records the erasure version the server returned, which may differ from the one
                // the request was bound to.
                storage.finishClear(
                    userId = userId,
                    command = request,
                    erasureVersion = submitted.result.erasureVersion,
                )
                contextChanges.update { it + 1L }
                return LifecycleOutcome.NoDecision("current_context_cleared")
            }
            // Only a current_context_conflict rejection replaces the stored clear by request id.
            // Other rejections and unavailable results leave the row as it is, and all of them end
            // as clear_pending.
            if (
                submitted is CurrentContextTransportResult.Rejected &&
                submitted.code == "current_context_conflict"
            ) {
                storage.replaceRejectedClear(userId, request.requestId)
            }
            return LifecycleOutcome.Unavailable("current_context_clear_pending")
        } catch (e: CancellationException) {
            // Kotlin's CancellationException is a subclass of IllegalStateException, so this
            // clause must stay ahead of the IllegalStateException one, or cancellation would be
            // swallowed as an outcome.
            throw e
        } catch (e: SQLiteException) {
            // Storage failures are reported as unavailable rather than propagated.
            return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
        } catch (e: IllegalStateException) {
            // IllegalStateException is mapped to the same storage code as SQLiteException.
            return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
        }
    }
}

/**
 * Checks run in a fixed order, and the first failure decides the code: storage, session identity
 * and permission, source, frozen decision, a record, a personal basis, and then an exact instance
 * id and version match with the denial.
 */
suspend fun denyBasis(lifecycle: RoomBehaviorEpisodeLifecycle, denial: ExpectedBasisDenial): LifecycleOutcome {
    val ref = denial.source
    val persistence = lifecycle.currentContexts ?: return LifecycleOutcome.Unavailable("basis_denial_storage_unavailable")
    // Equality with the denial's session means a session ended locally or replaced on the server
    // counts as inactive.
    if (lifecycle.activeContextSession(ref.user.value) != denial.session) return LifecycleOutcome.Conflict("account_inactive")
    if (!persistence.sessionAllowed(denial.session)) return LifecycleOutcome.Conflict("account_inactive")
    val source = lifecycle.sourceResolver.resolve(ref) ?: return LifecycleOutcome.Missing
    // A missing frozen decision is Missing, while a resolution without a record is a stale
    // decision.
    val resolution = lifecycle.frozenNextDecision(ref, source) ?: return LifecycleOutcome.Missing
    val currentRecord = resolution.recordOrNull() ?: return LifecycleOutcome.Conflict("stale_decision")
    val basis = currentRecord.instance.personalBasis ?: return LifecycleOutcome.Conflict("unsupported_command")
    // Both values must match exactly; for example, expected version 3 against stored version 4
    // gives stale_decision.
    if (currentRecord.instance.id != denial.recommendationInstanceId || currentRecord.state.version != denial.version) {
        return LifecycleOutcome.Conflict("stale_decision")
    }
    // When nothing is pending and the decision is already NoDecision "basis_denied", the denial
    // was applied earlier, so the current outcome is returned without sending anything.
    var pending = persistence.pendingDenial(ref.user.value, currentRecord.instance.id)
    if (pending == null && resolution is NextDecisionResolution.NoDecision && resolution.code == "basis_denied") {
        return lifecycle.nextDecisionOutcome(ref, source, resolution)
    }
    // Consent is checked first, so a lapsed consent reports personalization_consent_required even
    // when the context has also expired.
    if (!lifecycle.contextualBasisDenialAuthorized(currentRecord)) {
        return LifecycleOutcome.Conflict(
            if (!lifecycle.personalBasisAuthorized(currentRecord)) "personalization_consent_required"
            else "current_context_expired",
        )
    }
    // A basis no longer retained locally is settled through local storage without a server
    // request; pending may be null here.
    if (!lifecycle.contextualBasisRetained(currentRecord)) return settleErasedContextualBasis(lifecycle, denial, source, currentRecord, pending)
    // An existing pending denial is reused, keeping its request id across retries. For a new one,
    // 90 × 86,400,000 = 7,776,000,000 ms is added, so now = 1,000 gives expiry 7,776,001,000.
    if (pending == null) {
        // A new pending denial expires 90 days from now.
        pending = NextDecisionPendingBasisDenial(
            userId = ref.user.value,
            expectedInstanceId = currentRecord.instance.id,
            expectedVersion = currentRecord.state.version,
            requestId = UUID.randomUUID().toString(),
            insightId = basis.outcomes.insightId,
            retentionExpiresAt = lifecycle.clock.now() + 90 * 86_400_000L,
        )
    }
    return dispatchBasisDenial(lifecycle, denial, source, currentRecord, pending)
}

/**
 * Stores the denial durably first, then the in-memory expiry markers, then sends it, and routes
 * the transport result to the save or rejection path.
 */
private suspend fun dispatchBasisDenial(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    denial: ExpectedBasisDenial,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pendingDenial: NextDecisionPendingBasisDenial
): LifecycleOutcome { return try {
    // denyBasis already checked currentContexts. If it is null by now, requireNotNull throws
    // IllegalArgumentException, which the generic catch turns into basis_denial_unavailable.
    if (!requireNotNull(lifecycle.currentContexts).enqueueDenial(denial.session, pendingDenial)) {
        return LifecycleOutcome.Unavailable(
            "basis_denial_storage_unavailable"
        )
    }
    // The key joins user and insight id, for example "u1" and "i9" give "u1:i9", and the value is
    // the expiry in ms. eraseContextSession removes keys by their "user:" prefix, and
    // maintainContext drops values at or before now.
    lifecycle.pendingBasisDenials["${pendingDenial.userId}:${pendingDenial.insightId}"] =
        pendingDenial.retentionExpiresAt
    // Keyed by user and the expected instance id, with the same expiry as the denial.
    lifecycle.withheldDecisions["${pendingDenial.userId}:${pendingDenial.expectedInstanceId}"] =
        pendingDenial.retentionExpiresAt
    lifecycle.contextChanges.update { it + 1L }
    when (val result = lifecycle.decisionTransport.denyBasis(
        denial.session,
        pendingDenial.command
    )) {
        is NextDecisionBasisDenialResult.Accepted -> saveBasisDenial(
            lifecycle = lifecycle,
            context = denial,
            liveSource = source,
            record = record,
            pending = pendingDenial,
            result = result
        )

        is NextDecisionBasisDenialResult.Rejected -> rejectedBasisDenial(
            lifecycle = lifecycle,
            denial = denial,
            source = source,
            record = record,
            pendingDenial = pendingDenial,
            code = result.code
        )

        // An unavailable transport keeps the stored denial and both markers, so a later call can
        // send it again.
        NextDecisionBasisDenialResult.Unavailable ->
            LifecycleOutcome.Unavailable("basis_denial_unavailable")
    }
} catch (cancelled: CancellationException) {
    // Must come before the Exception clause, because CancellationException is itself an Exception.
    throw cancelled
} catch (_: Exception) {
    // Any other failure, including storage or save errors, becomes basis_denial_unavailable.
    LifecycleOutcome.Unavailable("basis_denial_unavailable")
} }

/**
 * Checks the grant, stores the command, checks the grant again, records the permission and
 * submits. Only an accepted response leads to a transactional save.
 */
private suspend fun dispatchContextUpdate(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    command: CurrentContextCommand,
    permission: ContextPermission
): LifecycleOutcome {
    val persistence = lifecycle.currentContexts
        ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    // Checked before storing so that no command is queued under consent that is already invalid.
    if (!lifecycle.currentContextGrantValid(permission)) {
        return LifecycleOutcome.Conflict("personalization_consent_required")
    }
    // A false enqueue means nothing was stored, so nothing needs closing.
    if (!persistence.enqueue(permission.grant.session, command)) {
        return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    }
    // The grant is checked again once the command has been stored.
    if (!lifecycle.currentContextGrantValid(permission)) {
        // Closes the command that was just stored, so a later retryCurrentContext does not find
        // and resend it.
        persistence.finishSet(ref.user.value, command.requestId)
        return LifecycleOutcome.Conflict("personalization_consent_required")
    }
    // Keyed by request id. invalidateContext removes every entry whose grant session belongs to
    // the erased user.
    lifecycle.contextPermissions[command.requestId] = permission
    lifecycle.contextChanges.update { it + 1L }
    return when (
        val result = lifecycle.recommendationSource.submitCurrentContext(
            permission.grant.session,
            command
        )
    ) {
        is CurrentContextTransportResult.Accepted -> saveCurrentContext(
            lifecycle,
            ref,
            source,
            record,
            command,
            result.result,
            permission
        )
        is CurrentContextTransportResult.Rejected -> {
            // A rejection ends the attempt: the pending set is closed, its permission is dropped,
            // and observers are notified.
            persistence.finishSet(ref.user.value, command.requestId)
            lifecycle.contextPermissions.remove(command.requestId)
            lifecycle.contextChanges.update { it + 1L }
            lifecycle.contextFailure(result)
        }
        else -> lifecycle.contextFailure(result)
    }
}

/**
 * Ends the user's context locally. The active session, if it belongs to the account, is recorded
 * as ended so activeContextSession rejects it from now on, and a deletion also marks the whole
 * account.
 */
private suspend fun RoomBehaviorEpisodeLifecycle.eraseContextSession(account: String, deleteAccount: Boolean): LifecycleOutcome {
    val session = recommendationSource.activeSession(account)?.takeIf { it.userId == account }
    session?.let(endedContextSessions::add)
    if (deleteAccount) deletedContextAccounts += account
    // Runs before the storage check, so the generation and permissions are reset even when the
    // result is storage unavailable.
    invalidateContext(account)
    val store = currentContexts ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    // The session may be null here when the source reports none, or one belonging to another user.
    store.eraseSession(account, session, deleteAccount)
    if (deleteAccount) {
        // Keys are prefixed with the account they belong to.
        pendingBasisDenials.keys.removeIf { it.startsWith("$account:") }
        withheldDecisions.keys.removeIf { it.startsWith("$account:") }
    }
    contextChanges.update { it + 1 }
    // Reported as removed whenever storage is present. Only the in-memory markers depend on
    // deleteAccount.
    return LifecycleOutcome.NoDecision("local_context_removed")
}

/**
 * A user with no entry goes to 1, then 2 and so on. Any ExpectedContext that carries the earlier
 * number then fails matchesContextExpectation.
 */
private fun RoomBehaviorEpisodeLifecycle.invalidateContext(account: String) {
    contextErasureGenerations.compute(account) { _, current -> (current ?: 0) + 1 }
    contextPermissions.entries.removeIf { it.value.grant.session.userId == account }
    contextChanges.update { it + 1 }
}

internal suspend fun RoomBehaviorEpisodeLifecycle.maintainContext(command: BehaviorEpisodeCommand): LifecycleOutcome {
    return when (command) {
        is BehaviorEpisodeCommand.EndContextSession ->
            eraseContextSession(command.user.value, deleteAccount = false)
        is BehaviorEpisodeCommand.DeleteAccountContext ->
            eraseContextSession(command.user.value, deleteAccount = true)
        is BehaviorEpisodeCommand.PruneContext -> {
            // Each prune yields the next expiry time, or null when there is none. Missing storage
            // also gives null for currentNext.
            val currentNext = currentContexts?.prune(clock.now())
            val cacheNext = cachePruner.prune(clock.now())
            // The cache's next expiry is handed to storage as its next cleanup time.
            currentContexts?.scheduleCleanup(cacheNext)
            // An expiry equal to now counts as expired. For example, an entry of 5,000 is removed
            // at now = 5,000.
            pendingBasisDenials.entries.removeIf { it.value <= clock.now() }
            withheldDecisions.entries.removeIf { it.value <= clock.now() }
            contextChanges.update { it + 1 }
            // Pending when any next expiry falls at or before the scheduled deadline.
            val nextExpiry = command.scheduledDeadline?.toLong()?.let { deadline ->
                listOfNotNull(currentNext, cacheNext).any { it <= deadline }
            } ?: false
            LifecycleOutcome.NoDecision(if (nextExpiry) "context_prune_pending" else "context_pruned")
        }
        else -> LifecycleOutcome.Unavailable("context_session_cleanup_unavailable")
    }
}

/**
 * The refreshed record must have a predecessor and an issuedAt no earlier than the old one (equal
 * times pass), both records must be READY, and the refreshed source must match the expected one.
 */
internal fun RoomBehaviorEpisodeLifecycle.isContextRefresh(
    before: NextDecisionRecord,
    refreshed: NextDecisionRecord,
    expected: ResolvedLifecycleSource,
): Boolean {
    val successor = refreshed.instance.predecessorInstanceId != null &&
        refreshed.instance.issuedAt >= before.instance.issuedAt
    val bothReady = before.state.phase == NextDecisionPhase.READY &&
        refreshed.state.phase == NextDecisionPhase.READY
    // Only these model versions count as a context refresh.
    return successor &&
        bothReady &&
        expected.matches(refreshed.instance.source) &&
        setOf(
            "server_next_decision_context_updated_v1",
            "server_next_decision_episode_outcomes_v1",
            "server_next_decision_trigger_outcomes_v1",
            "server_next_decision_state_set_outcomes_v1",
            "server_next_decision_time_bucket_outcomes_v1",
            "server_next_decision_path_prefix_outcomes_v1",
        ).contains(refreshed.instance.modelVersion)
}

/**
 * Also fails once the user's erasure generation has moved past the one in the expectation. A user
 * with no generation entry counts as 0.
 */
internal fun RoomBehaviorEpisodeLifecycle.matchesContextExpectation(
    expected: ExpectedContext,
    current: NextDecisionRecord?,
    source: ResolvedLifecycleSource,
): Boolean {
    current ?: return false
    return current.instance.id == expected.recommendationInstanceId &&
        current.state.version == expected.version &&
        current.state.phase == NextDecisionPhase.READY &&
        source.matches(current.instance.source) &&
        expected.erasureGeneration == (contextErasureGenerations[expected.source.user.value] ?: 0L)
}

/**
 * Reads the server first to take its current erasure version; any non-Accepted read gives null. A
 * fresh UUID becomes the request id.
 */
private suspend fun RoomBehaviorEpisodeLifecycle.newContextRequest(
    command: BehaviorEpisodeCommand.UpdateContext,
    current: NextDecisionRecord,
    permission: PersonalizationGrant,
    issuedAt: Long,
): CurrentContextCommand? {
    val read = recommendationSource.readCurrentContext(permission.session) as? CurrentContextTransportResult.Accepted
        ?: return null
    return CurrentContextCommand(
        UUID.randomUUID().toString(),
        read.result.erasureVersion,
        CurrentContextUpdate(
            current.instance.id,
            current.state.version,
            permission.version,
            issuedAt,
            "reliable",
            command.values.copy(states = command.values.states.sorted().toSet()),
            NextDecisionContract.personalModels.toList(),
        ),
    )
}

// Prepares a context update: reuses a matching pending request while it is still current,
// otherwise creates a new one, and hands it to dispatch.
private suspend fun prepareContextUpdate(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    command: BehaviorEpisodeCommand.UpdateContext,
    source: ResolvedLifecycleSource,
    decision: NextDecisionRecord,
    persistence: CurrentContextPersistence,
    grant: PersonalizationGrant,
    erasureGeneration: Long,
): LifecycleOutcome {
    val ref = command.expected.source
    // A queued set with different values returns current_context_pending, so each instance has at
    // most one pending update with one set of values. The same values reuse the queued command and
    // its request id.
    var queued = persistence.pendingSet(ref.user.value, decision.instance.id, lifecycle.clock.now())
    if (queued != null && queued.update?.values != command.values) {
        return LifecycleOutcome.Conflict("current_context_pending")
    }
    val nowMillis = lifecycle.clock.now()
    // Without an elapsed-realtime reading the update is refused, not sent with wall-clock time
    // alone.
    val elapsed = lifecycle.clock.elapsedRealtime()
        ?: return LifecycleOutcome.Unavailable("current_context_time_uncertain")
    // Built from the grant, the queued command if there is one, both clocks and the erasure
    // generation captured in updateCurrentContext.
    val permission = lifecycle.contextSubmissionPermission(
        grant,
        queued,
        nowMillis,
        elapsed,
        erasureGeneration,
    )
    if (!lifecycle.contextSubmissionAllowed(grant, ref, source, nowMillis)) {
        return LifecycleOutcome.Conflict("current_context_unavailable")
    }
    if (queued == null) {
        // A new request uses nowMillis as its observedAt, which starts the 30-minute window
        // checked by queuedContextCurrent.
        queued = lifecycle.newContextRequest(command, decision, grant, nowMillis)
            ?: return LifecycleOutcome.Unavailable("current_context_unavailable")
    } else if (!queuedContextCurrent(lifecycle, queued, grant, nowMillis)) {
        // A stale or no longer consented request is closed rather than resent.
        persistence.finishSet(ref.user.value, queued.requestId)
        return LifecycleOutcome.Conflict("current_context_expired_or_unauthorized")
    }
    // The command sent is either the reused queued one or the new one, never both.
    return dispatchContextUpdate(lifecycle, ref, source, decision, queued, permission)
}

private fun queuedContextCurrent(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    set: CurrentContextCommand,
    grant: PersonalizationGrant,
    nowMillis: Long,
): Boolean {
    // 30 × 60 × 1,000 = 1,800,000 ms. With observedAt = 10,000 the command is current for now from
    // 10,000 up to 1,809,999. An observedAt later than now fails, as does a changed consent
    // version.
    val update = set.update ?: return false
    // A queued context stays current for 30 minutes after it was observed.
    return update.consentVersion == grant.version &&
        nowMillis < update.observedAt + 30L * 60L * 1_000L &&
        update.observedAt <= nowMillis
}

/**
 * Asks the server for a fresh next decision for the frozen record. Each gate below must pass in
 * order: expected record, no pending denial, source able to start, open window, no pending clear
 * or set, and an allowed session.
 */
internal suspend fun refreshCurrentContext(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedContext,
): LifecycleOutcome {
    val source = lifecycle.sourceResolver.resolve(context.source)
        ?: return LifecycleOutcome.Missing
    val current = lifecycle.frozenNextDecision(context.source, source)?.recordOrNull()
    if (!lifecycle.matchesContextExpectation(context, current, source)) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    // Cannot be null here, because matchesContextExpectation returns false for a null record.
    val frozen = requireNotNull(current)
    if (lifecycle.basisDenialPending(frozen)) {
        return LifecycleOutcome.Unavailable("basis_denial_pending")
    }
    if (!lifecycle.recommendationSource.canStartNextDecision() ||
        !lifecycle.canPrepareNextDecision(context.source, source)
    ) {
        return LifecycleOutcome.Expired
    }
    val now = lifecycle.clock.now()
    // Both window bounds are inclusive, so now equal to windowExpiresAt still passes.
    if (source.windowStartedAt > now || now > source.windowExpiresAt) {
        return LifecycleOutcome.Expired
    }
    if (lifecycle.currentContexts?.clearPending(context.source.user.value) == true) {
        return LifecycleOutcome.Unavailable("current_context_clear_pending")
    }
    // Any unexpired pending set for the same instance blocks the refresh.
    val changePending = lifecycle.currentContexts?.pendingSet(
        context.source.user.value,
        context.recommendationInstanceId,
        lifecycle.clock.now(),
    ) != null
    if (changePending) return LifecycleOutcome.Unavailable("current_context_pending")
    val session = lifecycle.activeContextSession(context.source.user.value)
        ?: return LifecycleOutcome.Unavailable("account_inactive")
    if (lifecycle.currentContexts?.sessionAllowed(session) != true) {
        return LifecycleOutcome.Unavailable("account_inactive")
    }
    // The contextRefresh tells the server which instance and version the refresh replaces. A null
    // preparation is reported as refresh unavailable.
    val prepared = lifecycle.recommendationSource.prepareNextDecision(
        EpisodeActionRecommendationContext(
            userId = context.source.user.value,
            episodeType = source.episodeType,
            episodeId = source.episodeId,
            windowStartedAt = source.windowStartedAt,
            windowExpiresAt = source.windowExpiresAt,
            expectedPredecessorRecommendationId = null,
            timezone = source.sourceTimezone.orEmpty(),
            sourceRevisionId = source.sourceRevisionId,
            contextRefresh = CurrentContextRefresh(
                expectedInstanceId = context.recommendationInstanceId,
                expectedVersion = context.version,
            ),
        ),
    ) ?: return LifecycleOutcome.Unavailable("current_context_refresh_unavailable")
    val resolution = when (prepared) {
        is EpisodeNextDecisionPreparation.Resolved -> prepared.resolution
        is EpisodeNextDecisionPreparation.Rejected -> return LifecycleOutcome.Conflict(prepared.code)
    }
    // The prepared resolution is encoded with the wire codec and decoded again for this episode
    // ref and resolved source before it is saved.
    val refreshed = lifecycle.decodeNextDecision(
        NextDecisionWireCodec.encode(resolution),
        context.source,
        source,
    )
    // The frozen record is passed on as the state the refresh is compared against inside the
    // transaction.
    return saveContextRefresh(lifecycle, context, source, frozen, refreshed, session)
}

private suspend fun rejectedBasisDenial(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    denial: ExpectedBasisDenial,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pendingDenial: NextDecisionPendingBasisDenial,
    code: String,
): LifecycleOutcome {
    // Only a command conflict is examined further, and every other code is returned as is.
    if (code != "next_decision_command_conflict") {
        return LifecycleOutcome.Conflict(code)
    }
    val session = denial.session
    // If the server has already erased the basis, the denial is settled locally instead of being
    // retried.
    if (lifecycle.contextualBasisErasedOnServer(session, record)) {
        return settleErasedContextualBasis(
            lifecycle = lifecycle,
            denial = denial,
            source = source,
            record = record,
            pendingDenial = pendingDenial,
        )
    }
    val retainedRecordVersion = lifecycle.denialRetryVersion(
        session = session,
        record = record,
        previousVersion = pendingDenial.expectedVersion,
    )
    // Resubmit the denial under a fresh command id against the server's newer version.
    val serverCurrent = pendingDenial.copy(
        expectedVersion = retainedRecordVersion,
        requestId = UUID.randomUUID().toString(),
    )
    // A retry is stored only when the server's version is strictly newer and the session is still
    // active. For example, pending 4 and server 5 is replaced, while server 4 returns the original
    // conflict.
    if (retainedRecordVersion <= pendingDenial.expectedVersion ||
        lifecycle.activeContextSession(pendingDenial.userId) != denial.session
    ) {
        return LifecycleOutcome.Conflict(code)
    }
    // Missing storage counts as not replaced.
    val replaced = lifecycle.currentContexts?.replaceRejectedDenial(
        session = session,
        rejected = pendingDenial,
        replacement = serverCurrent,
    ) ?: false
    if (replaced) lifecycle.contextChanges.update { it + 1L }
    // basis_denial_retry_required is returned only when the replacement with the new version and
    // request id was stored.
    return LifecycleOutcome.Conflict(
        if (replaced) "basis_denial_retry_required" else code,
    )
}

/**
 * Resends a stored set through the full updateCurrentContext checks. Because the values equal the
 * queued ones, prepareContextUpdate reuses the queued command, so its request id stays the same.
 */
internal suspend fun retryCurrentContext(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedContext,
): LifecycleOutcome {
    val persistence = lifecycle.currentContexts
        ?: return LifecycleOutcome.NoDecision("no_pending_context")
    val pending = persistence.pendingSet(
        userId = context.source.user.value,
        expectedInstanceId = context.recommendationInstanceId,
        now = lifecycle.clock.now(),
    ) ?: return LifecycleOutcome.NoDecision("no_pending_context")
    return lifecycle.updateCurrentContext(
        BehaviorEpisodeCommand.UpdateContext(
            context,
            requireNotNull(pending.update).values,
        ),
    )
}

private suspend fun saveBasisDenial(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedBasisDenial,
    liveSource: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pending: NextDecisionPendingBasisDenial,
    result: NextDecisionBasisDenialResult.Accepted,
): LifecycleOutcome {
    // The accepted response must match the record and pending denial before anything is written.
    if (!matchesBasisDenial(
            before = record,
            request = pending,
            result = result,
        )
    ) return LifecycleOutcome.Conflict("invalid_success_response")
    // A false result from the permit and transaction is reported as account_inactive, and in that
    // case the pending denial stays stored.
    val written = lifecycle.syncRepository.withWritePermit(pending.userId) {
        lifecycle.database.withTransaction {
            saveBasisDenialSaved(
                lifecycle = lifecycle,
                request = pending,
                expected = context,
                resolved = liveSource,
                result = result,
            )
        }
    }
    if (!written) return LifecycleOutcome.Conflict("account_inactive")
    // Closed only after the write succeeded.
    lifecycle.currentContexts?.finishDenial(pending.userId, pending.requestId)
    // A missing expiry counts as 0 and therefore as expired, which removes the in-memory marker. A
    // future expiry keeps the marker until maintainContext prunes it.
    val denialExpiresAtMs = lifecycle.currentContexts?.basisDenialExpiry(
        pending.userId,
        pending.insightId,
    ) ?: 0L
    if (denialExpiresAtMs <= lifecycle.clock.now()) {
        lifecycle.pendingBasisDenials.remove(pending.userId + ":" + pending.insightId)
    }
    lifecycle.contextChanges.update { value -> value + 1 }
    // Read again after the write so the outcome reflects the saved denial.
    val resolution = requireNotNull(lifecycle.frozenNextDecision(context.source, liveSource))
    return lifecycle.nextDecisionOutcome(context.source, liveSource, resolution)
}

/**
 * The inner call uses the names expected, resolved, incoming and before, which this function does
 * not have, so it resolves to another saveContextRefresh overload and is not recursive.
 */
private suspend fun saveContextRefresh(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedContext,
    liveSource: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    resolution: NextDecisionResolution,
    session: PersonalizationSession,
): LifecycleOutcome = lifecycle.syncRepository.withWritePermit(context.source.user.value) {
    lifecycle.database.withTransaction {
        saveContextRefresh(
            expected = context,
            lifecycle = lifecycle,
            resolved = liveSource,
            session = session,
            incoming = resolution,
            before = record,
        )
    }
}

private suspend fun saveCurrentContext(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    command: CurrentContextCommand,
    result: CurrentContextResult,
    permission: ContextPermission,
): LifecycleOutcome {
    // The response counts only when it carries both a context and a Ready decision whose
    // contextReference equals that context's reference, and the codec confirms it answers this
    // command.
    val context = result.context
    val decision = result.decision as? NextDecisionResolution.Ready
    val matched = context != null && decision != null &&
        decision.record.instance.contextReference == context.reference
    if (!matched || !CurrentContextWireCodec.matches(command, result))
        return LifecycleOutcome.Conflict("current_context_conflict")
    // Always passes after the check above, since matched implies both values are non-null; it only
    // lets the compiler treat them as non-null.
    requireNotNull(decision)
    if (!source.matches(decision.record.instance.source))
        return LifecycleOutcome.Conflict("current_context_conflict")
    requireNotNull(context)
    return lifecycle.syncRepository.withWritePermit(ref.user.value) {
        lifecycle.database.withTransaction {
            saveCurrentContextOutcome(
                lifecycle = lifecycle,
                received = context,
                permission = permission,
                source = ref,
                resolved = source,
                before = record,
                ready = decision,
            )
        }
    }.also { outcome ->
        if (outcome is LifecycleOutcome.Ready) {
            // The pending set is closed only on a Ready outcome. Any other outcome leaves it for
            // retryCurrentContext.
            lifecycle.currentContexts?.finishSet(ref.user.value, command.requestId)
        }
    }
}

/**
 * Resolves a denial whose contextual basis is already gone, writing under the permit and
 * transaction without contacting the server.
 */
private suspend fun settleErasedContextualBasis(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    denial: ExpectedBasisDenial,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pendingDenial: NextDecisionPendingBasisDenial?,
): LifecycleOutcome {
    val basis = record.instance.personalBasis ?: return LifecycleOutcome.Conflict("unsupported_command")
    val applied = lifecycle.syncRepository.withWritePermit(denial.source.user.value) {
        lifecycle.database.withTransaction {
            lifecycle.settleErasedBasisIfResolved(denial, source, record, basis)
        }
    }
    // A false result means the record no longer allowed the settlement, reported as
    // source_changed.
    if (!applied) return LifecycleOutcome.Conflict("source_changed")
    // Called from denyBasis with pendingDenial possibly null, when no denial was stored yet.
    pendingDenial?.let { pending ->
        lifecycle.currentContexts?.finishDenial(pending.userId, pending.requestId)
    }
    // Removes only the insight marker keyed by the record's user and the basis insight id.
    lifecycle.pendingBasisDenials.remove("${record.instance.userId}:${basis.outcomes.insightId}")
    lifecycle.contextChanges.update { it + 1 }
    // Read again after the transaction so the returned outcome reflects the settled state.
    val resolution = requireNotNull(lifecycle.frozenNextDecision(denial.source, source))
    return lifecycle.nextDecisionOutcome(denial.source, source, resolution)
}

/**
 * Updates the current context of a behavior episode after checking that the context storage is
 * available, no clear is pending for the user, the source still matches the expected context,
 * no basis denial is pending and the personalization consent version is unchanged.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.updateCurrentContext(
    command: BehaviorEpisodeCommand.UpdateContext,
): LifecycleOutcome {
    val ref = command.expected.source
    val persistence = currentContexts
        ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    // Captured before any suspending call, so the permission built later carries the generation
    // seen when this command started.
    val generation = contextErasureGenerations[ref.user.value] ?: 0L
    // A pending clear of the user's current context blocks the update.
    if (currentContexts?.clearPending(ref.user.value) == true) {
        return LifecycleOutcome.Conflict("current_context_clear_pending")
    }

    val source = sourceResolver.resolve(ref) ?: return LifecycleOutcome.Missing
    // A record missing from the frozen decision fails the expectation check and gives
    // source_changed.
    val record = frozenNextDecision(ref, source)?.recordOrNull()
    if (!matchesContextExpectation(command.expected, record, source)) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    val checkedRecord = requireNotNull(record)
    if (basisDenialPending(checkedRecord)) {
        return LifecycleOutcome.Unavailable("basis_denial_pending")
    }

    // A missing grant and a consent version other than the one the caller expected both give
    // personalization_consent_required.
    val grant = recommendationSource.authorizationGrant(ref.user.value)
        ?: return LifecycleOutcome.Conflict("personalization_consent_required")
    if (command.expected.consentVersion != grant.version) {
        return LifecycleOutcome.Conflict("personalization_consent_required")
    }

    return prepareContextUpdate(this, command, source, checkedRecord, persistence, grant, generation)
}
