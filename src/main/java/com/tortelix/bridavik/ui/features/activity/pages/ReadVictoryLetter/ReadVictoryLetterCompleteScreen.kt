/*
 * Builds the finishing page of the letter-reading activity by handing ActivityCompletionScreen a
 * title, a message, a three-colour gradient and a continue label, passing the navigation manager
 * through for it to move on.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen

/**
 * Label of the continue control. It is a RowScope extension, so it can only be called where a Row
 * scope is supplied, as the continueContent lambda below does.
 */
@Composable
fun RowScope.textButtonContent() {
    Text(
        "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Completion page of this activity: records it and its reward, then continues the flow.
 */
@Composable
fun ReadVictoryLetterCompleteScreen(
    activityId: String = "Read_my_victory_letter",
    activityNav: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = activityNav,
        title = "读信完成",
        message = "每一次读它，都是在提醒自己为什么出发。",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
        continueContent = { textButtonContent() },
        modifier = modifier,
    )
}
