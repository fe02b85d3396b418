/*
 * Shows the end of the assessment over a three-color gradient with a starfield. A centered column
 * holds a check mark, a title and a message naming userName, and a bottom continue button calls
 * onNavigateNext.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground

/** The assessment is done: tells [userName] so and continues to the personal statistics. */
@Composable
fun AssessmentCompleteScreen(
    userName: String,
    onNavigateNext: () -> Unit
) {
    // All colors come from the app's quittrColors theme.
    val colors = MaterialTheme.quittrColors
    // The gradient reads the first three entries of screenGradient, so that list needs at least
    // three colors.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colors.screenGradient[0], colors.screenGradient[1], colors.screenGradient[2])))
            .systemBarsPadding()
    ) {
        // The starfield is drawn first inside the Box, so it sits behind the text and the button.
        StarfieldBackground()
        // The text column is centered in the whole Box, independent of the bottom button.
        Column(
            modifier = Modifier.align(Alignment.Center).padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text("✅", fontSize = 56.sp)
            Text(
                text = "分析完成",
                color = colors.textPrimary,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
            // userName is inserted as given at the start of the message.
            Text(
                text = "${userName}，我们已根据你的回答生成了专属评估。接下来看看你的数据。",
                color = colors.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        // The button is aligned to the bottom of the Box with 32 dp padding. Its 28 dp corner
        // radius is half of its 56 dp height, which gives it fully rounded ends.
        Button(
            onClick = onNavigateNext,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(32.dp).height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.textPrimary)
        ) {
            completeContinueButton()
        }
    }
}
