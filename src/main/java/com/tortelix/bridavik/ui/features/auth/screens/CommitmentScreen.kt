/*
 * Renders an onboarding page over a vertical gradient and a starfield. The page has a heading
 * block that fades in once, the fixed list of commitment lines drawn as rounded translucent rows,
 * and a full-width confirm button pinned to the bottom. The only state is isVisible, which flips
 * to true after the first composition so that the heading's fade-in runs. The button hands control
 * straight back to the caller through onNavigateNext without checking anything first.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * Heading and subheading shown above the list. As an AnimatedVisibilityScope extension it can only
 * be called inside AnimatedVisibility content, which is where CommitmentScreen places it.
 */
@Composable
private fun AnimatedVisibilityScope.animatedContent() {
    Column {
        Text(
            text = "让我们承诺",
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            modifier = Modifier.padding(bottom = 24.dp)
        )
        
        Text(
            text = "从今天开始，我承诺",
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            ),
            color = MaterialTheme.quittrColors.textSecondary,
            modifier = Modifier.padding(bottom = 32.dp)
        )
    }
}

/** What the user commits to on the commitment step. */
private val commitments = listOf(
    "远离色情内容，不再主动寻找",
    "冲动来临时使用急救功能",
    "每天打卡，记录自己的状态",
    "对自己诚实，跌倒了就重新站起来"
)

/** Onboarding step where the user reads the commitments and confirms them to continue. */
@Composable
fun CommitmentScreen(onNavigateNext: () -> Unit) {
    // Starts false and is set true by the effect below after the first frame. AnimatedVisibility
    // skips its enter transition when it is composed already visible, so starting at true would
    // show the heading without the fade.
    var isVisible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { isVisible = true }
    val colors = MaterialTheme.quittrColors
    // The gradient reads indices 0, 1 and 2 of screenGradient, so that list needs at least three
    // colours or composition throws an IndexOutOfBoundsException.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colors.screenGradient[0], colors.screenGradient[1], colors.screenGradient[2])))
            .systemBarsPadding()
    ) {
        // Drawn first, so it sits behind the content column and the button in the Box's stacking
        // order.
        StarfieldBackground()
        Column(
            modifier = Modifier.align(Alignment.Center).fillMaxWidth().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AnimatedVisibility(visible = isVisible, enter = fadeIn()) { animatedContent() }
            // Each commitment becomes one row prefixed with a check mark. The row tint is the
            // primary text colour at 8% alpha, applied before the padding so it covers the padded
            // area too.
            commitments.forEach { line ->
                Text(
                    text = "✓  $line",
                    color = colors.textPrimary,
                    fontSize = 17.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.textPrimary.copy(alpha = 0.08f), RoundedCornerShape(16.dp))
                        .padding(horizontal = 20.dp, vertical = 14.dp)
                )
            }
        }
        Button(
            onClick = onNavigateNext,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(32.dp).height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.textPrimary)
        ) {
            Text("我承诺", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
