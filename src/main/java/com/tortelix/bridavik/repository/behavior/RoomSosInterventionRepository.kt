/*
 * Turns SOS events into behavior episodes and drives their actions through the episode lifecycle.
 * createEpisode reuses or inserts a pending SOS source row under a mutex, asks the lifecycle to
 * prepare the episode, and maps the outcome to a result, binding the route identity along the way.
 * The action and context methods first check that the caller's expected decision or attempt names
 * this user's SOS source, then submit a command. Without an expectation, they prepare a snapshot
 * and take the expectation from it. Ready snapshots pass through publish on their way out, except
 * in readFrozen, which observes rather than prepares and never publishes.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorSosEvent
import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import com.tortelix.bridavik.domain.behavior.EpisodeActionKey
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class RoomSosInterventionRepository @Inject constructor(
    private val database: BridavikDatabase,
    private val lifecycle: BehaviorEpisodeLifecycle,
    private val sourceChanges: BehaviorEpisodeSourceChanges,
    private val syncRepository: SyncRepository,
    private val clock: BehaviorClock,
    private val idProvider: SosEventIdProvider,
    private val analytics: SosInterventionAnalytics = NoOpSosInterventionAnalytics,
) : SosInterventionRepository {
    /**
     * Serializes createEpisode calls on this instance, so two concurrent calls cannot both miss
     * the pending lookup and insert two events; no other method takes this lock.
     */
    private val sourceMutex = Mutex()

    override val authorizationChanges = lifecycle.authorizationChanges

    override suspend fun createEpisode(
        userId: String,
        routeIdentity: SosRouteIdentityBinder,
    ): SosInterventionResult = sourceMutex.withLock {
        // Blank user ids are rejected before the clock or database is touched.
        if (userId.isBlank()) return SosInterventionResult.Conflict("account_missing")
        val now = clock.now()
        // A non-positive clock reading is refused because it would also become the startedAt of a
        // new event.
        if (now <= 0L) return SosInterventionResult.Conflict("invalid_event_time")
        // Reuse a pending SOS event started within the last two hours.
        val existing = database.behaviorSosEventDao().getLatestPending(userId, now - 7_200_000L)
        // A pending event keeps its id, so repeated SOS requests inside the window resume the same
        // episode; otherwise a new id is drawn. Example: now = 10,000,000 ms gives a lookup cutoff
        // of 2,800,000 ms.
        val id = existing?.sosEventId ?: idProvider.nextId()
        // The id check also covers reused ids, so a stored non-canonical id yields a conflict
        // instead of a second event.
        if (!id.isCanonicalSosUuid()) return SosInterventionResult.Conflict("invalid_event_id")
        val startedAt = existing?.startedAt ?: now
        // The timezone is fixed when the event is first created, and a reused event keeps its
        // stored zone.
        val timeZone = existing?.sourceTimezone ?: ZoneId.systemDefault().id
        if (existing == null) {
            // Only new events are inserted; a failed insert, such as a duplicate id, becomes
            // event_identity_conflict.
            if (!createSource(userId, id, startedAt, timeZone)) return SosInterventionResult.Conflict("event_identity_conflict")
        }
        // Preparation runs for both new and reused events, still inside the lock.
        when (val outcome = lifecycle.prepare(BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), id))) {
            is LifecycleOutcome.Ready -> {
                // On Ready, the route is bound and the event is marked ready before the snapshot
                // is published; on Unavailable, only the route is bound and the id is returned as
                // pending.
                bindReadyRoute(userId, id, routeIdentity)
                SosInterventionResult.Saved(outcome.snapshot.toSosIntervention().publish())
            }
            is LifecycleOutcome.Unavailable -> SosInterventionResult.Pending(id).also { routeIdentity.bind(id) }
            else -> SosInterventionResult.Conflict(outcome.conflictCode())
        }
    }

    /**
     * Never creates a source and does not take the mutex; every outcome other than Ready or
     * Expired is reported as Missing.
     */
    override suspend fun load(
        userId: String,
        episodeId: String,
        routeIdentity: SosRouteIdentityBinder,
    ): SosInterventionLoadResult =
        when (val outcome = lifecycle.prepare(BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), episodeId))) {
            is LifecycleOutcome.Ready -> {
                bindReadyRoute(userId, episodeId, routeIdentity)
                SosInterventionLoadResult.Ready(outcome.snapshot.toSosIntervention().publish())
            }
            LifecycleOutcome.Expired -> SosInterventionLoadResult.Expired
            else -> SosInterventionLoadResult.Missing
        }

    /**
     * runCatching turns any insert exception into false. The change notification fires only after
     * a successful insert, so listeners never hear of an unwritten row.
     */
    private suspend fun createSource(userId: String, eventId: String, startedAt: Long, sourceTimezone: String): Boolean {
        // The insert runs inside the sync write permit for this user.
        val created = syncRepository.withWritePermit(userId) {
            runCatching {
                database.behaviorSosEventDao().insert(
                    BehaviorSosEvent(userId, eventId, startedAt, startedAt, true, sourceTimezone),
                )
            }.isSuccess
        }
        if (created) {
            sourceChanges.sourceChanged(BehaviorEpisodeSourceChange.SosChanged(BehaviorEpisodeUser(userId), eventId, startedAt))
        }
        return created
    }

    /**
     * Takes the first emission of observe instead of calling prepare, and returns the snapshot
     * only when its recommendationInstanceId matches the caller's. It neither publishes nor binds
     * the route.
     */
    override suspend fun readFrozen(userId: String, episodeId: String, recommendationInstanceId: String): SosInterventionLoadResult =
        when (val outcome = lifecycle.observe(BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), episodeId)).first()) {
            is LifecycleOutcome.Ready -> {
                if (outcome.snapshot.recommendationInstanceId == recommendationInstanceId) SosInterventionLoadResult.Ready(outcome.snapshot.toSosIntervention())
                else SosInterventionLoadResult.Missing
            }
            LifecycleOutcome.Expired -> SosInterventionLoadResult.Expired
            else -> SosInterventionLoadResult.Missing
        }

    override suspend fun startAction(
        userId: String,
        episodeId: String,
        choice: EpisodeActionChoice,
        expected: ExpectedDecision?,
    ): SosInterventionResult = if (expected != null) {
        // Source refs are compared by equality, so an expectation built for another user or
        // episode is refused before anything is submitted.
        if (expected.source != BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), episodeId))
            SosInterventionResult.Conflict("source_mismatch")
        else lifecycle.submit(BehaviorEpisodeCommand.Decide(expected, choice)).toSosResult()
    } else {
        // Without an expectation, a Ready snapshot is required; any other outcome becomes its
        // conflict code.
        val snapshot = when (val outcome = lifecycle.prepare(BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), episodeId))) {
            is LifecycleOutcome.Ready -> outcome.snapshot
            else -> return SosInterventionResult.Conflict(outcome.conflictCode())
        }
        // A non-null nextDecision means the caller must retry with an explicit expectation, and
        // nothing is submitted.
        snapshot.nextDecision?.let { return SosInterventionResult.Conflict("expected_decision_required") }
        // A pending expectedDecision is submitted. If there is none, the call succeeds without a
        // command only when the choice matches the recorded one, which makes a repeated choice
        // harmless.
        snapshot.expectedDecision?.let { result ->
            lifecycle.submit(BehaviorEpisodeCommand.Decide(result, choice)).toSosResult()
        } ?: if (choiceMatches(snapshot, choice)) SosInterventionResult.Saved(snapshot.toSosIntervention().publish()) else SosInterventionResult.Conflict("recommendation_already_decided")
    }

    override suspend fun submitContext(userId: String, episodeId: String, command: BehaviorEpisodeCommand): SosInterventionResult {
        // Only these four commands carry a source; any other command yields null.
        val expected = when (command) {
            is BehaviorEpisodeCommand.DenyBasis -> command.expected.source
            is BehaviorEpisodeCommand.UpdateContext -> command.expected.source
            is BehaviorEpisodeCommand.RefreshContext -> command.expected.source
            is BehaviorEpisodeCommand.RetryContext -> command.expected.source
            else -> null
        }
        // The cast also turns a non-SOS source into null, and null never equals the SOS ref, so
        // such commands fail as source_mismatch.
        return if ((expected as? BehaviorEpisodeSourceRef.Sos) != BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), episodeId)) {
            SosInterventionResult.Conflict("source_mismatch")
        } else {
            lifecycle.submit(command).toSosResult()
        }
    }

    override suspend fun chooseCompletedAction(userId: String, episodeId: String, attempt: ExpectedAttempt, choiceId: String): SosInterventionResult =
        submitAttempt(userId, episodeId, attempt, { BehaviorEpisodeCommand.Choose(it, EpisodeActionKey(choiceId)) })

    /**
     * After the result is submitted, a successor episode is prepared only for an uncorrected
     * still_urge result. If that preparation is not Ready, the original result is returned.
     */
    override suspend fun recordCurrentResult(userId: String, episodeId: String, resultKey: String, attempt: ExpectedAttempt?): SosInterventionResult {
        val result = submitAttempt(userId, episodeId, attempt, { BehaviorEpisodeCommand.RecordResult(it, resultKey) })
        // A null attempt or a null actionAttemptId counts as not corrected.
        val corrected = attempt?.actionAttemptId?.let { database.behaviorEpisodeActionDao().latestOutcomeCorrection(userId, it) != null } ?: false
        if (!shouldPrepareSuccessor(result, resultKey, corrected)) return result
        val sourceRef = BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), episodeId)
        return when (val outcome = lifecycle.prepare(sourceRef)) {
            is LifecycleOutcome.Ready -> SosInterventionResult.Saved(outcome.snapshot.toSosIntervention().publish())
            else -> result
        }
    }

    override suspend fun interruptAction(userId: String, episodeId: String, attempt: ExpectedAttempt): SosInterventionResult =
        submitAttempt(userId, episodeId, attempt, BehaviorEpisodeCommand::Abandon)

    override suspend fun continueEpisode(userId: String, episodeId: String, attempt: ExpectedAttempt): SosInterventionResult =
        submitAttempt(userId, episodeId, attempt, BehaviorEpisodeCommand::Continue)

    /**
     * Passes no expectation, so it always takes the snapshot path with Accept.
     */
    override suspend fun startPrimaryAction(userId: String, episodeId: String): SosInterventionResult =
        startAction(userId, episodeId, EpisodeActionChoice.Accept)

    override suspend fun completeCurrentAction(userId: String, episodeId: String, attempt: ExpectedAttempt?): SosInterventionResult =
        submitAttempt(userId, episodeId, attempt, BehaviorEpisodeCommand::Complete)

    /**
     * With no attempt, the expectation comes from the prepared snapshot.
     */
    override suspend fun abandonCurrentAction(userId: String, episodeId: String): SosInterventionResult =
        submitAttempt(userId, episodeId, block = BehaviorEpisodeCommand::Abandon)

    override suspend fun restartAction(userId: String, episodeId: String, attempt: ExpectedAttempt): SosInterventionResult =
        submitAttempt(userId, episodeId, attempt, BehaviorEpisodeCommand::Restart)

    /**
     * This is the shared path for attempt commands: a supplied attempt must match this source and
     * is submitted as is; otherwise, the attempt is read from a Ready snapshot.
     */
    private suspend fun submitAttempt(
        userId: String,
        eventId: String,
        expected: ExpectedAttempt? = null,
        block: (ExpectedAttempt) -> BehaviorEpisodeCommand,
    ): SosInterventionResult {
        val sourceRef = BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), eventId)
        if (expected != null) {
            if (expected.source != sourceRef) {
                return SosInterventionResult.Conflict("source_mismatch")
            }
            return lifecycle.submit(block(expected)).toSosResult()
        }
        val snapshot = when (val outcome = lifecycle.prepare(sourceRef)) {
            is LifecycleOutcome.Ready -> outcome.snapshot
            else -> return SosInterventionResult.Conflict(outcome.conflictCode())
        }
        // A pending decision blocks attempt commands, and a snapshot with no expectedAttempt
        // yields action_state_conflict.
        return when (snapshot.nextDecision) {
            null -> snapshot.expectedAttempt?.let { lifecycle.submit(block(it)).toSosResult() }
                ?: SosInterventionResult.Conflict("action_state_conflict")
            else -> SosInterventionResult.Conflict("expected_attempt_required")
        }
    }

    /**
     * The route is bound before the ready mark is written under the user's write permit.
     */
    private suspend fun bindReadyRoute(userId: String, eventId: String, binder: SosRouteIdentityBinder) {
        binder.bind(eventId)
        syncRepository.withWritePermit(userId) {
            database.behaviorSosEventDao().markRecommendationReady(userId, eventId)
        }
    }

    /**
     * Every non-Ready outcome is reduced to its conflict code.
     */
    private fun LifecycleOutcome.toSosResult(): SosInterventionResult = when (this) {
        is LifecycleOutcome.Ready -> SosInterventionResult.Saved(snapshot.toSosIntervention().publish())
        else -> SosInterventionResult.Conflict(conflictCode())
    }

    /**
     * Example: a Saved result with decisionPhase null, key still_urge and no correction gives
     * true; any other key, a correction or a Conflict gives false.
     */
    private fun shouldPrepareSuccessor(result: SosInterventionResult, resultCode: String, corrected: Boolean): Boolean =
        resultCode == "still_urge" && !corrected && result is SosInterventionResult.Saved &&
            result.intervention.decisionPhase == null

    // Analytics failures never affect the returned snapshot.
    private fun SosInterventionSnapshot.publish(): SosInterventionSnapshot {
        // Any exception from analytics is dropped, and the same snapshot is returned either way.
        runCatching { analytics.publish(this) }
        return this
    }

}
