package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.Color

@Composable
internal fun achievementPreviewContent() {
    // Same icon and description as backButtonContent; only the tint source differs here.
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
}
