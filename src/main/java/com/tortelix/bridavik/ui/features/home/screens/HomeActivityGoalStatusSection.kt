/*
 * Draws a home-screen goal card: either check-in progress for an active goal or a prompt with info
 * text and a button for setting the next target. ActivityGoalStatusSection decides whether
 * anything is drawn and wraps the content in two gradient layers. It computes one width-based
 * scale factor and passes it down, and every inner size is multiplied by it.
 * ActivityGoalStatusContent picks the progress or prompt branch with the same four-field test the
 * outer guard uses, so the two tests must stay identical. No state is kept here; the only output
 * is the onActivateGoal callback.
 */
package com.tortelix.bridavik.ui.features.home.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalStatus
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState
import com.tortelix.bridavik.utils.ChallengeConfig
import kotlin.math.max
import kotlin.math.min

/**
 * Renders the goal card from the UI state, or nothing at all when there is no active goal progress
 * to show and neither info text nor a next target to offer.
 */
@Composable
fun ActivityGoalStatusSection(
    activityGoalUiState: ActivityGoalUiState,
    onActivateGoal: (Int) -> Unit,
    context: Context
) {
    // With both fields null and no complete active goal, the prompt branch would draw only an
    // empty rounded card, so the whole section is skipped.
    if (activityGoalUiState.infoText == null &&
        activityGoalUiState.nextTargetValue == null &&
        !(activityGoalUiState.status == ActivityGoalStatus.ACTIVE &&
            activityGoalUiState.completedCheckinCount != null &&
            activityGoalUiState.targetValueText != null &&
            activityGoalUiState.targetCheckinCount != null)
    ) {
        return
    }
    // The outer 16dp horizontal padding is fixed and not scaled by the size ratio.
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            MaterialTheme.colorScheme.surface.copy(alpha = 0.15f),
                            MaterialTheme.colorScheme.surface.copy(alpha = 0.05f)
                        )
                    )
                )
        ) {
            // The 1dp padding leaves a thin strip of the outer gradient visible around this
            // rounded inner layer, which reads as a frame.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                MaterialTheme.colorScheme.surface.copy(alpha = 0.25f),
                                MaterialTheme.colorScheme.surface.copy(alpha = 0.1f)
                            )
                        ),
                        RoundedCornerShape(15.dp)
                    )
            ) {
                // The ratio is read from the current display metrics on every recomposition, so it
                // follows width changes such as rotation.
                ActivityGoalStatusContent(
                    state = activityGoalUiState,
                    onActivateGoal = onActivateGoal,
                    sizeRatio = goalStatusSizeRatio(context)
                )
            }
        }
    }
}

@Composable
private fun InactiveGoalPrompt(
    state: ActivityGoalUiState,
    onActivateGoal: (Int) -> Unit,
    sizeRatio: Float
) {
    // Copied to a local so the null check lets it be passed to Text as a non-null String.
    val infoText = state.infoText
    if (infoText != null) {
        // Only the FAILED status gets the fixed warning color; every other status uses the theme's
        // onSurface.
        val color = if (state.status == ActivityGoalStatus.FAILED)
            Color(0xFFFF7043)
        else
            MaterialTheme.colorScheme.onSurface
        Text(
            text = infoText,
            modifier = Modifier.padding(vertical = (8 * sizeRatio).dp),
            color = color,
            fontSize = (16 * sizeRatio).sp,
            textAlign = TextAlign.Center
        )
    }

    // Held in a local so the null check holds for the non-null Int captured by the click lambda.
    val nextTarget = state.nextTargetValue
    if (nextTarget != null) {
        // The spacer is drawn even when there is no info text above it.
        Spacer(modifier = Modifier.height((8 * sizeRatio).dp))
        // Clicking reports the offered target value to the caller, which is expected to start the
        // goal.
        Button(
            onClick = { onActivateGoal(nextTarget) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape((24 * sizeRatio).dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF6AD55))
        ) {
            Text(
                text = ChallengeConfig.formatSetGoalText(nextTarget),
                modifier = Modifier.padding(vertical = (6 * sizeRatio).dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = (16 * sizeRatio).sp
            )
        }
    }
}

@Composable
private fun ActivityGoalStatusContent(
    state: ActivityGoalUiState,
    onActivateGoal: (Int) -> Unit,
    sizeRatio: Float
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This test must match the guard in ActivityGoalStatusSection; if they drift apart, the
        // section may show an empty card or hide a goal that has progress.
        if (
            state.status == ActivityGoalStatus.ACTIVE &&
            state.completedCheckinCount != null &&
            state.targetValueText != null &&
            state.targetCheckinCount != null
        ) {
            ActiveGoalProgress(state, sizeRatio)
        } else {
            // This branch also covers an ACTIVE status where any of the three count or text fields
            // is null.
            InactiveGoalPrompt(state, onActivateGoal, sizeRatio)
        }
    }
}

