/*
 * Supplies the recovery step's layout pieces as scoped composables: a chart, a two-line header,
 * the milestones and a continue label. Functions with an AnimatedVisibilityScope receiver can only
 * be called inside an AnimatedVisibility content block, so the caller controls their entrance. The
 * RowScope function matches the content lambda of a Material3 Button.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
fun AnimatedVisibilityScope.improvementChartContent() {
    // The padding is applied after the 220dp height, so it eats into that box and leaves about
    // 180dp for the chart itself.
    ImprovementChart(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(220.dp)
                .padding(top = 8.dp, bottom = 32.dp),
    )
}

@Composable
fun AnimatedVisibilityScope.headerTextContent() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "从日常小习惯开始\n多关照自己的心情",
            color = MaterialTheme.quittrColors.textPrimary,
            style =
                MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 32.sp,
                    lineHeight = 40.sp,
                    fontWeight = FontWeight.Bold,
                ),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 12.dp),
        )

        // The spacer adds to the title's own 12dp bottom padding, giving 24dp between the two
        // texts.
        Spacer(modifier = Modifier.height(12.dp))

        // An alpha of 0.92 dims the subtitle slightly against the full-strength title.
        Text(
            text = "永久戒除色情最多只需要34天",
            color = MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.92f),
            style =
                MaterialTheme.typography.titleMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                ),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 28.dp),
        )
    }
}

@Composable
fun AnimatedVisibilityScope.milestonesContent() {
    MilestonesSection()
}

/**
 * Renders only the label; the enclosing Button supplies click handling and colors.
 */
@Composable
fun RowScope.continueButtonContent() {
    Text(
        "继续",
        style =
            MaterialTheme.typography.titleMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
    )
}
