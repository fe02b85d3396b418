/*
 * Turns raw navigation arguments into a SubscriptionEntryPolicy. The entry is URL-decoded and
 * trimmed, then normalized to itself, a signup source or "home". The signup gate, paywall reason
 * and tracking flag are all derived from that value. A paywall parameter wins only when it is one
 * of the known reasons.
 */
@file:JvmName("SubscriptionEntryPolicyKt")

package com.tortelix.bridavik.ui.features.auth.screens.subscription

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

private fun decodeEntryValue(value: String): String {
    // URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed percent
    // escape.
    return URLDecoder.decode(value, StandardCharsets.UTF_8.name())
}

internal fun resolveSubscriptionEntry(
    rawEntry: String?,
    source: String?,
    paywallParam: String? = null
): SubscriptionEntryPolicy {
    val decodedEntry = rawEntry
        ?.let { entry -> decodeEntryValue(entry) }
        ?.trim()
        .orEmpty()
    val normalizedEntry = when {
        // A blank or "home" entry falls through so a signup source can replace it: entry "home"
        // with source "signup_account" becomes "signup_account".
        decodedEntry.isNotBlank() && decodedEntry != "home" -> decodedEntry
        source == "signup_account" || source == "signup_third_party" -> source ?: "home"
        else -> "home"
    }
    // Any non-blank source turns the gate on, even one not matched above.
    val hasSignupSource = !source.isNullOrBlank()
    val isSignupGateActive = hasSignupSource ||
        normalizedEntry == "signup_account" || normalizedEntry == "signup_third_party"
    val paywallReason = resolvePaywallReason(normalizedEntry, paywallParam)
    // Every mapped entry yields a known reason, so this is false only for an unrecognized entry
    // with no known paywall parameter.
    val allowLongTermTracking = normalizedEntry == "signup_account" ||
        normalizedEntry == "signup_third_party" ||
        normalizedEntry == "settings" ||
        paywallReason.isKnownPaywallReason()
    return SubscriptionEntryPolicy(
        normalizedEntry = normalizedEntry,
        paywallReason = paywallReason,
        isSignupGateActive = isSignupGateActive,
        allowLongTermTracking = allowLongTermTracking
    )
}

private fun resolvePaywallReason(
    normalizedEntry: String,
    paywallParam: String?
): String? {
    // An unknown or blank parameter falls back to the reason mapped from the entry.
    return paywallParam
        ?.trim()
        ?.takeIf { it.isKnownPaywallReason() }
        ?: when (normalizedEntry) {
            "home" -> "subscription_expired_gate"
            "signup_account", "signup_third_party" -> "signup_first_pay"
            "settings" -> "manual_member_center"
            else -> null
        }
}

private fun String?.isKnownPaywallReason(): Boolean {
    return this in setOf(
        "signup_first_pay",
        "subscription_expired_gate",
        "premium_feature_gate",
        "manual_member_center"
    )
}
