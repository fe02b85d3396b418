/*
 * Shows a full-screen choice between requesting an AI analysis and skipping it, and reports the
 * choice only through the two callbacks it is given. DeepReflectionAnalysisChoiceScreen lays a
 * gradient backdrop with a back arrow in the top-start corner and centers the card.
 * AnalysisChoiceCard adds the heading and the explanation, and AnalysisChoiceActions adds the two
 * buttons and a footnote. The screen holds no state and starts no work itself, so what happens
 * after a tap is decided entirely by the caller. The back arrow and the skip button call the same
 * onSkipAi, so a caller cannot tell them apart.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
fun DeepReflectionAnalysisChoiceScreen(
    onUseAi: () -> Unit,
    onSkipAi: () -> Unit
) {
    // Reads indices 0 to 2 of screenGradient, so the theme must supply at least three colors or
    // this throws; any further colors are ignored.
    Box(
        modifier = Modifier.fillMaxSize().background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    MaterialTheme.quittrColors.screenGradient[0],
                    MaterialTheme.quittrColors.screenGradient[1],
                    MaterialTheme.quittrColors.screenGradient[2]
                )
            )
        )
    ) {
        // Leaving this screen skips the AI analysis.
        IconButton(
            onClick = onSkipAi,
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopStart)
                .padding(start = 4.dp)
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The 72dp vertical inset, added on top of the system-bar padding, keeps the centered card
        // from reaching the top edge where the back arrow sits.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 72.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnalysisChoiceCard(onUseAi = onUseAi, onSkipAi = onSkipAi)
        }
    }
}

@Composable
private fun AnalysisChoiceCard(
    onUseAi: () -> Unit,
    onSkipAi: () -> Unit
) {
    // The 0.92 alpha leaves the card slightly translucent, so the gradient shows faintly through
    // it.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.quittrColors.cardBackground.copy(alpha = 0.92f)
        )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "需要 AI 帮你分析吗？",
                color = MaterialTheme.quittrColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The lineHeight set here overrides the one that comes with bodyLarge.
            Text(
                text = "你的打卡和回答已经保存。AI 可以帮你梳理这次破戒的触发原因，并给出有针对性的建议。分析可能需要一些时间。",
                color = MaterialTheme.quittrColors.textSecondary,
                textAlign = TextAlign.Center,
                lineHeight = 25.sp,
                style = MaterialTheme.typography.bodyLarge
            )
            // AnalysisChoiceActions has no layout of its own; this Column stacks its spacers,
            // buttons and footnote, so the call must stay inside a Column.
            AnalysisChoiceActions(onUseAi = onUseAi, onSkipAi = onSkipAi)
        }
    }
}

@Composable
private fun AnalysisChoiceActions(
    onUseAi: () -> Unit,
    onSkipAi: () -> Unit
) {
    Spacer(modifier = Modifier.height(28.dp))
    // A 28dp corner radius on a 56dp-tall button is half its height, so both ends are full
    // semicircles; the outlined button below uses the same pair so the two match.
    Button(
        onClick = onUseAi,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.quittrColors.accent,
            contentColor = MaterialTheme.quittrColors.onAccent
        )
    ) {
        Text(text = "使用 AI 分析")
    }
    Spacer(modifier = Modifier.height(12.dp))
    OutlinedButton(
        onClick = onSkipAi,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        shape = RoundedCornerShape(28.dp)
    ) {
        Text(text = "跳过")
    }
    Spacer(modifier = Modifier.height(14.dp))
    // The footnote's promise holds only if the caller starts analysis solely from onUseAi; this
    // composable just forwards the tap.
    Text(
        text = "只有选择使用 AI 后，才会开始生成分析。",
        color = MaterialTheme.quittrColors.textMuted,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
