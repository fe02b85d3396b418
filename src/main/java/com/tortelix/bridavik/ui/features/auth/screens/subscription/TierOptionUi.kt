/*
 * Carries one subscription tier's id, month count and ready-made display text, with the original
 * price optional.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

data class TierOptionUi(
    val tierId: Long,
    val months: Int,
    val title: String,
    val subtitle: String,
    val totalPriceText: String,
    val priceText: String,
    val originalPriceText: String?
)
