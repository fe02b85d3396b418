/*
 * Supplies the completion page shown after a diary entry is saved. It hands a fixed title,
 * message, three-stop teal gradient and continue-button label to the shared
 * ActivityCompletionScreen, together with the caller's navigation manager and activity id.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import com.bridavik.ui.features.activity.components.ActivityCompletionScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/** Content of the continue TextButton on the letter completion screen. */
@Composable
internal fun RowScope.LetterCompleteButtonContent() {
    // Styled the same as the early-rise button label: white at 80% opacity, 18sp, medium weight.
    // As a RowScope extension it fits a button's content slot.
    Text(
        "\u70b9\u51fb\u7ee7\u7eed",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Completion page of this activity: records it and its reward, then continues the flow.
 */
@Composable
fun WriteAboutYourDayCompleteScreen(
    activityId: String = "write_About_your_day",
    activityNav: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // The default activityId equals the default in WriteAboutYourDayScreen, which forwards its id
    // to navigateToWriteAboutYourDayComplete. Both screens therefore use the same id unless a
    // caller overrides one of them.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = activityNav,
        title = "写给未来的信已保存",
        message = "把今天写下来，就是在为明天的自己留一盏灯。",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
        continueContent = { LetterCompleteButtonContent() },
        modifier = modifier,
    )
}
