/*
 * Accepts and discards every analytics event, returning Unit without storing or forwarding
 * anything.
 */
package com.tortelix.bridavik.repository.recovery

object NoOpPersonalInsightAnalytics : PersonalInsightAnalytics {
    override fun record(event: PersonalInsightAnalyticsEvent) = Unit
}
