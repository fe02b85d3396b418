/*
 * Runs a one-shot timed step. One Animatable drives both the progress bar and the percentage
 * label. A coroutine launched on first composition reports Started, waits for the three-second
 * animation to end, then reports Completed and navigates. The callbacks are read through
 * updated-state holders, so that coroutine calls the latest lambdas without being restarted.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.analytics.activation.OnboardingAssessmentResult
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground

/**
 * "Analysing your answers" step after the quiz: a progress bar fills over three seconds, then the
 * flow moves on to the result. [onOverlayShown] hears Started when the analysis begins and
 * Completed when it ends.
 */
@Composable
fun AssessmentProcessingScreen(
    userName: String,
    onNavigateNext: () -> Unit,
    onOverlayShown: (OnboardingAssessmentResult) -> Unit = {}
) {
    // Remembered so recomposition keeps the current animation value; each frame of animateTo
    // changes value, which recomposes the bar and the label.
    val progress = remember { Animatable(0f) }
    // The effect below is keyed on Unit and captures its lambdas once; reading them through these
    // holders means a new onNavigateNext or onOverlayShown passed after the first composition is
    // the one called, not the stale first one.
    val next by rememberUpdatedState(onNavigateNext)
    val report by rememberUpdatedState(onOverlayShown)
    // Keyed on Unit, so it runs once per entry into composition; if the screen leaves composition
    // mid-animation the coroutine is cancelled and neither Completed nor next() is reached.
    LaunchedEffect(Unit) {
        report(OnboardingAssessmentResult.Started)
        // Suspends until the value reaches 1f; with linear easing the value is proportional to
        // time, e.g. 1500 ms in gives 0.5 and the label shows "50%".
        progress.animateTo(1f, tween(durationMillis = 3000, easing = LinearEasing))
        report(OnboardingAssessmentResult.Completed)
        next()
    }
    // The gradient below reads indices 0, 1 and 2, so screenGradient must hold at least three
    // colors or this throws IndexOutOfBoundsException.
    val colors = MaterialTheme.quittrColors
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colors.screenGradient[0], colors.screenGradient[1], colors.screenGradient[2])))
            .systemBarsPadding()
    ) {
        // Placed first in the Box so it is drawn beneath the centred column.
        StarfieldBackground()
        Column(
            modifier = Modifier.align(Alignment.Center).padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                text = "${userName}，正在分析你的答案",
                color = colors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Reads the same Animatable as the percentage text, so bar and number move together.
            LinearProgressIndicator(
                progress = { progress.value },
                modifier = Modifier.fillMaxWidth().height(10.dp).clip(RoundedCornerShape(5.dp)),
                color = colors.accent,
                trackColor = colors.textPrimary.copy(alpha = 0.2f)
            )
            // toInt truncates, so 0.999f shows "99%"; "100%" appears only once the value is
            // exactly 1f, right before navigation.
            Text(
                text = "${(progress.value * 100).toInt()}%",
                color = colors.textSecondary,
                fontSize = 16.sp
            )
        }
    }
}
