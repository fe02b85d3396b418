/*
 * Closed set of outcomes for one reminder delivery attempt; because the interface is sealed, a
 * `when` with no else branch must cover every case.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveDeliveryResult {
    data object Posted : ProactiveDeliveryResult
    data object SkippedToday : ProactiveDeliveryResult
    data object Snoozed : ProactiveDeliveryResult
    data object Dismissed : ProactiveDeliveryResult
    /**
     * This is the only outcome with a payload; reason is a free-form String, so the compiler
     * cannot check its values.
     */
    data class Suppressed(
        val reason: String,
    ) : ProactiveDeliveryResult
    data object Expired : ProactiveDeliveryResult
    data object Stale : ProactiveDeliveryResult
    data object NotNeededNow : ProactiveDeliveryResult
    data object Failure : ProactiveDeliveryResult
}
