/*
 * Completion page for the emotion-training activity. It passes the activity id, navigation
 * manager, a title, a message, three gradient colours and a continue label to the shared
 * ActivityCompletionScreen, which lays out the whole page.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

@Composable
fun continueButton () {
    // This is only the label for the completion screen's continue slot. It has no click handler of
    // its own.
    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Shown after an emotion-training video: records the completion and its reward.
 */
@Composable
fun EmotionalTrainningCompleteScreen(
    activityId: String = "Emotional_trainning",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "情绪训练完成",
        message = "学会觉察情绪，你就不必再用色情来逃避它。",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
        continueContent = { continueButton() },
        modifier = modifier,
    )
}
