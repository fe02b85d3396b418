/*
 * Carries the release, installation fingerprint and rollout context, with rollout defaulting to
 * AnalyticsRolloutContext(0L, 0).
 */
package com.tortelix.bridavik.analytics.queue

data class AnalyticsQueueHealthReportContext(
    val release: ReleaseContext,
    val installationFingerprint: String,
    val rollout: AnalyticsRolloutContext = AnalyticsRolloutContext(0L, 0),
)
