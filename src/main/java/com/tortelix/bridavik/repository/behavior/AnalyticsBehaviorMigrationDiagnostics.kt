/*
 * Forwards each behavior migration diagnostic to the analytics recorder as a
 * BehaviorMigrationDiagnostic fact, built from the event's analytics payload plus the fixed
 * REDACTED_METADATA value instead of event-specific metadata.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.analytics.AnalyticsFact
import com.tortelix.bridavik.analytics.AnalyticsRecorder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsBehaviorMigrationDiagnostics @Inject constructor(
    private val recorder: AnalyticsRecorder,
) : BehaviorMigrationDiagnostics {
    override fun record(event: BehaviorMigrationDiagnostic) {
        recorder.record(AnalyticsFact.BehaviorMigrationDiagnostic(event.toAnalyticsPayload(), REDACTED_METADATA))
    }
}
