/*
 * Turns recommendation lifecycle callbacks into analytics facts and hands each one to the injected
 * recorder. The exposure, click and completion overrides differ only in the kind they pass to
 * publish. publish resolves the event's entry string to an AnalyticsEntry, flattens the
 * recommendation into string and int fields, and records one RecoveryRecommendationLifecycle fact
 * per call.
 */
package com.tortelix.bridavik.analytics

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationLifecycleEvent
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationLifecycleSink
import javax.inject.Inject
import javax.inject.Singleton


@Singleton
class RecoveryRecommendationAnalytics @Inject constructor(
    private val recorder: AnalyticsRecorder
) : RecoveryRecommendationLifecycleSink {

    override fun exposure(event: RecoveryRecommendationLifecycleEvent) {
        publish(event, RecoveryRecommendationAnalyticsKind.EXPOSURE)
    }

    override fun click(event: RecoveryRecommendationLifecycleEvent) {
        publish(event, RecoveryRecommendationAnalyticsKind.CLICK)
    }

    override fun completion(event: RecoveryRecommendationLifecycleEvent) {
        publish(event, RecoveryRecommendationAnalyticsKind.COMPLETION)
    }

    private fun publish(
        event: RecoveryRecommendationLifecycleEvent,
        kind: RecoveryRecommendationAnalyticsKind
    ) {
        // When fromWireValue yields null for the entry string, the event is dropped silently:
        // nothing is recorded and no error is raised.
        val entry = AnalyticsEntry.fromWireValue(event.entry) ?: return
        // userId goes through toLongOrNull, so a non-numeric id is sent as null instead of
        // throwing.
        recorder.record(
            AnalyticsFact.RecoveryRecommendationLifecycle(
                RecoveryRecommendationAnalyticsPayload(
                    kind = kind,
                    recommendationInstanceId = event.recommendation.recommendationInstanceId.toString(),
                    recommendationDate = event.recommendation.recommendationDate.toString(),
                    recommendationActionKey = event.recommendation.action.wireValue,
                    recommendationReasonCode = event.recommendation.reason.wireValue,
                    recommendationModelVersion = event.recommendation.recommendationModelVersion,
                    entry = entry,
                    userId = event.userId.toLongOrNull(),
                    metadata = AnalyticsFactMetadata(
                        event.clientEventId,
                        if (
                            kind == RecoveryRecommendationAnalyticsKind.COMPLETION
                        ) {
                            // Only completion facts carry a timestamp; it is still null when the
                            // recommendation has no completedAt.
                            event.recommendation.completedAt?.toString()
                        } else {
                            // Exposure and click facts always send null here, even when
                            // completedAt is set.
                            null
                        },
                        AnalyticsContextPolicy.CLIENT_VERSION_ONLY
                    )
                )
            )
        )
    }
}
