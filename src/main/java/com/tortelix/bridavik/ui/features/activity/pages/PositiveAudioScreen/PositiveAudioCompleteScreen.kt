/*
 * Completion page for the positive-audio collection. It reuses the gradient declared beside its
 * player screen and a shared continue label, so the player and completion pages match.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * Shown after a positive-audio session: records the completion and its reward.
 */
@Composable
fun PositiveAudioCompleteScreen(
    activityId: String = "positive_audio",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // continueButtonText is passed directly as the content lambda rather than wrapped.
    // PositiveAudioGradient lives in this same package.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "收听完成",
        message = "积极的声音会慢慢改变你对自己的看法，明天继续。",
        gradientColors = PositiveAudioGradient,
        continueContent = continueButtonText,
        modifier = modifier,
    )
}
