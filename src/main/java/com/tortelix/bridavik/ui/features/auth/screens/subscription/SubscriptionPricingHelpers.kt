/*
 * Builds the tier options and holds the payment-channel and text helpers for the subscription
 * screen. buildTierOptions reads tiers only from a BillingState.Tiers state. It applies a discount
 * rounded up to whole cents and formats the total and per-day prices. When the discounted price
 * beats the base tier's scaled price, it also shows that scaled price as the original price. A
 * month counts as 30 days.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.R
import com.tortelix.bridavik.network.api.BillingTier
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState
import java.util.Locale

internal fun buildTierOptions(
    state: BillingState,
    discountPercent: Int = 100
): List<TierOptionUi> {
    val stateTier = (state as? BillingState.Tiers)?.tiers ?: return emptyList()
    // The percent is the share of the price paid: 100 means full price, and values outside 1..100
    // are clamped.
    val activeDiscountPercent = discountPercent.coerceIn(1, 100)
    val availableTiers = stateTier.filter { it.months > 0 }
    val pricePerMonth = compareBy<BillingTier> { it.months }
        .thenBy { it.priceCents.toDouble() / it.months.toDouble() }
    // The base is the tier with the fewest positive months, with ties going to the lower monthly
    // price.
    val baseTier = availableTiers.minWithOrNull(pricePerMonth)
    // Tiers with zero or negative months still get an option; only the base choice skips them.
    return stateTier.mapIndexed { index, tier ->
        val discountedPriceCents = calculateDiscountedCents(tier.priceCents, activeDiscountPercent)
        val displayCurrencyCode = tier.currency ?: "CNY"
        val formattedPrice = formatPrice(discountedPriceCents, displayCurrencyCode)
        val renewalPrice = formatPricePerDay(discountedPriceCents, tier.months)
        val totalAmountText = baseTier?.let { base ->
            if (tier.months <= base.months) {
                null
            } else {
                // Base tier's price scaled to this tier's length, rounded up
                val totalCents = (base.priceCents * tier.months + base.months - 1L) / base.months
                // Example: base 1 month at 3000 cents and a 12-month tier give 36000. A discounted
                // price of 30000 shows "¥360.00", while 36000 or more shows nothing. The base
                // price itself is not discounted here.
                if (totalCents <= discountedPriceCents) {
                    null
                } else {
                    formatPrice(totalCents, tier.currency ?: "CNY")
                }
            }
        }
        TierOptionUi(
            tierId = tier.id,
            months = tier.months,
            title = (tier.name ?: "").ifBlank { "订阅" },
            subtitle = tierSubtitle(tier, index),
            totalPriceText = formattedPrice,
            priceText = renewalPrice,
            originalPriceText = totalAmountText
        )
    }
}

internal fun unlockCtaTextForMonths(months: Int): String {
    return "接下来${formatTierDurationForMonths(months)}内不破戒"
}

private fun tierSubtitle(tier: BillingTier, index: Int): String {
    if (tier.months <= 0) return "一次性购买"
    // The first tier gets no subtitle. The second and third add a line computed from months, so 3
    // months gives 2700 and 90.
    if (index == 0) return ""
    if (index == 1 || index == 2) {
        val monthlyRewardYuan = tier.months * 30
        val eligibleTrackingDeposit = tier.months * 900
        return "7天内无理由退款\n您将通过戒色赚取${eligibleTrackingDeposit}元=${monthlyRewardYuan}小时×30元"
    }
    return "7天内无理由退款"
}

fun calculateDiscountedCents(priceCents: Long, discountPercent: Int): Long {
    val normalized = discountPercent.coerceIn(1, 100)
    // Rounds up to a whole cent: 999 cents at 50 gives (49950 + 99) / 100 = 500.
    return (priceCents * normalized + 99) / 100
}

private fun formatPrice(cents: Long, currency: String): String {
    // The CNY check ignores case. Other codes print before the amount as given, and the decimal
    // separator follows the default locale.
    val code = currency.uppercase(Locale.getDefault())
    val yuan = cents / 100.0
    return if (code == "CNY") {
        "¥${String.format(Locale.getDefault(), "%.2f", yuan)}"
    } else {
        "$currency ${String.format(Locale.getDefault(), "%.2f", yuan)}"
    }
}

private fun formatPricePerDay(cents: Long, months: Int): String {
    // Always uses the CNY format, whatever the tier's currency: 3600 cents over 1 month gives
    // "¥36.00 1.20元/天".
    val dayCount = months * 30
    if (dayCount <= 0) return formatPrice(cents, "CNY")
    val perDayPrice = (cents.toDouble() / 100.0) / dayCount.toDouble()
    return "${formatPrice(cents, "CNY")} ${String.format(Locale.getDefault(), "%.2f", perDayPrice)}元/天"
}

val subscriptionPayChannelOptions = listOf(
    PayChannelOption(
        channel = "alipay_app",
        label = "支付宝",
        iconRes = R.drawable.ic_alipay
    ),
    PayChannelOption(
        channel = "wechat_app",
        label = "微信支付",
        iconRes = R.drawable.ic_wechat_pay
    )
)

val defaultSubscriptionPayChannel = "alipay_app"

/**
 * The coupon section is shown for every entry, including null.
 */
internal fun shouldShowCouponSection(normalizedEntry: String?): Boolean = true

/**
 * Any channel other than "wechat_app" gets the Alipay text.
 */
internal fun payLaunchStatusText(payChannel: String): String {
    return if (payChannel == "wechat_app") {
        "正在拉起微信支付…"
    } else {
        "正在拉起支付宝…"
    }
}

internal fun formatTierDurationForMonths(months: Int): String {
    if (months <= 0) return "永久"
    // Only whole multiples of 12 become years: 24 gives "2年" and 18 gives "18个月".
    if (months % 12 == 0 && months >= 12) return "${months / 12}年"
    return "${months}个月"
}
