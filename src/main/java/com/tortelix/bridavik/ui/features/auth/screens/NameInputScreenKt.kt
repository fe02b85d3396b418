package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
private fun AnimatedVisibilityScope.nameQuestionText() {
    Text(
        text = "最后，请问怎么称呼您？",
        modifier = Modifier.padding(bottom = 48.dp),
        color = MaterialTheme.quittrColors.textPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge.copy(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 40.sp
        )
    )
}

@Composable
private fun nameHintText() {
    Text(
        text = "请输入您的称呼",
        color = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.6f)
    )
}

@Composable
private fun backText() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

@Composable
private fun RowScope.finishButtonText() {
    Text(
        "完成",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
    )
}
