/*
 * Suspending callable that forwards the critical flag to the owner's drainPending.
 */
package com.tortelix.bridavik.analytics.delivery

internal class ForegroundDrainDrainPending(private val owner: AnalyticsOutboxOwner) { suspend operator fun invoke(critical: Boolean): Boolean = owner.drainPending(critical) }
