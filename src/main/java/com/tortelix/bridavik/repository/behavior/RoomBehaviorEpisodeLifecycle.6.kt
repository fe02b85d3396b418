package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
internal class RoomBehaviorEpisodeLifecycle @Inject constructor(
    internal val database: BridavikDatabase,
    internal val persistence: BehaviorEpisodeActionRepository,
    internal val clock: BehaviorClock,
    internal val recommendationSource: NextDecisionEpisodeSource,
    internal val reminderOwner: RelapseRecoveryReminderOwner,
    internal val syncRepository: SyncRepository,
    internal val currentContexts: CurrentContextPersistence,
    @ApplicationScope contextScope: CoroutineScope,
    internal val decisionTransport: BehaviorEpisodeActionTransport,
    networkMonitor: AppNetworkMonitor,
    externalExecutorSettings: ExternalExecutorDataSendSettingsRepository,
    internal val cacheRetention: NextDecisionCacheRetention,
    @Named("externalExecutorSettingsChanges") internal val contextChanges: MutableSharedFlow<Unit>,
) : BehaviorEpisodeLifecycle, BehaviorEpisodeSourceChanges,
    BehaviorEpisodeExpiryConvergence {
    /**
     * Re-reads the stored authorization generation at start and on each settings-change signal.
     * mapLatest cancels a read that is still running when a newer signal arrives. Collectors see
     * 0L until the first read finishes, and an unchanged generation does not re-emit.
     */
    override val authorizationChanges: Flow<Long> =
        contextChanges
            .onStart { emit(Unit) }
            .mapLatest { currentContexts.storedAuthorizationGeneration() }
            .stateIn(contextScope, SharingStarted.Eagerly, 0L)
    private val episodeLocks = ConcurrentHashMap<String, Mutex>()
    internal val withheldDecisions = ConcurrentHashMap<String, Long>()
    internal val pendingBasisDenials = ConcurrentHashMap<String, Long>()
    internal val basisWithdrawal = ContextualBasisCacheWithdrawal(
        database,
        syncRepository,
        currentContexts,
        decisionTransport,
        networkMonitor,
        externalExecutorSettings,
    )
    /**
     * Receives the same withheldDecisions, pendingBasisDenials and basisWithdrawal instances as
     * this class, so updates made on either side are visible to both.
     */
    private val periodLifecycle = RoomNextDecisionPeriodLifecycle(
        database = database,
        clock = clock,
        recommendationSource = recommendationSource,
        currentContexts = currentContexts,
        contextScope = contextScope,
        withheldDecisions = withheldDecisions,
        pendingBasisDenials = pendingBasisDenials,
        basisWithdrawal = basisWithdrawal,
        computeSignature = ::computeSignature,
        actionSignature = ::actionSignature,
        frozenForFact = ::frozenForFact,
        isUnrecoverableCorrection = ::isUnrecoverableCorrection,
    )
    internal val sourceResolver = BehaviorEpisodeSourceResolver(database, recommendationSource)
    internal val actionClock = EpisodeActionClock(database, clock)
    internal val cachePruner = DecisionCachePruner(database, cacheRetention)
    internal val pendingCompletions = ConcurrentHashMap<CompletionKey, BehaviorEpisodeActionFact>()
    internal val contextPermissions = ConcurrentHashMap<String, ContextPermission>()
    internal val contextErasureGenerations = ConcurrentHashMap<String, Long>()
    internal val contextClearLocks = ConcurrentHashMap<String, Mutex>()
    internal val endedContextSessions = ConcurrentHashMap.newKeySet<PersonalizationSession>()
    internal val deletedContextAccounts = ConcurrentHashMap.newKeySet<String>()

    // Relapse recoveries in one chain share a lock keyed by the chain's root submission.
    internal suspend fun episodeLock(ref: BehaviorEpisodeSourceRef): Mutex {
        // With no recorded chain root, the submission serves as its own root.
        val eventId =
            when (ref) {
                is BehaviorEpisodeSourceRef.RelapseRecovery ->
                    database.behaviorRelapseStateDao().getChainRootSubmissionId(
                        userId = ref.user.value,
                        submissionId = ref.submissionId,
                    ) ?: ref.submissionId

                is BehaviorEpisodeSourceRef.Sos -> ref.eventId
            }
        // The key includes the user, so equal event ids of different users get separate locks.
        // computeIfAbsent gives concurrent callers the same Mutex for one key.
        return episodeLocks.computeIfAbsent("${ref.user.value}:$eventId") { Mutex() }
    }

    /**
     * Returns null without querying when the fact or its action attempt is null.
     */
    internal suspend fun latestCorrection(
        userId: String,
        fact: BehaviorEpisodeActionFact?,
    ): BehaviorEpisodeOutcomeCorrection? =
        fact?.actionAttempt?.let { action ->
            database.behaviorEpisodeActionDao().latestOutcomeCorrection(
                userId = userId,
                actionAttemptId = action.actionAttemptId,
            )
        }

    /**
     * Short-circuits, so canStartNextDecision is consulted only when the model version is usable
     * for this user and requires personalization.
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

    internal suspend fun localCorrectionSnapshot(
        fact: BehaviorEpisodeActionFact,
        ref: BehaviorEpisodeSourceRef,
        correctionId: String?,
    ): BehaviorEpisodeSnapshot {
        val recommendation = frozenForFact(ref.user.value, fact)
        val delivery = deliveryState(ref.user.value, fact.decision.recommendationInstanceId)
        // canUndoCompletion is always true for snapshots built from local corrections.
        return fact.toSnapshot(
            ref = ref,
            frozen = recommendation,
            delivery = delivery,
            continuation = ::latestCorrection,
            correction = correctionId,
            canUndoCompletion = true,
        )
    }

    /**
     * Recomputes on every table invalidation or authorization generation change. Each projection
     * runs under the episode lock, so it does not interleave with other holders of the same mutex.
     */
    override fun observe(source: BehaviorEpisodeSourceRef): Flow<LifecycleOutcome> =
        combine(
            database.invalidationTracker.createFlow(*LIFECYCLE_TABLES),
            authorizationChanges,
        ) { _, _ ->
            episodeLock(source).withLock {
                // A source that no longer resolves yields Missing instead of failing the flow.
                val resolved =
                    sourceResolver.resolve(source)
                        ?: return@withLock LifecycleOutcome.Missing
                LifecycleOutcome.Ready(project(source, resolved))
            }
        }

    override suspend fun observePeriod(
        ref: NextDecisionPeriodRef,
    ): PeriodLifecycleOutcome = periodLifecycle.observePeriod(ref)

    private companion object {
        // Any write to these tables makes observe recompute. A table left off this list changes a
        // projection without notifying observers.
        val LIFECYCLE_TABLES = arrayOf(
            "diary_entries", "relapse_event_stubs", "behavior_relapse_states",
            "behavior_recovery_templates", "behavior_recovery_period_states",
            "behavior_recovery_period_plans", "behavior_recovery_period_plan_contexts",
            "behavior_recovery_period_steps", "behavior_recovery_decision_configs",
            "behavior_recovery_decision_config_contexts",
            "behavior_recovery_decision_states",
            "behavior_recovery_episode_states", "behavior_recovery_recommendations",
            "behavior_recovery_reminder_states", "behavior_recovery_delivery_states",
            "behavior_next_decision_blocks",
            "behavior_episode_action_attempts", "behavior_episode_action_results",
            "behavior_episode_outcome_corrections",
            "behavior_recommendation_continuations",
            "behavior_experiment_assignments", "user_context_snapshots",
            "user_context_snapshot_context_bindings", "reminder_instances",
            "behavior_recovery_session_switches",
        )
    }
}
