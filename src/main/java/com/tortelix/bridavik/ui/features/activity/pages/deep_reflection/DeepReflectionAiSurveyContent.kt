/*
 * These composables draw the AI analysis screen in four states: an error panel with retry and back
 * actions, a loading panel, a waiting panel with a percentage ring, and a success view holding the
 * report and a continue button. SuccessContent shares one scroll state with AiReportPanel. One
 * effect watches drags and scroll position to decide whether the view should follow the newest
 * text. A second effect asks resolveAutoScrollPolicy how to jump to the bottom whenever the
 * report, the loading flag or that decision changes.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Base color for all text in these panels; secondary lines reuse it with alpha between 0.78 and
 * 0.82.
 */
val AiAnalysisTextColor = Color(0xFFEAF7FF)

@Composable
fun ErrorContent(errorMessage: String, onRetry: () -> Unit, onBack: () -> Unit) {
    NeonPanel(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            StatusChip("LINK ERROR", Color(0xFFFF8A80))

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "分析失败",
                color = AiAnalysisTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The message is shown verbatim; an empty string leaves a blank line, but the spacers
            // around it still keep their height.
            Text(
                text = errorMessage,
                color = AiAnalysisTextColor.copy(alpha = 0.82f),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            Button(
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth().height(54.dp),
                shape = RoundedCornerShape(26.dp)
            ) {
                Text("重试连接")
            }

            Spacer(modifier = Modifier.height(10.dp))

            OutlinedButton(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AiAnalysisTextColor),
                border = BorderStroke(1.5.dp, Color(0xFF65D9FF))
            ) {
                Text(text = "返回上一页")
            }
        }
    }
}

@Composable
fun LoadingContent() {
    NeonPanel(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "报告获取中",
                color = AiAnalysisTextColor,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 24.sp)
            )

            Text(
                text = "正在同步你的云端分析数据",
                color = AiAnalysisTextColor.copy(alpha = 0.78f),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                lineHeight = 20.sp
            )

            Spacer(modifier = Modifier.height(18.dp))
            ScanningLine(modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp))
        }
    }
}

@Composable
fun SuccessContent(aiReport: String, isLoading: Boolean, flag: Boolean, onContinue: () -> Unit) {
    // This scroll state is passed into AiReportPanel, which lets both effects below move the
    // panel's scroll position.
    val scrollState = rememberScrollState()
    val interactionSource = scrollState.interactionSource
    // Becomes true only while a drag gesture on this scroll state is in progress.
    val isUserDragging by interactionSource.collectIsDraggedAsState()
    // Starts true so the first report text is pinned to the bottom. It is kept across
    // recompositions only, not across configuration changes.
    var followLatest by remember { mutableStateOf(true) }
    // Converts 24dp to pixels for the current density; at density 2.75 this is 66 px.
    val bottomThresholdPx = with(LocalDensity.current) { 24.dp.roundToPx() }

    // While the user drags, follow the latest content only if they are near the bottom;
    // otherwise re-enable following once the bottom is reached.
    LaunchedEffect(isUserDragging, scrollState.value, scrollState.maxValue) {
        // For example, maxValue 1000 and value 980 leave a 20 px gap, which counts as at the
        // bottom. Content that cannot scroll has 0 and 0, which also counts as at the bottom.
        val atBottom = scrollState.maxValue - scrollState.value <= bottomThresholdPx
        // There is no else branch. When the user is not dragging and new text pushes maxValue away
        // from the bottom, followLatest keeps its old value, so growing content alone never stops
        // following.
        when {
            isUserDragging -> {
                followLatest = atBottom
            }

            atBottom -> {
                followLatest = true
            }
        }
    }

    // A change in any key cancels the running launch and starts a new one, so an animated scroll
    // is cut short by the next report update.
    LaunchedEffect(aiReport, isLoading, followLatest) {
        when (resolveAutoScrollPolicy(followLatest, isLoading, aiReport)) {
            AutoScrollPolicy.NONE -> Unit
            AutoScrollPolicy.IMMEDIATE -> {
                // Scrolls by exactly the remaining distance to maxValue, with no animation.
                scrollState.scrollBy((scrollState.maxValue - scrollState.value).toFloat())
            }

            AutoScrollPolicy.ANIMATED -> {
                // Covers the same distance as the immediate case but animates it; a zero distance
                // leaves the position unchanged.
                scrollState.animateScrollBy((scrollState.maxValue - scrollState.value).toFloat())
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) gives the report panel all the height the column has left after the button.
        AiReportPanel(
            aiReport,
            isLoading,
            flag,
            scrollState,
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
        // The button is enabled only when loading has finished and flag is true.
        ContinueButton(!isLoading && flag, onContinue)
    }
}

@Composable
fun WaitingContent(progress: Int) {
    // Clamps the value, so -5 shows as 0% and 130 shows as 100%.
    val clampedProgress = progress.coerceIn(0, 100)
    // Animates toward a fraction of one, so a progress of 45 targets 0.45f.
    val animatedProgress by animateFloatAsState(targetValue = clampedProgress / 100f, label = "waiting_progress")

    NeonPanel(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.size(132.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier.fillMaxSize(),
                    color = Color(0xFF5CE6FF),
                    strokeWidth = 8.dp,
                    trackColor = Color(0xFF163552),
                    strokeCap = StrokeCap.Round
                )

                // Thin decorative inner ring, always full.
                CircularProgressIndicator(
                    progress = { 1f },
                    modifier = Modifier.fillMaxSize().padding(11.dp),
                    color = Color(0xFF2E89B5),
                    strokeWidth = 1.2.dp,
                    trackColor = Color.Transparent
                )

                Text(
                    text = "$clampedProgress%",
                    color = AiAnalysisTextColor,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = if (clampedProgress < 45) "正在连接分析引擎" else "正在生成个性化报告",
                color = AiAnalysisTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium)
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = "如果较久未返回，系统会保持连接并持续等待结果。",
                color = AiAnalysisTextColor.copy(alpha = 0.8f),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
            )

            // Unlike the loading panel, this scanning line is given a fixed height of 6dp.
            ScanningLine(modifier = Modifier.padding(top = 24.dp).fillMaxWidth().height(6.dp))
        }
    }
}
