/*
 * Click request whose button is looked up from the interaction; it carries the data quality, uses
 * the fixed "growth_recovery" entry and gets a random request id by default.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class LongTermChangeAnalyticsRequest(
    val interaction: LongTermChangeInteraction,
    val quality: LongTermChangeDataQuality,
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec = interaction.getButton()
    override val entry: String = "growth_recovery"
}
