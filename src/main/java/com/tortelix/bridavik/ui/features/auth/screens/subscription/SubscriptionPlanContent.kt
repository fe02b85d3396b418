package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.membershipAgreementText() {
    // Starts from bodySmall and overrides only color and size, so font family and weight still
    // follow the theme.
    val baseStyle = MaterialTheme.typography.bodySmall
    Text(
        text = "会员服务协议",
        style = baseStyle.copy(
            color = SubscriptionPlanColors.textSecondary,
            fontSize = 13.sp
        )
    )
}

@Composable
internal fun RowScope.retryButton() {
    // No style given, so it uses the surrounding text style.
    Text(
        text = "重试"
    )
}
