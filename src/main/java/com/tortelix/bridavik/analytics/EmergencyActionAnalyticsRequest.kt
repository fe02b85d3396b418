/*
 * Click request that takes its button from the emergency action, uses the fixed "normal" entry and
 * gets a random request id by default.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class EmergencyActionAnalyticsRequest(
    val action: EmergencyAction,
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec = action.button
    override val entry: String = "normal"
}
