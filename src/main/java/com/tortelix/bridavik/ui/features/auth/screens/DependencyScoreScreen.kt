/*
 * Shows a dependency score derived from weekly screen hours next to a fixed 12% average, as two
 * bars that slide and fade in on load. calculateAddictionPercentage maps the hours onto a 12–90
 * range with a logarithm. DependencyScoreScreen remembers that score per weeklyScreenTime and uses
 * it for the red label and to scale the green average bar, while ScoreBar draws the user's bar at
 * full height with a grow-from-zero animation. One isVisible flag, set true after the first
 * composition, drives every AnimatedVisibility, and StarfieldBackground scatters 50 dots that are
 * remembered across recompositions.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import com.tortelix.bridavik.backgroundGradientColor
import kotlin.math.ln
import kotlin.random.Random

/**
 * Disclaimer paragraph built as one AnnotatedString. The middle span is enlarged, bold and in the
 * primary colour, while the rest uses the bodyMedium style with the overrides below.
 */
@Composable
private fun AnimatedVisibilityScope.disclaimerContent() {
    Text(
        text = buildAnnotatedString {
            append("此评测结果由")
            withStyle(SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )) {
                append("净心")
            }
            append("生成，仅供参考，不构成医疗诊断。")
        },
        style = MaterialTheme.typography.bodyMedium.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 30.sp
        ),
        color = MaterialTheme.quittrColors.textSecondary,
        textAlign = TextAlign.Left,
        modifier = Modifier.padding(bottom = 48.dp)
    )
}

/**
 * Arrow icon with a spoken content description. Unlike the back control in DependencyScoreScreen,
 * which draws a plain arrow character, this uses the auto-mirrored vector, which flips in
 * right-to-left layouts.
 */
@Composable
private fun backButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary,
        modifier = Modifier.size(24.dp)
    )
}

/**
 * Title plus a two-part comparison line, stacked and centred. The comparative word is drawn in the
 * danger colour and the rest in the primary text colour.
 */
@Composable
private fun AnimatedVisibilityScope.scoreLevelsContent() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 标题
        Text(
            text = "您的色情依赖程度",
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center
        )
        
        // 与平均水平比较
        Row {
            Text(
                text = "高于",
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Normal
                ),
                color = MaterialTheme.quittrColors.danger
            )
            Text(
                text = "平均水平",
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Normal
                ),
                color = MaterialTheme.quittrColors.textPrimary
            )
        }
        
        }
}
/**
 * Label text styled as semibold titleMedium. No colour is set, so it takes the surrounding content
 * colour, for example the one a Button provides.
 */
@Composable
private fun meaningButtonContent() {
    Text(
        text = "这意味着什么",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    )
}

/**
 * weeklyScreenTime defaults to 0, which yields the minimum score of 12 and therefore two bars of
 * equal height.
 */
