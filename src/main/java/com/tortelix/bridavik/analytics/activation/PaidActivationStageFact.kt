/*
 * The sealed set of facts a stage can record. Three are data objects with no fields, two carry a
 * user id, and the paywall, checkout and client purchase facts each carry a signup entry.
 */
package com.tortelix.bridavik.analytics.activation

sealed interface PaidActivationStageFact {
    data object AppFirstOpen : PaidActivationStageFact

    data object OnboardingEntered : PaidActivationStageFact

    data object OnboardingCompleted : PaidActivationStageFact

    /**
     * This is the only fact that carries both a user id and a registration method.
     */
    data class RegisterCompleted(
        val userId: Long,
        val method: PaidActivationRegistrationMethod,
    ) : PaidActivationStageFact

    data class PaywallViewed(
        val signupEntry: PaidActivationSignupEntry,
    ) : PaidActivationStageFact

    data class CheckoutStarted(
        val signupEntry: PaidActivationSignupEntry,
    ) : PaidActivationStageFact

    data class PurchaseCompletedClient(
        val signupEntry: PaidActivationSignupEntry,
    ) : PaidActivationStageFact

    data class PaidAccountActivated(
        val userId: Long,
    ) : PaidActivationStageFact
}
