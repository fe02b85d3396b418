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

@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    private val database: BridavikDatabase,
    private val persistence: BehaviorEpisodeActionRepository,
    internal val clock: BehaviorClock,
    private val recommendationSource: NextDecisionEpisodeSource,
    private val reminderOwner: RelapseRecoveryReminderOwner,
    private val syncRepository: SyncRepository,
    private val currentContexts: CurrentContextPersistence?,
    private val decisionTransport: BehaviorEpisodeActionTransport,
    private val periodTransport: NextDecisionPeriodTransport,
    private val dailyDecisionFlag: NextDecisionDailyFeatureFlag,
    private val weeklyDecisionFlag: NextDecisionWeeklyFeatureFlag,
    private val cacheRetention: NextDecisionCacheRetention,
) : BehaviorEpisodeLifecycle,
    BehaviorEpisodeSourceChanges,
    BehaviorEpisodeExpiryConvergence {
    private companion object {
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
        const val ROOT_SLOT = "root"
    }

    private val contextChanges = MutableStateFlow(0L)
    override val authorizationChanges =
        merge(
            recommendationSource.authorizationChanges,
            contextWakeups(),
        )
    private val episodeLocks = ConcurrentHashMap<String, Mutex>()
    private val guidedExecutionLocks = ConcurrentHashMap<String, Mutex>()
    private val withheldDecisions = ConcurrentHashMap<String, Long>()
    private val pendingBasisDenials = ConcurrentHashMap<String, Long>()
    private val basisWithdrawal = ContextualBasisCacheWithdrawal(database, withheldDecisions)
    /**
     * withheldDecisions is the same map instance that basisWithdrawal uses, so both see each
     * other's entries. Cache changes go into contextChanges, which reschedules the permission
     * wake-ups.
     */
    private val periodLifecycle = RoomNextDecisionPeriodLifecycle(
        database = database,
        clock = clock,
        recommendationSource = recommendationSource,
        syncRepository = syncRepository,
        currentContexts = currentContexts,
        decisionTransport = decisionTransport,
        periodTransport = periodTransport,
        dailyFlag = dailyDecisionFlag,
        weeklyFlag = weeklyDecisionFlag,
        cacheRetention = cacheRetention,
        cacheChanges = contextChanges,
        withheldDecisions = withheldDecisions,
        pendingBasisDenials = pendingBasisDenials,
        weeklyLifecycle = ::projectAll,
        basisWithdrawal = basisWithdrawal::withdraw,
    )
    private val sourceResolver = BehaviorEpisodeSourceResolver(database)
    private val legacyFreezer = LegacyRecommendationFreezer(database, clock, recommendationSource)
    private val actionClock = EpisodeActionClock(clock)
    private val cachePruner = DecisionCachePruner(database, currentContexts)
    private val pendingCompletions = ConcurrentHashMap<CompletionKey, BehaviorEpisodeActionFact>()
    internal val contextPermissions = ConcurrentHashMap<String, ContextPermission>()
    private val contextErasureGenerations = ConcurrentHashMap<String, Long>()
    private val contextClearLocks = ConcurrentHashMap<String, Mutex>()
    private val endedContextSessions = ConcurrentHashMap.newKeySet<PersonalizationSession>()
    private val deletedContextAccounts = ConcurrentHashMap.newKeySet<String>()

    private fun awaitingRelapseAcceptance(ref: BehaviorEpisodeSourceRef) =
        ref is BehaviorEpisodeSourceRef.RelapseRecovery &&
            !ref.allowServerRecommendation &&
            recommendationSource.canStartNextDecision()

    // Re-emits the change nonce, then a fresh value each time a known context permission runs out.
    private fun contextWakeups(): Flow<Long> =
        contextChanges.transformLatest { nonce ->
            emit(nonce)
            // Without a monotonic reading no timers are armed, and only the nonce is emitted. A
            // newer nonce cancels these waits through transformLatest and recomputes them.
            val startedAt = clock.elapsedRealtime() ?: return@transformLatest
            val wallAt = clock.now()
            // Each deadline is the smaller of wall-clock time left and monotonic time left, so
            // changing the device clock can't push it later. Example: a 600000 ms permission
            // observed 100000 ms ago leaves 500000; with 550000 left by wall clock, 500000 wins.
            // Overdue permissions clamp to 0, and distinct plus sorted lets each instant fire
            // once, in order.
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
            // Deadlines are measured from startedAt, so each delay is the gap since the previous
            // deadline, not the full span.
            var elapsed = 0L
            deadlines.forEachIndexed { index, deadline ->
                delay(deadline - elapsed)
                elapsed = deadline
                // Each wake-up emits a value that differs from the nonce and from the earlier
                // wake-ups.
                emit(nonce + index + 1L)
            }
        }

    private suspend fun expiredPreparation(
        ref: BehaviorEpisodeSourceRef,
        source: ResolvedLifecycleSource,
        fact: BehaviorEpisodeActionFact?,
    ): LifecycleOutcome? {
        // The window still counts as open at exactly windowExpiresAt, and then there is nothing to
        // prepare.
        if (clock.now() <= source.windowExpiresAt) return null
        // Only an active episode is expired here; a conflict from that step takes precedence over
        // every other outcome.
        val terminal = fact?.takeIf { it.episode.status == "active" }?.let { expire(it, ref) }
        if (terminal is LifecycleOutcome.Conflict) return terminal
        // A pending attempt still needs projecting, even after expiry.
        return if (fact == null || !fact.hasPendingAttempt()) {
            LifecycleOutcome.Expired
        } else {
            LifecycleOutcome.Ready(project(ref, source))
        }
    }

}
