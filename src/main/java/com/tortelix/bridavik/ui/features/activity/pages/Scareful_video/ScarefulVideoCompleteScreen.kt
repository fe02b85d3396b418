/*
 * Wraps the shared completion screen for the scareful-video collection. It fixes the title,
 * message and continue label. The gradient is read from the intro spec for the same activity id,
 * so the intro and completion pages look alike.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Scareful_video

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
fun ScarefulVideoCompleteScreen(
    activityId: String = "Scareful_video",
    activityNavigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The same activityId is used both for the completion and for scarefulVideoIntroSpec. Note
    // that the navigation parameter here is named activityNavigationManager, and it is renamed at
    // this call.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = activityNavigationManager,
        title = "警钟长鸣",
        message = "恐惧会过去，但你看到的后果是真实的，别让自己走到那一步。",
        gradientColors = scarefulVideoIntroSpec(activityId).gradientColors,
        continueContent = { Text("点击继续", color = Color.White.copy(alpha = 0.8f), fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        modifier = modifier,
    )
}
