/*
 * Callable wrapper that returns the delivery policy's canUpload result.
 */
package com.tortelix.bridavik.analytics.delivery

internal class ForegroundDrainCanUpload(private val policy: AnalyticsDeliveryPolicy) { operator fun invoke(): Boolean = policy.canUpload() }
