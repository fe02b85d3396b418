/*
 * Shows the intro page of a brain-training exercise inside an ActivityPageScaffold with a
 * two-color gradient, a title, two explained sections and a full-width start button. The
 * scaffold's back action returns through the navigation manager, while the start button passes the
 * activityId to that same manager to open the player.
 */
package com.tortelix.bridavik.ui.features.activity.pages.brain_training

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.Row

/**
 * Declared as a RowScope extension, so it can only be called from a row-scoped content lambda such
 * as the Button's below.
 */
@Composable
fun RowScope.startButtonContent() {
    Text("开始", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * Draws a white back arrow with 24dp padding, and its content description gives screen readers a
 * label.
 */
@Composable
fun backButtonContent() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = Color.White,
        modifier = Modifier.padding(24.dp)
    )
}

/**
 * Intro of the brain-training exercise; the start button opens the timed player.
 */
@Composable
fun BrainTrainingScreen(
    activityId: String = "brain_trainning",
    navigationManager: ActivityNavigationManager,
) {
    // The colors run top to bottom from the first list entry to the second.
    ActivityPageScaffold(
        onBack = { navigationManager.navigateBack() },
        gradientColors = listOf(Color(0xFF667EEA), Color(0xFF764BA2)),
    ) {
        Text("脑力训练", color = Color.White, fontSize = 30.sp)
        ActivitySectionTitle("为什么？")
        Text(
            "长期接触色情会削弱大脑的专注力。短时间的专注训练能帮助前额叶重新掌控注意力。",
            color = Color.White,
            fontSize = 15.sp,
            lineHeight = 22.sp,
        )
        ActivitySectionTitle("怎样做？")
        Text("在 60 秒内保持注意力集中在屏幕中央，跟随提示完成训练。", color = Color.White, fontSize = 15.sp, lineHeight = 22.sp)
        Spacer(Modifier.height(32.dp))
        // The start button forwards the given activityId, or the default when the caller passes
        // none; its label uses the gradient's second color so it stays readable on the white fill.
        Button(
            onClick = { navigationManager.navigateToBrainTrainingPlayer(activityId) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color(0xFF764BA2)),
        ) { startButtonContent() }
        // This spacer matches the one above the button and keeps it off the bottom edge of the
        // content.
        Spacer(Modifier.height(32.dp))
    }
}
