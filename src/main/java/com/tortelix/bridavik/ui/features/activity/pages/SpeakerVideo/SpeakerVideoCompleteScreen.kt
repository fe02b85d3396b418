/*
 * Wraps the shared completion screen for the speaker-video collection. It fixes the title, message
 * and continue label, and reads the gradient from the intro spec for the same activity id, so the
 * intro and completion pages share their colours.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * Shown after a video of this collection: records the completion and its reward.
 */
@Composable
fun SpeakerVideoCompleteScreen(
    activityId: String = "Speaker_video",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The same activityId feeds both the completion and speakerVideoIntroSpec, so overriding it
    // changes the record and the colours together.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "学习完成",
        message = "把演讲里打动你的那句话记下来，在想放弃时读一读。",
        gradientColors = speakerVideoIntroSpec(activityId).gradientColors,
        continueContent = { Text("点击继续", color = Color.White.copy(alpha = 0.8f), fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        modifier = modifier,
    )
}
