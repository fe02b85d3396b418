/*
 * Registration method: a plain account, or a third party named by its provider string.
 */
package com.tortelix.bridavik.analytics.activation

sealed interface PaidActivationRegistrationMethod {
    data object Account : PaidActivationRegistrationMethod
    data class ThirdParty(val provider: String) : PaidActivationRegistrationMethod
}