@Composable
fun DependencyScoreScreen(
    onNext: () -> Unit,
    onBack: () -> Unit,
    weeklyScreenTime: Float = 0f
) {
    // 动画状态
    var isVisible by remember { mutableStateOf(false) }

    // 计算成瘾度百分比（对数函数）
    val addictionPercentage by remember(weeklyScreenTime) {
        // Keyed on weeklyScreenTime, so the logarithm reruns only when the hours change. For
        // example, 10 hours gives 12 + 15.663 × ln(1.528) ≈ 18.6, which is displayed as 19%.
        mutableFloatStateOf(calculateAddictionPercentage(weeklyScreenTime.toDouble()).toFloat())
    }

    // 页面加载动画
    LaunchedEffect(Unit) {
        // Flipping this after the first composition is what lets each AnimatedVisibility below run
        // its enter transition instead of appearing already shown.
        isVisible = true
    }

    // The three gradient stops come from backgroundGradientColor indices 0, 1 and 2, in
    // top-to-bottom order.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.backgroundGradientColor(0),
                        MaterialTheme.backgroundGradientColor(1),
                        MaterialTheme.backgroundGradientColor(2)
                    )
                )
            )
            .systemBarsPadding()
    ) {
        // 星空背景
        StarfieldBackground()

        // 返回按钮（淡入向下滑动）
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.padding(16.dp),
            enter = slideInVertically(
                initialOffsetY = { -30 },
                animationSpec = tween(800, easing = FastOutSlowInEasing)
            ) + fadeIn(animationSpec = tween(800, delayMillis = 0))
        ) {
            // The enclosing transition starts this button 30 px above its resting place, because
            // slideInVertically offsets are in pixels, not dp. Taps go straight to onBack.
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(48.dp)
            ) {
                Text(text = "←")
            }
        }

        // 中央内容区域
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题（淡入向下滑动）
            AnimatedVisibility(
                visible = isVisible,
                modifier = Modifier.offset(x = 0.dp, y = (-40).dp),
                enter = slideInVertically(
                    initialOffsetY = { -50 },
                    animationSpec = tween(800, delayMillis = 200, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(800, delayMillis = 200))
            ) {
                // This block enters 200 ms after the others. The offset draws it 40 dp higher than
                // its slot without changing the space it takes in the layout.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = "",
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            // 成瘾度与平均水平对比（淡入向上滑动）
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { 50 },
                    animationSpec = tween(800, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(800))
            ) {
                // Both bars sit bottom-aligned in one row, 64 dp apart, so the shorter average bar
                // shares a baseline with the user's bar.
                Row(
                    modifier = Modifier.padding(bottom = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(64.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Shared full height for both bars. The user's bar always fills it, and the
                    // average bar takes a fraction of it.
                    val barHeight = 260.dp

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The %.0f format rounds to a whole percent, so a score of 22.86 shows as
                        // 23%.
                        Text(
                            text = "${String.format("%.0f", addictionPercentage)}%",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = MaterialTheme.quittrColors.danger,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )

                        // Passing 100 makes the red bar always fill barHeight. The score shows
                        // only in the label above and in how short the green bar is relative to
                        // this one.
                        ScoreBar(
                            percentage = 100f,
                            color = MaterialTheme.quittrColors.danger,
                            height = barHeight,
                            width = 100.dp
                        )

                        Text(
                            text = "你",
                            modifier = Modifier.padding(top = 8.dp),
                            color = MaterialTheme.quittrColors.textPrimary,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    // Uses the same flag and timing as the enclosing transition, so the average
                    // column enters together with the row.
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = slideInVertically(
                            initialOffsetY = { 50 },
                            animationSpec = tween(800, easing = FastOutSlowInEasing)
                        ) + fadeIn(animationSpec = tween(800))
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // 平均水平 12% 相对于用户分数的柱高比例
                            val averageRatio = if (addictionPercentage <= 0f) 0f
                            else (12f / addictionPercentage).coerceIn(0f, 1f)
                            // averageRatio is 12 divided by the score, clamped to 0..1. A score of
                            // 24 gives 0.5 and a 130 dp bar, while the minimum score of 12 gives
                            // 1.0, a bar as tall as the user's. animateDpAsState begins at its
                            // first target, so this bar appears at its final size when the column
                            // is first composed. It animates over 1000 ms only if the score
                            // changes later.
                            val avgBarHeight by animateDpAsState(
                                targetValue = averageRatio * barHeight,
                                animationSpec = tween(1000, easing = FastOutSlowInEasing),
                                label = "avgBarHeight"
                            )

                            // 平均水平柱（80dp 宽度）
                            Box(
                                modifier = Modifier
                                    .width(80.dp)
                                    .height(barHeight)
                            ) {
                                // Green fill anchored to the bottom of the 260 dp slot, so it
                                // grows upward.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(avgBarHeight)
                                        .background(Color(0xFF4CAF50), RoundedCornerShape(8.dp))
                                        .align(Alignment.BottomCenter)
                                )

                                // Occupies the space left above the fill, barHeight minus
                                // avgBarHeight. Its bottom-aligned label therefore sits just on
                                // top of the green bar.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(barHeight - avgBarHeight)
                                        .align(Alignment.TopCenter)
                                ) {
                                    // The average is the constant 12, formatted the same way as
                                    // the score. It matches the numerator in averageRatio and the
                                    // floor of the formula.
                                    Text(
                                        text = "${String.format("%.0f", 12f)}%",
                                        modifier = Modifier
                                            .align(Alignment.BottomCenter)
                                            .padding(bottom = 4.dp),
                                        color = Color(0xFF4CAF50),
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.headlineMedium.copy(
                                            fontSize = 28.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    )
                                }
                            }

                            Text(
                                text = "平均水平",
                                modifier = Modifier.padding(top = 8.dp),
                                color = MaterialTheme.quittrColors.textPrimary,
                                style = MaterialTheme.typography.headlineMedium.copy(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(64.dp))

            // 说明文字（淡入）
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(animationSpec = tween(800))
            ) {
                Column(modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = "",
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // 下一步按钮
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.Start
        ) {
            // Pinned to the bottom of the Box, outside the centred column, so it stays put when
            // the content above changes size. Tapping it calls onNext.
            Button(
                onClick = onNext,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.quittrColors.accent,
                    contentColor = MaterialTheme.quittrColors.onAccent
                )
            ) {
                Text(text = "下一步")
            }
        }
    }
}

// 对数计算函数
private fun calculateAddictionPercentage(weeklyHours: Double): Double {
    // 对数计算成瘾度：12 + 15.663ln(1 + x/18.948)
    // 范围：12% - 90%
    return when {
        // Negative input returns the floor of 12. Without this branch, inputs at or below -18.948
        // would make 1 + x/18.948 zero or negative, where ln gives -infinity or NaN.
        weeklyHours < 0 -> 12.0
        // The formula itself gives about 90 at 2737 hours: 2737 / 18.948 ≈ 144.4, ln 145.4 ≈ 4.98,
        // and 12 + 15.663 × 4.98 ≈ 90. The cap therefore joins the curve without a jump. At 0
        // hours the result is exactly 12, and each doubling of 1 + x/18.948 adds about 10.9
        // points.
        weeklyHours > 2737 -> 90.0
        else -> 12.0 + 15.663243083190276 * ln(1.0 + weeklyHours / 18.948128849490242)
    }
}

// 分数条组件
@Composable
private fun ScoreBar(
    percentage: Float,
    color: Color,
    height: Dp,
    width: Dp
) {
    // Starts at 0 dp and is set to the target in the effect. animateDpAsState below therefore sees
    // a change and grows the bar from empty over 1000 ms, instead of showing it at full height
    // straight away.
    var animatedHeight by remember { mutableStateOf(0.dp) }

    LaunchedEffect(percentage) {
        // percentage is on a 0–100 scale: 100 gives the full height and 50 gives half. Values
        // outside that range are not clamped here.
        animatedHeight = percentage / 100f * height
    }

    val barHeight by animateDpAsState(
        targetValue = animatedHeight,
        animationSpec = tween(1000, easing = FastOutSlowInEasing),
        label = "scoreBarHeight"
    )

    // The outer box is the fixed-size track in 10% white, and the fill below is bottom-aligned
    // inside it.
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
    ) {
        /* 填充条 */
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .background(color, RoundedCornerShape(8.dp))
                .align(Alignment.BottomCenter)
        )
    }
}

// 星空背景组件
@Composable
private fun StarfieldBackground() {
    // 生成随机星星位置
    val stars = remember {
        // Positions are fractions of the available area. They are remembered, so stars keep their
        // places across recompositions, but they are regenerated when the composable leaves and
        // re-enters composition.
        List(50) {
            Pair(
                Random.nextFloat(),  // x坐标（0-1）
                Random.nextFloat()  // y坐标（0-1）
            )
        }
    }
    val alphas = remember { List(50) { Random.nextFloat() * 0.8f + 0.2f } }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // 渲染星星
        val areaWidth = maxWidth
        // maxWidth and maxHeight from BoxWithConstraints turn each fraction into a dp offset. For
        // example, a fraction of 0.5 on a 400 dp wide area places the star 200 dp from the left
        // edge.
        val areaHeight = maxHeight

        stars.forEachIndexed { i, star ->
            // Star alpha is drawn between 0.2 and 1.0. It is remembered with the positions, so a
            // recomposition keeps it.
            Box(
                modifier = Modifier
                    .offset(
                        x = areaWidth * star.first,
                        y = areaHeight * star.second
                    )
                    .size(2.dp)
                    .background(
                        MaterialTheme.quittrColors.textPrimary.copy(alpha = alphas[i]),
                        CircleShape
                    )
            )
        }
    }
}
