/*
 * Forwards each personal insight analytics event to the shared recorder as a PersonalInsight fact,
 * built from toAnalyticsPayload and always paired with REDACTED_METADATA.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.analytics.AnalyticsFact
import com.tortelix.bridavik.analytics.AnalyticsRecorder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsPersonalInsightAnalytics @Inject constructor(private val recorder: AnalyticsRecorder) :
    PersonalInsightAnalytics {
    override fun record(event: PersonalInsightAnalyticsEvent) {
        recorder.record(AnalyticsFact.PersonalInsight(event.toAnalyticsPayload(), REDACTED_METADATA))
    }
}
