/*
 * Builds the intro screen shown before a questionnaire: a full-screen gradient with a fixed star
 * pattern, a back control in the top-left corner, and a scrolling column with the headline,
 * explanatory text, a privacy note, a stacked-card illustration and a start button. The back
 * control and headline slide and fade in once the screen first appears, driven by one visibility
 * flag that flips after the first composition. Navigation is left entirely to the caller through
 * the onNext and onBack callbacks.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.getScreenGradientColor

/**
 * Holds no state beyond the entrance flag, so recomposing or re-entering the screen replays the
 * entrance animations from scratch.
 */
@Composable
fun QuizIntroScreen(
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starting at false matters: an AnimatedVisibility that is visible on its first composition
    // shows its content at once without running the enter transition.
    var isVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition and not again on later
    // recompositions; the flip lands after the first frame and starts both enter transitions.
    LaunchedEffect(Unit) {
        isVisible = true
    }

    // The gradient is applied before systemBarsPadding, so it paints behind the status and
    // navigation bars while every child, including the star layer, is laid out inside the insets.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.getScreenGradientColor(0),
                        MaterialTheme.getScreenGradientColor(1),
                        MaterialTheme.getScreenGradientColor(2)
                    )
                )
            )
            .systemBarsPadding()
    ) {
        // 星空背景
        StarfieldBackground()

        // 返回按钮
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .zIndex(1f),
            enter = slideInHorizontally(
                animationSpec = tween(800),
                initialOffsetX = { -30 }
            ) + fadeIn(animationSpec = tween(800))
        ) {
            // The back control is a plain text label inside an IconButton; tapping it only
            // forwards to onBack.
            IconButton(
                onClick = { onBack() }
            ) {
                Text(text = "返回")
            }
        }

        // Padding comes after verticalScroll, so the 32dp margin is part of the scrolled content
        // and scrolls away with it rather than staying fixed at the viewport edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the headline inside this group is animated; the intro text, privacy row and
            // illustration below it are shown from the first frame.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Leaves room so the headline sits below the back control, which overlays this
                // column at zIndex 1.
                Spacer(modifier = Modifier.height(60.dp))

                // 文本内容部分
                AnimatedVisibility(
                    visible = isVisible,
                    enter = slideInHorizontally(
                        animationSpec = tween(800, delayMillis = 200),
                        initialOffsetX = { -50 }
                    ) + fadeIn(animationSpec = tween(800, delayMillis = 200))
                ) {
                    // Its enter transition is delayed 200 ms behind the back control's, and the
                    // offset lambda returns pixels, not dp, so it slides in from 50 px to the left
                    // while the back control slides from 30 px.
                    Text(
                        text = "准备好量身\n制定你的计划\n了吗？",
                        fontSize = 36.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.quittrColors.textPrimary,
                        lineHeight = 44.sp
                    )
                }

                // 介绍文本
                Text(
                    text = "根据您的回答，我们将为您量身制定\n完美的戒除计划，帮助您永久戒除色情成瘾。",
                    modifier = Modifier.padding(bottom = 32.dp),
                    color = MaterialTheme.quittrColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp
                    )
                )

                // 安全保证
                Row(
                    modifier = Modifier.padding(bottom = 48.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lock glyph has its own padding so it stays 8dp clear of the wrapped
                    // two-line note beside it.
                    Text(
                        text = "🔒",
                        modifier = Modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp)
                    )
                    Text(
                        text = "请放心，您的所有数据都经过加密\n且永远不会被分享",
                        color = MaterialTheme.quittrColors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 20.sp
                        )
                    )
                }

                // 动画插图
                QuizIconDisplay()
            }

            // Gap between the illustration and the button group; because the column scrolls, the
            // button follows the content rather than being pinned to the bottom.
            Spacer(modifier = Modifier.height(32.dp))

            // 底部按钮
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // 开始评估按钮
                Button(
                    onClick = { onNext() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(28.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.quittrColors.accent,
                        contentColor = MaterialTheme.quittrColors.onAccent
                    )
                ) {
                    // The button only forwards to onNext; nothing on this screen checks any
                    // condition before moving on.
                    Text(
                        text = "开始评估"
                    )
                }
            }

            // Bottom spacing so the button does not end flush with the scrolled content's lower
            // padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Draws small white dots at fixed fractional positions of the available area, so the pattern
 * scales with the screen instead of using absolute dp.
 */
