package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun AnimatedVisibilityScope.disclaimerContent() {
    // TextAlign.Left rather than Start keeps this text left-aligned even in a right-to-left
    // layout.
    Text(
        text = buildAnnotatedString {
            append("此评测结果由")
            // The span raises the 20sp base size to 24sp. Its color comes from
            // colorScheme.primary, not the Quittr palette used for the rest of the text.
            withStyle(SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )) {
                append("净心")
            }
            append("生成，仅供参考，不构成医疗诊断。")
        },
        style = MaterialTheme.typography.bodyMedium.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 30.sp
        ),
        color = MaterialTheme.quittrColors.textSecondary,
        textAlign = TextAlign.Left,
        modifier = Modifier.padding(bottom = 48.dp)
    )
}

/**
 * Private top-level functions are visible only in their own file, so this does not clash with the
 * backButton of the same name in this package.
 */
@Composable
private fun backButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
private fun AnimatedVisibilityScope.scoreLevelsContent() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 标题
        Text(
            text = "您的色情依赖程度",
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center
        )
        
        // 与平均水平比较
        Row {
            // Two Texts sit in a Row so each part can take its own color: danger for the
            // comparison word and textPrimary for the rest.
            Text(
                text = "高于",
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Normal
                ),
                color = MaterialTheme.quittrColors.danger
            )
            Text(
                text = "平均水平",
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Normal
                ),
                color = MaterialTheme.quittrColors.textPrimary
            )
        }
        
        }
}
@Composable
private fun meaningButtonContent() {
    // No color is given, so the text takes LocalContentColor, such as the content color of the
    // button it is placed in.
    Text(
        text = "这意味着什么",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    )
}
