/*
 * Completion page for the choose-your-path activity. It passes a fixed title and message, an
 * inline teal gradient and the shared continueLabel to the completion screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * Completion page of "choose your path": records it and its reward, then continues the flow.
 */
@Composable
fun ChooseYourPathCompleteScreen(
    activityId: String = "choose_your_path",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The gradient repeats the colours used by the choose-your-path player, written inline.
    // continueLabel is passed directly as the content lambda.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "选择完成",
        message = "你一次次选择了更好的那条路，现实中也一样可以。",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
        continueContent = continueLabel,
        modifier = modifier,
    )
}
