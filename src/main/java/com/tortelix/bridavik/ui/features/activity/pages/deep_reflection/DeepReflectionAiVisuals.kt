/*
 * Composable pieces for a neon-styled deep reflection page: a full-screen backdrop of a dashed
 * grid, a corner glow and fixed star dots, a translucent card with an offset glow that stacks its
 * content in a padded column, an endlessly sweeping highlight line, and a small bordered label
 * chip. The pieces share no state and take their size from the layout or modifier they are given,
 * and only the scanning line animates.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The grid and glow are drawn in raw pixels, while the star dots are sized and placed in dp.
 */
@Composable
fun FuturisticBackground() {
    // Relative (x, y) positions of the star particles
    val particles = remember {
        // remember keeps this list across recompositions; each pair is a fraction of the available
        // width and height, so 0.5f to 0.5f would be the centre.
        listOf(
            0.08f to 0.16f,
            0.17f to 0.12f,
            0.29f to 0.2f,
            0.72f to 0.14f,
            0.83f to 0.19f,
            0.93f to 0.12f,
            0.13f to 0.38f,
            0.24f to 0.43f,
            0.35f to 0.36f,
            0.63f to 0.4f,
            0.74f to 0.45f,
            0.88f to 0.39f,
            0.09f to 0.63f,
            0.21f to 0.67f,
            0.31f to 0.61f,
            0.69f to 0.65f,
            0.82f to 0.62f,
            0.92f to 0.68f,
            0.07f to 0.86f,
            0.17f to 0.9f,
            0.27f to 0.83f,
            0.76f to 0.88f,
            0.86f to 0.84f,
            0.95f to 0.9f
        )
    }
    // BoxWithConstraints supplies maxWidth and maxHeight, which turn the fractional particle
    // positions into dp offsets below.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxSize()
                .drawBehind {
                    // Dashed grid
                    val gridColor = Color(0x1F5CD4FF)
                    // Dashes and gaps are both 8 px with phase 0, so every grid line starts with a
                    // dash at its origin.
                    val dash = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 0f)
                    var x = 0f
                    // Spacing is 72 px, not dp, so the grid looks denser on high-density screens;
                    // on a 1080 px width x takes 0, 72 … 1080, giving 16 lines, the last exactly
                    // on the right edge because the test uses <=.
                    while (x <= size.width) {
                        drawLine(
                            color = gridColor,
                            start = Offset(x, 0f),
                            end = Offset(x, size.height),
                            strokeWidth = 1f,
                            pathEffect = dash
                        )
                        x += 72f
                    }
                    var y = 0f
                    // On a 2400 px height y stops at 2376, the last multiple of 72, giving 34
                    // horizontal lines and none on the bottom edge.
                    while (y <= size.height) {
                        drawLine(
                            color = gridColor,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = 1f,
                            pathEffect = dash
                        )
                        y += 72f
                    }
                    // Fill paints a filled glow, its gradient centred on the circle. On 1080x2400
                    // the radius is 648 around (864, 336), so the glow runs past the right and top
                    // edges and is cut off.
                    drawCircle(
                        brush = Brush.radialGradient(listOf(Color(0x1A4FD7FF), Color.Transparent), Offset(size.width * 0.8f, size.height * 0.14f), size.minDimension * 0.6f),
                        radius = size.minDimension * 0.6f,
                        center = Offset(size.width * 0.8f, size.height * 0.14f),
                        style = Fill
                    )
                }
        )
        // Each dot is a 2 dp circle, placed after the grid box so it draws on top; with maxWidth
        // 400 dp, x = 0.5 gives an offset of 200 dp to the dot's top-left corner.
        particles.forEach { (x, y) ->
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .offset(
                        x = (x * maxWidth.value).dp,
                        y = (y * maxHeight.value).dp
                    )
                    .background(Color.White.copy(alpha = 0.82f), CircleShape)
            )
        }
    }
}

@Composable
fun NeonPanel(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // drawBehind on the card's modifier paints before the card, so the rounded rectangle shifted 8
    // px right and down shows as a glow past the lower and right edges; the container alpha 0xB0
    // (about 69%) lets the backdrop show through.
    Card(
        modifier = modifier
            .drawBehind {
                // Offset glow behind the card
                drawRoundRect(
                    color = Color(0x3326D9FF),
                    topLeft = Offset(8f, 8f),
                    size = size,
                    cornerRadius = CornerRadius(28f, 28f)
                )
            },
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xB0101E33)),
        border = BorderStroke(1.2.dp, Color(0xFF2E8DB5))
    ) {
        // Callers' content runs in ColumnScope, so their children stack vertically inside 18 dp of
        // padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            content = content
        )
    }
}

@Composable
fun ScanningLine(modifier: Modifier = Modifier) {
    // scan rises linearly from 0 to 1 over 1400 ms, then Restart snaps it back to 0, so the
    // highlight sweeps left to right and jumps back.
    val infinite = rememberInfiniteTransition(label = "scan_line")
    val scan by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1400, easing = LinearEasing), RepeatMode.Restart),
        label = "scan_offset"
    )
    Box(
        modifier = modifier
            .background(Color(0x221D4B66), RoundedCornerShape(8.dp))
            .drawBehind {
                // scan is read inside drawBehind, so each frame redraws the line centred at width
                // × scan; with width 600 and scan 0.5 the segment runs from 210 to 390, and at
                // either end half of its 180 px lies outside the box.
                val x = size.width * scan
                drawLine(
                    brush = Brush.linearGradient(
                        listOf(
                            Color.Transparent,
                            Color(0xFF63E2FF),
                            Color.Transparent
                        )
                    ),
                    start = Offset(x - 90f, size.height / 2),
                    end = Offset(x + 90f, size.height / 2),
                    strokeWidth = 6f
                )
            }
    )
}

@Composable
fun StatusChip(text: String, color: Color) {
    // The one colour is used at three strengths: a 16% fill, an 85% border and full strength for
    // the text.
    val bg = color.copy(alpha = 0.16f)
    Box(
        modifier = Modifier
            .background(bg, RoundedCornerShape(14.dp))
            .border(BorderStroke(1.dp, color.copy(alpha = 0.85f)), RoundedCornerShape(14.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp)
    ) {
        // labelMedium is copied with a fixed size, bold weight and wider spacing, so only those
        // three settings override the theme.
        Text(
            text = text,
            color = color,
            style = MaterialTheme.typography.labelMedium.copy(
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.9.sp
            )
        )
    }
}
