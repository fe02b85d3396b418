/*
 * Suspending callable that passes a millisecond timestamp to the owner's prepareQueue.
 */
package com.tortelix.bridavik.analytics.delivery

internal class ForegroundDrainPrepareQueue(private val owner: AnalyticsOutboxOwner) { suspend operator fun invoke(nowEpochMillis: Long) = owner.prepareQueue(nowEpochMillis) }
