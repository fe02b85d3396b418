/*
 * Holds an upload policy together with the app version and build it is tied to and its expiry
 * time.
 */
package com.tortelix.bridavik.analytics.delivery

data class CachedAnalyticsUploadPolicy(
  val appVersion: String,
  val appBuild: String,
  val policyVersion: Long,
  val expiresAtMillis: Long,
  val captureEnabled: Boolean,
  val foregroundUploadEnabled: Boolean,
  val backgroundUploadEnabled: Boolean,
  val protocolV2Enabled: Boolean,
  val foregroundRolloutPercentage: Int,
  val resolution: String,
)
