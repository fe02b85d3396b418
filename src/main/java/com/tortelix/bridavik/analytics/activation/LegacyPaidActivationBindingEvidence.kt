/*
 * Pairs a signup flow id with a user id as a plain value.
 */
package com.tortelix.bridavik.analytics.activation

data class LegacyPaidActivationBindingEvidence(
    val signupFlowId: String,
    val userId: Long,
)
