/*
 * Manages the lifecycle of SOS and relapse-recovery behavior episodes stored in Room. It prepares
 * and observes episode snapshots, routes episode commands, expires stale episodes and hands
 * period-level work to RoomNextDecisionPeriodLifecycle. Work on one episode source runs under a
 * Mutex from episodeLock, and relapse recoveries in one chain share the lock of their root
 * submission. Observation flows recompute whenever one of the seven lifecycle tables is
 * invalidated or authorizationChanges emits. Concurrent maps created here are shared with the
 * period lifecycle and the basis withdrawal helper. Request and attempt ids are name-based UUIDs,
 * so the same inputs always give the same id.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import java.util.UUID
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind

/**
 * Internal members can be reached from other code in the same module, so the lock, permission and
 * session maps can be shared beyond this class body.
 */
@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    internal val database: BridavikDatabase,
    internal val persistence: BehaviorEpisodeActionRepository,
    internal val clock: BehaviorClock,
    internal val recommendationSource: NextDecisionEpisodeSource,
    internal val reminderOwner: RelapseRecoveryReminderOwner,
    internal val syncRepository: SyncRepository,
    internal val currentContexts: CurrentContextPersistence?,
    internal val decisionTransport: BehaviorEpisodeActionTransport,
    private val periodTransport: NextDecisionPeriodTransport,
    private val dailyDecisionFlag: NextDecisionDailyFeatureFlag,
    private val weeklyDecisionFlag: NextDecisionWeeklyFeatureFlag,
    internal val cacheRetention: NextDecisionCacheRetention,
) : BehaviorEpisodeLifecycle,
    BehaviorEpisodeSourceChanges,
    BehaviorEpisodeExpiryConvergence {
    private companion object {
        /**
         * A write to any of these tables re-runs the projections in observe and states. A
         * lifecycle table left out of this list would not refresh its observers.
         */
        val LIFECYCLE_TABLES =
            arrayOf(
                "behavior_episode_action_facts",
                "behavior_episode_action_outbox",
                "behavior_episode_recommendation_cache",
                "behavior_episode_recommendation_anchor",
                "behavior_relapse_states",
                "behavior_relapse_questionnaire_completions",
                "behavior_sos_events",
            )
        /**
         * Slot name for a cache row that has no explicit recommendation instance id. slotKey maps
         * a null slot to the same literal.
         */
        const val ROOT_SLOT = "root"
    }

    /**
     * A change nonce. It is a StateFlow, so assigning the value it already holds emits nothing,
     * and writers must store a new number to wake contextWakeups and contextErasurePending.
     */
    internal val contextChanges = MutableStateFlow(0L)
    /**
     * Observers ignore the emitted values and treat each emission from either merged flow as a
     * trigger to recompute.
     */
    override val authorizationChanges =
        merge(
            recommendationSource.authorizationChanges,
            contextWakeups(),
        )
    /**
     * Keys are "userId:eventId" strings built by episodeLock, and a Mutex is created the first
     * time a key is seen.
     */
    private val episodeLocks = ConcurrentHashMap<String, Mutex>()
    /**
     * One Mutex per user. Decide takes it nested inside the episode lock.
     */
    private val guidedExecutionLocks = ConcurrentHashMap<String, Mutex>()
    internal val withheldDecisions = ConcurrentHashMap<String, Long>()
    internal val pendingBasisDenials = ConcurrentHashMap<String, Long>()
    /**
     * Shares the withheldDecisions map, so withdrawals made through the period lifecycle's
     * withdrawCachedBasis reference act on the same entries this class holds.
     */
    internal val basisWithdrawal = ContextualBasisCacheWithdrawal(database, withheldDecisions)
    /**
     * The period lifecycle gets the same nonce and concurrent maps, so context and authorization
     * state stay in step between episode and period paths.
     */
    private val periodLifecycle = RoomNextDecisionPeriodLifecycle(
        database = database,
        clock = clock,
        recommendationSource = recommendationSource,
        syncRepository = syncRepository,
        currentContexts = currentContexts,
        decisionTransport = decisionTransport,
        periodTransport = periodTransport,
        dailyDecisionFlag = dailyDecisionFlag,
        weeklyDecisionFlag = weeklyDecisionFlag,
        cacheRetention = cacheRetention,
        contextChanges = contextChanges,
        withheldDecisions = withheldDecisions,
        pendingBasisDenials = pendingBasisDenials,
        personalBasisAuthorized = ::personalBasisAuthorized,
        withdrawCachedBasis = basisWithdrawal::withdraw,
    )
    internal val sourceResolver = BehaviorEpisodeSourceResolver(database)
    private val legacyFreezer = LegacyRecommendationFreezer(database, clock, recommendationSource)
    internal val actionClock = EpisodeActionClock(clock)
    internal val cachePruner = DecisionCachePruner(database, currentContexts)
    /**
     * Keyed by CompletionKey, holding action facts whose completion is still outstanding.
     */
    internal val pendingCompletions = ConcurrentHashMap<CompletionKey, BehaviorEpisodeActionFact>()
    internal val contextPermissions = ConcurrentHashMap<String, ContextPermission>()
    internal val contextErasureGenerations = ConcurrentHashMap<String, Long>()
    internal val contextClearLocks = ConcurrentHashMap<String, Mutex>()
    /**
     * Concurrent key sets, so several coroutines can add and check ended sessions or deleted
     * accounts without extra locking.
     */
    internal val endedContextSessions = ConcurrentHashMap.newKeySet<PersonalizationSession>()
    internal val deletedContextAccounts = ConcurrentHashMap.newKeySet<String>()

    /**
     * True only for a relapse-recovery ref that does not allow a server recommendation while the
     * source can still start a next decision. SOS refs always give false.
     */
    private fun awaitingRelapseAcceptance(ref: BehaviorEpisodeSourceRef) =
        ref is BehaviorEpisodeSourceRef.RelapseRecovery &&
            !ref.allowServerRecommendation &&
            recommendationSource.canStartNextDecision()

    // Re-emits the change nonce, then a fresh value each time a known context permission runs out.
    private fun contextWakeups(): Flow<Long> =
        contextChanges.transformLatest { nonce ->
            emit(nonce)
            // Without a monotonic clock reading, only the nonce is emitted and no expiry timers
            // are scheduled.
            val startedAt = clock.elapsedRealtime() ?: return@transformLatest
            val wallAt = clock.now()
            // Remaining time is the smaller of the wall-clock remainder and the monotonic
            // remainder, so a wall clock moved backwards cannot lengthen a permission. Example:
            // expiresAt 10000, observedAt 4000, elapsedAt 1000, startedAt 3000, wallAt 5000 gives
            // min(5000, 6000 - 2000) = 4000.
            val deadlines =
                contextPermissions.values
                    .filter { it.continuityKnown }
                    .map { permission ->
                        val elapsed = minOf(
                            permission.expiresAt - wallAt,
                            (permission.expiresAt - permission.observedAt) -
                                (startedAt - permission.elapsedAt),
                        )
                        elapsed
                    }.map { maxOf(0L, it) }
                    .distinct()
                    .sorted()
            // Delays are gaps between sorted deadlines. For [0, 4000, 9000] the loop waits 0, 4000
            // and 5000 and emits nonce+1, nonce+2 and nonce+3. A new nonce cancels the pending
            // waits through transformLatest.
            var elapsed = 0L
            deadlines.forEachIndexed { index, deadline ->
                delay(deadline - elapsed)
                elapsed = deadline
                emit(nonce + index + 1L)
            }
        }

    /**
     * Returns null while the window is open. Otherwise it expires an active fact and passes on any
     * Conflict. It gives Expired when there is no fact or no pending attempt, and a Ready
     * projection when an attempt is still pending.
     */
    private suspend fun expiredPreparation(
        ref: BehaviorEpisodeSourceRef,
        source: ResolvedLifecycleSource,
        fact: BehaviorEpisodeActionFact?,
    ): LifecycleOutcome? {
        // Uses <=, so at exactly windowExpiresAt the window still counts as open.
        if (clock.now() <= source.windowExpiresAt) return null
        // Only facts with status "active" are expired, and only a Conflict result from expire
        // changes the outcome.
        val terminal = fact?.takeIf { it.episode.status == "active" }?.let { expire(it, ref) }
        if (terminal is LifecycleOutcome.Conflict) return terminal
        return if (fact == null || !fact.hasPendingAttempt()) {
            LifecycleOutcome.Expired
        } else {
            LifecycleOutcome.Ready(project(ref, source))
        }
    }

    private val locks = ConcurrentHashMap<String, Mutex>()

    /**
     * A service_unavailable result from prepareNextDecision becomes null, so prepareUnbound falls
     * through to the cache and the legacy freezer rather than reporting it.
     */
    private suspend fun firstPreparationOutcome(
        ref: BehaviorEpisodeSourceRef,
        source: ResolvedLifecycleSource,
    ): LifecycleOutcome? =
            if (awaitingRelapseAcceptance(ref)) {
                LifecycleOutcome.Unavailable("source_not_ready")
            } else {
                prepareNextDecision(ref, source).takeUnless {
                    it == LifecycleOutcome.Unavailable("service_unavailable")
                }
            }

    private fun guidedExecutionLock(userId: String): Mutex = guidedExecutionLocks.computeIfAbsent(userId) { Mutex() }

    /**
     * Used when no frozen next decision exists. Checks run in a fixed order: expiry, final
     * projection, cache lookup, first preparation, then the legacy freeze. An earlier match
     * returns before later steps run.
     */
    private suspend fun prepareUnbound(ref: BehaviorEpisodeSourceRef, source: ResolvedLifecycleSource): LifecycleOutcome {
        val facts = facts(ref.user.value, source.episodeId)
        val fact = currentFact(facts)
        expiredPreparation(ref, source, fact)?.let { return it }
        val correction = latestCorrection(ref.user.value, fact)
        // The effective result prefers the correction's immediateResult, then the attempt's, then
        // "unknown". The flag marks the outcome as a local override only when a correction exists.
        if (fact != null && requiresFinalProjection(fact, correction)) {
            val recommendation = frozenForFact(ref.user.value, fact)
            val delivery = deliveryState(ref.user.value, fact.decision.recommendationInstanceId)
            return LifecycleOutcome.Ready(
                fact.toSnapshot(
                    ref,
                    recommendation,
                    delivery,
                    ::authorizationGuard,
                    correction?.immediateResult ?: fact.actionAttempt?.immediateResult ?: "unknown",
                    correction != null,
                ),
            )
        }
        // The fact's recommendation instance id selects the cache slot, and a null id maps to
        // "root".
        val explicitSlot = fact?.decision?.recommendationInstanceId
        val slot = slotKey(explicitSlot)
        val cache = database.behaviorEpisodeRecommendationCacheDao().get(ref.user.value, source.episodeType, source.episodeId, slot)
        // First preparation is tried only when neither a cache row nor a fact exists for this
        // episode.
        if (cache == null && fact == null) firstPreparationOutcome(ref, source)?.let { return it }
        // A cached recommendation is used only if it converts and still passes
        // legacyRecommendationMayStart. Otherwise the code goes on to freeze a new one.
        if (cache != null) {
            cache.toRecommendation(ref.user.value, source, explicitSlot, slot)?.takeIf { recommendation ->
                legacyRecommendationMayStart(ref.user.value, recommendation)
            }?.let { recommendation ->
                return LifecycleOutcome.Ready(source.decidableSnapshot(ref, recommendation, ::authorizationGuard))
            }
        }
        // If freezing yields nothing, the outcome is Unavailable("recommendation_unavailable").
        val recommendation = legacyFreezer.freeze(ref, source, fact, facts, ::slotKey)
            ?: return LifecycleOutcome.Unavailable("recommendation_unavailable")
        return LifecycleOutcome.Ready(source.decidableSnapshot(ref, recommendation, ::authorizationGuard))
    }

    /**
     * Sources that fail to resolve are dropped. The list puts SOS snapshots before relapse
     * snapshots.
     */
    private suspend fun projectAll(userId: String): List<BehaviorEpisodeSnapshot> {
        val relapseSnapshots = sourceResolver.relapseSources(BehaviorEpisodeUser(userId)).mapNotNull { source ->
            sourceResolver.resolve(source)?.let { resolved ->
                project(source, resolved)
            }
        }
        val sosSnapshots = database.behaviorSosEventDao().getAllByUser(userId).mapNotNull { event ->
            val source = BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(userId), event.sosEventId)
            sourceResolver.resolve(source)?.let { resolved ->
                project(source, resolved)
            }
        }
        return sosSnapshots + relapseSnapshots
    }

    private suspend fun renewCachedPersonalAuthorization(
        ref: BehaviorEpisodeSourceRef,
        resolution: NextDecisionResolution
    ): Boolean {
        // Renewal is only needed for a record with a personal basis and no current authorization
        // grant. Every other case passes at once.
        val record = resolution.recordOrNull()
        if (record?.instance?.personalBasis == null) return true
        if (recommendationSource.authorizationGrant(ref.user.value) != null) return true

        // The context session is captured before ensureAuthorization so it can be compared
        // afterwards.
        val authorizedSession = activeContextSession(ref.user.value)
        recommendationSource.ensureAuthorization(ref.user.value)

        // authorization 协议内部可能改变授权状态；只有当它结束后仍然绑定同一个
        // session，当前 resolution 才能继续发布。
        return activeContextSession(ref.user.value) == authorizedSession
    }

    // Each command runs while holding the lock of the episode source it expects.
    private suspend fun submitSuggestionCommand(
        command: BehaviorEpisodeCommand
    ): LifecycleOutcome = when (command) {
        is BehaviorEpisodeCommand.DenyBasis -> episodeLock(command.expected.source).withLock {
            // submit routes only these four command types here, so the else branch serves other
            // callers.
            denyBasis(this, command.expected)
        }
        is BehaviorEpisodeCommand.RefreshContext -> episodeLock(command.expected.source).withLock {
            refreshCurrentContext(this, command.expected)
        }
        is BehaviorEpisodeCommand.RetryContext -> episodeLock(command.expected.source).withLock {
            retryCurrentContext(this, command.expected)
        }
        is BehaviorEpisodeCommand.UpdateContext -> episodeLock(command.expected.source).withLock {
            updateCurrentContext(command)
        }
        else -> LifecycleOutcome.Conflict("unsupported_command")
    }

    /**
     * sos episodes use the "sos-attempt-v1" namespace, and any other episode type uses the
     * relapse-recovery namespace.
     */
    internal fun attemptId(
        episodeType: String,
        recommendationId: String
    ): String = stableUuid(
        if (episodeType == "sos") "sos-attempt-v1" else "relapse-recovery-attempt-v1",
        recommendationId
    )

    /**
     * Captures the grant at creation. The returned lambda is true only while the current grant
     * still equals that initial value, so a grant that is revoked or replaced makes it false.
     */
    internal fun authorizationGuard(
        user: BehaviorEpisodeUser,
        modelVersion: String
    ): () -> Boolean {
        val initial = recommendationSource.authorizationGrant(user.value)
        return {
            recommendationSource.authorizationGrant(user.value) == initial
        }
    }

    override fun contextErasurePending(
        user: BehaviorEpisodeUser
    ): Flow<Boolean> = contextChanges.map {
        // With no currentContexts this is always false. The value is recomputed on each nonce, and
        // repeats are dropped.
        currentContexts?.clearPending(user.value) == true
    }.distinctUntilChanged()

    // Walks the SOS and relapse episode sources, each under its episode lock, and expires active episodes
    // whose window has passed and that have no frozen next decision.
    override suspend fun converge(user: BehaviorEpisodeUser) {
        // Sources are collected before any lock is taken. Each episode is then re-resolved under
        // its own lock, so a source that disappears in between is skipped.
        val userId = user.value
        val relapseSources = sourceResolver.relapseSources(user)
        val sosSources = database.behaviorSosEventDao().getAllByUser(userId).map { sos ->
            BehaviorEpisodeSourceRef.Sos(user = user, eventId = sos.sosEventId)
        }
        val sources = sosSources + relapseSources
        sources.forEach { ref ->
            val lock = episodeLock(ref)
            lock.withLock {
                val source = sourceResolver.resolve(ref) ?: return@withLock
                val fact = currentFact(facts(userId, source.episodeId)) ?: return@withLock
                // An episode with a frozen next decision is left unexpired even after its window
                // has passed.
                val hasFrozenNext = frozenNextDecision(ref, source) != null
                if (!hasFrozenNext && fact.episode.status == "active" &&
                    clock.now() > source.windowExpiresAt
                ) {
                    expire(fact, ref)
                }
            }
        }
    }

    /**
     * Same pattern as attemptId but with decision namespaces, so the decision id and the attempt
     * id for one recommendation differ.
     */
    internal fun decisionRequestId(episodeType: String, recommendationId: String): String = stableUuid(
        if (episodeType == "sos") "sos-decision-v1" else "relapse-recovery-decision-v1",
        recommendationId
    )

    // Relapse recoveries in one chain share a lock keyed by the chain's root submission.
    internal suspend fun episodeLock(ref: BehaviorEpisodeSourceRef): Mutex {
        // For a relapse recovery this reads the chain root from the database on every call and
        // falls back to the ref's own submissionId when there is no root.
        val eventId =
            when (ref) {
                is BehaviorEpisodeSourceRef.RelapseRecovery ->
                    database.behaviorRelapseStateDao().getChainRootSubmissionId(
                        userId = ref.user.value,
                        submissionId = ref.submissionId,
                    ) ?: ref.submissionId

                is BehaviorEpisodeSourceRef.Sos -> ref.eventId
            }
        return episodeLocks.computeIfAbsent("${ref.user.value}:$eventId") { Mutex() }
    }

    /**
     * Null when there is no fact or the fact has no action attempt.
     */
    internal suspend fun latestCorrection(
        userId: String,
        fact: BehaviorEpisodeActionFact?,
    ): BehaviorEpisodeOutcomeCorrection? =
        fact?.actionAttempt?.let { action ->
            database.behaviorEpisodeActionDao().latestOutcomeCorrection(
                userId = userId,
                factId = action.actionAttemptId,
            )
        }

    /**
     * The model version must be usable. Versions that require personalization must also be able to
     * start a next decision.
     */
    internal fun legacyRecommendationMayStart(
        userId: String,
        frozen: FrozenRecommendation,
    ): Boolean =
        recommendationSource.canUseRecommendation(userId, frozen.recommendation.modelVersion) &&
            if (frozen.recommendation.modelVersion.requiresPersonalization()) {
                recommendationSource.canStartNextDecision()
            } else {
                true
            }

    /**
     * Builds a final snapshot whose effective result is the given correctionId, marked as a local
     * override.
     */
    internal suspend fun localCorrectionSnapshot(
        fact: BehaviorEpisodeActionFact,
        ref: BehaviorEpisodeSourceRef,
        correctionId: String,
    ): BehaviorEpisodeSnapshot {
        val recommendation = frozenForFact(ref.user.value, fact)
        val delivery = deliveryState(ref.user.value, fact.decision.recommendationInstanceId)
        return fact.toSnapshot(
            source = ref,
            displayFromServer = recommendation,
            delivery = delivery,
            authorizationGuard = ::authorizationGuard,
            effectiveResult = correctionId,
            outcomeIsLocalOverride = true,
        )
    }

    /**
     * combine emits only once both flows have emitted. Each emission re-resolves the source under
     * its episode lock and gives Missing when the source is gone.
     */
    override fun observe(source: BehaviorEpisodeSourceRef): Flow<LifecycleOutcome> =
        combine(
            database.invalidationTracker.createFlow(*LIFECYCLE_TABLES),
            authorizationChanges,
        ) { _, _ ->
            episodeLock(source).withLock {
                val resolved =
                    sourceResolver.resolve(source)
                        ?: return@withLock LifecycleOutcome.Missing
                LifecycleOutcome.Ready(project(source, resolved))
            }
        }

    override suspend fun observePeriod(
        ref: NextDecisionPeriodRef,
    ): PeriodLifecycleOutcome = periodLifecycle.observePeriod(ref)

    // Runs under the episode lock: resolves the source, reads the frozen next decision and picks the outcome.
    override suspend fun prepare(source: BehaviorEpisodeSourceRef): LifecycleOutcome = episodeLock(source).withLock {
        val resolved = sourceResolver.resolve(source) ?: return@withLock LifecycleOutcome.Missing
        val resolution = frozenNextDecision(source, resolved)
            ?: return@withLock prepareUnbound(source, resolved)
        // If the record is bound to a context snapshot, that snapshot's set is finished before the
        // outcome is chosen.
        val bound = resolution.recordOrNull()?.instance?.contextReference
        if (bound != null) currentContexts?.finishSet(source.user.value, bound.snapshotId)
        // A corrected source triggers a fresh preparation. When that yields null, the outcome is
        // NoDecision("source_corrected").
        if (resolution == NextDecisionResolution.NoDecision("source_corrected")) {
            return@withLock prepareNextDecision(source, resolved) ?: LifecycleOutcome.NoDecision(
                "source_corrected",
            )
        }
        // When permissions need refreshing, a fresh preparation takes precedence and the frozen
        // resolution is the fallback.
        if (needsPermissionRefresh(source, resolved, resolution)) {
            return@withLock prepareNextDecision(source, resolved)
                ?: nextDecisionOutcome(source, resolved, resolution)
        }
        // If the context session changed during renewal, the resolution is not published.
        if (!renewCachedPersonalAuthorization(source, resolution)) {
            return@withLock LifecycleOutcome.Conflict("account_inactive")
        }

        // Re-read the frozen decision after renewing authorization, falling back to the earlier one.
        nextDecisionOutcome(source, resolved, frozenNextDecision(source, resolved) ?: resolution)
    }

    override suspend fun preparePeriod(ref: NextDecisionPeriodRef): PeriodLifecycleOutcome {
        return periodLifecycle.preparePeriod(ref)
    }

    /**
     * A recorded correction, or a fact that does not allow a next recommendation, forces the final
     * snapshot path in prepareUnbound.
     */
    internal fun requiresFinalProjection(
        fact: BehaviorEpisodeActionFact,
        correction: BehaviorEpisodeOutcomeCorrection?,
    ): Boolean = correction != null || !allowsNextRecommendation(fact)

    internal fun slotKey(slot: String?): String = slot ?: "root"

    override suspend fun sourceChanged(change: BehaviorEpisodeSourceChange): SourceChangeOutcome =
        when (change) {
            is BehaviorEpisodeSourceChange.RelapseChanged -> {
                convergeRelapseSource(change)
            }
            is BehaviorEpisodeSourceChange.SosChanged -> {
                convergeSosSource(change)
            }
        }

    /**
     * Builds a name-based UUID from the UTF-8 bytes of "namespace:value" with the JDK's
     * nameUUIDFromBytes. The same namespace and value always give the same id across runs and
     * devices.
     */
    internal fun stableUuid(namespace: String, value: String): String =
        UUID.nameUUIDFromBytes("$namespace:$value".toByteArray(Charsets.UTF_8)).toString()

    // Re-projects all snapshots whenever a lifecycle table or the authorization state changes.
    override fun states(user: BehaviorEpisodeUser): Flow<List<BehaviorEpisodeSnapshot>> =
        database.invalidationTracker.createFlow(*LIFECYCLE_TABLES).combine(authorizationChanges) { _, _ ->
            projectAll(user.value)
        }.distinctUntilChanged()

    // Routes a behavior episode command to suggestion handling, context maintenance, or the episode and
    // guided-execution locks around the decision, attempt and interrupt transitions.
    override suspend fun submit(command: BehaviorEpisodeCommand): LifecycleOutcome =
        when (command) {
            is BehaviorEpisodeCommand.UpdateContext,
            is BehaviorEpisodeCommand.DenyBasis,
            is BehaviorEpisodeCommand.RefreshContext,
            is BehaviorEpisodeCommand.RetryContext,
            -> submitSuggestionCommand(command)
            is BehaviorEpisodeCommand.EndContextSession,
            is BehaviorEpisodeCommand.DeleteAccountContext,
            is BehaviorEpisodeCommand.PruneContext,
            -> maintainContext(command)
            is BehaviorEpisodeCommand.ClearContext -> clearCurrentContext(command.user.value)
            is BehaviorEpisodeCommand.Decide ->
                episodeLock(command.expected.source).withLock {
                    // Decide holds both locks, with the per-user guided-execution lock inside the
                    // episode lock.
                    guidedExecutionLock(command.expected.userId).withLock {
                        submitDecision(command)
                    }
                }
            is BehaviorEpisodeCommand.Continue ->
                episodeLock(command.expected.source).withLock {
                    continueNextDecision(command.expected, NextDecisionCommandKind.CONTINUE)
                }
            is BehaviorEpisodeCommand.Choose ->
                episodeLock(command.expected.source).withLock {
                    // Choose passes the chosen action key through. Continue passes none.
                    continueNextDecision(
                        command.expected,
                        NextDecisionCommandKind.CHOOSE,
                        selectedActionKey = command.actionKey.value,
                    )
                }
            is BehaviorEpisodeCommand.Restart ->
                episodeLock(command.expected.source).withLock {
                    interruptNextDecision(command.expected, NextDecisionCommandKind.RESTART)
                }
            is BehaviorEpisodeCommand.Complete ->
                episodeLock(command.expected.source).withLock {
                    // Complete, Abandon, RecordResult and Close all go through transitionAttempt
                    // under the episode lock, differing only in the mutation.
                    transitionAttempt(command.expected, AttemptMutation.COMPLETE)
                }
            is BehaviorEpisodeCommand.Abandon ->
                episodeLock(command.expected.source).withLock {
                    transitionAttempt(command.expected, AttemptMutation.ABANDON)
                }
            is BehaviorEpisodeCommand.RecordResult ->
                episodeLock(command.expected.source).withLock {
                    transitionAttempt(
                        command.expected,
                        AttemptMutation.RecordResult(command.immediateResult),
                    )
                }
            is BehaviorEpisodeCommand.Close ->
                episodeLock(command.expected.source).withLock {
                    transitionAttempt(command.expected, AttemptMutation.CLOSE)
                }
        }

    override suspend fun submitPeriod(command: NextDecisionPeriodLifecycleCommand): PeriodLifecycleOutcome =
        periodLifecycle.submitPeriod(command)

    // Derives a stable request id from the episode type, the mutation kind and the identity.
    internal fun transitionRequestId(
        episodeType: String,
        mutation: AttemptMutation,
        identity: String,
    ): String {
        // Any episode type other than "sos" gets the relapse-recovery prefix.
        val prefix = if (episodeType == "sos") {
            "sos"
        } else {
            "relapse-recovery"
        }
        val operation = when (mutation) {
            AttemptMutation.COMPLETE -> "attempt-complete-v1"
            AttemptMutation.ABANDON -> "attempt-abandon-v1"
            is AttemptMutation.RecordResult -> "attempt-result-${mutation.value}-v1"
            AttemptMutation.CLOSE -> "close-v1"
            AttemptMutation.EXPIRE -> "episode-expire-v1"
        }
        // The namespace joins prefix and operation, such as "relapse-recovery-close-v1", and the
        // identity is the hashed value.
        return stableUuid("$prefix-$operation", identity)
    }
}