@Composable
private fun ActiveGoalProgress(
    state: ActivityGoalUiState,
    sizeRatio: Float
) {
    // The header is one annotated string: a fixed label, the completed count with a day suffix in
    // the accent color, then a flame.
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = Color(0xFFEAF1FF))) {
                append("已打卡：")
            }
            withStyle(SpanStyle(color = Color(0xFFF6AD55), fontWeight = FontWeight.ExtraBold)) {
                // The count is non-null here because ActivityGoalStatusContent checked it before
                // calling.
                append("${state.completedCheckinCount}天")
            }
            append(" ")
            withStyle(SpanStyle(color = Color(0xFFFF7043))) {
                append("🔥")
            }
        },
        modifier = Modifier.fillMaxWidth().padding(bottom = (12 * sizeRatio).dp),
        fontSize = (20 * sizeRatio).sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )

    // The badge takes its natural width and the progress bar fills the rest of the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy((12 * sizeRatio).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GoalTargetBadge(
            targetText = state.targetValueText ?: "",
            sizeRatio = sizeRatio
        )

        // The progress is completed divided by target, clamped to 0..1; for example 3 of 7 gives
        // about 0.43, and 9 of 7 gives 1. A target of 0 with any completed count above 0 divides
        // to infinity, which is also clamped to 1. The !! rely on the caller's null checks.
        LinearProgressIndicator(
            progress = {
                val completed = state.completedCheckinCount!!
                val target = state.targetCheckinCount!!
                min(max(completed.toFloat() / target, 0f), 1f)
            },
            modifier = Modifier
                .weight(1f)
                .height((12 * sizeRatio).dp)
                .clip(RoundedCornerShape((6 * sizeRatio).dp)),
            color = Color(0xFFF6AD55),
            trackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
        )
    }
}

@Composable
private fun GoalTargetBadge(targetText: String, sizeRatio: Float) {
    // The background is set before the padding, so the padding sits inside the pill shape.
    Row(
        modifier = Modifier
            .background(Color(0xFFF6AD55), RoundedCornerShape((20 * sizeRatio).dp))
            .padding(
                horizontal = (16 * sizeRatio).dp,
                vertical = (8 * sizeRatio).dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The trophy is a separate Text so it can stay at 20sp while the label uses 16sp.
        Text(
            text = "🏆 ",
            fontSize = (20 * sizeRatio).sp
        )

        // A fixed prefix span, followed by the target text in a heavier weight and a darker color.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = Color(0xFF6B3F00), fontWeight = FontWeight.SemiBold)) {
                    append("目标 ")
                }
                withStyle(SpanStyle(color = Color(0xFF2E1B00), fontWeight = FontWeight.Bold)) {
                    append(targetText)
                }
            },
            fontSize = (16 * sizeRatio).sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

// Scale factor relative to a 1080px-wide screen, clamped to 0.7..1.2.
private fun goalStatusSizeRatio(context: Context): Float {
    // widthPixels is the current width in physical pixels, not dp.
    val screenWidth = context.resources.displayMetrics.widthPixels
    // For example, 720px gives 0.667, which is raised to 0.7; 1440px gives 1.333, which is capped
    // at 1.2; and 1080px gives exactly 1.0.
    return min(max(screenWidth.toFloat() / 1080f, 0.7f), 1.2f)
}
