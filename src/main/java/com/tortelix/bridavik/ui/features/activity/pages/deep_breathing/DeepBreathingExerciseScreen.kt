/*
 * Shows a timed deep-breathing exercise: a gradient column with a countdown progress bar, a
 * three-ring circle that grows and shrinks, a phase label and an exit button. Two launched effects
 * drive the screen independently. One runs runBreathingCycle over DeepBreathingPhases with
 * FullMotionDurationScale.INSTANCE in its coroutine context, updating breathState and animating
 * breathingScale. The other counts remainingSeconds down once per second and calls onCompleted at
 * zero. DeepBreathingExerciseScreen connects the two callbacks to ActivityNavigationManager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.components.BreathPhase
import com.tortelix.bridavik.ui.components.BreathState
import com.tortelix.bridavik.ui.components.FullMotionDurationScale
import com.tortelix.bridavik.ui.components.runBreathingCycle
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 深呼吸练习屏幕 - 专注、流畅、有节奏感的体验
 *
 * ## 节奏设计
 * 4 秒吸气 + 1 秒屏息 + 4 秒呼气 + 1 秒屏息 = 完整循环
 *
 * ## 可访问性
 * - 提供文字指引辅助理解
 */


// ============================================================================
// 常量配置
// ============================================================================
private const val DEFAULT_EXERCISE_SECONDS = 240 // 默认 4 分钟

/**
 * A null scaleTarget makes no animation start for that phase, so the circle keeps its size. The
 * four durations add up to 10000 ms: 4000 + 1000 + 4000 + 1000.
 */
val DeepBreathingPhases: List<BreathPhase> = listOf(
    BreathPhase(BreathState.Inhale, 4000L, scaleTarget = 1.0f),
    BreathPhase(BreathState.Hold, 1000L, scaleTarget = null),
    BreathPhase(BreathState.Exhale, 4000L, scaleTarget = 0.6f),
    BreathPhase(BreathState.Hold, 1000L, scaleTarget = null)
)

/**
 * 呼吸球组件 - 支持三圈叠加效果
 */
@Composable
private fun BreathingCircle(
    scale: () -> Float,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) {
        // The scale lambda is read inside the draw block, so a change in the animated value only
        // triggers a redraw, not a recomposition of the caller.
        val scaleValue = scale()
        val center = Offset(size.width / 2, size.height / 2)
        // The rings are sized from a quarter of the canvas's smaller side. On the 300 dp canvas at
        // scale 1.0, the core is 75 dp and the halo is 112.5 dp (1.5 × 75), which stays inside the
        // 150 dp half-width. At scale 0.6 the core is 45 dp.
        val radiusBase = size.minDimension / 4
        val baseColor = Color.White

        // 外圈 Halo
        drawCircle(
            color = baseColor.copy(alpha = 0.1f),
            radius = radiusBase * 1.5f * scaleValue,
            center = center
        )

        // 中圈
        drawCircle(
            color = baseColor.copy(alpha = 0.2f),
            radius = radiusBase * 1.2f * scaleValue,
            center = center
        )

        // 核心
        drawCircle(
            color = baseColor.copy(alpha = 0.4f),
            radius = radiusBase * scaleValue,
            center = center
        )
    }
}

/**
 * 深呼吸练习屏幕
 *
 * 设计特点：
 * - 沉浸式渐变背景，减少干扰
 * - 流畅的呼吸球动画，克制深沉
 * - 清晰的文字指引
 * - 进度条显示
 * - 退出按钮
 *
 * @param onCompleted 完成回调
 * @param onCancel 退出回调
 * @param modifier 修饰符
 * @param durationSeconds 练习时长（秒）
 */
