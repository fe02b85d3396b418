/*
 * Carries one order's confirmation inputs; activationEntry defaults to the checkout request's
 * entry, or null when that request is null.
 */
package com.tortelix.bridavik.ui.viewmodels.billing

import com.tortelix.bridavik.analytics.CheckoutAnalyticsRequest

data class BillingConfirmationRequest(
    val orderId: Long,
    val triggerRefresh: Boolean,
    val checkoutRequest: CheckoutAnalyticsRequest?,
    val clientPurchaseCompleted: Boolean,
    val activationEntry: String? = checkoutRequest?.entry,
)
