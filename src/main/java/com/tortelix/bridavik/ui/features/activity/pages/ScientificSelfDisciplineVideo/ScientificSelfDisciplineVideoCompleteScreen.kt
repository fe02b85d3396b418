/*
 * Fills the shared activity completion screen with this collection's fixed Chinese title and
 * message, a white continue prompt, and colours taken from the intro spec, passing the caller's
 * id, navigation manager and modifier through unchanged.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo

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
fun ScientificSelfDisciplineVideoCompleteScreen(
    activityId: String = "scientific_self_discipline",
    activityNavigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The gradient is looked up by the same activityId that goes to the completion screen, so a
    // caller overriding the default id changes both together.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = activityNavigationManager,
        title = "科学自律",
        message = "理解大脑的运作，就能更聪明地管住自己。",
        gradientColors = scientificSelfDisciplineVideoIntroSpec(activityId).gradientColors,
        continueContent = { Text("点击继续", color = Color.White.copy(alpha = 0.8f), fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        modifier = modifier,
    )
}
