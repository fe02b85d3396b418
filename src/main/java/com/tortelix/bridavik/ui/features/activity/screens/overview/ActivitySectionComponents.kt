/*
 * Draws one collapsible section of the activity overview: a tappable header row with title, item
 * count and a chevron, followed by the section's action cards only while expanded. The expanded
 * flag belongs to the caller and is passed in, and a tap only invokes onToggle, so the section
 * holds no state of its own. The header's colours, border and chevron direction are all chosen
 * from that same flag. Each card receives the section's raw id and the home page screen id as its
 * analytics context.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.analytics.LongTermTrackingCatalog
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId

// 模块：活动总览｜功能：ActivitySectionBlock（文件：ActivitySectionComponents.kt）｜作用：组合帖子分组标题与对应帖子。
@Composable
/**
 * 板块区块。
 *
 * @param sectionId 板块ID。
 * @param sectionTitle 板块标题。
 * @param buttons 当前板块下的帖子列表。
 * @param expanded 当前板块是否展开。
 * @param onToggle 点击板块标题后的展开收起回调。
 */
fun ActivitySectionBlock(
    sectionId: ActivitySectionId,
    sectionTitle: String,
    buttons: List<ActivityConfig.ActivityButton>,
    expanded: Boolean,
    onToggle: () -> Unit
) {
    // The header gets the full list size even when collapsed, so the count stays visible without
    // the cards being shown.
    ActivitySectionHeader(
        sectionTitle = sectionTitle,
        count = buttons.size,
        expanded = expanded,
        onToggle = onToggle
    )
    // A collapsed section renders only the header and the trailing spacer. An expanded section
    // with no buttons shows the placeholder card in place of an empty gap.
    if (expanded) {
        if (buttons.isEmpty()) {
            SectionPlaceholderCard()
        } else {
            // Cards keep the list order. The 8dp spacer follows every card, the last one included,
            // so the final card is followed by 8dp plus the 16dp section gap.
            buttons.forEach { button ->
                ActionRowCard(
                    button = button,
                    analyticsSource = sectionId.rawId,
                    analyticsScreen = LongTermTrackingCatalog.Screens.homePage.id
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
    // This spacer is emitted in both states, keeping a fixed 16dp gap before whatever section
    // comes next.
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun ActivitySectionHeader(
    sectionTitle: String,
    count: Int,
    expanded: Boolean,
    onToggle: () -> Unit
) {
    val sectionShape = RoundedCornerShape(16.dp)
    val q = MaterialTheme.quittrColors
    // The one accent colour feeds the left stripe, the expanded border, the chevron and its
    // circular backdrop, so all four change together when expanded flips.
    val sectionAccent = if (expanded) q.accentSecondary else q.accent
    val containerColor =
        if (expanded) {
            q.cardStrongBackground.copy(alpha = 0.92f)
        } else {
            q.cardBackground.copy(alpha = 0.82f)
        }
    val borderColor =
        if (expanded) {
            sectionAccent.copy(alpha = 0.70f)
        } else {
            q.outline.copy(alpha = 0.75f)
        }

    // Modifier order matters here: clip comes before background so the fill is rounded, and
    // clickable comes before padding so the whole padded area, not just the text, responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(sectionShape)
            .background(containerColor)
            .border(width = 1.dp, color = borderColor, shape = sectionShape)
            .clickable(onClick = onToggle)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the title block take all width left over after the 12dp spacer and the
        // fixed 32dp chevron circle, so a long title is ellipsized instead of pushing the chevron
        // out.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(28.dp)
                    .clip(CircleShape)
                    .background(sectionAccent)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = sectionTitle,
                    color = q.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // A count of 3 shows "3 项". A count of 0 switches to the "待开放" label instead of
                // showing a zero.
                Text(
                    text = if (count > 0) "$count 项" else "待开放",
                    color = q.textMuted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(sectionAccent.copy(alpha = 0.18f)),
            contentAlignment = Alignment.Center
        ) {
            SectionChevron(expanded = expanded, color = sectionAccent)
        }
    }
}

// 展开时箭头朝上，收起时箭头朝下。
@Composable
private fun SectionChevron(expanded: Boolean, color: androidx.compose.ui.graphics.Color) {
    Canvas(modifier = Modifier.size(16.dp)) {
        val strokeWidth = 2.dp.toPx()
        val width = size.width
        val height = size.height
        val centerX = width * 0.5f
        val left = width * 0.22f
        val right = width * 0.78f
        // For example, with a 40px canvas the end points sit at x 8.8 and 31.2 and the knee at x
        // 20. When expanded, the ends are at y 24.8 and the knee is at y 14, so the knee is higher
        // and the caret points up. When collapsed, the ends are at y 15.2 and the knee is at y 26,
        // so it points down.
        val endY = if (expanded) height * 0.62f else height * 0.38f
        val kneeY = if (expanded) height * 0.35f else height * 0.65f
        drawLine(
            color = color,
            start = Offset(left, endY),
            end = Offset(centerX, kneeY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
        drawLine(
            color = color,
            start = Offset(centerX, kneeY),
            end = Offset(right, endY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}
