/*
 * Draws a full-size canvas of randomly placed circles whose brightness can rise and fall over
 * time. The composable builds the star list once per starCount and can drive a shared phase value
 * from an infinite transition. It passes that phase, with the theme star color and screen density,
 * to drawStars. drawStars turns relative positions and dp radii into pixels and computes each
 * alpha from a sine wave.
 */
package com.tortelix.bridavik.ui.components

import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

/**
 * 星空背景组件
 * 
 * 绘制随机分布的星星，支持透明度闪烁动效。
 * 星星颜色取自当前主题。
 * 
 * 这是一个装饰性背景组件，不拦截触摸事件，允许用户与上方层级交互。
 * 
 * @param modifier Modifier 用于配置组件的大小和位置
 * @param starCount 星星数量，默认 80 颗
 * @param twinkle 是否启用闪烁动效，默认 true
 */
@Composable
fun StarryBackground(
    modifier: Modifier = Modifier,
    starCount: Int = 80,
    twinkle: Boolean = true
) {
    val quiittrColors = MaterialTheme.quittrColors
    val starColor = quiittrColors.star
    val density = LocalDensity.current
    
    // 生成随机星星位置（相对位置 0-1）
    val stars = remember(starCount) {
        // Positions are fractions of the canvas, so stars keep their relative places when it
        // resizes; new random stars appear only when starCount changes.
        List(starCount) {
            Star(
                x = Random.nextFloat(),
                y = Random.nextFloat(),
                size = Random.nextFloat() * 1f + 0.5f,  // 0.5f ~ 1.5f
                alpha = Random.nextFloat() * 0.6f + 0.4f,  // 基础透明度 0.4～1.0
                twinkleSpeed = Random.nextFloat() * 2f + 0.5f,  // 闪烁速度
                twinkleOffset = Random.nextFloat() * 2f * PI.toFloat()  // 相位偏移
            )
        }
    }
    
    // 闪烁动效（仅在启用时运行）
    val twinkleProgress = if (twinkle) {
        // The phase runs from 0 to 2π in 3000 ms and then back down, so it never jumps from 2π to
        // 0.
        val infiniteTransition = rememberInfiniteTransition(label = "starTwinkle")
        val animatedProgress by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 2f * PI.toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 3000,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "twinkleAnimation"
        )
        animatedProgress
    } else {
        // With twinkle off the phase stays at 0, so each star's alpha depends only on
        // sin(twinkleOffset) and never changes.
        0f
    }
    
    Canvas(modifier = modifier.fillMaxSize()) {
        drawStars(stars, starColor, twinkleProgress, size.width, size.height, density.density)
    }
}

/**
 * The radius is multiplied by density, so 1.5 dp at density 2 becomes 3 px.
 */
private fun DrawScope.drawStars(
    stars: List<Star>,
    starColor: Color,
    twinkleProgress: Float,
    width: Float,
    height: Float,
    density: Float
) {
    stars.forEach { star ->
        val x = star.x * width
        // For example, x 0.25 on a 400 px wide canvas gives 100 px.
        val y = star.y * height
        
        // 计算闪烁后的透明度（基础透明度 + 正弦波动）
        val twinkleValue = sin(twinkleProgress * star.twinkleSpeed + star.twinkleOffset)
        val alphaVariation = 0.35f * twinkleValue  // 透明度变化范围
        // The factor spans 0.3 to 1.0. For alpha 0.8, sine 1 gives 0.8 and sine −1 gives 0.24. For
        // alpha 0.4 at sine −1, the result of 0.12 is clamped to 0.2.
        val twinkliingAlpha = (star.alpha * (0.65f + alphaVariation)).coerceIn(0.2f, 1f)
        
        // 绘制星星（圆形）
        drawCircle(
            color = starColor.copy(alpha = twinkliingAlpha),
            radius = star.size * density,
            center = Offset(x, y)
        )
    }
}
