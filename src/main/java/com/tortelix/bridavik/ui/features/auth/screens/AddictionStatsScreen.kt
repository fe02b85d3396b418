/*
 * Shows an onboarding screen of fixed statistics over a vertical gradient and a dotted backdrop,
 * with a back button and a button to continue. One isVisible flag starts false and is switched to
 * true by a launched effect. All three AnimatedVisibility blocks watch that flag, so their enter
 * animations begin together, staggered by tween delays of 0, 200 and 400 ms. StarfieldBackground
 * draws behind everything, and StatisticCard and StatisticItem lay out the text. The screen keeps
 * no state besides that flag and leaves navigation to the onNext and onBack callbacks.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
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

/**
 * The modifier argument is applied only to the outer Box, so any size or padding a caller passes
 * in wraps the gradient, the dots and all content together.
 */
@Composable
fun AddictionStatsScreen(
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starting false and flipping to true after the first composition gives AnimatedVisibility a
    // false-to-true change to animate; if it started true the content would simply appear without
    // the enter transition. The Unit key runs the effect once each time the screen enters
    // composition, not on recomposition.
    var isVisible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { isVisible = true }

    // 深空蓝渐变背景
    val gradient = listOf(
        MaterialTheme.quittrColors.screenGradient[0],
        MaterialTheme.quittrColors.screenGradient[1],
        MaterialTheme.quittrColors.screenGradient[2]
    )

    // Modifiers apply in order: the gradient is painted over the full size first, and only then
    // does systemBarsPadding inset the children, so the background still shows behind the system
    // bars.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(brush = Brush.verticalGradient(gradient))
            .systemBarsPadding()
    ) {
        // 星空背景
        StarfieldBackground()

        // zIndex(1f) draws the back button above the Column declared later, which fills the same
        // Box. Its slide starts 30 px left of its final place, because initialOffsetX returns
        // pixels, not dp.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .zIndex(1f),
            enter = slideInHorizontally(
                animationSpec = tween(800),
                initialOffsetX = { -30 }
            ) + fadeIn(tween(800))
        ) {
            IconButton(onClick = { onBack() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回"
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))

            // The heading starts 200 ms after the flag flips and slides in from 50 px left, so it
            // runs from 200 to 1000 ms. The card below starts at 400 ms and comes from 50 px
            // right, ending at 1200 ms, so the two arrive from opposite sides in sequence.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInHorizontally(
                    animationSpec = tween(800, 200),
                    initialOffsetX = { -50 }
                ) + fadeIn(tween(800, 200))
            ) {
                Text(
                    text = "你在色情内容上浪费的时间",
                    color = MaterialTheme.quittrColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInHorizontally(
                    animationSpec = tween(800, 400),
                    initialOffsetX = { 50 }
                ) + fadeIn(tween(800, 400))
            ) {
                // StatisticCard draws value first as the small caption line. It then shows title
                // at 72 sp with subtitle beside it as a smaller unit.
                StatisticCard(
                    title = "数十亿",
                    subtitle = "小时",
                    value = "全国每年在色情内容上耗费"
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // These rows are not wrapped in AnimatedVisibility, so they show at once while the
            // heading and card are still animating in. spacedBy puts 16 dp between rows.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The title here is a short escaped character string that fills the narrow left
                // column of the row.
                StatisticItem(
                    title = "\uD83C\uDF09",
                    subtitle = "这些时间足够重建3400多座\n港珠澳大桥"
                )
                StatisticItem(
                    title = "\uD83C\uDF93",
                    subtitle = "这些时间足够让1.6亿人\n完成研究生学业"
                )
                // Unlike the two rows above, this subtitle has no explicit line break and relies
                // on wrapping within the width the row leaves it.
                StatisticItem(
                    title = "\uD83D\uDCB0",
                    subtitle = "按中国平均工资计算，这些时间价值16.7万亿元，能为2800万建档立卡贫苦户提供整整15年的生活保障"
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Its own 16 dp horizontal padding adds to the Column's 32 dp, so this paragraph sits
            // 48 dp from each screen edge.
            Text(
                text = "您挥霍的每一分钟，都是这惊天伟力中流失的一份能量。请把时间投入到自己成长、贡献社会的更有价值的事情上去",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.quittrColors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            Column(modifier = Modifier.fillMaxWidth()) {
                // The corner radius of 28 dp is half the 56 dp height, so both ends of the button
                // are fully round.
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
                    Text("开始戒色测试")
                }
            }

            // The trailing spacer keeps the button 32 dp clear of the bottom edge once the content
            // is scrolled to its end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * The 24 dots sit at fixed fractions of the available width and height, so they spread out the
 * same way on any screen size. The list is remembered so it is not rebuilt on each recomposition.
 */
@Composable
private fun StarfieldBackground() {
    // 星空背景：按相对坐标排布的静态小圆点
    val stars = remember {
        listOf(
            0.1f to 0.2f, 0.2f to 0.15f, 0.3f to 0.25f,
            0.7f to 0.18f, 0.8f to 0.22f, 0.9f to 0.17f,
            0.15f to 0.4f, 0.25f to 0.45f, 0.35f to 0.38f,
            0.65f to 0.42f, 0.75f to 0.47f, 0.85f to 0.41f,
            0.1f to 0.65f, 0.2f to 0.68f, 0.3f to 0.62f,
            0.7f to 0.67f, 0.8f to 0.63f, 0.9f to 0.69f,
            0.05f to 0.85f, 0.15f to 0.88f, 0.25f to 0.82f,
            0.75f to 0.87f, 0.85f to 0.83f, 0.95f to 0.89f
        )
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Each dot is a 2 dp child stacked at the top-start corner and moved by its fraction of
        // the BoxWithConstraints bounds. On a 400 dp wide area, x = 0.1 places its left edge at 40
        // dp, and the largest x of 0.95 puts it at 380 dp, still inside.
        stars.forEach { (x, y) ->
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .offset(x = maxWidth * x, y = maxHeight * y)
                    .background(color = Color.White.copy(alpha = 0.7f), shape = CircleShape)
            )
        }
    }
}

/**
 * The Column has no width modifier, so it wraps its content and is centered by the parent Column's
 * horizontal alignment.
 */
@Composable
internal fun StatisticCard(title: String, subtitle: String, value: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.quittrColors.accentSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
        )
        // Bottom alignment lines up the lower edges of the large number and the unit. The unit's 8
        // dp bottom padding then lifts it slightly above that shared edge.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = title,
                color = MaterialTheme.quittrColors.textPrimary,
                style = MaterialTheme.typography.displayLarge.copy(
                    fontSize = 72.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.quittrColors.textPrimary,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

@Composable
private fun StatisticItem(title: String, subtitle: String) {
    // Row measures unweighted children in order, so the title takes only its own width plus 16 dp,
    // and the subtitle gets the rest and wraps within it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No colour is set on this title, so it takes the current content colour rather than a
        // quittrColors value.
        Text(
            text = title,
            modifier = Modifier.padding(end = 16.dp),
            style = MaterialTheme.typography.headlineMedium.copy(fontSize = 24.sp)
        )
        Text(
            text = subtitle,
            color = MaterialTheme.quittrColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
        )
    }
}
