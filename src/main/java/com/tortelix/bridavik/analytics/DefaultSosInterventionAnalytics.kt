/*
 * Turns an SOS intervention snapshot into up to two analytics facts and hands them to the injected
 * recorder. publish first emits a STARTED stage fact when the snapshot has an attempt id and start
 * time. It then emits a RESOLVED fact only if the episode is resolved, the attempt completed, the
 * result was relieved and an update time exists. Both facts go through analyticsPayload, which
 * copies the snapshot's recommendation and action fields. It also derives the client event id from
 * the stage and attempt id, so publishing the same snapshot twice repeats the same ids.
 */
package com.tortelix.bridavik.analytics

import com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics
import com.tortelix.bridavik.repository.behavior.SosInterventionSnapshot
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultSosInterventionAnalytics @Inject constructor(
    private val recorder: AnalyticsRecorder,
) : SosInterventionAnalytics {
    override fun publish(snapshot: SosInterventionSnapshot) {
        // A snapshot missing the attempt id or the start time produces no fact at all, not even
        // STARTED.
        val attemptId = snapshot.actionAttemptId ?: return
        val startedAt = snapshot.actionStartedAt ?: return
        recorder.record(
            AnalyticsFact.SosInterventionStageReached(
                analyticsPayload(
                    snapshot = snapshot,
                    stage = SosInterventionStage.STARTED,
                    attemptId = attemptId,
                    attemptStatus = "started",
                    immediateResult = "unknown",
                    episodeStatus = "active",
                    timestamp = startedAt,
                ),
            ),
        )
        // STARTED is recorded before this check, so a resolved snapshot yields both facts, in that
        // order.
        if (snapshot.isResolvedFact()) {
            // A missing update time skips only the RESOLVED fact; the STARTED fact has already
            // been sent.
            val resolvedAt = snapshot.actionUpdatedAt ?: return
            recorder.record(
                AnalyticsFact.SosInterventionStageReached(
                    analyticsPayload(
                        snapshot = snapshot,
                        stage = SosInterventionStage.RESOLVED,
                        attemptId = attemptId,
                        attemptStatus = "completed",
                        immediateResult = snapshot.immediateResult,
                        episodeStatus = snapshot.episodeStatus,
                        timestamp = resolvedAt,
                    ),
                ),
            )
        }
    }

    /**
     * The stage name feeds the event id key, e.g. STARTED with attempt "a1" hashes
     * "sos-started-v1:a1", so the two stages of one attempt never share an id.
     */
    private fun analyticsPayload(
        snapshot: SosInterventionSnapshot,
        stage: SosInterventionStage,
        attemptId: String,
        attemptStatus: String,
        immediateResult: String,
        episodeStatus: String,
        timestamp: Long,
    ): SosInterventionAnalyticsPayload =
        SosInterventionAnalyticsPayload(
            stage = stage,
            sosEventId = snapshot.sosEventId,
            episodeId = snapshot.episodeId,
            recommendationInstanceId = snapshot.recommendationInstanceId,
            recommendationActionKey = snapshot.recommendedActionKey,
            recommendationReasonCode = snapshot.reasonCode,
            recommendationModelVersion = snapshot.recommendationModelVersion,
            actionAttemptId = attemptId,
            actionKey = snapshot.actionKey,
            selectionResult = snapshot.selectionResult,
            attemptStatus = attemptStatus,
            immediateResult = immediateResult,
            episodeStatus = episodeStatus,
            metadata = AnalyticsFactMetadata(
                clientEventId = stableEventId("sos-${stage.name.lowercase()}-v1", attemptId),
                occurredAt = timestamp.toUtcTimestamp(),
                contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY,
            ),
        )

    /**
     * All three values must match exactly; an immediateResult of "unknown" leaves the attempt at
     * STARTED only.
     */
    private fun SosInterventionSnapshot.isResolvedFact(): Boolean =
        episodeStatus == "resolved" && attemptStatus == "completed" && immediateResult == "relieved"

    // Name-based UUID, so the same key and instance always give the same event id.
    private fun stableEventId(stableKey: String, instanceId: String): String =
        UUID.nameUUIDFromBytes("$stableKey:$instanceId".toByteArray(StandardCharsets.UTF_8)).toString()

    /**
     * Epoch milliseconds become an ISO-8601 string in UTC, e.g. 0 becomes "1970-01-01T00:00Z".
     */
    private fun Long.toUtcTimestamp(): String = Instant.ofEpochMilli(this).atOffset(ZoneOffset.UTC).toString()
}
