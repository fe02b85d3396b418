/*
 * Keeps one recovery recommendation per user per day: it reads the stored record, checks it
 * against freshly loaded facts through RecoveryRecommendationPolicy, writes new or completed
 * records back, and sends click, exposure and completion events to the lifecycle sink. Every
 * public entry point runs under one shared Mutex, so reads, reconciliation and event recording on
 * one coordinator never interleave. readCurrent and reconcile capture the personalization grant at
 * the start and compare it again after store work, so a revoke or a grant change during the call
 * yields Unavailable. Date, zone, time and instance ids come from injected functions whose
 * defaults use the system clock, zone and random UUIDs.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.repository.behavior.NoPersonalizationAccess
import com.tortelix.bridavik.repository.behavior.PersonalizationAccess
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class RecoveryRecommendationCoordinator(
    private val store: RecoveryRecommendationStore,
    private val factsSource: RecoveryRecommendationFactsSource,
    private val lifecycleSink: RecoveryRecommendationLifecycleSink,
    private val currentDate: () -> LocalDate = { LocalDate.now() },
    private val currentZone: () -> ZoneId = { ZoneId.systemDefault() },
    private val now: () -> Instant = { Instant.now() },
    private val uuidFactory: () -> UUID = { UUID.randomUUID() },
    private val recommendationModelVersion: Int = 1,
    private val personalizationAccess: PersonalizationAccess = NoPersonalizationAccess,
) : RecoveryRecommendationOrchestrator {
    // Passes the personalization access change stream through unchanged.
    override val authorizationChanges: Flow<*> = personalizationAccess.changes

    // kotlinx Mutex is not reentrant, so private helpers called inside withLock must never lock it
    // again or the call suspends forever.
    private val reconcileMutex = Mutex()

    // Read-only path that loads no facts and writes nothing: it returns Active or Completed only
    // for an existing, valid snapshot dated currentDate(), and Unavailable otherwise.
    override suspend fun readCurrent(userId: String): RecoveryRecommendationReadState =
        reconcileMutex.withLock {
            // Captured before the store read so a grant swapped during the read can be detected
            // below.
            val grant = personalizationAccess.grant(userId)
            if (!personalizationAccess.permits(userId)) {
                return@withLock RecoveryRecommendationReadState.Unavailable
            }
            if (userId.isBlank()) {
                return@withLock RecoveryRecommendationReadState.Unavailable
            }
            // Any store exception becomes null, which validOrNull turns into Unavailable.
            val state = runCatching { store.readRecommendation(userId) }.getOrNull()
            // Access may have been revoked or changed while the store was read.
            if (!personalizationAccess.permits(userId) ||
                grant != personalizationAccess.grant(userId)
            ) {
                return@withLock RecoveryRecommendationReadState.Unavailable
            }
            // A valid record from yesterday is still Unavailable here, because its
            // recommendationDate differs from today.
            val recommendation = state.validOrNull()
                ?.recommendation
                ?.takeIf { it.recommendationDate == currentDate() }
            if (recommendation == null) {
                RecoveryRecommendationReadState.Unavailable
            } else {
                when (recommendation.status) {
                    RecoveryRecommendationStatus.ACTIVE -> {
                        RecoveryRecommendationReadState.Active(recommendation)
                    }
                    RecoveryRecommendationStatus.COMPLETED -> {
                        RecoveryRecommendationReadState.Completed(recommendation)
                    }
                }
            }
        }

    // Runs the full reconciliation, then discards its result if access changed meanwhile; any
    // store write already made during reconcileSerially stays in place.
    override suspend fun reconcile(userId: String): RecoveryRecommendationReadState =
        reconcileMutex.withLock {
            val grant = personalizationAccess.grant(userId)
            val state = reconcileSerially(userId)
            if (!personalizationAccess.permits(userId) ||
                grant != personalizationAccess.grant(userId)
            ) {
                RecoveryRecommendationReadState.Unavailable
            } else {
                state
            }
        }

    // The click is dropped silently unless the instance id names today's still-ACTIVE
    // recommendation.
    override suspend fun recordClick(userId: String, instanceId: String, entry: String) {
        reconcileMutex.withLock {
            currentActive(userId, instanceId)?.let { recommendation ->
                lifecycleSink.click(
                    lifecycleEvent(
                        recommendation = recommendation,
                        userKey = userId,
                        kind = RecoveryRecommendationLifecycleKind.CLICK,
                        detail = entry,
                    )
                )
            }
        }
    }

    // Same gate as recordClick: exposures for stale, completed or unknown instances emit nothing.
    override suspend fun recordExposure(userId: String, instanceId: String, entry: String) {
        reconcileMutex.withLock {
            currentActive(userId, instanceId)?.let { recommendation ->
                lifecycleSink.exposure(
                    lifecycleEvent(
                        recommendation = recommendation,
                        userKey = userId,
                        kind = RecoveryRecommendationLifecycleKind.EXPOSURE,
                        detail = entry,
                    )
                )
            }
        }
    }

    // Must run under reconcileMutex. Missing access, a blank key, a failed read or a missing
    // snapshot end in Unavailable with no write, and unusable facts fall back to the stored
    // same-day state.
    private suspend fun reconcileSerially(userKey: String): RecoveryRecommendationReadState {
        if (!personalizationAccess.permits(userKey)) {
            return RecoveryRecommendationReadState.Unavailable
        }
        if (userKey.isBlank()) {
            return RecoveryRecommendationReadState.Unavailable
        }
        // Read once, so every date comparison and any new record in this pass use the same day and
        // zone.
        val date = currentDate()
        val zone = currentZone()
        val state = runCatching { store.readRecommendation(userKey) }.getOrNull()
            ?: return RecoveryRecommendationReadState.Unavailable
        if (!state.snapshotExists) {
            return RecoveryRecommendationReadState.Unavailable
        }
        val facts = runCatching {
            factsSource.loadRecommendationFacts(userKey, date, zone)
        }.getOrNull()
        // A facts failure never clears or replaces the stored record; it only reports what is
        // already there for today.
        if (facts == null) {
            return existingSameDayState(userKey, state.recommendation, date)
        }
        if (facts.readiness != RecoveryRecommendationFactReadiness.READY) {
            return existingSameDayState(userKey, state.recommendation, date)
        }
        // Checked again because access may have been revoked while facts were loading.
        if (!personalizationAccess.permits(userKey)) {
            return RecoveryRecommendationReadState.Unavailable
        }
        // A record with an invalid payload or an older date counts as absent, so a fresh decision
        // may overwrite it.
        val existing = state.recommendation
            ?.takeIf { state.payloadValid && it.recommendationDate == date }
        val decision = RecoveryRecommendationPolicy.decide(facts)
        // A relapse today replaces an existing recommendation given for another reason.
        val replaceExistingWithRelapse = existing != null &&
            decision is RecoveryRecommendationDecision.Selected &&
            decision.reason == RecoveryRecommendationReason.RELAPSED_TODAY &&
            existing.reason != RecoveryRecommendationReason.RELAPSED_TODAY

        // For example, if today's record has some other reason and the policy now selects
        // RELAPSED_TODAY, this is skipped and a new record with a new instance id is written; in
        // every other case the existing record is kept and only converged.
        if (existing != null && !replaceExistingWithRelapse) {
            return convergeExisting(userKey, existing, facts)
        }

        return when (decision) {
            RecoveryRecommendationDecision.Unavailable -> {
                RecoveryRecommendationReadState.Unavailable
            }
            // The store is cleared only when a record exists, even an older or invalid one; a
            // failed clear reports Unavailable instead of Completed.
            RecoveryRecommendationDecision.AllCompleted -> {
                if (state.recommendation != null &&
                    !store.writeRecommendation(userKey, null)
                ) {
                    RecoveryRecommendationReadState.Unavailable
                } else {
                    RecoveryRecommendationReadState.Completed(null)
                }
            }
            is RecoveryRecommendationDecision.Selected -> {
                // Each new recommendation gets a fresh instance id, so lifecycle event ids derived
                // from it differ from those of any replaced record.
                val recommendation = RecoveryRecommendation(
                    schemaVersion = 1,
                    recommendationInstanceId = uuidFactory(),
                    recommendationDate = date,
                    timezoneId = zone,
                    action = decision.action,
                    reason = decision.reason,
                    status = RecoveryRecommendationStatus.ACTIVE,
                    recommendationModelVersion = recommendationModelVersion,
                    generatedAt = now(),
                    completedAt = null,
                )
                // Nothing is emitted for a new record; a failed write leaves the caller with
                // Unavailable.
                if (store.writeRecommendation(userKey, recommendation)) {
                    RecoveryRecommendationReadState.Active(recommendation)
                } else {
                    RecoveryRecommendationReadState.Unavailable
                }
            }
        }
    }

    // An already COMPLETED record re-emits its completion on every reconcile; repeats share one
    // clientEventId because it is derived from the instance and the kind.
    private suspend fun convergeExisting(
        userKey: String,
        recommendation: RecoveryRecommendation,
        facts: RecoveryRecommendationFacts,
    ): RecoveryRecommendationReadState {
        // null means the facts show no completion yet for this action.
        val completedAt = facts.completionTime(recommendation.action)
        return when {
            recommendation.status == RecoveryRecommendationStatus.COMPLETED -> {
                emitCompletion(userKey, recommendation)
                RecoveryRecommendationReadState.Completed(recommendation)
            }
            completedAt == null -> RecoveryRecommendationReadState.Active(recommendation)
            else -> completeExisting(userKey, recommendation, completedAt)
        }
    }

    // The completion event is emitted only after the write succeeds; on failure the old Active
    // state is returned, so a later reconcile tries again.
    private suspend fun completeExisting(
        userKey: String,
        recommendation: RecoveryRecommendation,
        completedAt: Instant,
    ): RecoveryRecommendationReadState {
        val completed = recommendation.copy(
            status = RecoveryRecommendationStatus.COMPLETED,
            completedAt = completedAt,
        )
        return if (store.writeRecommendation(userKey, completed)) {
            emitCompletion(userKey, completed)
            RecoveryRecommendationReadState.Completed(completed)
        } else {
            RecoveryRecommendationReadState.Active(recommendation)
        }
    }

    // Completion events always carry the fixed detail "fact_reconciliation" rather than an entry
    // point.
    private fun emitCompletion(userKey: String, recommendation: RecoveryRecommendation) {
        lifecycleSink.completion(
            lifecycleEvent(
                recommendation = recommendation,
                userKey = userKey,
                kind = RecoveryRecommendationLifecycleKind.COMPLETION,
                detail = "fact_reconciliation",
            )
        )
    }

    // Yields the stored recommendation only when the payload is valid, access is permitted, and it
    // is dated today, ACTIVE and matches instanceId by its UUID string form; snapshotExists is not
    // checked here.
    private suspend fun currentActive(
        userKey: String,
        instanceId: String,
    ): RecoveryRecommendation? {
        val state = runCatching { store.readRecommendation(userKey) }.getOrNull()
            ?.takeIf { it.payloadValid }
            ?: return null
        if (!personalizationAccess.permits(userKey)) return null
        val recommendation = state.recommendation
            ?: return null
        return recommendation.takeIf {
            it.recommendationDate == currentDate() &&
                it.status == RecoveryRecommendationStatus.ACTIVE &&
                it.recommendationInstanceId.toString() == instanceId
        }
    }

    // Used when facts are missing or not ready; it checks only the date, not payloadValid, and a
    // same-day record that is not ACTIVE re-emits its completion.
    private fun existingSameDayState(
        userKey: String,
        recommendation: RecoveryRecommendation?,
        date: LocalDate,
    ): RecoveryRecommendationReadState {
        val current = recommendation?.takeIf { it.recommendationDate == date }
            ?: return RecoveryRecommendationReadState.Unavailable
        if (current.status == RecoveryRecommendationStatus.ACTIVE) {
            return RecoveryRecommendationReadState.Active(current)
        }
        emitCompletion(userKey, current)
        return RecoveryRecommendationReadState.Completed(current)
    }

    // The same instance and kind always produce the same clientEventId, whatever the detail.
    private fun lifecycleEvent(
        recommendation: RecoveryRecommendation,
        userKey: String,
        kind: RecoveryRecommendationLifecycleKind,
        detail: String,
    ): RecoveryRecommendationLifecycleEvent =
        RecoveryRecommendationLifecycleEvent(
            userId = userKey,
            recommendation = recommendation,
            kind = kind,
            clientEventId = deterministicLifecycleEventId(
                instanceId = recommendation.recommendationInstanceId,
                kind = kind,
            ),
            entry = detail,
        )

    // Null when the receiver is null or when either snapshotExists or payloadValid is false.
    private fun RecoveryRecommendationStoreState?.validOrNull(): RecoveryRecommendationStoreState? =
        takeIf { it?.snapshotExists == true && it.payloadValid }

    // It sits on the companion object, so the event id can be computed without a coordinator
    // instance; it depends on kind.wireValue, not the enum constant's name.
    companion object {
        // Name-based UUID, so the same instance and kind always yield the same event id.
        fun deterministicLifecycleEventId(
            instanceId: UUID,
            kind: RecoveryRecommendationLifecycleKind,
        ): String =
            UUID.nameUUIDFromBytes(
                "recovery_recommendation:$instanceId:${kind.wireValue}".toByteArray()
            ).toString()
    }
}
