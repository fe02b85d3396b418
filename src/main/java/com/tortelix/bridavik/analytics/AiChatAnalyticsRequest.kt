/*
 * Carries a message length and a history message count as a typed analytics request under the
 * aiChatSend button and the normal entry.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class AiChatAnalyticsRequest(
    val messageLength: Int,
    val historyMessageCount: Int,
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec = LongTermTrackingCatalog.Buttons.aiChatSend
    override val entry: String = AnalyticsEntry.NORMAL.wireValue
}
