/*
 * Carries one check-in's choices for analytics, and each instance gets its own random requestId by
 * default.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class CheckinAnalyticsRequest(
    val mode: CheckinMode,
    val selectedCount: Int,
    val containsPorn: Boolean,
    val containsMasturbation: Boolean,
    val hadCompletedCheckinToday: Boolean? = null,
    val completionSource: CheckinCompletionSource? = null,
    override val requestId: String = UUID.randomUUID().toString()
) : TypedAnalyticsButtonRequest {
    /**
     * This is read from mode once, and as a body property it stays out of equals and copy.
     */
    override val button: LongTermButtonSpec = mode.button
    override val entry: String = "normal"
}
