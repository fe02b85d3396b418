package com.tortelix.bridavik.analytics

import java.util.UUID

data class PaywallActionAnalyticsRequest(
    val action: PaywallAction,
    override val entry: String,
    val paywallType: PaywallType,
    val paywallReason: String?,
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    /**
     * A getter outside the constructor, so it is read from action on each access and is not
     * compared in data-class equality.
     */
    override val button: LongTermButtonSpec
        get() = action.button
}
