/*
 * Pairs a paywall tier with a billing period; two plans with equal fields compare equal.
 */
package com.tortelix.bridavik.analytics.activation

data class PaywallPlan(
    val tier: PaywallTier,
    val billingPeriod: PaywallBillingPeriod,
)
