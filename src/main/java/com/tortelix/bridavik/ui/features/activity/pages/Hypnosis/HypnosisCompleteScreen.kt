/*
 * Builds the hypnosis completion page by passing a fixed Chinese title, a message, a brown
 * gradient and a continue label to the shared ActivityCompletionScreen, which handles all layout
 * and behaviour.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis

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
 * Declared on RowScope, so it can only be called where a row receiver is in scope, such as the
 * continueContent slot below.
 */
@Composable
private fun RowScope.continueButtonContent() {
    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Completion page of this activity: records it and its reward, then continues the flow.
 */
@Composable
fun HypnosisCompleteScreen(
    activityId: String = "hypnosis",
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The gradient matches the one on the player screen, so both hypnosis pages look the same.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = navigationManager,
        title = "催眠完成",
        message = "放松之后，身体和心都更安静了。带着这份平静回到生活中。",
        gradientColors = listOf(Color(0xFF5D4037), Color(0xFF3E2723)),
        continueContent = { continueButtonContent() },
        modifier = modifier,
    )
}
