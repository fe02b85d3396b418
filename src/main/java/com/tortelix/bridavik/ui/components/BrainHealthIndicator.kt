/*
 * Draws a square card with a vector brain icon tinted by a theme color picked from a health
 * status, plus an optional label. BrainHealthIndicator resolves the color once and shares it with
 * the card, border, label and BrainIcon. BrainIcon converts its Dp size to pixels, then calls
 * drawBrainShape before drawBrainTexture, so the fold lines paint over the outline and fill. Shape
 * coordinates are fractions of the icon size, while stroke widths are fixed pixels that do not
 * scale.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * 脑健康状态指示器
 *
 * @param status 健康状态
 * @param size 组件尺寸（dp）
 * @param showLabel 是否显示状态文字
 * @param highlighted 是否高亮显示
 */
@Composable
fun BrainHealthIndicator(
    status: BrainHealthStatus,
    modifier: Modifier = Modifier,
    size: Dp = 60.dp,
    showLabel: Boolean = true,
    highlighted: Boolean = true
) {
    // statusColor reads the Material theme, so it must run in composition; this one value serves
    // the card, border, icon and label.
    val statusColor = status.statusColor()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When not highlighted, the card is transparent with no border; when highlighted, it uses
        // the status color at 0.1 alpha for the fill and 0.3 for the border.
        Card(
            modifier = Modifier.size(size),
            colors = CardDefaults.cardColors(
                containerColor = if (highlighted) statusColor.copy(alpha = 0.1f) else Color.Transparent
            ),
            border = if (highlighted) {
                BorderStroke(2.dp, statusColor.copy(alpha = 0.3f))
            } else null
        ) {
            // At the default 60.dp the icon is 42.dp, leaving 9.dp of margin on each side.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // 脑图标，尺寸为卡片的 70%
                BrainIcon(color = statusColor, size = size * 0.7f, highlighted = highlighted)
            }
        }

        // Skipped when showLabel is false; otherwise the label sits 8.dp below the card, from the
        // column's spacedBy arrangement.
        if (showLabel) {
            Text(
                text = status.displayName,
                color = statusColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * 脑图标组件
 */
@Composable
private fun BrainIcon(
    color: Color,
    size: Dp,
    modifier: Modifier = Modifier,
    highlighted: Boolean = true
) {
    Canvas(modifier = modifier.size(size)) {
        // Here size is the Dp parameter, which shadows the canvas Size; at density 2 a 42.dp icon
        // gives 84 px per side.
        val width = size.toPx()
        val height = size.toPx()

        // 脑轮廓（高亮时带外层光晕）
        drawBrainShape(
            color = color,
            width = width,
            height = height,
            highlighted = highlighted
        )

        // draw texture lines
        drawBrainTexture(color = color, width = width, height = height)
    }
}

/**
 * 健康状态对应的主题颜色
 */
@Composable
fun BrainHealthStatus.statusColor(): Color =
    when (this) {
        // With no else branch, every status value needs a case here.
        BrainHealthStatus.HEALTHY -> MaterialTheme.quittrColors.healthy
        BrainHealthStatus.WARNING -> MaterialTheme.quittrColors.warning
        BrainHealthStatus.DANGER -> MaterialTheme.quittrColors.danger
        BrainHealthStatus.RECOVERING -> MaterialTheme.quittrColors.accent
    }

/**
 * 脑图形（使用贝塞尔曲线绘制）
 */
private fun DrawScope.drawBrainShape(
    color: Color,
    width: Float,
    height: Float,
    highlighted: Boolean
) {
    // The outline starts at 0.2 of the width and 0.4 of the height, which is (16.8, 33.6) at 84
    // px.
    val brainPath = Path().apply {
        // 左侧大脑
        moveTo(width * 0.2f, height * 0.4f)
        // Each curve continues from the previous end point, and the fifth returns to the start
        // point, so the outline forms one loop.
        cubicTo(
            width * 0.1f, height * 0.2f,
            width * 0.3f, height * 0.1f,
            width * 0.45f, height * 0.15f
        )

        // 上部
        cubicTo(
            width * 0.55f, height * 0.12f,
            width * 0.7f, height * 0.1f,
            width * 0.8f, height * 0.4f
        )

        // 右侧下部
        cubicTo(
            width * 0.9f, height * 0.5f,
            width * 0.85f, height * 0.7f,
            width * 0.7f, height * 0.8f
        )

        // 下部
        cubicTo(
            width * 0.6f, height * 0.85f,
            width * 0.4f, height * 0.85f,
            width * 0.3f, height * 0.8f
        )

        // 左侧下部
        cubicTo(
            width * 0.15f, height * 0.7f,
            width * 0.1f, height * 0.5f,
            width * 0.2f, height * 0.4f
        )

        close()
    }

    // The wider, fainter strokes go first so the stronger ones land on top, giving a glow that
    // fades outward.
    if (highlighted) {
        // outer glow
        drawPath(path = brainPath, color = color.copy(alpha = 0.3f), style = Stroke(8f))
        drawPath(path = brainPath, color = color.copy(alpha = 0.5f), style = Stroke(4f))
    }

    // The 0.2 alpha fill comes after the outline, so it tints over the stroke's inner half.
    drawPath(path = brainPath, color = color, style = Stroke(3f))
    // fill
    drawPath(path = brainPath, color = color.copy(alpha = 0.2f))
}

/**
 * Draws a midline and three folds on each side; it is called after drawBrainShape, so these lines
 * sit above the fill.
 */
private fun DrawScope.drawBrainTexture(
    color: Color,
    width: Float,
    height: Float
) {
    // 中央的脑沟回线
    drawLine(
        color = color,
        start = Offset(width * 0.5f, height * 0.15f),
        end = Offset(width * 0.5f, height * 0.8f),
        strokeWidth = 2f
    )

    // 左侧脑沟回线
    val leftFolds = listOf(
        Offset(width * 0.25f, height * 0.3f) to Offset(width * 0.4f, height * 0.25f),
        Offset(width * 0.2f, height * 0.5f) to Offset(width * 0.4f, height * 0.4f),
        Offset(width * 0.25f, height * 0.7f) to Offset(width * 0.4f, height * 0.6f)
    )

    // 右侧脑沟回线
    val rightFolds = listOf(
        Offset(width * 0.6f, height * 0.25f) to Offset(width * 0.75f, height * 0.3f),
        Offset(width * 0.6f, height * 0.4f) to Offset(width * 0.8f, height * 0.5f),
        Offset(width * 0.6f, height * 0.6f) to Offset(width * 0.75f, height * 0.7f)
    )

    // The six fold segments use 0.7 alpha, lighter than the full-alpha midline.
    for ((start, end) in rightFolds + leftFolds) {
        drawLine(
            color = color.copy(alpha = 0.7f),
            start = start,
            end = end,
            strokeWidth = 1.5f
        )
    }
}
