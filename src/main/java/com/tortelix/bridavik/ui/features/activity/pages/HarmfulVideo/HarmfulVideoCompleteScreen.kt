/*
 * Wraps the shared completion screen for the harmful-video collection. It fixes the title, message
 * and continue label. The background gradient is read from the intro spec for the same activity
 * id, so the intro and completion pages share their colours.
 */
package com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo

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
fun HarmfulVideoCompleteScreen(
    activityId: String = "Harmful_video",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The one activityId feeds both the completion call and harmfulVideoIntroSpec, so a caller
    // that overrides it changes the record and the colours together.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "看清色情的危害",
        message = "你已经看清了它带来的伤害，记住这份清醒。",
        gradientColors = harmfulVideoIntroSpec(activityId).gradientColors,
        continueContent = { Text("点击继续", color = Color.White.copy(alpha = 0.8f), fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        modifier = modifier,
    )
}
