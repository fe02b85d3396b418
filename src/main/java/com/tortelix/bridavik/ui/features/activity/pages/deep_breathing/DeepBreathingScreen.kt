/*
 * A stateless intro page for the breathing exercise, laid out in the shared ActivityPageScaffold
 * over the teal gradient. It shows an illustration, a title, and why and how sections, then a
 * begin button that opens the guided exercise through the navigation manager. The scaffold's back
 * action calls navigateBack.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * Intro of the breathing exercise; "Begin" opens the guided exercise.
 */
@Composable
fun DeepBreathingScreen(navigationManager: ActivityNavigationManager) {
    // contentBelowTitle receives emptyContent, so the scaffold adds nothing under its title; the
    // page body goes in the trailing lambda.
    ActivityPageScaffold(
        onBack = { navigationManager.navigateBack() },
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
        contentBelowTitle = emptyContent,
    ) {
        // The illustration composable is passed as the Column's content and given full width and a
        // fixed 180 dp height.
        Column(Modifier.fillMaxWidth().height(180.dp), content = koalaBreathIllustration)
        Text("深呼吸", color = Color.White, fontSize = 30.sp)
        ActivitySectionTitle("为什么？")
        Text(
            "冲动来临时，身体处在紧张的状态。缓慢的深呼吸能让心跳慢下来，几分钟内就能让冲动明显减弱。",
            color = Color.White,
            fontSize = 15.sp,
            lineHeight = 22.sp,
        )
        ActivitySectionTitle("怎样做？")
        Text("跟随圆圈的节奏：吸气、屏息、呼气，重复几轮。", color = Color.White, fontSize = 15.sp, lineHeight = 22.sp)
        Spacer(Modifier.height(32.dp))
        // A white container with teal text stands out against the gradient; the label is the
        // shared beginLabel composable.
        Button(
            onClick = { navigationManager.navigateToDeepBreathingExercise() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color(0xFF2C9A93)),
            content = beginLabel,
        )
        // The trailing spacer keeps the button clear of the end of the scaffold's content.
        Spacer(Modifier.height(32.dp))
    }
}
