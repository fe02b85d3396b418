package com.tortelix.bridavik.analytics.activation

/**
 * Only diagnosticKey is required. buttonId and pageName default to the paywall confirm button and
 * subscription page, so callers must pass null to leave them out.
 */
data class PaidActivationDiagnosticMapping(
    val diagnosticKey: String,
    val requestId: String? = null,
    val errorCode: String? = null,
    val origin: String = "billing",
    val buttonId: String? = "paywall_confirm_tier_cta",
    val pageName: String? = "subscription_page",
    val tier: String? = null,
    val userId: Long? = null,
    val stepKey: String? = null,
    val result: String? = null,
    val phase: String? = null,
    val questionIndex: Int? = null,
    val action: String? = null,
    val entry: String? = null,
    val method: String? = null,
    val slideIndex: Int? = null,
    val billingPeriod: String? = null,
    val selectionSource: String? = null,
    val dismissReason: String? = null,
    val promotionObservation: String? = null
)
