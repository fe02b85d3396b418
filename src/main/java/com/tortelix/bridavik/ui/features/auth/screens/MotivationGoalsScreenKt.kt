package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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

@Composable
private fun backText() {
    // An explicit 24dp keeps the arrow at a fixed size. AutoMirrored flips it for right-to-left
    // layouts, and screen readers announce the content description.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

@Composable
private fun AnimatedVisibilityScope.motivationQuestionContent() {
    Column(
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 80.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "为什么想戒除色情成瘾？",
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 36.sp
            )
        )
        Text(
            text = "请选择所有你希望达成的目标",
            color = MaterialTheme.quittrColors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}
