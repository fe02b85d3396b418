/*
 * Shows an onboarding screen with a gradient background, a fixed pattern of star dots and a back
 * button, over a scrolling column of sections. A remembered flag starts false and is set true
 * after the first composition. Each AnimatedVisibility sees that change and plays its
 * slide-and-fade entry. The delays of 0, 200, 400, 600 and 900 ms make the parts arrive one after
 * another. The back button calls onBack and the bottom button calls onNext. CommunityStatsCard is
 * a separate fixed-size translucent card that draws its content through cardContent.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * 你并不孤单页面
 *
 * 设计特点：
 * - 渐变背景上叠加星空点
 * - 左上角返回按钮
 * - 统计内容依次滑入淡入
 * - 底部继续按钮
 */
@Composable
fun YouAreNotAloneScreen(
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 启动动画状态
    val isVisible = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once each time the screen enters composition. The flag must
    // start false and flip here, because AnimatedVisibility plays no enter transition for content
    // that is already visible on its first composition.
    LaunchedEffect(Unit) {
        isVisible.value = true
    }

    // The gradient reads indexes 0 to 2, so screenGradient needs at least three colours or this
    // throws. systemBarsPadding comes after background, so the gradient fills the area behind the
    // system bars while the children are inset from them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.quittrColors.screenGradient[0],
                        MaterialTheme.quittrColors.screenGradient[1],
                        MaterialTheme.quittrColors.screenGradient[2]
                    )
                )
            )
            .systemBarsPadding()
    ) {
        // 星空背景点
            StarfieldBackground()

        // 动画进入
        androidx.compose.animation.AnimatedVisibility(
            visible = isVisible.value,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .zIndex(1f),
            enter = androidx.compose.animation.slideInVertically(
                initialOffsetY = { -30 },
                animationSpec = androidx.compose.animation.core.tween(800, easing = FastOutSlowInEasing)
            ) + androidx.compose.animation.fadeIn(
                animationSpec = androidx.compose.animation.core.tween(800)
            )
        ) {
            // ===== 顶部返回按钮 =====
            IconButton(
                onClick = { onBack() }
            ) {
                // The back button enters with no delay, sliding down from 30 px above over 800 ms.
                // zIndex 1f draws it above the full-size Column, which comes later in the Box and
                // would otherwise be placed over it.
                notAloneBackButton()
            }
        }

            // verticalScroll is applied before the horizontal padding, so the 32 dp inset is part
            // of the scrolled content. The scroll area itself still fills the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the top gap before the headline.
                Spacer(modifier = Modifier.height(40.dp))

                // ===== 标题 =====
                AnimatedVisibility(
                    visible = isVisible.value,
                    enter = androidx.compose.animation.slideInVertically(
                        initialOffsetY = { -50 },
                        animationSpec = androidx.compose.animation.core.tween(800, 200, FastOutSlowInEasing)
                    ) + androidx.compose.animation.fadeIn(
                        animationSpec = androidx.compose.animation.core.tween(800, 200)
                    )
                ) {
                    // tween(800, 200) means 800 ms long after a 200 ms delay, so the title
                    // finishes at 1000 ms. It slides down from 50 px above, and its content
                    // receives the AnimatedVisibilityScope as this.
                    introTextBlock(this)
                }

                // ===== 社区文字 =====
                AnimatedVisibility(
                    visible = isVisible.value,
                    enter = androidx.compose.animation.slideInVertically(
                        initialOffsetY = { 30 },
                        animationSpec = androidx.compose.animation.core.tween(800, 400, FastOutSlowInEasing)
                    ) + androidx.compose.animation.fadeIn(
                        animationSpec = androidx.compose.animation.core.tween(800, 400)
                    )
                ) {
                    // This section starts 30 px below its place after a 400 ms delay and ends at
                    // 1200 ms, 200 ms after the title.
                    communityTextBlock(this)
                }

                // ===== 统计卡片 =====
                AnimatedVisibility(
                    visible = isVisible.value,
                    enter = androidx.compose.animation.slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = androidx.compose.animation.core.tween(800, 600, FastOutSlowInEasing)
                    ) + androidx.compose.animation.fadeIn(
                        animationSpec = androidx.compose.animation.core.tween(800, 600)
                    )
                ) {
                    // The stats section starts 50 px below its place after a 600 ms delay and ends
                    // at 1400 ms.
                    statsCardContent(this)
                }

                // This spacer is outside any AnimatedVisibility, so the 32 dp gap between stats
                // and button is always laid out.
                Spacer(modifier = Modifier.height(32.dp))

                // ===== 底部继续按钮 =====
                AnimatedVisibility(
                    visible = isVisible.value,
                    enter = androidx.compose.animation.slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = androidx.compose.animation.core.tween(800, 900, FastOutSlowInEasing)
                    ) + androidx.compose.animation.fadeIn(
                        animationSpec = androidx.compose.animation.core.tween(800, 900)
                    )
                ) {
                    // fillMaxWidth here lets the button inside stretch to the full padded column
                    // width.
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The button waits 900 ms, a 300 ms step instead of 200, and ends at 1700
                        // ms. A 28 dp corner radius is half of the 56 dp height, so the ends are
                        // fully rounded.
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
                            // Inside Button the content lambda has RowScope as its receiver, and
                            // that scope is what continueButton gets as this.
                            continueButton(this)
                        }
                    }
                }

                // Bottom gap so the button does not sit flush against the end of the scrolled
                // content.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
}

