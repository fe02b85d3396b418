/*
 * Pairs a pay channel key with a display label and an icon resource; the plan sheet compares the
 * key with its selected channel.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

data class PayChannelOption(
    val channel: String,
    val label: String,
    val iconRes: Int
)
