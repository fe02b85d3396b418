package com.tortelix.bridavik.core.designsystem

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Only bodyLarge differs from the Material defaults.
val typography: Typography = Typography(
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        // Size 16 and line height 24 keep a 1.5 ratio, so resize both together to preserve it.
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
    ),
)
