/*
 * Shows the AI analysis step of the deep reflection flow. On first composition it asks
 * DeepReflectionViewModel for an analysis once. While the reply is pending it shows a time-driven
 * percentage. It then shows an error, waiting, loading or report view depending on the collected
 * uiState. Continuing from the report hands navigation to ActivityNavigationManager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * Deep Reflection AI Expert Analysis Screen
 */
@Composable
fun Deep_reflectionAISurveyScreen(
    manager: ActivityNavigationManager,
    onBack: () -> Unit = {},
    viewModel: DeepReflectionViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()

    // Plain remember keeps this flag across recompositions but not when the screen leaves
    // composition, so coming back to the screen sends a new request.
    val hasRequestedRef = remember { mutableStateOf(false) }
    var waitingPercent by remember { mutableIntStateOf(0) }

    // The value is recomputed whenever the report, the error or the request flag changes. It is
    // true only after a request was sent, with no error and a blank report. A non-blank report or
    // any error makes it false.
    val isWaitingServer by remember(
        uiState.aiReport,
        uiState.errorMessage,
        hasRequestedRef.value
    ) {
        mutableStateOf(
            hasRequestedRef.value && uiState.errorMessage == null && uiState.aiReport.isBlank()
        )
    }

    // Keyed on the waiting flag, so a flip to false cancels the running loop and resets the
    // counter to 0. The percentage is driven by time, not by the server. There are 100 steps of
    // 300 ms each, so after 4.5 s it reads 15, and it holds at 100 after about 30 s if no reply
    // has come.
    LaunchedEffect(isWaitingServer) {
        if (!isWaitingServer) {
            waitingPercent = 0
            return@LaunchedEffect
        }

        waitingPercent = 0
        repeat(100) { index ->
            delay(300)
            waitingPercent = index + 1
        }
        waitingPercent = 100
    }

    // The Unit key runs this once per entry into composition. The flag check guards the request
    // against being sent twice.
    LaunchedEffect(Unit) {
        try {
            if (!hasRequestedRef.value) {
                hasRequestedRef.value = true
                viewModel.requestAiAnalysis()
            } else {
                Log.w("Deep_reflectionAISurvey", "LaunchedEffect重复触发，忽略")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Deep_reflectionAISurvey", "Error in LaunchedEffect", e)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            // 深空渐变背景
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF030814),
                        Color(0xFF0A1530),
                        Color(0xFF081B3F)
                    )
                )
            )
    ) {
        // Children of a Box are drawn in order, so this layer sits over the gradient and under the
        // button and text.
        FuturisticBackground()

        // 左上角返回按钮
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 72.dp, end = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "专家智能分析",
                color = AiAnalysisTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = "AI EXPERT ANALYSIS",
                modifier = Modifier.padding(top = 6.dp, bottom = 18.dp),
                color = Color(0xFF63D7FF),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.2.sp
                )
            )

            // The branches are checked in order, so an error wins even when a report exists.
            // Before the request flag is set, isLoading false with a blank report shows
            // LoadingContent. isLoading true with a blank report and no request yet falls through
            // to SuccessContent.
            if (uiState.errorMessage != null) {
                ErrorContent(
                    errorMessage = uiState.errorMessage ?: "未知错误",
                    onRetry = viewModel::requestAiAnalysis,
                    onBack = onBack
                )
            } else if (isWaitingServer) {
                WaitingContent(progress = waitingPercent)
            } else if (!uiState.isLoading && uiState.aiReport.isBlank()) {
                LoadingContent()
            } else {
                // This view gets the report together with the current isLoading value and
                // canContinue, which it receives as flag.
                SuccessContent(
                    aiReport = uiState.aiReport,
                    isLoading = uiState.isLoading,
                    flag = uiState.canContinue,
                    onContinue = {
                        // 通过 ActivityNavigationManager 进行页面流程跳转
                        manager.navigateToDeepReflectionComplete()
                    }
                )
            }
        }
    }
}
