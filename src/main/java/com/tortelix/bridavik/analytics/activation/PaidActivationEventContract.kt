/*
 * Describes one paid-activation analytics event: its name, fact type, trigger, privacy level and
 * property fields.
 */
package com.tortelix.bridavik.analytics.activation

data class PaidActivationEventContract(
    val eventName: String,
    val factType: String,
    val triggerSemantics: String,
    val firstSupportedAppVersion: String,
    val privacyLevel: String,
    val properties: List<PaidActivationContractField>,
)
