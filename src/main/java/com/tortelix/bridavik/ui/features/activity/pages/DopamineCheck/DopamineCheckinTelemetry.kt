/*
 * Builds the analytics request for a submitted relapse reset. It sums up the chosen artificial ids
 * by their count and by whether two specific ids are present.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.analytics.CheckinAnalyticsRequest
import com.tortelix.bridavik.analytics.CheckinCompletionSource
import com.tortelix.bridavik.analytics.CheckinMode

object DopamineCheckinTelemetry {
    fun relapseResetSubmitRequest(
        selectedArtificial: Set<String>,
        wasRecorded: Boolean,
        completionSource: String,
    ): CheckinAnalyticsRequest =
        CheckinAnalyticsRequest(
            mode = CheckinMode.RELAPSE_RESET,
            selectedCount = selectedArtificial.size,
            containsPorn = "porn" in selectedArtificial,
            containsMasturbation = "masturbation" in selectedArtificial,
            hadCompletedCheckinToday = wasRecorded,
            completionSource = CheckinCompletionSource.fromWireValue(completionSource),
        )
}
