/*
 * Builds pieces of the addiction-statistics screen: a 24 dp back arrow, a statistic card, a
 * centered headline in two font sizes, and a continue-button label. The two content functions take
 * AnimatedVisibilityScope as their receiver, so they can only be called inside an
 * AnimatedVisibility content block.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
fun statsBackButton() { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", modifier = Modifier.size(24.dp), tint = MaterialTheme.quittrColors.textPrimary) }

@Composable
fun AnimatedVisibilityScope.statisticContent() =
    StatisticCard("410", "亿小时", "全世界每年浪费在观看\n色情内容上的时间约为")

@Composable
fun AnimatedVisibilityScope.descriptionContent() =
    Text(
        buildAnnotatedString {
            // The span font sizes override the displaySmall size, while the style's 36 sp
            // lineHeight still sets the line spacing for both spans.
            withStyle(
                style = SpanStyle(fontSize = 36.sp, fontWeight = FontWeight.Bold)
            ) {
                append("净心")
            }
            withStyle(
                style = SpanStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
            ) {
                append(":基于科学的方法\n永久帮你戒除色情成瘾")
            }
        },
        modifier = Modifier.padding(bottom = 48.dp),
        color = MaterialTheme.quittrColors.textPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.displaySmall.copy(lineHeight = 36.sp)
    )

/**
 * The label is 16 sp semibold over titleMedium; the assessment-complete screen uses 18 sp for the
 * same word.
 */
@Composable
fun RowScope.continueButton() = Text("继续", style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold))
