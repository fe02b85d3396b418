/*
 * Phone-binding check outcomes: proceed, require binding, or fail with a shown message.
 */
package com.tortelix.bridavik.domain.auth

sealed class PhoneBindingGateResult {
    data object Allowed : PhoneBindingGateResult()
    data object NeedsBinding : PhoneBindingGateResult()
    data class CheckFailed(val message: String) : PhoneBindingGateResult()
}
