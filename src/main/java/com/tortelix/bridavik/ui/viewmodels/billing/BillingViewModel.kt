package com.tortelix.bridavik.ui.viewmodels.billing

/**
 * Returns the first four letters or digits, uppercased ("ab-1c9" gives "AB1C"), or null if fewer
 * than four.
 */
internal fun normalizeChannelCodeForCouponPrefill(raw: String): String? {
    val alnum = raw.filter { it.isLetterOrDigit() }.uppercase()
    return alnum.take(4).takeIf { it.length == 4 }
}

internal fun shouldHydrateCouponFromChannelCode(currentCouponCode: String, channelCode: String?): Boolean =
    currentCouponCode.isBlank() && !channelCode.isNullOrBlank()
