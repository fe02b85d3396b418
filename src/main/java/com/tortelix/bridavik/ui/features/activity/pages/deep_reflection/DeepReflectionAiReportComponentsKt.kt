/*
 * Builds the AI report screen parts: a panel whose scrollable column stacks a status chip, a
 * progress bar, a title with a divider and the report body, plus a separate continue button. The
 * caller owns the ScrollState, so the column's scroll position is driven from outside. The live
 * flag sets the chip and the progress bar. The bodyStreaming flag alone chooses how the body text
 * renders, so the two flags can disagree.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.halilibo.richtext.commonmark.Markdown
import com.halilibo.richtext.ui.material3.RichText

@Composable
internal fun AiReportPanel(
    aiReport: String,
    live: Boolean,
    bodyStreaming: Boolean,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    NeonPanel(modifier) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState)
        ) {
            // The label and colour both follow live: true gives "LIVE STREAM", false gives
            // "COMPLETE".
            StatusChip(
                if (live) "LIVE STREAM" else "COMPLETE",
                Color(if (live) 0xFF62E5FF else 0xFF7CFFB2)
            )
            // This bar uses the same live flag as the chip, so it hides exactly when the chip
            // switches to COMPLETE.
            StreamingIndicator(streaming = live)
            AiReportTitle()
            // The body branch depends on bodyStreaming, not live.
            AiReportBody(
                text = aiReport,
                streaming = bodyStreaming
            )
        }
    }
}

@Composable
private fun AiReportBody(
    text: String,
    streaming: Boolean
) {
    // One style serves all three branches, so the size (15sp) and line height (26sp) stay the same
    // whichever branch renders.
    val style = MaterialTheme.typography.bodyMedium.copy(
        fontSize = 15.sp,
        lineHeight = 26.sp
    )
    // The blank check comes first, so an empty or whitespace-only report shows the waiting message
    // even while streaming.
    when {
        text.isBlank() -> Text(
            text = "正在与分析专家建立连接，请稍候...",
            color = AiAnalysisTextColor.copy(alpha = 0.93f),
            style = style
        )
        // Here the text is drawn as-is, so any Markdown syntax shows up as raw characters.
        !streaming -> Text(
            text = text,
            color = AiAnalysisTextColor.copy(alpha = 0.93f),
            style = style
        )
        // Rendered as Markdown with the same color and text style
        else -> CompositionLocalProvider(LocalContentColor provides AiAnalysisTextColor.copy(alpha = 0.93f)) {
            // Markdown takes no colour or style parameters, so both are supplied as composition
            // locals around it.
            ProvideTextStyle(style) {
                RichText {
                    Markdown(content = text)
                }
            }
        }
    }
}

@Composable
internal fun ContinueButton(
    enabled: Boolean,
    onContinue: () -> Unit
) {
    // The spacer sits outside AnimatedVisibility, so the 14dp gap stays even while the button is
    // hidden.
    Spacer(modifier = Modifier.height(14.dp))
    AnimatedVisibility(
        visible = enabled,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 })
    ) {
        Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.quittrColors.accentSecondary,
                contentColor = MaterialTheme.quittrColors.onAccentSecondary
            )
        ) {
            Text(text = "Continue")
        }
    }
}

@Composable
private fun AiReportTitle() {
    Row(
        modifier = Modifier.padding(top = 12.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "专家评审报告",
            color = AiAnalysisTextColor,
            style = MaterialTheme.typography.headlineSmall.copy(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
    // The bottom padding gives 16dp between the divider and the report body.
    HorizontalDivider(
        modifier = Modifier.padding(bottom = 16.dp),
        color = Color(0xFF2D5F82)
    )
}

@Composable
private fun StreamingIndicator(streaming: Boolean) {
    // With the default transitions, the bar fades and expands in and out instead of appearing
    // abruptly.
    AnimatedVisibility(visible = streaming) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
}
