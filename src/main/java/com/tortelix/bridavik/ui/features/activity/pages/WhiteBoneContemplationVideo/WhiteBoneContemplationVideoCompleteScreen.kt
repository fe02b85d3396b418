/*
 * Wraps the shared completion screen for the white-bone contemplation collection. It fixes the
 * title, message and continue label, and reads the gradient from the intro spec for the same
 * activity id. As a result, the intro and completion pages look alike.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo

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
fun WhiteBoneContemplationVideoCompleteScreen(
    activityId: String = "white_bone_contemplation",
    activityNavigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The default id here is all lowercase, and it feeds both the completion and
    // whiteBoneContemplationVideoIntroSpec. The navigation parameter is named
    // activityNavigationManager and is renamed at this call.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = activityNavigationManager,
        title = "白骨观完成",
        message = "色相无常，看破它，心就不再被牵着走。",
        gradientColors = whiteBoneContemplationVideoIntroSpec(activityId).gradientColors,
        continueContent = { Text("点击继续", color = Color.White.copy(alpha = 0.8f), fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        modifier = modifier,
    )
}
