/*
 * Completion page for the biography activity. It passes a fixed title, message and continue label
 * to the shared completion screen, with an inline three-stop teal gradient.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * Completion page after a biography: records it and its reward, then continues the flow.
 */
@Composable
fun BiographyCompleteScreen(
    activityId: String = "biography",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The gradient is written out inline rather than taken from a shared value, so a colour change
    // elsewhere does not reach this page. The continue label is built inline as well.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "读完了！",
        message = "伟大的人也曾与自己的欲望斗争，你正走在同样的路上。",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
        continueContent = { Text("点击继续", color = Color.White.copy(alpha = 0.8f), fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        modifier = modifier,
    )
}
