/*
 * Models the coupon field as a closed set of states: idle, validating a code, or a valid, invalid
 * or errored result, each carrying the code it concerns.
 */
package com.tortelix.bridavik.ui.viewmodels.billing

sealed class CouponUiState {
    data object Idle : CouponUiState()
    data class Validating(val code: String) : CouponUiState()

    data class Valid(
        val code: String,
        val discountPercent: Int,
        val partnerOfferRevision: String,
    ) : CouponUiState()

    data class Invalid(
        val code: String,
        val message: String,
    ) : CouponUiState()

    data class Error(
        val code: String,
        val message: String,
    ) : CouponUiState()
}