@Composable
private fun StarfieldBackground() {
    // Twenty-four points in four horizontal bands of six, three on the left and three on the
    // right, leaving x between roughly 0.35 and 0.65 empty behind the centred text; remember keeps
    // the list across recompositions.
    val points = remember {
        listOf(
            // 上部分星星
            Pair(0.1f, 0.2f), Pair(0.2f, 0.15f), Pair(0.3f, 0.25f),
            Pair(0.7f, 0.18f), Pair(0.8f, 0.22f), Pair(0.9f, 0.17f),
            // 中部分星星
            Pair(0.15f, 0.4f), Pair(0.25f, 0.45f), Pair(0.35f, 0.38f),
            Pair(0.65f, 0.42f), Pair(0.75f, 0.47f), Pair(0.85f, 0.41f),
            // 下部分星星
            Pair(0.1f, 0.65f), Pair(0.2f, 0.68f), Pair(0.3f, 0.62f),
            Pair(0.7f, 0.67f), Pair(0.8f, 0.63f), Pair(0.9f, 0.69f),
            // 底部分星星
            Pair(0.05f, 0.85f), Pair(0.15f, 0.88f), Pair(0.25f, 0.82f),
            Pair(0.75f, 0.87f), Pair(0.85f, 0.83f), Pair(0.95f, 0.89f)
        )
    }

    // BoxWithConstraints exposes maxWidth and maxHeight of the inset area; for a 400dp by 800dp
    // area the point (0.1, 0.2) lands at an offset of 40dp by 160dp.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // 按相对坐标放置星点
        points.forEach { (x, y) ->
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .offset(x = maxWidth * x, y = maxHeight * y)
                    .background(Color.White.copy(alpha = 0.7f), CircleShape)
            )
        }
    }
}

/**
 * Draws a fixed illustration: a large white card with a small round card overlapping its lower
 * right, built from plain boxes with no images or state.
 */
@Composable
private fun QuizIconDisplay() {
    // The 200dp box minus 16dp padding on each side leaves 168dp; both cards start centred in it
    // before the offset is applied.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(200.dp)
            .padding(16.dp)
    ) {
        // 模拟卡片堆叠效果
        Card(
            modifier = Modifier.width(120.dp).height(160.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.9f)),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // The 8dp padding turns the 120 by 160dp card into a 104 by 144dp content area.
            Box(
                modifier = Modifier.padding(8.dp).fillMaxSize()
            ) {
                // The children take 4+8+40+8+4 = 64dp of the 104dp width, and SpaceBetween spreads
                // the remaining 40dp over the four gaps, 10dp each, so the bars touch the padded
                // edges.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // 左侧亮色条
                    Box(
                        modifier = Modifier
                            .width(4.dp)
                            .height(120.dp)
                            .background(Color(0xFF2DD4BF))
                    )
                    
                    // These fixed spacers add to the SpaceBetween gaps rather than replacing them.
                    Spacer(modifier = Modifier.width(8.dp))
                    
                    // 中间内容区
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .background(
                                MaterialTheme.colorScheme.surfaceVariant,
                                RoundedCornerShape(8.dp)
                            )
                    )
                    
                    // Same fixed 8dp gap on the right, keeping the row symmetric around the centre
                    // square.
                    Spacer(modifier = Modifier.width(8.dp))
                    
                    // 右侧亮色条
                    Box(
                        modifier = Modifier
                            .width(4.dp)
                            .height(120.dp)
                            .background(Color(0xFF2DD4BF))
                    )
                }
            }
        }
        
        // 模拟带对勾的卡片
        Card(
            modifier = Modifier
                .size(60.dp)
                .offset(x = 50.dp, y = 40.dp),
            shape = RoundedCornerShape(30.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFB74D)),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Declared second, so it draws over the large card; offset moves only where it is
            // drawn, and centred at (134, 124) in the 168dp area, it stays inside with its right
            // edge at 164dp and bottom edge at 154dp.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Within the 44dp left after padding, SpaceBetween pins this bar to the left edge
                // and the check mark to the right.
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .height(30.dp)
                        .background(Color(0xFF2DD4BF))
                )
                // The white check mark is drawn at 12sp so it fits beside the bar inside the 44dp
                // padded row.
                Text(
                    text = "✓",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
