/*
 * Result of receipt validation: decisions to apply, or a protocol violation code.
 */
package com.tortelix.bridavik.analytics.delivery

sealed interface AnalyticsReceiptValidation {
    data class Valid(val decisions: List<AnalyticsReceiptDecision>) : AnalyticsReceiptValidation
    data class Error(val code: String) : AnalyticsReceiptValidation
}
