/*
 * Builds the paywall's day-by-day plan and the two card composables that draw its entries.
 * getTimelineEntries returns an ordered list that mixes day cards (TimelineItem) with insight
 * notes (InsightItem). TimelineCard draws a TimelineItem and InsightCard draws an InsightItem, so
 * a list is rendered by sending each entry to the card for its type. Colors come from
 * PaywallPalette. Each day card also carries its own iconTint, which colors its shadow, its icon
 * badge and its glyph. Seven day icons are vector paths built on first request and kept in the
 * file-level timelineIconCache, so later calls reuse the same ImageVector objects while still
 * creating new entry objects.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

/**
 * Draws one insight as a full-width card with a horizontal gradient and a faint primary-colored
 * border. The 24dp shape is built once and passed to both background and border so their corners
 * match. Padding comes last in the modifier chain, so the 20dp inset sits inside the border
 * instead of outside it.
 */
@Composable
fun InsightCard(item: InsightItem) {
    val shape = RoundedCornerShape(24.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(
                    listOf(PaywallPalette.InsightTintStart, PaywallPalette.InsightTintEnd)
                ),
                shape = shape
            )
            .border(1.dp, PaywallPalette.Primary.copy(alpha = 0.22f), shape)
            .padding(20.dp)
    ) {
        // The emoji and the text column are centred on each other vertically. The 2dp top padding
        // shifts the emoji slightly down from that shared centre.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = item.emoji, modifier = Modifier.padding(top = 2.dp), fontSize = 24.sp)
            Spacer(Modifier.width(12.dp))
            Column {
                // The title is optional. When it is null, both the bold title and its 4dp spacer
                // are skipped, so the body text starts at the top of the column with no gap.
                if (item.title != null) {
                    Text(
                        text = item.title,
                        color = PaywallPalette.PrimaryDeep,
                        style = androidx.compose.material3.MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(Modifier.height(4.dp))
                }
                // The body text is always shown. The explicit 22sp lineHeight takes precedence
                // over the line height in the bodyMedium style it is given.
                Text(
                    text = item.text,
                    color = PaywallPalette.TextPrimary,
                    lineHeight = 22.sp,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}

/**
 * Draws one day of the plan as a white surface card with an optional tinted icon badge on the left
 * and a heading plus description on the right. The item's iconTint is used at three strengths:
 * full for the glyph, 0.12 alpha for the badge background, and 0.18 alpha for the shadow's spot
 * color.
 */
@Composable
fun TimelineCard(item: TimelineItem) {
    val shape = RoundedCornerShape(20.dp)
    // This faded tint is used only as the shadow's spot color, which gives each card a glow
    // matching its own icon color.
    val tint = item.iconTint.copy(alpha = 0.18f)

    // The shadow comes first in the chain, so it is drawn beneath the surface fill. Background and
    // border follow on the same 20dp shape. The ambient shadow color is a fixed literal that is
    // the same for every card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 5.dp,
                shape = shape,
                ambientColor = Color(335544320),
                spotColor = tint
            )
            .background(
                color = PaywallPalette.Surface,
                shape = shape
            )
            .border(1.dp, PaywallPalette.CardBorder, shape)
    ) {
        // Here the padding is on the Row inside the Box, not on the Box as in InsightCard. The
        // 18dp inset still falls inside the border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon, both the 44dp badge and the 14dp spacer are left out, so the text
            // column starts right at the padding edge.
            if (item.icon != null) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .background(
                            color = item.iconTint.copy(alpha = 0.12f),
                            shape = RoundedCornerShape(14.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A null contentDescription makes accessibility services skip the glyph; the
                    // heading text carries the meaning. The tint replaces the black fill the
                    // cached vectors are built with.
                    Icon(
                        imageVector = item.icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = item.iconTint
                    )
                }
                Spacer(Modifier.width(14.dp))
            }
            Column {
                // The heading joins day and title with a middle dot, for example "第 1 天 · 应对戒断反应"
                // for the second entry.
                Text(
                    text = "${item.day} · ${item.title}",
                    color = PaywallPalette.TextPrimary,
                    style = androidx.compose.material3.MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = item.description,
                    color = PaywallPalette.TextSecondary,
                    lineHeight = 20.sp,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Returns the fixed plan in display order: days 0 to 7 as TimelineItems, with an InsightItem after
 * day 2, after day 4 and after day 7, for eleven entries in all. Every call creates new entry
 * objects. Days 1 to 7 take their icons from timelineIconCache slots 0 to 6. A slot that is still
 * null is filled by the run block beside it, and later calls get the stored vector through the
 * elvis operator. Day 0 uses a library icon and has no slot. A new cached icon needs a new unique
 * index and a larger array.
 */
fun getTimelineEntries(): List<TimelineEntry> {
    return listOf(
        TimelineItem(
            day = "第 0 天",
            title = "做好准备",
            description = "清理你手机与社交环境里的诱因，让戒色更简单。",
            icon = Icons.Filled.CleaningServices,
            iconTint = Color(4282284226L)
        ),
        TimelineItem(
            day = "第 1 天",
            title = "应对戒断反应",
            description = "用快速的心理与身体方法顶住冲动，把注意力拉回你的生活里。",
            icon = timelineIconCache[0] ?: run {
                // Every run block follows the same recipe: trace the glyph with PathBuilder in a
                // 24 by 24 coordinate space, build an ImageVector holding that one filled path,
                // store it in its slot with also, and return it as the icon.
                val path = PathBuilder()
                // From (9, 11.75), the relative curve ends 1.25 left and 1.25 down at (7.75, 13).
                // The three reflective curves then reach (9, 14.25), (10.25, 13) and back to (9,
                // 11.75). Together they trace a circle of radius 1.25 centred at (9, 13); the next
                // subpath repeats it at (15, 13).
                path.moveTo(9.0f, 11.75f)
                path.curveToRelative(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f)
                path.reflectiveCurveToRelative(0.56f, 1.25f, 1.25f, 1.25f)
                path.reflectiveCurveToRelative(1.25f, -0.56f, 1.25f, -1.25f)
                path.reflectiveCurveToRelative(-0.56f, -1.25f, -1.25f, -1.25f)
                path.close()
                path.moveTo(15.0f, 11.75f)
                path.curveToRelative(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f)
                path.reflectiveCurveToRelative(0.56f, 1.25f, 1.25f, 1.25f)
                path.reflectiveCurveToRelative(1.25f, -0.56f, 1.25f, -1.25f)
                path.reflectiveCurveToRelative(-0.56f, -1.25f, -1.25f, -1.25f)
                path.close()
                // This traces a circle of radius 10 centred at (12, 12): (12, 2) to (2, 12), then
                // (12, 22), (22, 12) and back to (12, 2). It leaves a 2-unit margin inside the
                // 24-unit viewport.
                path.moveTo(12.0f, 2.0f)
                path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                path.close()
                // This outline runs from (12, 20) through (4, 12), (9.26, 5.77), (17.42, 10) and
                // (20, 12) back to (12, 20). It winds the opposite way to the outer circle, so
                // under the default non-zero fill its inside is left empty. The two small circles
                // wind like the outer one, so they are filled again inside that empty area.
                path.moveTo(12.0f, 20.0f)
                path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                path.curveToRelative(0.0f, -0.29f, 0.02f, -0.58f, 0.05f, -0.86f)
                path.curveToRelative(2.36f, -1.05f, 4.23f, -2.98f, 5.21f, -5.37f)
                path.curveTo(11.07f, 8.33f, 14.05f, 10.0f, 17.42f, 10.0f)
                path.curveToRelative(0.78f, 0.0f, 1.53f, -0.09f, 2.25f, -0.26f)
                path.curveToRelative(0.21f, 0.71f, 0.33f, 1.47f, 0.33f, 2.26f)
                path.curveToRelative(0.0f, 4.41f, -3.59f, 8.0f, -8.0f, 8.0f)
                path.close()
                // The 24-unit viewport equals the 24dp default size, so one path unit is one dp at
                // default size. The name is only a label on the vector.
                ImageVector.Builder(
                    name = "Filled.Face",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).addPath(
                    pathData = path.nodes,
                    fill = SolidColor(Color.Black)
                ).build().also { timelineIconCache[0] = it }
            },
            iconTint = Color(4291189582L)
        ),
        TimelineItem(
            day = "第 2 天",
            title = "斩断复发循环",
            description = "识别你最常见的触发原因，用能带来健康多巴胺的习惯来替代它们。",
            icon = timelineIconCache[1] ?: run {
                val path = PathBuilder()
                // There is no earlier curve for the first reflective curve to mirror, so its first
                // control point is the current point (13.5, 0.67). The outline then dips to (7.23,
                // 5.11), swings round the bottom at (12, 22), and returns to the top point.
                path.moveTo(13.5f, 0.67f)
                path.reflectiveCurveToRelative(0.74f, 2.65f, 0.74f, 4.8f)
                path.curveToRelative(0.0f, 2.06f, -1.35f, 3.73f, -3.41f, 3.73f)
                path.curveToRelative(-2.07f, 0.0f, -3.63f, -1.67f, -3.63f, -3.73f)
                path.lineToRelative(0.03f, -0.36f)
                path.curveTo(5.21f, 7.51f, 4.0f, 10.62f, 4.0f, 14.0f)
                path.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                path.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                path.curveTo(20.0f, 8.61f, 17.41f, 3.8f, 13.5f, 0.67f)
                path.close()
                // This inner outline runs from (11.71, 19) up to (15.92, 10.16) and back. It winds
                // opposite to the outer outline, so it is left unfilled inside it.
                path.moveTo(11.71f, 19.0f)
                path.curveToRelative(-1.78f, 0.0f, -3.22f, -1.4f, -3.22f, -3.14f)
                path.curveToRelative(0.0f, -1.62f, 1.05f, -2.76f, 2.81f, -3.12f)
                path.curveToRelative(1.77f, -0.36f, 3.6f, -1.21f, 4.62f, -2.58f)
                path.curveToRelative(0.39f, 1.29f, 0.59f, 2.65f, 0.59f, 4.04f)
                path.curveToRelative(0.0f, 2.65f, -2.15f, 4.8f, -4.8f, 4.8f)
                path.close()
                ImageVector.Builder(
                    name = "Filled.Whatshot",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).addPath(
                    pathData = path.nodes,
                    fill = SolidColor(Color.Black)
                ).build().also { timelineIconCache[1] = it }
            },
            iconTint = Color(4292448555L)
        ),
        InsightItem(
            emoji = "🧬",
            text = "到第 2 天，大脑会开始进入重启状态：多巴胺水平逐步趋于稳定。适应期里渴求可能会反弹，这通常是恢复已经开始的信号。"
        ),
        TimelineItem(
            day = "第 3 天",
            title = "强化你的初心",
            description = "把为什么要戒变成每天都能调用的动力。",
            icon = timelineIconCache[2] ?: run {
                val path = PathBuilder()
                // One closed outline draws all the rings and the stem. Its arcs about (12, 12)
                // have radius 8, then 6, then 4, then 2. At (13, 10.28) it climbs straight up to
                // (13, 2), then traces the radius 10 outer circle back to the start at (19.07,
                // 4.93).
                path.moveTo(19.07f, 4.93f)
                path.lineToRelative(-1.41f, 1.41f)
                path.curveTo(19.1f, 7.79f, 20.0f, 9.79f, 20.0f, 12.0f)
                path.curveToRelative(0.0f, 4.42f, -3.58f, 8.0f, -8.0f, 8.0f)
                path.reflectiveCurveToRelative(-8.0f, -3.58f, -8.0f, -8.0f)
                path.curveToRelative(0.0f, -4.08f, 3.05f, -7.44f, 7.0f, -7.93f)
                path.verticalLineToRelative(2.02f)
                path.curveTo(8.16f, 6.57f, 6.0f, 9.03f, 6.0f, 12.0f)
                path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                path.reflectiveCurveToRelative(6.0f, -2.69f, 6.0f, -6.0f)
                path.curveToRelative(0.0f, -1.66f, -0.67f, -3.16f, -1.76f, -4.24f)
                path.lineToRelative(-1.41f, 1.41f)
                path.curveTo(15.55f, 9.9f, 16.0f, 10.9f, 16.0f, 12.0f)
                path.curveToRelative(0.0f, 2.21f, -1.79f, 4.0f, -4.0f, 4.0f)
                path.reflectiveCurveToRelative(-4.0f, -1.79f, -4.0f, -4.0f)
                path.curveToRelative(0.0f, -1.86f, 1.28f, -3.41f, 3.0f, -3.86f)
                path.verticalLineToRelative(2.14f)
                path.curveToRelative(-0.6f, 0.35f, -1.0f, 0.98f, -1.0f, 1.72f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                path.curveToRelative(0.0f, -0.74f, -0.4f, -1.38f, -1.0f, -1.72f)
                path.verticalLineTo(2.0f)
                path.horizontalLineToRelative(-1.0f)
                path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                path.curveToRelative(0.0f, -2.76f, -1.12f, -5.26f, -2.93f, -7.07f)
                path.close()
                ImageVector.Builder(
                    name = "Filled.TrackChanges",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).addPath(
                    pathData = path.nodes,
                    fill = SolidColor(Color.Black)
                ).build().also { timelineIconCache[2] = it }
            },
            iconTint = Color(4290272390L)
        ),
        TimelineItem(
            day = "第 4 天",
            title = "稳住你的状态",
            description = "用简单的快速重置来应对低能量、睡眠问题或烦躁情绪。",
            icon = timelineIconCache[3] ?: run {
                val path = PathBuilder()
                // The first relative line runs 9.1 units up and left along a diagonal to (13.6,
                // 9.9). The later lineToRelative(9.1f, 9.1f) runs back down a parallel diagonal,
                // which gives the handle its width.
                path.moveTo(22.7f, 19.0f)
                path.lineToRelative(-9.1f, -9.1f)
                path.curveToRelative(0.9f, -2.3f, 0.4f, -5.0f, -1.5f, -6.9f)
                path.curveToRelative(-2.0f, -2.0f, -5.0f, -2.4f, -7.4f, -1.3f)
                path.lineTo(9.0f, 6.0f)
                path.lineTo(6.0f, 9.0f)
                path.lineTo(1.6f, 4.7f)
                path.curveTo(0.4f, 7.1f, 0.9f, 10.1f, 2.9f, 12.1f)
                path.curveToRelative(1.9f, 1.9f, 4.6f, 2.4f, 6.9f, 1.5f)
                path.lineToRelative(9.1f, 9.1f)
                path.curveToRelative(0.4f, 0.4f, 1.0f, 0.4f, 1.4f, 0.0f)
                path.lineToRelative(2.3f, -2.3f)
                path.curveToRelative(0.5f, -0.4f, 0.5f, -1.1f, 0.1f, -1.4f)
                path.close()
                ImageVector.Builder(
                    name = "Filled.Build",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).addPath(
                    pathData = path.nodes,
                    fill = SolidColor(Color.Black)
                ).build().also { timelineIconCache[3] = it }
            },
            iconTint = Color(4281306766L)
        ),
        InsightItem(
            emoji = "🧠",
            text = "到这里你的专注力会慢慢回来：脑雾开始散去，动力也会慢慢恢复。坚持住——你会收获更好的睡眠、能量与清醒的头脑。"
        ),
        TimelineItem(
            day = "第 5 天",
            title = "把身体状态拉回来",
            description = "动起来、吃好喝好、好好休息——你会感到睡眠质量明显提高。",
            icon = timelineIconCache[4] ?: run {
                val path = PathBuilder()
                // Every step is a straight line, so the glyph is a single polygon. Most steps move
                // 1.43 units in both x and y at once, giving 45-degree edges; for example, the
                // first step goes from (20.57, 14.86) to (22, 13.43).
                path.moveTo(20.57f, 14.86f)
                path.lineTo(22.0f, 13.43f)
                path.lineTo(20.57f, 12.0f)
                path.lineTo(17.0f, 15.57f)
                path.lineTo(8.43f, 7.0f)
                path.lineTo(12.0f, 3.43f)
                path.lineTo(10.57f, 2.0f)
                path.lineTo(9.14f, 3.43f)
                path.lineTo(7.71f, 2.0f)
                path.lineTo(5.57f, 4.14f)
                path.lineTo(4.14f, 2.71f)
                path.lineTo(2.71f, 4.14f)
                path.lineToRelative(1.43f, 1.43f)
                path.lineTo(2.0f, 7.71f)
                path.lineToRelative(1.43f, 1.43f)
                path.lineTo(2.0f, 10.57f)
                path.lineTo(3.43f, 12.0f)
                path.lineTo(7.0f, 8.43f)
                path.lineTo(15.57f, 17.0f)
                path.lineTo(12.0f, 20.57f)
                path.lineTo(13.43f, 22.0f)
                path.lineToRelative(1.43f, -1.43f)
                path.lineTo(16.29f, 22.0f)
                path.lineToRelative(2.14f, -2.14f)
                path.lineToRelative(1.43f, 1.43f)
                path.lineToRelative(1.43f, -1.43f)
                path.lineToRelative(-1.43f, -1.43f)
                path.lineTo(22.0f, 16.29f)
                path.close()
                ImageVector.Builder(
                    name = "Filled.FitnessCenter",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).addPath(
                    pathData = path.nodes,
                    fill = SolidColor(Color.Black)
                ).build().also { timelineIconCache[4] = it }
            },
            iconTint = Color(4285434682L)
        ),
        TimelineItem(
            day = "第 6 天",
            title = "记住这条路上，你不是一个人在战斗",
            description = "和社区里的伙伴们交流：分享你的进步、互相鼓励，获得支持。",
            icon = timelineIconCache[5] ?: run {
                val path = PathBuilder()
                // This is the same radius 10 circle about (12, 12) as in the Filled.Face path. The
                // two outlines after it, starting at (11, 19.93) and (17.9, 17.39), draw the
                // shapes inside the circle.
                path.moveTo(12.0f, 2.0f)
                path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                path.close()
                path.moveTo(11.0f, 19.93f)
                path.curveToRelative(-3.95f, -0.49f, -7.0f, -3.85f, -7.0f, -7.93f)
                path.curveToRelative(0.0f, -0.62f, 0.08f, -1.21f, 0.21f, -1.79f)
                path.lineTo(9.0f, 15.0f)
                path.verticalLineToRelative(1.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.verticalLineToRelative(1.93f)
                path.close()
                path.moveTo(17.9f, 17.39f)
                path.curveToRelative(-0.26f, -0.81f, -1.0f, -1.39f, -1.9f, -1.39f)
                path.horizontalLineToRelative(-1.0f)
                path.verticalLineToRelative(-3.0f)
                path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.lineTo(8.0f, 12.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineToRelative(2.0f)
                path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.lineTo(11.0f, 7.0f)
                path.horizontalLineToRelative(2.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineToRelative(-0.41f)
                path.curveToRelative(2.93f, 1.19f, 5.0f, 4.06f, 5.0f, 7.41f)
                path.curveToRelative(0.0f, 2.08f, -0.8f, 3.97f, -2.1f, 5.39f)
                path.close()
                ImageVector.Builder(
                    name = "Filled.Public",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).addPath(
                    pathData = path.nodes,
                    fill = SolidColor(Color.Black)
                ).build().also { timelineIconCache[5] = it }
            },
            iconTint = Color(4281241512L)
        ),
        TimelineItem(
            day = "第 7 天",
            title = "把时间拿回来",
            description = "用真实目标与有意义的行动，替代无止境的破戒。",
            icon = timelineIconCache[6] ?: run {
                val path = PathBuilder()
                // The outer outline spans x from about 2.4 to 21.6 and y from 5 to 19. Relative
                // lines run 1.09 units up to the top arc and, later, 2.25 units between the
                // segments at y 16 and the rounded ends.
                path.moveTo(21.58f, 16.09f)
                path.lineToRelative(-1.09f, -7.66f)
                path.curveTo(20.21f, 6.46f, 18.52f, 5.0f, 16.53f, 5.0f)
                path.horizontalLineTo(7.47f)
                path.curveTo(5.48f, 5.0f, 3.79f, 6.46f, 3.51f, 8.43f)
                path.lineToRelative(-1.09f, 7.66f)
                path.curveTo(2.2f, 17.63f, 3.39f, 19.0f, 4.94f, 19.0f)
                path.horizontalLineToRelative(0.0f)
                path.curveToRelative(0.68f, 0.0f, 1.32f, -0.27f, 1.8f, -0.75f)
                path.lineTo(9.0f, 16.0f)
                path.horizontalLineToRelative(6.0f)
                path.lineToRelative(2.25f, 2.25f)
                path.curveToRelative(0.48f, 0.48f, 1.13f, 0.75f, 1.8f, 0.75f)
                path.horizontalLineToRelative(0.0f)
                path.curveTo(20.61f, 19.0f, 21.8f, 17.63f, 21.58f, 16.09f)
                path.close()
                // This draws a plus sign: from (11, 11), over to x 9, down to y 13, over to x 8,
                // and so on. It spans x 6 to 11 and y 8 to 13, with arms 1 unit thick.
                path.moveTo(11.0f, 11.0f)
                path.horizontalLineTo(9.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineTo(8.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineTo(6.0f)
                path.verticalLineToRelative(-1.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(8.0f)
                path.horizontalLineToRelative(1.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(11.0f)
                path.close()
                // Two small circles of radius 1 follow, centred at (15, 9) and at (17, 12).
                path.moveTo(15.0f, 10.0f)
                path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                path.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
                path.curveTo(16.0f, 9.55f, 15.55f, 10.0f, 15.0f, 10.0f)
                path.close()
                path.moveTo(17.0f, 13.0f)
                path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                path.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
                path.curveTo(18.0f, 12.55f, 17.55f, 13.0f, 17.0f, 13.0f)
                path.close()
                ImageVector.Builder(
                    name = "Filled.SportsEsports",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).addPath(
                    pathData = path.nodes,
                    fill = SolidColor(Color.Black)
                ).build().also { timelineIconCache[6] = it }
            },
            iconTint = Color(4283407742L)
        ),
        InsightItem(
            emoji = "📊",
            text = "精力更旺盛、睡眠更深沉、自信明显回升——这就是坚持 7 天的改变。",
            title = "第一周结束——你的人生发生了巨大的改变"
        )
    )
}

/** The timeline icon vectors built on first use, one slot per icon, in list order. */
private val timelineIconCache = arrayOfNulls<ImageVector>(7)
