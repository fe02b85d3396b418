/*
 * Button analytics request for the welcome start-journey button, whose entry is the wire value of
 * the given source, fixed at construction.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class OnboardingStartAnalyticsRequest(
    val source: AnalyticsEntry,
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    override val button = LongTermTrackingCatalog.Buttons.welcomeStartJourney
    override val entry: String = source.wireValue
}
