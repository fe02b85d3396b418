/*
 * Decides whether a channel step is automatic, with a code, or manual.
 */
package com.tortelix.bridavik.domain.auth

internal sealed interface ChannelStepDecision {
    data class Automatic(
        val code: String,
        val source: PromotionSource = PromotionSource.DIRECT,
    ) : ChannelStepDecision

    data object Manual : ChannelStepDecision
}
