/*
 * Holds the policy version, capture and upload switches and foreground rollout percentage,
 * together with a cache status.
 */
package com.tortelix.bridavik.analytics.delivery

data class EffectiveAnalyticsUploadPolicy(
  val policyVersion: Long,
  val foregroundRolloutPercentage: Int,
  val captureEnabled: Boolean,
  val foregroundUploadEnabled: Boolean,
  val backgroundUploadEnabled: Boolean,
  val protocolV2Enabled: Boolean,
  val cacheStatus: AnalyticsPolicyCacheStatus,
)
