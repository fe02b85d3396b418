/*
 * Builds the sleep sound end page by passing a fixed title, message, gradient and continue label
 * to the shared ActivityCompletionScreen, together with the activity id and navigation manager it
 * needs to move on.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SleepSound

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
 * Declared on RowScope so it can be called inside the continueContent lambda, and it draws only a
 * bold white label at 80% opacity.
 */
@Composable
fun RowScope.ContinueButtonContent() {

    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Completion page of this activity: records it and its reward, then continues the flow.
 */
@Composable
fun SleepSoundCompleteScreen(
    activityId: String = "sleep_sounds",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The gradient pair is the same one SleepSoundPlayerScreen passes to its player.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "助眠完成",
        message = "安静的声音陪你放下一天的紧绷。早点休息，明天会更清醒。",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC)),
        continueContent = { ContinueButtonContent() },
        modifier = modifier,
    )
}
