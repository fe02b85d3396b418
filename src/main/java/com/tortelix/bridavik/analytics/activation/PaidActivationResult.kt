/*
 * The sealed result of a paid-activation attempt. It is either applied with an effect, unchanged
 * or rejected with a reason, or failed because storage was unavailable.
 */
package com.tortelix.bridavik.analytics.activation

sealed interface PaidActivationResult {
    data class Applied(val effect: PaidActivationEffect) : PaidActivationResult

    data class NoChange(val reason: PaidActivationNoChangeReason) : PaidActivationResult

    data class Rejected(val reason: PaidActivationRejectionReason) : PaidActivationResult

    data object StorageUnavailable : PaidActivationResult
}
