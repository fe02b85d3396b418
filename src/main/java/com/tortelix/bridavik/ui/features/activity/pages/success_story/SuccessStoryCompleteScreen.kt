/*
 * Shows the success-story completion page by handing a fixed title, message, two-colour teal
 * gradient and a continue label to the shared ActivityCompletionScreen. completeButtonContent is
 * the private slot that supplies the label.
 */
package com.tortelix.bridavik.ui.features.activity.pages.success_story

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
 * 完成选项
 */
@Composable
private fun RowScope.completeButtonContent() {
    // Only the label lives here. The button frame and its click handling come from whatever
    // renders the continueContent slot.
    Text(
        "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Completion page of this activity: records it and its reward, then continues the flow.
 */
@Composable
fun SuccessStoryCompleteScreen(
    activityId: String = "Success_story",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // activityId and navigationManager pass through unchanged, so the shared screen decides what
    // continuing does. The default id is the same literal the player and overview screens send to
    // navigation.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "故事读完了",
        message = "别人走过的路，也可以是你的路。把今天学到的一点用起来。",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC)),
        continueContent = { completeButtonContent() },
        modifier = modifier,
    )
}
