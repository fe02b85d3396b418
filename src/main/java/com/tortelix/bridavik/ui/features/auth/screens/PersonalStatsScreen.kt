/*
 * Shows an onboarding screen that turns two saved answers, porn frequency and duration, into an
 * estimated total of minutes and presents it with staggered entrance animations. On first
 * composition the screen reads both answers from UserPreferencesRepository off the main thread,
 * writes them to Compose state and recomputes calculatedTime through calculatePersonalizedTime.
 * Every figure on screen is derived from that one value. StarfieldBackground draws behind the
 * scrolling column, StatItemRow lays out each conversion line, and the bottom button passes the
 * total in hours to onNext.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.repository.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * onNext receives calculatedTime / 60f, an unrounded float, so 18980 minutes is reported as about
 * 316.33 hours while the hours text on screen shows the truncated 316.
 */
@Composable
fun PersonalStatsScreen(
    userPreferencesRepository: UserPreferencesRepository,
    onNext: (timeInHours: Float) -> Unit
) {
    // Starts false so the AnimatedVisibility blocks below have a hidden state to animate from once
    // the effect sets it to true.
    var isVisible by remember { mutableStateOf(false) }

    var pornFrequency by remember { mutableStateOf("") }

    var pornDuration by remember { mutableStateOf("") }

    // Starts at 18980, the same value calculatePersonalizedTime returns when the frequency label
    // matches no branch, so that figure is shown until the saved answers arrive.
    var calculatedTime by remember { mutableIntStateOf(18980) }

    // Keyed on Unit, so it runs once each time the screen enters composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        isVisible = true
        // 从用户偏好仓库中获取上一页保存的数据
        launch(Dispatchers.IO) {
            // Both repository reads run on Dispatchers.IO, and the results are written to state
            // only from the nested coroutine on Dispatchers.Main.
            val freq = userPreferencesRepository.getPornFrequency()
            val dur = userPreferencesRepository.getPornDuration()
            // The state writes and the recalculation happen on the main dispatcher. This is a
            // child of the IO coroutine, so it stops with the effect if the screen leaves
            // composition first.
            launch(Dispatchers.Main) {
                // calculatePersonalizedTime picks a base minute count from the frequency label and
                // multiplies it by a factor chosen from the duration label, truncating toward
                // zero. For example, a base of 10950 with factor 0.17 gives 1861. An unmatched
                // duration uses factor 1.0.
                pornFrequency = freq
                pornDuration = dur
                // 基于用户偏好的个性化计算
                calculatedTime = calculatePersonalizedTime(freq, dur)
            }
        }
    }

    // The gradient indexes screenGradient at 0, 1 and 2, so the theme must supply at least three
    // colours.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.quittrColors.screenGradient[0],
                        MaterialTheme.quittrColors.screenGradient[1],
                        MaterialTheme.quittrColors.screenGradient[2]
                    )
                )
            )
            .systemBarsPadding()
    ) {
        // 创建星空背景效果
        StarfieldBackground()

        // 内容区域（可滚动）
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 32.dp)
                .padding(
                    top = 32.dp,
                    bottom = 88.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { -50 },
                    animationSpec = tween(800, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(800))
            ) {
                Text(
                    text = "你在这上面花费的时间",
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.quittrColors.textPrimary,
                    textAlign = TextAlign.Center
                )
            }

            // 时间展示
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { 30 },
                    animationSpec = tween(800, delayMillis = 300, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(800, delayMillis = 300))
            ) {
                // Digits are grouped by reversing the number, chunking by three and reversing
                // back. 18980 becomes "08981", then "089,81", then "18,980".
                Column(
                    modifier = Modifier.padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 添加千位分隔符
                    val formattedTime =
                        calculatedTime.toString().reversed().chunked(3).joinToString(",")
                            .reversed()
                    Text(
                        text = formattedTime,
                        color = MaterialTheme.quittrColors.danger,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.displayLarge.copy(
                            fontSize = 64.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 60.sp
                        )
                    )

                    Text(
                        text = "分钟",
                        color = MaterialTheme.quittrColors.danger,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 28.sp
                        )
                    )
                }
            }

            // 换算为小时
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { 30 },
                    animationSpec = tween(800, delayMillis = 600, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(800, delayMillis = 600))
            ) {
                // Integer division drops leftover minutes, so 18980 / 60 shows 316 hours, and a
                // total under 60 minutes shows 0.
                Text(
                    text = "(这相当于 ${calculatedTime / 60} 小时)",
                    color = MaterialTheme.quittrColors.accent,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    modifier = Modifier.padding(bottom = 32.dp)
                )
            }

            // 时间换算统计
            val stats = listOf(
                StatItem(
                    icon = "😴",
                    description = "这些时间会为你提供 ${
                        calculatedTime / 60 / 8
                    } 天优质睡眠(8小时/天)"
                ),
                StatItem(
                    icon = "💰",
                    description = "按25元/小时计算，这些时间价值约 ${calculatedTime / 60 * 25}元"
                ),
                StatItem(
                    icon = "📚",
                    description = "按6小时每本书计算，这些时间可以阅读大约 ${
                        calculatedTime / 60 / 6
                    } 本书"
                )
            )

            // All three conversions start from the truncated hour count. For 18980 minutes that
            // gives 316 / 8 = 39 days of sleep, 316 * 25 = 7900 and 316 / 6 = 52 books. Each row's
            // animation begins 200 ms after the previous one, starting at 900 ms, following the
            // title, total and hours at 0, 300 and 600 ms.
            stats.forEachIndexed { index, stat ->
                AnimatedVisibility(
                    visible = isVisible,
                    enter = slideInVertically(
                        initialOffsetY = { 50 },
                        animationSpec = tween(
                            800,
                            delayMillis = 900 + index * 200,
                            easing = FastOutSlowInEasing
                        )
                    ) + fadeIn(animationSpec = tween(800, delayMillis = 900 + index * 200))
                ) {
                    StatItemRow(stat)
                }
            }

            // Together with the column's 88dp bottom padding, this keeps the last row scrollable
            // clear of the 72dp button drawn over the bottom of the Box.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // 底部操作按钮
        Button(
            onClick = { onNext(calculatedTime / 60f) },
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .padding(horizontal = 32.dp, vertical = 8.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.quittrColors.accent,
                contentColor = MaterialTheme.quittrColors.onAccent
            )
        ) {
            Text(text = "确定")
        }
    }
}

