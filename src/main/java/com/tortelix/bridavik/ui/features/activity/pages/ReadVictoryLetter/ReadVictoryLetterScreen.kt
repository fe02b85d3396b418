/*
 * Shows the stored commitment letter on a gradient scaffold with a back action, or a fixed
 * fallback letter when the stored text is null or blank. Pressing the button first marks the
 * letter as viewed in CommitmentPreferences, then opens the completion page with the same
 * activityId. Because of this order, the viewed flag is already written when the page changes.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences
import com.bridavik.ui.features.activity.components.ActivityPageScaffold

/**
 * Label of the finishing button. It is a RowScope extension because Button's content lambda
 * supplies that scope.
 */
@Composable
fun RowScope.buttonContent() {
    Text(text = "师兄，你真棒", fontWeight = FontWeight.SemiBold)
}

/**
 * The letter the user wrote to the future self when activating a goal (CommitmentPreferences; a
 * fellow's letter while none is stored); finishing it marks it read, so the catalogue stops
 * offering it until a new one is written.
 */
@Composable
fun ReadVictoryLetterScreen(
    activityId: String = "Read_my_victory_letter",
    activityNav: ActivityNavigationManager,
) {
    val context = LocalContext.current
    // Keyed on the context, so recompositions reuse one preferences object rather than building a
    // new one each time.
    val commitment = remember(context) { CommitmentPreferences(context) }
    // Read once on first composition and kept. Later changes to the stored text are not seen while
    // this screen stays composed, and null or blank text both fall back to the letter below.
    val letter = remember { commitment.getCommitmentText()?.takeIf { it.isNotBlank() } }
    ActivityPageScaffold(
        onBack = { activityNav.navigateBack() },
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
    ) {
        Text("胜利之信", color = Color.White, fontSize = 30.sp)
        Spacer(Modifier.height(16.dp))
        Text(
            letter ?: "师弟：\n\n当你读到这封信的时候，也许正在和冲动较劲。我也曾无数次在深夜里输给自己，" +
                "也曾以为自己永远走不出来。但每一次忍住，大脑都在悄悄改变。\n\n" +
                "今天的你比昨天更强。不要在意过去失败了多少次，只要这一次站起来。" +
                "我已经走到了你想去的地方，那里的阳光很好，我在这里等你。\n\n——师兄",
            color = Color.White,
            fontSize = 17.sp,
            lineHeight = 28.sp,
        )
        Spacer(Modifier.height(32.dp))
        // Full-width white button with teal text.
        Button(
            onClick = {
                commitment.setCommitmentViewed(true)
                activityNav.navigateToReadVictoryLetterComplete(activityId)
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color(0xFF2C9A93)),
        ) { buttonContent() }
        Spacer(Modifier.height(32.dp))
    }
}
