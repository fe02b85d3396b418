/*
 * Holds a code string together with the focus index to move to next and a flag for hiding the
 * keyboard.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

data class CouponEditResult(
    val code: String,
    val nextFocusIndex: Int,
    val hideKeyboard: Boolean
)
