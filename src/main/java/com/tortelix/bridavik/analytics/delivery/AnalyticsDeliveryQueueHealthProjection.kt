/*
 * Read-only snapshot of delivery queue health, holding pending, retrying and dead-letter counts
 * and the oldest creation time, each split by critical and standard tier.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsDeliveryQueueHealthProjection(
  val criticalPendingCount: Int,
  val standardPendingCount: Int,
  val criticalRetryingCount: Int,
  val standardRetryingCount: Int,
  val criticalDeadLetterCount: Int,
  val standardDeadLetterCount: Int,
  val criticalOldestCreatedAt: Long?,
  val standardOldestCreatedAt: Long?,
)
