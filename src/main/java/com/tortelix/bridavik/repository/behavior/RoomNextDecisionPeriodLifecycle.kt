/*
 * Runs the lifecycle of a next-decision period: reading it from the local cache, resolving it
 * against the server, submitting commands and denying a personal basis. Cache reads and writes go
 * through a RoomNextDecisionPeriodCache built here, and command submission goes through an outbox
 * that shares that cache and calls back into denyPeriodBasis. observePeriod and preparePeriod run
 * under the cache's per-period lock, and preparePeriod replays pending outbox work before it
 * contacts the transport. A basis denial is queued in current-context storage, recorded in the
 * shared maps, sent, and then either settled or cleared according to the result.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodResolveRequest
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodScope
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag
import com.tortelix.bridavik.sync.repository.SyncRepository

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * withheldDecisions and pendingBasisDenials are shared with the caller and map keys of the form
 * userId:instanceId and userId:insightId to a retention expiry in epoch milliseconds;
 * contextChanges is a counter bumped whenever a denial settles or is cleared.
 */
internal class RoomNextDecisionPeriodLifecycle(
    private val database: BridavikDatabase,
    private val clock: BehaviorClock,
    private val recommendationSource: NextDecisionEpisodeSource,
    private val syncRepository: SyncRepository,
    private val currentContexts: CurrentContextPersistence?,
    private val decisionTransport: BehaviorEpisodeActionTransport,
    private val periodTransport: NextDecisionPeriodTransport,
    private val dailyDecisionFlag: NextDecisionDailyFeatureFlag,
    private val weeklyDecisionFlag: NextDecisionWeeklyFeatureFlag,
    private val cacheRetention: NextDecisionCacheRetention,
    private val contextChanges: MutableStateFlow<Long>,
    private val withheldDecisions: ConcurrentHashMap<String, Long>,
    private val pendingBasisDenials: ConcurrentHashMap<String, Long>,
    private val personalBasisAuthorized: (NextDecisionRecord) -> Boolean,
    private val withdrawCachedBasis: suspend (String, String, Long) -> Unit,
) {
    /**
     * Declared before the outbox because the outbox is handed this same cache instance, so both
     * act on one store.
     */
    private val cache = RoomNextDecisionPeriodCache(
        database = database,
        clock = clock,
        recommendationSource = recommendationSource,
        currentContexts = currentContexts,
        dailyDecisionFlag = dailyDecisionFlag,
        weeklyDecisionFlag = weeklyDecisionFlag,
        cacheRetention = cacheRetention,
        personalBasisAuthorized = personalBasisAuthorized,
    )

    /**
     * Passing denyPeriodBasis lets basis denials that arrive through the outbox run the checks and
     * bookkeeping defined below.
     */
    private val outbox = RoomNextDecisionPeriodOutbox(
        database = database,
        clock = clock,
        syncRepository = syncRepository,
        periodTransport = periodTransport,
        cache = cache,
        denyPeriodBasis = ::denyPeriodBasis,
    )

    private fun activeContextSession(userId: String): PersonalizationSession? =
        recommendationSource.activeSession(userId)

    /**
     * Never contacts the server; it answers only from the cached record, and a disabled scope
     * still gets an answer when the record may continue while closed.
     */
    suspend fun observePeriod(ref: NextDecisionPeriodRef): PeriodLifecycleOutcome = cache.periodLock(ref).withLock {
        if (!cache.validPeriodRef(ref)) return@withLock PeriodLifecycleOutcome.Conflict("invalid_period")
        val record = cache.readPeriodCache(ref)
            ?: return@withLock PeriodLifecycleOutcome.NoDecision("not_accepted")
        if (!cache.periodScopeEnabled(ref.scope) && !cache.mayContinueWhileClosed(record)) {
            return@withLock PeriodLifecycleOutcome.NoDecision("disabled")
        }
        cache.cachedPeriodOutcome(ref, record)
    }

    suspend fun preparePeriod(ref: NextDecisionPeriodRef): PeriodLifecycleOutcome = cache.periodLock(ref).withLock {
        if (!cache.validPeriodRef(ref)) return@withLock PeriodLifecycleOutcome.Conflict("invalid_period")
        val cached = cache.readPeriodCache(ref)
        // A non-null result from replaying a pending command is returned as is, and no fresh
        // resolve happens.
        outbox.replayPendingPeriod(ref, cached)?.let { return@withLock it }
        // Read again because the replay may have rewritten or removed the cached record.
        val refreshedCached = cache.readPeriodCache(ref)
        // Only an enabled DAILY scope gets a context proof, and it may still be null; a disabled
        // scope never reaches the transport and returns either the closed-continuation outcome or
        // disabled.
        val proof = if (cache.periodScopeEnabled(ref.scope)) when (ref.scope) {
            NextDecisionPeriodScope.DAILY -> currentContexts?.latestActivePeriodContext(
                ref.user.value,
                clock.now(),
            )
            else -> null
        } else {
            refreshedCached?.takeIf(cache::mayContinueWhileClosed)
                ?.let { cache.periodOutcome(ref, it)?.let { return@withLock it } }
            return@withLock PeriodLifecycleOutcome.NoDecision("disabled")
        }
        // The personal daily model is advertised only for DAILY, so the other scopes send an empty
        // list.
        val extensions = when {
            ref.scope != NextDecisionPeriodScope.DAILY -> emptyList()
            else -> listOf("server_next_decision_daily_personal_v1")
        }
        val transportResult = when (ref.scope) {
            // PROACTIVE reads a specific decision instance; a ref without decisionInstanceId makes
            // requireNotNull throw IllegalArgumentException.
            NextDecisionPeriodScope.PROACTIVE -> periodTransport.readProactive(
                ref.user.value,
                ref.periodId,
                requireNotNull(ref.decisionInstanceId),
            )
            else -> periodTransport.resolve(
                ref.user.value,
                NextDecisionPeriodResolveRequest(
                    scope = ref.scope,
                    periodId = ref.periodId,
                    timezone = ref.timezone,
                    maximumSeconds = proof?.maximumSeconds ?: 0,
                    supportedModels = extensions,
                    contextReference = proof?.reference,
                ),
            )
        }
        when (transportResult) {
            is NextDecisionPeriodTransportResult.Resolved -> {
                // A success that does not match this ref is never persisted, so the cache cannot
                // pick up another period's data.
                if (!cache.matchesPeriod(ref, transportResult.resolution)) {
                    return@withLock PeriodLifecycleOutcome.Conflict("invalid_success_response")
                }
                cache.persistPeriodResolution(
                    ref = ref,
                    resolution = transportResult.resolution,
                    resolutionJson = transportResult.rawResolution,
                    now = clock.now(),
                )
                cache.periodOutcome(ref, transportResult.resolution)
            }
            NextDecisionPeriodTransportResult.AccountInactive ->
                PeriodLifecycleOutcome.Conflict("account_inactive")
            // An offline device keeps its cached decision; it gets Unavailable only when nothing
            // is cached.
            NextDecisionPeriodTransportResult.NetworkFailure -> refreshedCached
                ?.let { cache.cachedPeriodOutcome(ref, it) }
                ?: PeriodLifecycleOutcome.Unavailable("service_unavailable")
            // Server errors and rate limiting fall back to the cached decision; other rejections drop it.
            is NextDecisionPeriodTransportResult.Rejected -> if (
                transportResult.httpCode in 500..599 || transportResult.httpCode == 429
            ) {
                // For example, a 503 or a 429 with a cached record returns that record's outcome;
                // with no cache, the server code is passed on.
                refreshedCached?.let { cache.cachedPeriodOutcome(ref, it) }
                    ?: PeriodLifecycleOutcome.Unavailable(
                        transportResult.code ?: "service_unavailable",
                    )
            } else {
                // Any other rejection, such as a 404, removes the cache, so a later observePeriod
                // returns not_accepted.
                cache.deletePeriodCache(ref, refreshedCached)
                PeriodLifecycleOutcome.Conflict(transportResult.code ?: "rejected")
            }
            is NextDecisionPeriodTransportResult.Accepted ->
                PeriodLifecycleOutcome.Conflict("unexpected_command_receipt")
        }
    }

    suspend fun submitPeriod(command: NextDecisionPeriodLifecycleCommand): PeriodLifecycleOutcome =
        outbox.submitPeriod(command)

    private suspend fun denyPeriodBasis(input: ExpectedPeriodBasisDenial): PeriodLifecycleOutcome {
        val ref = input.source
        val currentContexts = currentContexts ?: return PeriodLifecycleOutcome.Unavailable(
            code = "basis_denial_storage_unavailable",
        )
        // The session must still be the active one for this user and allowed by storage; otherwise
        // the denial is refused as account_inactive.
        if (activeContextSession(ref.user.value) != input.session ||
            !currentContexts.sessionAllowed(input.session)
        ) {
            return PeriodLifecycleOutcome.Conflict("account_inactive")
        }
        // Each check below returns a Conflict before anything is queued or sent, so a stale
        // request leaves no state behind.
        val cached = cache.readPeriodCache(ref) ?: return PeriodLifecycleOutcome.Conflict(
            code = "stale_decision",
        )
        val decision = cached.recordOrNull() ?: return PeriodLifecycleOutcome.Conflict(
            code = "stale_decision",
        )
        val basis = decision.instance.personalBasis ?: return PeriodLifecycleOutcome.Conflict(
            code = "unsupported_command",
        )
        // Instance id and version must equal what the caller saw, and DENY_BASIS must still be
        // offered; any drift counts as stale.
        if (decision.instance.id != input.instanceId ||
            decision.state.version != input.version ||
            NextDecisionCommandKind.DENY_BASIS !in cached.allowedCommands
        ) return PeriodLifecycleOutcome.Conflict("stale_decision")
        // An existing pending denial for this instance is reused, so a retry keeps its requestId;
        // a new one expires 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms later, which is computed
        // in Long because of the 1000L factor.
        val denial = currentContexts.pendingDenial(ref.user.value, decision.instance.id)
            ?: NextDecisionPendingBasisDenial(
                userId = ref.user.value,
                expectedInstanceId = decision.instance.id,
                expectedVersion = decision.state.version,
                requestId = UUID.randomUUID().toString(),
                insightId = basis.outcomes.insightId,
                retentionExpiresAt = clock.now() + 90 * 24 * 60 * 60 * 1000L,
            )
        // Storage comes first, so a denial that was never stored is never sent.
        if (!currentContexts.enqueueDenial(input.session, denial)) {
            return PeriodLifecycleOutcome.Unavailable("basis_denial_storage_unavailable")
        }
        // Both maps are filled before the network call, so the insight and the decision stay
        // withheld while the request is in flight.
        pendingBasisDenials[denial.userId + ":" + denial.insightId] = denial.retentionExpiresAt
        withheldDecisions[denial.userId + ":" + denial.expectedInstanceId] =
            denial.retentionExpiresAt
        when (val result = decisionTransport.denyBasis(input.session, denial.command)) {
            is NextDecisionBasisDenialResult.Accepted -> {
                // The response must fit both this decision and this denial before it replaces the
                // cache.
                if (!matchesBasisDenial(decision, denial, result)) {
                    return PeriodLifecycleOutcome.Conflict("invalid_success_response")
                }
                // The resolution is re-encoded for storage and stamped with the server's receive
                // time, not the local clock.
                cache.persistPeriodResolution(
                    ref = ref,
                    resolution = result.resolution,
                    resolutionJson = NextDecisionWireCodec.encode(result.resolution),
                    now = result.receivedAt,
                )
                // The cached basis is withdrawn and the queue entry finished only after the new
                // resolution is stored; the map entries stay in place.
                withdrawCachedBasis(denial.userId, denial.insightId, result.receivedAt)
                currentContexts.finishDenial(denial.userId, denial.requestId)
                // Bumping the counter lets observers of contextChanges re-read after the
                // withdrawal.
                contextChanges.update { it + 1L }
                return cache.periodOutcome(ref, result.resolution)
            }
            // Queue and map entries are kept, so the denial stays pending and the decision stays
            // withheld for a later attempt.
            NextDecisionBasisDenialResult.Unavailable -> {
                return PeriodLifecycleOutcome.Unavailable(code = "basis_denial_unavailable")
            }
            is NextDecisionBasisDenialResult.Rejected -> {
                // A rejection undoes everything set up above, so the basis and decision become
                // visible again.
                currentContexts.finishDenial(denial.userId, denial.requestId)
                pendingBasisDenials.remove(denial.userId + ":" + denial.insightId)
                withheldDecisions.remove(denial.userId + ":" + denial.expectedInstanceId)
                contextChanges.update { it + 1L }
                return PeriodLifecycleOutcome.Conflict(result.code)
            }
        }
    }
}
