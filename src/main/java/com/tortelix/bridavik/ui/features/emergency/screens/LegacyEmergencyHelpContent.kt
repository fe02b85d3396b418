/*
 * Runs an emergency breathing guide: a launched effect records screen-view and help-start
 * telemetry, then steps through the breathing phases returned by getEmergencyBreathPhases, driving
 * a Compose state and two Animatables per phase. breathState sets the phase text, progress fills a
 * bar once per phase, and scale resizes three stacked circles. The effect and the layout share
 * only these three values, so the UI redraws whenever a phase changes them. The bottom buttons
 * hand control to the caller's navigation callbacks, and only the outlined one records a resolved
 * event first.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.components.BreathState
import com.tortelix.bridavik.ui.components.FullMotionDurationScale
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.components.runBreathingCycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Colors shared by the background gradient, the glow and ring brushes, and the progress bar.
 */
private val EmergencyDeepBlue = Color(0xFF0F172A)
private val EmergencyPurple = Color(0xFF312E81)
private val EmergencyLightBlue = Color(0xFF38BDF8)

/**
 * Renders the legacy emergency breathing guide: a pulsing breathing circle with the
 * current phase text, a progress bar for the phase, and actions to continue or leave.
 */
@Composable
fun LegacyEmergencyHelpContent(
    onNavigateBack: () -> Unit,
    onNavigateToNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so that the effect and the button handlers use the same recorder across
    // recompositions.
    val analyticsRecorder = rememberTypedAnalyticsRecorder()
    // Starts at Inhale so the first frame has text before the first phase callback runs.
    var breathState by remember { mutableStateOf(BreathState.Inhale) }
    // Holds the progress of the current phase, from 0 (start) to 1 (end); it is reset to 0 at the
    // start of every phase.
    val progress = remember { Animatable(0f) }
    // Is not reset between phases, so a phase with no scaleTarget keeps the size the previous
    // phase left. The first phase starts from 0.6.
    val scale = remember { Animatable(0.6f) }

    // The gradient brushes are remembered so the same objects are reused instead of being rebuilt
    // on every recomposition caused by breathState.
    val deepBreathGradient =
        remember {
            Brush.verticalGradient(listOf(EmergencyDeepBlue, EmergencyPurple))
        }
    val glowGradient =
        remember {
            Brush.radialGradient(listOf(EmergencyLightBlue.copy(alpha = 0.1f), Color.Transparent))
        }
    val ringGradient =
        remember {
            Brush.radialGradient(
                listOf(
                    EmergencyLightBlue.copy(alpha = 0.3f),
                    EmergencyLightBlue.copy(alpha = 0.1f),
                ),
            )
        }

    // Keyed on Unit, so the effect runs once each time the content enters composition, and
    // telemetry fires again on each re-entry. Leaving composition cancels the whole cycle.
    LaunchedEffect(Unit) {
        EmergencyHelpTelemetry.trackScreenViewed(analyticsRecorder)
        EmergencyHelpTelemetry.trackHelpStarted(analyticsRecorder)
        // FullMotionDurationScale.INSTANCE is placed in the coroutine context that the animateTo
        // calls below run in.
        withContext(FullMotionDurationScale.INSTANCE) {
            // Holds the coroutine running the current phase's animations, so the next phase can
            // stop it.
            var activePhaseJob: Job? = null
            runBreathingCycle(getEmergencyBreathPhases()) { phase ->
                // Stop the previous phase's animations before starting the next one.
                activePhaseJob?.cancelAndJoin()
                // The state is set only after the previous job has been joined, so the new text
                // never shows while the old phase's animations are still running.
                breathState = phase.state
                // Joining first means this reset cannot be overwritten by a cancelled animateTo
                // that is still finishing.
                progress.snapTo(0.0f)

                // tween takes an Int duration, so the phase length is converted here.
                val durationMs = phase.durationMs.toInt()
                // The scale animation is launched as a child of this job, so cancelAndJoin on
                // activePhaseJob also cancels the scale animation.
                activePhaseJob =
                    launch {
                        // The scale animation runs alongside the progress animation.
                        phase.scaleTarget?.let { target ->
                            launch {
                                // For a 4000 ms phase with target 1.0, scale moves from its
                                // current value to 1.0 over 4000 ms, easing in and out.
                                scale.animateTo(
                                    targetValue = target.toFloat(),
                                    animationSpec = tween(durationMs, easing = FastOutSlowInEasing),
                                )
                            }
                        }
                        // Linear easing makes the bar match elapsed time: halfway through a 4000
                        // ms phase it reads 0.5.
                        progress.animateTo(
                            targetValue = 1.0f,
                            animationSpec = tween(durationMs, easing = LinearEasing),
                        )
                    }
            }
        }
    }

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(deepBreathGradient),
    ) {
        // The back icon leaves without recording a resolved event, unlike the outlined button
        // below.
        IconButton(
            onClick = onNavigateBack,
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 48.dp)
                    .align(Alignment.TopStart)
                    .background(Color.White.copy(alpha = 0.1f), CircleShape),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                tint = Color.White,
            )
        }
        // The narrow column holds a 0.6-width phase label and a progress bar near the top.
        Column(
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 100.dp)
                    .fillMaxWidth(0.6f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = getEmergencyText(breathState),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 2.sp,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The lambda form reads progress.value at draw time, so the bar updates without
            // recomposing the column.
            LinearProgressIndicator(
                progress = { progress.value },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp)),
                color = EmergencyLightBlue,
                trackColor = Color.White.copy(alpha = 0.2f),
                strokeCap = StrokeCap.Round,
            )
        }
        Box(
            modifier = Modifier.align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            // Each circle reads scale inside graphicsLayer, so the circles only redraw as the
            // animation runs. Scaling here does not change layout size. At scale 0.6 this glow
            // draws at 300 × 0.72 = 216 dp.
            Box(
                modifier =
                    Modifier
                        .size(300.dp)
                        .graphicsLayer {
                            scaleX = scale.value * 1.2f
                            scaleY = scale.value * 1.2f
                        }.background(glowGradient, CircleShape),
            )
            // At scale 0.6 this circle draws at 260 × 0.66 ≈ 172 dp, staying between the glow and
            // the inner ring.
            Box(
                modifier =
                    Modifier
                        .size(260.dp)
                        .graphicsLayer {
                            scaleX = scale.value * 1.1f
                            scaleY = scale.value * 1.1f
                        }.background(EmergencyLightBlue.copy(alpha = 0.15f), CircleShape),
            )
            // The inner ring scales exactly by scale: 220 × 0.6 = 132 dp at the start.
            Box(
                modifier =
                    Modifier
                        .size(220.dp)
                        .graphicsLayer {
                            scaleX = scale.value
                            scaleY = scale.value
                        }.background(ringGradient, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Recomposes only when breathState changes. During Hold the text is fully opaque,
                // and in other phases it is slightly faded.
                Text(
                    text = getEmergencyText(breathState),
                    modifier = Modifier.alpha(if (breathState == BreathState.Hold) 1.0f else 0.9f),
                    color = Color.White,
                    fontSize = 42.sp,
                    fontWeight = FontWeight.Light,
                )
            }
        }
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "跟着节奏呼吸，平复心情",
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 18.sp,
            )
            // Goes forward through onNavigateToNext without recording any telemetry.
            Button(
                onClick = {
                    onNavigateToNext()
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFEF4444).copy(alpha = 0.9f),
                    ),
            ) {
                Text("我理解了")
            }
            // Records the resolved event with method "breathing" before calling onNavigateBack, so
            // the event is sent while this content is still in place.
            OutlinedButton(
                onClick = {
                    EmergencyHelpTelemetry.trackHelpResolved(analyticsRecorder, "breathing")
                    onNavigateBack()
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                border = BorderStroke(1.dp, Color.White.copy(alpha = 0.5f)),
            ) {
                Text("返回")
            }
        }
    }
}
