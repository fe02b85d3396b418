/*
 * Shows the end page of the thought-control activity by passing a fixed title, message,
 * single-colour orange gradient and a "tap to continue" label to the shared
 * ActivityCompletionScreen, which does the rest.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * Declared on RowScope, so it can only be called with a RowScope receiver, which the
 * continueContent lambda below supplies.
 */
@Composable
private inline fun RowScope.invokeTextButton() = Text(
    text = "点击继续",
    color = Color.White.copy(alpha = 0.8f),
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
)

/**
 * Completion page of this activity: records it and its reward, then continues the flow.
 */
@Composable
fun ThoughtControlCompleteScreen(
    activityId: String = "thought_control",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // Both gradient stops use the same colour, so the background renders as one flat orange.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "觉察完成",
        message = "你练习了看见念头而不跟随它。下一次冲动出现时，你会更早认出它。",
        gradientColors = listOf(Color(0xFFFFB74D), Color(0xFFFFB74D)),
        continueContent = { invokeTextButton() },
        modifier = modifier,
    )
}
