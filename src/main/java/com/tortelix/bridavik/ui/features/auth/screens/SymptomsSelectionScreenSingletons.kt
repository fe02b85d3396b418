package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * This has no scope receiver, unlike the other functions here, so any composable can call it.
 */
@Composable
fun backButtonContent() {
    // The icon is drawn at a fixed 24dp, and the content description is what accessibility
    // services read out.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary,
        modifier = Modifier.size(24.dp),
    )
}

@Composable
fun AnimatedVisibilityScope.selectionContent() {
    // The 32dp side insets mean both texts wrap within the screen width minus 64dp. The texts add
    // no bottom spacing after the last line, so the column's 16dp bottom inset is the only gap
    // below.
    Column(
        modifier = Modifier.padding(start = 32.dp, top = 80.dp, end = 32.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "高度依赖色情可能导致",
            color = MaterialTheme.quittrColors.textPrimary,
            style =
                MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 28.sp,
                    lineHeight = 36.sp,
                    fontWeight = FontWeight.Bold,
                ),
            modifier = Modifier.padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
        )

        Text(
            text = "选择所有可能的选项",
            color = MaterialTheme.quittrColors.textSecondary,
            style =
                MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                ),
            textAlign = TextAlign.Center,
        )
    }
}