@Composable
fun DeepBreathingExerciseContent(
    onCompleted: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    durationSeconds: Int = DEFAULT_EXERCISE_SECONDS,
) {
    // A zero or negative duration throws IllegalArgumentException during composition. The check
    // also keeps the progress fraction from dividing by zero.
    require(durationSeconds > 0) { "durationSeconds must be positive" }

    // 沉浸式背景渐变
    val gradientColors = listOf(
        Color(0xFF7B68EE), // MediumSlateBlue
        Color(0xFF9370DB), // MediumPurple
        Color(0xFF8A2BE2)  // BlueViolet
    )

    val backgroundGradient = Brush.linearGradient(colors = gradientColors)

    var breathState by remember { mutableStateOf(BreathState.Inhale) }
    // The scale starts at 0.6f, the Exhale target, so the first Inhale grows from the smallest
    // size up to 1.0f.
    val breathingScale = remember { Animatable(0.6f) }

    // 在 FullMotionDurationScale 上下文中运行呼吸循环
    LaunchedEffect(Unit) {
        withContext(FullMotionDurationScale.INSTANCE) {
            var phaseJob: Job? = null
            // Before the label changes, each callback waits for the previous phase's scale
            // animation to finish. For example, Inhale launches a 4000 ms tween to 1.0f. The next
            // Hold joins that job, shows the Hold text and stores null, so the following Exhale
            // has nothing to wait for. The animation runs in a child launch, so the callback
            // itself returns without waiting for it.
            runBreathingCycle(DeepBreathingPhases) { phase ->
                phaseJob?.join()
                breathState = phase.state
                // The tween length equals the phase duration with linear easing, so the circle
                // reaches its target exactly as the phase time ends.
                phaseJob = phase.scaleTarget?.let { target ->
                    launch {
                        breathingScale.animateTo(
                            target.toFloat(),
                            tween(phase.durationMs.toInt(), easing = LinearEasing)
                        )
                    }
                }
            }
        }
    }

    // The count is remembered with durationSeconds as its key, so a different duration starts a
    // fresh count from the new value.
    var remainingSeconds by remember(durationSeconds) { mutableIntStateOf(durationSeconds) }

    // 倒计时逻辑
    LaunchedEffect(Unit) {
        // Each pass waits about one second, so the default 240 runs for about four minutes before
        // onCompleted is called once. If the screen leaves composition first, the effect is
        // cancelled and onCompleted is never called.
        while (remainingSeconds > 0) {
            delay(1000)
            remainingSeconds--
        }
        onCompleted()
    }

    val whiteTextColor = Color.White

    // The progress bar shows elapsed time over total time. With 240 s in total and 60 remaining,
    // that is (240 - 60) / 240 = 0.75.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundGradient)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部进度条
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 计算进度百分比
            LinearProgressIndicator(
                progress = { (durationSeconds - remainingSeconds).toFloat() / durationSeconds },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp)),
                color = whiteTextColor,
                trackColor = whiteTextColor.copy(alpha = 0.3f)
            )
            Text(
                text = "剩余 $remainingSeconds 秒",
                modifier = Modifier.padding(top = 12.dp),
                color = whiteTextColor.copy(alpha = 0.85f),
                fontSize = 16.sp
            )
        }

        // 呼吸球区域
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The scale is passed as a lambda rather than a Float, so the circle reads
            // breathingScale.value only while drawing.
            BreathingCircle(
                scale = { breathingScale.value },
                modifier = Modifier.size(300.dp)
            )

            // 动态指引文字
            Text(
                text = breathState.exerciseText,
                color = whiteTextColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // 底部提示和按钮
        Column(
            modifier = Modifier
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "跟随圆圈节奏",
                modifier = Modifier.padding(bottom = 16.dp),
                color = whiteTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            // 退出练习按钮 - 极简文字按钮
            TextButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "退出练习")
            }
        }
    }
}

/**
 * 深呼吸练习屏幕入口
 */
@Composable
fun DeepBreathingExerciseScreen(
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier
) {
    // The screen uses the default 240-second duration. Finishing calls
    // handleDeepBreathingComplete, and the exit button calls navigateBack.
    DeepBreathingExerciseContent(
        onCompleted = { navigationManager.handleDeepBreathingComplete() },
        onCancel = { navigationManager.navigateBack() },
        modifier = modifier
    )
}

/**
 * The when has no else branch, so these three states are all of BreathState. Adding a state forces
 * a new label here.
 */
val BreathState.exerciseText: String
    get() = when (this) {
        BreathState.Inhale -> "吸气"
        BreathState.Hold -> "保持"
        BreathState.Exhale -> "呼气"
    }
