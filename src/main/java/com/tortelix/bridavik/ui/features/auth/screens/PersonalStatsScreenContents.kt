/*
 * Holds two fixed pieces of a stats screen: a centered warning headline meant for an
 * AnimatedVisibility block, and the label for a button about an addiction score. Neither uses its
 * receiver or keeps any state.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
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
fun AnimatedVisibilityScope.warningVisibilityContent() {
    // Normal weight at 28sp, unlike the bold titles used elsewhere. The 24dp bottom padding spaces
    // the sentence from the content placed beneath it.
    Text(
        text = "如果你不做任何改变，你将在接下来的一年中在色情电影上浪费",
        style = MaterialTheme.typography.headlineLarge.copy(
            fontSize = 28.sp,
            fontWeight = FontWeight.Normal
        ),
        color = MaterialTheme.quittrColors.textPrimary,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(bottom = 24.dp)
    )
}

@Composable
fun RowScope.viewStatsButtonContent() {
    // SemiBold at 16sp, heavier than the Medium weight used for the permission buttons.
    Text(
        text = "查看我的成瘾程度评分",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    )
}
