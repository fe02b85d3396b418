package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun groupDetailsTitleContent() {
    // Tinted with WeChatTextColor, the same as this screen's back button, instead of the ambient
    // content color.
    Icon(
        imageVector = nd.f_2.m(),
        contentDescription = "群详情",
        tint = WeChatTextColor
    )
}

@Composable
private fun backButtonContent() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = WeChatTextColor)
}
