package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun backButtonContent() {
    // The tint comes from PaywallPalette, while the achievement preview icon uses Color.White.
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = PaywallPalette.TextSecondary)
}
