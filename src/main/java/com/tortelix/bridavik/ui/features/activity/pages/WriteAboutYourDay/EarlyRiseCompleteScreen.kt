/*
 * Supplies the early-rise activity's completion page by handing a fixed title, message, two-stop
 * orange gradient and continue-button label to the shared ActivityCompletionScreen. It also passes
 * along the caller's navigation manager and activity id.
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

/** Content of the continue TextButton on the completion screen. */
@Composable
internal fun RowScope.ButtonContent() {
    // The label is white at 80% opacity, 18sp and medium weight. Because it is a RowScope
    // extension, it can only be called from a row-shaped slot such as a button's content lambda.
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
fun EarlyRiseCompleteScreen(
    activityId: String = "early_rise",
    activityNav: ActivityNavigationManager,
    modifier: Modifier = Modifier,
) {
    // Everything this page does comes from ActivityCompletionScreen; this call only fixes the text
    // and colours shown for this activity.
    ActivityCompletionScreen(
        activityId = activityId,
        navigationManager = activityNav,
        title = "早起打卡成功",
        message = "新的一天从早起开始。清醒的早晨，是自律最好的开端。",
        gradientColors = listOf(Color(0xFFFFB74D), Color(0xFFFF9800)),
        continueContent = { ButtonContent() },
        modifier = modifier,
    )
}