/**
 * Draws 50 small dots at random positions and opacities. It is placed first in the Box so the
 * content column and button render on top of it.
 */
@Composable
private fun StarfieldBackground() {
    // Each pair holds fractions in [0, 1) of the available width and height. remember keeps the
    // pattern fixed across recompositions, while each new entry into composition draws a fresh
    // one.
    val stars = remember { List(50) { Random.nextFloat() to Random.nextFloat() } }
    // Alpha falls in [0.2, 1.0), so no star is fully transparent. Index i pairs each alpha with
    // the star at the same position in stars, which is why both lists use the same count of 50.
    val alphas = remember { List(50) { Random.nextFloat() * 0.8f + 0.2f } }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // maxWidth and maxHeight come from BoxWithConstraints, so star offsets scale with whatever
        // space the parent provides rather than with fixed coordinates.
        val width = maxWidth
        val height = maxHeight
        stars.forEachIndexed { i, (x, y) ->
            Box(
                modifier = Modifier
                    .offset(
                        x = width * x,
                        y = height * y
                    )
                    .size(2.dp)
                    .background(
                        color = MaterialTheme.quittrColors.textPrimary.copy(alpha = alphas[i]),
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Lays out one conversion as an emoji followed by its sentence, with the two vertically centred
 * against each other.
 */
@Composable
private fun StatItemRow(stat: StatItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon keeps its natural width, and the 16dp end padding separates it from the text.
        Text(
            text = stat.icon,
            style = MaterialTheme.typography.headlineMedium.copy(fontSize = 32.sp),
            modifier = Modifier.padding(end = 16.dp)
        )

        // weight(1f) gives the description all width left after the icon, so long sentences wrap
        // inside the row instead of pushing past the screen edge.
        Text(
            text = stat.description,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            ),
            color = MaterialTheme.quittrColors.textSecondary,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * 根据用户的浏览频率和时长计算个性化的时间数据
 */
fun calculatePersonalizedTime(frequency: String, duration: String): Int {
    // 基础时间计算（基于浏览频率）
    val baseTime = when (frequency) {
        "每周一次" -> 26 * 60
        "每天1次" -> 10950
        "每天2次" -> 21900
        "每天3次以上" -> 32850
        "每周2-3次" -> 3900
        else -> 18980  // 默认值
    }

    // 基于浏览时长的调整因子
    val durationMultiplier = when (duration) {
        "少于5分钟" -> 0.17
        "大约10-20分钟" -> 0.5
        "30分钟" -> 1.0
        "30-60分钟" -> 1.5
        "1-2小时" -> 3.0
        "2小时以上" -> 5.0
        else -> 1.0
    }

    // 计算最终时间
    return (baseTime * durationMultiplier).toInt()
}
