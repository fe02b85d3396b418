/*
 * Ties each paywall action to the catalog button its analytics report.
 */
package com.tortelix.bridavik.analytics

/**
 * 订阅页上的按钮动作。
 */
enum class PaywallAction(val button: LongTermButtonSpec) {
    START_JOURNEY(LongTermTrackingCatalog.Buttons.paywallStartJourney),
    CONTACT_DEVELOPER(LongTermTrackingCatalog.Buttons.paywallContactDeveloper),
}
