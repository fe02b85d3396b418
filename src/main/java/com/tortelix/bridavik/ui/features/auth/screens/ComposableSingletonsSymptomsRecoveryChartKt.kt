/*
 * Draws a symptom-recovery chart sized from the enclosing constraints: it turns maxWidth and
 * maxHeight into pixel chart bounds, derives three milestone points, and builds two cubic Bézier
 * curves and a filled area under the first curve. A Canvas paints the axes, the fill and both
 * curves. Text labels and ChartMarker calls are then laid over the Canvas, with the same pixel
 * coordinates converted to dp offsets. Every position is computed once per composition, so the
 * drawing and the overlays stay aligned.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.textColorWithAlpha

/**
 * 戒断症状恢复曲线图内容（BoxWithConstraints 内容）
 */
@Composable
fun BoxWithConstraintsScope.RecoveryChartContent() {
    // Pixel sizes come from the constraint maxima, so a zero-sized box collapses every coordinate
    // to the origin and nothing visible is drawn.
    val density = LocalDensity.current
    val widthPx = with(density) { maxWidth.toPx() }
    val heightPx = with(density) { maxHeight.toPx() }

    // 坐标区域（像素）
    val chartLeft = 0.12f * widthPx
    // In screen coordinates y grows downward, so chartBottom has the larger y value. For example,
    // 1000x500 px gives left 120, right 920, top 75 and bottom 440.
    val chartBottom = 0.88f * heightPx
    val chartRight = widthPx * 0.92f
    val chartTop = 0.15f * heightPx

    val start = Offset(chartLeft, chartBottom)
    val chartWidth = chartRight - chartLeft
    // With 1000x500 px, chartWidth is 800, so the points are point30 (360, 325), point60 (600,
    // 225) and point90 (800, 110), rising toward the top.
    val point30 = Offset(chartWidth * 0.3f + chartLeft, 0.65f * heightPx)
    val point60 = Offset(chartWidth * 0.6f + chartLeft, 0.45f * heightPx)
    val point90 = Offset(0.85f * chartWidth + chartLeft, heightPx * 0.22f)

    // 使用 APP 时的恢复曲线
    val recoveryPath = Path().apply {
        // Each cubicTo places its control points as fractions of the segment's span. In the first
        // segment of the example, the control points are (240, 405.5) and (288, 348), ending at
        // (360, 325).
        moveTo(start.x, start.y)
        cubicTo(
            (point30.x - start.x) * 0.5f + start.x,
            start.y - (start.y - point30.y) * 0.3f,
            point30.x - (point30.x - start.x) * 0.3f,
            (start.y - point30.y) * 0.2f + point30.y,
            point30.x,
            point30.y
        )
        cubicTo(
            (point60.x - point30.x) * 0.4f + point30.x,
            point30.y - (point30.y - point60.y) * 0.3f,
            point60.x - (point60.x - point30.x) * 0.3f,
            (point30.y - point60.y) * 0.2f + point60.y,
            point60.x,
            point60.y
        )
        cubicTo(
            (point90.x - point60.x) * 0.4f + point60.x,
            point60.y - (point60.y - point90.y) * 0.4f,
            point90.x - (point90.x - point60.x) * 0.2f,
            (point60.y - point90.y) * 0.1f + point90.y,
            point90.x,
            point90.y
        )
    }

    // 不使用 APP 时的曲线
    val withoutAppPath = Path().apply {
        // This curve shares the start point but uses fixed pixel offsets from point30.y instead of
        // height fractions. Its y values run 365, 350 and 335 in the example, so it stays low and
        // nearly flat however tall the box is.
        moveTo(start.x, start.y)
        cubicTo(
            (point30.x - start.x) * 0.6f + start.x,
            start.y - (start.y - point30.y) * 0.4f,
            point30.x - (point30.x - start.x) * 0.2f,
            (start.y - point30.y) * 0.3f + point30.y,
            point30.x,
            point30.y + 40f
        )
        cubicTo(
            (point60.x - point30.x) * 0.4f + point30.x,
            point30.y + 35f,
            point60.x - (point60.x - point30.x) * 0.4f,
            point30.y + 30f,
            point60.x,
            point30.y + 25f
        )
        cubicTo(
            (point90.x - point60.x) * 0.4f + point60.x,
            point30.y + 20f,
            point90.x - (point90.x - point60.x) * 0.3f,
            point30.y + 15f,
            chartRight - 20f,
            point30.y + 10f
        )
    }

    // 恢复曲线下方的填充区域
    val fillPath = Path().apply {
        // recoveryPath must already be built, because it is copied here before the path drops to
        // the x axis at point90.x and closes back to the start.
        addPath(recoveryPath)
        lineTo(point90.x, chartBottom)
        lineTo(start.x, chartBottom)
        close()
    }

    // Theme colours are read here because the Canvas draw lambda is not composable and cannot read
    // MaterialTheme.
    val axisColor = MaterialTheme.textColorWithAlpha(0.8f)
    val textPrimary = MaterialTheme.quittrColors.textPrimary

    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.matchParentSize()) {
            drawLine(
                color = axisColor,
                start = Offset(chartLeft, chartTop),
                end = Offset(chartLeft, chartBottom),
                strokeWidth = 3f
            )
            drawLine(
                color = axisColor,
                start = Offset(chartLeft, chartBottom),
                end = Offset(chartRight, chartBottom),
                strokeWidth = 3f
            )
            // The fill is drawn before the strokes so both lines sit on top of it.
            // verticalGradient without bounds spans the whole canvas height.
            drawPath(
                path = fillPath,
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF6366F1).copy(alpha = 0.4f),
                        Color(0xFF3B82F6).copy(alpha = 0.2f),
                        Color.Transparent
                    )
                )
            )
            drawPath(
                path = recoveryPath,
                color = textPrimary,
                style = Stroke(width = 6f, cap = StrokeCap.Round)
            )
            // The grey curve is drawn last, so it covers the recovery line where the two meet at
            // the start point.
            drawPath(
                path = withoutAppPath,
                color = Color(0xFF6B7280),
                style = Stroke(width = 4f, cap = StrokeCap.Round)
            )
        }

        // The offset places the label 20 px above chartTop. The rotation then turns it around its
        // own centre to run along the y axis.
        Text(
            text = "改善程度",
            modifier = Modifier
                .offset(x = 4.dp, y = with(density) { (chartTop - 20f).toDp() })
                .rotate(-90f),
            color = MaterialTheme.textColorWithAlpha(0.8f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )

        // The label sits 10 px right of the x axis end and 8 px above its line.
        Text(
            text = "天数",
            modifier = Modifier.offset(x = with(density) { (chartRight + 10f).toDp() }, y = with(density) { (chartBottom - 8f).toDp() }),
            color = MaterialTheme.textColorWithAlpha(0.8f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )

        // 像素转 dp
        val pxToDp: (Float) -> Dp = remember(density) {
            { px: Float -> with(density) { px.toDp() } }
        }

        // The label is anchored 140 px left of chartRight and 45 px above point30.y, near the grey
        // curve's end.
        Text(
            text = "不使用净心APP时",
            modifier = Modifier.offset(x = pxToDp(chartRight - 140f), y = pxToDp(point30.y - 45f)),
            color = MaterialTheme.quittrColors.textPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )

        // Subtracting 8 px from the chart's horizontal middle roughly centres the short label
        // under the x axis.
        Text(
            text = "天",
            modifier = Modifier.offset(x = pxToDp(chartWidth * 0.5f + chartLeft - 8f), y = pxToDp(chartBottom + 15f)),
            color = MaterialTheme.textColorWithAlpha(0.7f),
            fontSize = 10.sp
        )

        // 像素坐标转 dp 坐标
        val offsetToDp: (Offset) -> DpOffset = remember(density) {
            { offset: Offset -> with(density) { DpOffset(offset.x.toDp(), offset.y.toDp()) } }
        }

        // The same pixel points that shape the curve are converted to dp, so each marker lands on
        // the curve at its milestone.
        ChartMarker("30天", Color(0xFFFF8C42), offsetToDp(point30))

        ChartMarker("60天", Color(0xFF22C55E), offsetToDp(point60))

        ChartMarker("90天", Color(0xFF3B82F6), offsetToDp(point90))
    }
}
