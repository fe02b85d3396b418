/*
 * Shows a recovery screen: a random starfield behind a scrolling column of three sections, with a
 * continue button pinned to the bottom that calls onNext. A visibility flag starts false and is
 * set true once the screen is composed. That change plays staggered slide-and-fade entrances for
 * the sections. The milestone section draws three rows, each a checkmark in a coloured dot
 * followed by a line of text.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.tortelix.bridavik.core.designsystem.quittrColors
import kotlin.random.Random

/**
 * 恢复症状页面
 * 展示改善图表和里程碑
 *
 * @param onNext 下一步回调
 */
@Composable
fun SymptomsRecoveryScreen(onNext: () -> Unit) {
    // Starts false so the first frame is composed with the sections hidden; the later switch to
    // true is what AnimatedVisibility animates.
    var isVisible by remember { mutableStateOf(false) }

    // The Unit key runs this once each time the screen enters composition. Setting true here,
    // rather than as the initial value, gives the entrances a false-to-true change to animate.
    LaunchedEffect(Unit) {
        isVisible = true
    }

    val colors = MaterialTheme.quittrColors
    // The gradient reads indices 0, 1 and 2 of screenGradient, so that list needs at least three
    // entries or this throws IndexOutOfBoundsException.
    Box(modifier = Modifier.fillMaxSize().background(brush = Brush.verticalGradient(listOf(colors.screenGradient[0], colors.screenGradient[1], colors.screenGradient[2]))).systemBarsPadding()) {
        // 背景装饰
        StarfieldBackground()

        // The 100dp bottom padding lets the last milestone scroll clear of the 72dp button, which
        // is drawn over this column because it comes later in the same Box.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 32.dp).padding(bottom = 100.dp), horizontalAlignment = Alignment.CenterHorizontally, ) {
            Spacer(modifier = Modifier.height(32.dp))

            // 改善图表
            AnimatedVisibility(visible = isVisible, enter = slideInVertically(animationSpec = tween(durationMillis = 800), initialOffsetY = { -50 }) + fadeIn(animationSpec = tween(durationMillis = 800))) {
                // Starts 50 px above its resting place and fades in over 800 ms with no delay, as
                // the first of a 0/300/600 ms stagger.
                improvementChartContent()
            }

            // 标题
            AnimatedVisibility(visible = isVisible, enter = slideInVertically(animationSpec = tween(durationMillis = 800, delayMillis = 300), initialOffsetY = { 30 }) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 300))) {
                // Delayed 300 ms and rising from 30 px below, so it starts while the chart is
                // still moving.
                headerTextContent()
            }

            // 里程碑
            AnimatedVisibility(visible = isVisible, enter = slideInVertically(animationSpec = tween(durationMillis = 800, delayMillis = 600), initialOffsetY = { 50 }) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 600))) {
                // Delayed 600 ms and rising from 50 px below, so the whole sequence ends 600 + 800
                // = 1400 ms after isVisible turns true.
                MilestonesSection()
            }

            Spacer(modifier = Modifier.height(32.dp))
        }

        // 底部按钮
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).align(Alignment.BottomCenter)) {
            // 继续按钮
            Button( onClick = onNext, modifier = Modifier.fillMaxWidth().height(72.dp), shape = RoundedCornerShape(28.dp), colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent), ) {
                // The button sits in its own Column aligned to BottomCenter of the Box, outside
                // the scroll state, so it stays fixed while the content above scrolls.
                continueButtonContent()
            }
        }
    }
}

@Composable
internal fun MilestonesSection() {
    // spacedBy puts 20dp between the title and each item. The title's own 4dp bottom padding adds
    // to that, giving a 24dp gap below it.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        Text(
            text = "关键里程碑",
            modifier = Modifier.padding(bottom = 4.dp),
            color = MaterialTheme.quittrColors.textPrimary,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp, fontWeight = FontWeight.Bold)
        )

        // Each item's gradient is a 24%-alpha tint that fades to transparent, paired with a
        // stronger solid colour for the dot.
        MilestoneItem(
            brush = Brush.horizontalGradient(listOf(Color(0xFFFFA657).copy(alpha = 0.24f), Color.Transparent)),
            color = Color(0xFFFF8C42),
            text = "30天，记录心情变化，练习日常自律"
        )
        MilestoneItem(
            brush = Brush.horizontalGradient(listOf(Color(0xFF4ADE80).copy(alpha = 0.24f), Color.Transparent)),
            color = Color(0xFF22C55E),
            text = "60天专注与认知表现提升约30–50%"
        )
        MilestoneItem(
            brush = Brush.horizontalGradient(listOf(Color(0xFF60A5FA).copy(alpha = 0.24f), Color.Transparent)),
            color = Color(0xFF3B82F6),
            text = "90天亲密关系满意度提升约15–20%"
        )
    }
}

@Composable
private fun MilestoneItem(brush: Brush, color: Color, text: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // 外圈光晕与实心圆点
        Box(modifier = Modifier.size(32.dp).background(color.copy(alpha = 0.3f), CircleShape), contentAlignment = Alignment.Center) {
            // A 24dp dot centred in a 32dp halo leaves a 4dp ring of the 30%-alpha colour on every
            // side.
            Box(modifier = Modifier.size(24.dp).background(color, CircleShape), contentAlignment = Alignment.Center) {
                // A null contentDescription marks the check as decorative, so screen readers read
                // only the text beside it.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.quittrColors.textPrimary
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        // The text takes the rest of the row's width, so long lines wrap next to the fixed 32dp
        // dot.
        Text(
            text = text,
            color = MaterialTheme.quittrColors.textPrimary,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, lineHeight = 26.sp)
        )
    }
}

@Composable
private fun StarfieldBackground() {
    // 星点的相对位置（0..1），只生成一次
    val stars = remember {
        // remember keeps these 50 fractional positions across recompositions, so the stars don't
        // jump; a new set is drawn only when the screen re-enters composition.
        List(50) { Random.nextFloat() to Random.nextFloat() }
    }
    // nextFloat() is in [0, 1), so each alpha falls in [0.2, 1.0); for example, 0.5 × 0.8 + 0.2 =
    // 0.6. This list has the same 50 entries as stars, so alphas[i] is always in range.
    val alphas = remember { List(50) { Random.nextFloat() * 0.8f + 0.2f } }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // maxWidth and maxHeight are Dp values, so multiplying by a fraction gives an offset. For
        // example, x = 0.25 on a 400dp-wide box places the star at 100dp.
        val width = maxWidth
        val height = maxHeight
        stars.forEachIndexed { i, (x, y) ->
            Box(
                modifier = Modifier
                    .offset(x = x * width, y = y * height)
                    .size(2.dp)
                    .background(
                        color = MaterialTheme.quittrColors.textPrimary.copy(alpha = alphas[i]),
                        shape = CircleShape
                    )
            )
        }
    }
}
