/*
 * Three identity states: authenticated with a user id, signed out, or account removed.
 */
package com.tortelix.bridavik.analytics.activation

sealed interface PaidActivationIdentityFact {
    data class Authenticated(val userId: Long) : PaidActivationIdentityFact
    data object SignedOut : PaidActivationIdentityFact
    data object AccountRemoved : PaidActivationIdentityFact
}