/**
 * 星空背景组件
 */
@Composable
private fun StarfieldBackground() {
        // The list is remembered so it is not rebuilt on each recomposition. It holds 24 pairs of
        // (fraction of width, fraction of height) in four bands of six. Each band has three dots
        // with x at most 0.35 and three with x at least 0.65, leaving the middle strip clear.
        val starDots = remember {
            listOf(
                // 顶部区域
                Pair(0.10f, 0.20f), Pair(0.20f, 0.15f), Pair(0.30f, 0.25f),
                Pair(0.70f, 0.18f), Pair(0.80f, 0.22f), Pair(0.90f, 0.17f),

                // 上中部区域
                Pair(0.15f, 0.40f), Pair(0.25f, 0.45f), Pair(0.35f, 0.38f),
                Pair(0.65f, 0.42f), Pair(0.75f, 0.47f), Pair(0.85f, 0.41f),

                // 下中部区域
                Pair(0.10f, 0.65f), Pair(0.20f, 0.68f), Pair(0.30f, 0.62f),
                Pair(0.70f, 0.67f), Pair(0.80f, 0.63f), Pair(0.90f, 0.69f),

                // 底部区域
                Pair(0.05f, 0.85f), Pair(0.15f, 0.88f), Pair(0.25f, 0.82f),
                Pair(0.75f, 0.87f), Pair(0.85f, 0.83f), Pair(0.95f, 0.89f)
            )
        }

        // BoxWithConstraints exposes maxWidth and maxHeight of the space left after
        // systemBarsPadding. The ratios are therefore scaled to the inset area, not the whole
        // screen.
        androidx.compose.foundation.layout.BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each dot is a separate 2 dp Box placed at the top-left and moved by offset. For
            // example, on a 400 dp wide area xRatio 0.95 gives 380 dp, which is the dot's top-left
            // corner and keeps it inside the bounds.
            starDots.forEach { (xRatio, yRatio) ->
                Box(
                    modifier = Modifier
                        .size(2.dp)
                        .offset(
                            x = maxWidth.times(xRatio.toFloat()),
                            y = maxHeight.times(yRatio.toFloat())
                        )
                        .background(
                            color = Color.White.copy(alpha = 0.7f),
                            shape = androidx.compose.foundation.shape.CircleShape
                        )
                )
            }
        }
}

/**
 * 社区统计卡片
 */
@Composable
internal fun CommunityStatsCard() {
    // The card is fixed at 280 by 420 dp whatever the screen size, with a black fill at 0.6 alpha
    // so the background shows through. cardContent receives the card's ColumnScope as this.
    Card(
        modifier = Modifier
            .width(280.dp)
            .height(420.dp),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Black.copy(alpha = 0.6f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) { cardContent(this) }
}
