/*
 * Completion page for the solo meditation collection. It shares SoloMeditationGradient with the
 * intro and player screens of this package and uses a shared continue label.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * Shown after a meditation session: records the completion and its reward.
 */
@Composable
fun SoloMeditationCompleteScreen(
    activityId: String = "Solo_meditation",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // continueButtonContent is wrapped in a lambda so that it is called inside the content slot of
    // the completion screen.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "冥想完成",
        message = "你给了自己一段安静的时间。保持这份觉察，冲动来时就能看见它。",
        gradientColors = SoloMeditationGradient,
        continueContent = { continueButtonContent() },
        modifier = modifier,
    )
}
