/*
 * Draws a Glance widget card that shows a one-line title and then either a large count with a
 * suffix or, when there is no count, a fallback subtitle. The whole card triggers the given
 * Action. Colors are fixed private constants, so the card looks the same whatever the system
 * theme.
 */
package com.tortelix.bridavik.widget.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Fixed colors are wrapped in ColorProvider at each use, so they never switch with day or night
 * mode.
 */
private val BackgroundColor = Color(0xFF1F2933)
private val AccentColor = Color(0xFFFFB347)
private val TextPrimary = Color(0xFFF5F7FA)
private val TextSecondary = Color(0xFFB7C2D0)

// ==================== 通用组件 ====================
@Composable
fun CountdownCard(
    title: String,
    count: Int?,
    suffix: String,
    subtitle: String?,
    onClick: Action
) {
    // clickable sits on the outer Box, so taps anywhere inside it fire onClick, including the
    // 16/14 dp padding.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(BackgroundColor)
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .clickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = ColorProvider(TextSecondary),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                ),
                maxLines = 1
            )
            Spacer(GlanceModifier.height(6.dp))
            // Only a null count selects the subtitle branch, so a count of 0 still shows "0". When
            // count is non-null, subtitle is ignored entirely.
            if (count != null) {
                // Bottom alignment lines the 14sp suffix up with the bottom of the 34sp number
                // instead of centering it.
                Row(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "$count",
                        style = TextStyle(
                            color = ColorProvider(AccentColor),
                            fontSize = 34.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        maxLines = 1
                    )
                    Spacer(GlanceModifier.width(2.dp))
                    // The leading space in the text adds to the 2.dp spacer, so the visible gap is
                    // wider than 2.dp.
                    Text(
                        text = " $suffix",
                        style = TextStyle(
                            color = ColorProvider(TextPrimary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        maxLines = 1
                    )
                }
            } else {
                // A null subtitle falls back to "--". This text may wrap to two lines, while the
                // title is cut at one.
                Text(
                    text = subtitle ?: "--",
                    style = TextStyle(
                        color = ColorProvider(TextSecondary),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 2
                )
            }
        }
    }
}
