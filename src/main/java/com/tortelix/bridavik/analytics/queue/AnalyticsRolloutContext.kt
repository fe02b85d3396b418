/*
 * Pairs a policy version with a foreground rollout percentage as an immutable value.
 */
package com.tortelix.bridavik.analytics.queue

data class AnalyticsRolloutContext(
    val policyVersion: Long,
    val foregroundRolloutPercentage: Int,
)
