/*
 * Persisted onboarding channel state; every field has a default: null consent, open mode, blank
 * codes.
 */
package com.tortelix.bridavik.domain.auth

data class StoredOnboardingChannel(
    val consent: Boolean? = null,
    val mode: ChannelSelectionMode = ChannelSelectionMode.OPEN,
    val channelCode: String = "",
    val previousCode: String = "",
    val source: PromotionSource? = null,
    val consentScope: PromotionConsentScope? = null
)
