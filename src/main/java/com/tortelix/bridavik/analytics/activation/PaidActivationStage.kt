/*
 * Holds one stage's data. Key, name, origin and order are required; entry defaults to "welcome",
 * terminal to false, and the other fields to null.
 */
package com.tortelix.bridavik.analytics.activation

data class PaidActivationStage(
    val key: String,
    val name: String,
    val origin: String,
    val order: Int,
    val entry: String = "welcome",
    val paywallReason: String? = null,
    val provider: String? = null,
    val entitlementStatus: String? = null,
    val subscriptionSource: String? = null,
    val terminal: Boolean = false,
)
