/*
 * Renders a share poster as one vertical card built from a SharePosterUiModel: a nickname header,
 * a ring showing progress toward a day goal, a metrics grid, a fixed quote, a brand footer and a
 * call to action. PosterCard is the only entry point, and it feeds each private composable here
 * either a single field of the model or nothing. The ring's fill comes from
 * BrainRewiringProgress.INSTANCE.fraction applied to the day count, and it animates when the count
 * changes. The three navigation callbacks are only handed through to MetricsGrid.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatQuote
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.utils.recovery.BrainRewiringProgress

/**
 * Lays out the poster sections top to bottom in a fixed order. The callbacks reach only
 * MetricsGrid, so those navigation actions can only fire from there.
 */
@Composable
internal fun PosterCard(
    uiModel: SharePosterUiModel,
    onNavigateToLeaderboard: () -> Unit,
    onNavigateToRelapsePrediction: () -> Unit,
    onNavigateToAchievements: () -> Unit
) {
    val posterModel = uiModel

    // The same shape is given to both clip and Card, so children such as the ring and the quote
    // background are cut at the rounded corners, not only the card's own surface.
    val cardShape = RoundedCornerShape(24.dp)
    // A transparent container with zero elevation means the card paints no fill or shadow of its
    // own, so whatever is behind the poster shows through.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cardShape),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // spacedBy(20.dp) puts 20dp between each pair of adjacent sections, the dividers included,
        // so adding a section grows the height by that section plus one 20dp gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 品牌/用户昵称
            UserHeader(nickname = posterModel.userNickname)

            // The colour follows onSurface at 10% alpha, so the line tracks the active colour
            // scheme rather than using a fixed colour.
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
            )

            // 主要成就展示
            MainAchievement(
                days = posterModel.selfDisciplineDays,
                isReadable = posterModel.isCurrentAbstinenceReadable
            )

            // 数据网格
            MetricsGrid(
                posterModel,
                onNavigateToLeaderboard,
                onNavigateToRelapsePrediction,
                onNavigateToAchievements
            )


            // 底部引用
            QuoteCard()

            // Same style as the first divider; it separates the shared content from the brand
            // footer and the call to action.
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
            )

            // 脚注
            BrandHeader()
            
            // 调用行动
            CallToAction()
        }
    }
}

@Composable
private fun UserHeader(nickname: String) {
    // The Row fills the width, so the nickname starts right after the square and the 16dp gap,
    // left-aligned even though the parent Column centres its children.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            modifier = Modifier.size(48.dp),
            shape = RoundedCornerShape(12.dp),
            shadowElevation = 4.dp
        ) {
        }
        Spacer(modifier = Modifier.width(16.dp))
        // No maxLines is set, so a long nickname wraps instead of being cut.
        Text(
            text = nickname,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Draws the progress ring and, centred over it, either a fallback message, the day-zero text or
 * the day count. The arc depends only on days, while isReadable changes only the text, so an
 * unreadable state still shows whatever arc days implies.
 */
@Composable
private fun MainAchievement(days: Int, isReadable: Boolean) {
    // Theme colours are read here, outside the Canvas, because MaterialTheme is composable and
    // cannot be read inside the draw lambda.
    val primaryColor = MaterialTheme.colorScheme.primary
    val tertiaryColor = MaterialTheme.colorScheme.tertiary
    // Negative counts are treated as day zero too, so they never reach the number display. The
    // value is keyed on days, so it is recomputed only when the count changes.
    val isDayZero = remember(days) { days <= 0 }
    // drawArc multiplies this fraction by 360, so a value of 1 fills the ring, and for example
    // 0.25 sweeps 90 degrees.
    val targetProgress = remember(days) { BrainRewiringProgress.INSTANCE.fraction(days) }
    // On first composition animateFloatAsState starts at the target, so the arc appears already
    // filled. The 700 ms tween plays only when days later changes, easing from the previous
    // fraction to the new one.
    val achievementAnimatable by animateFloatAsState(
        targetValue = targetProgress,
        animationSpec = tween(durationMillis = 700, easing = LinearOutSlowInEasing),
        label = "selfDisciplineProgress"
    )
    // A fixed colour used for the arc, the day number and the day-zero headline, so these do not
    // follow the theme.
    val achievementColor = Color(0xFFFFB300)

    
    // The Box stacks the Canvas and the text Column on top of each other, both centred, so the
    // text sits inside the ring.
    Box(
        modifier = Modifier.padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The circle and the arc both take their geometry from the square Canvas bounds, so the
        // arc lies exactly on the base ring. Stroke widths of 40f are pixels, not dp. The arc
        // starts at -90 degrees (12 o'clock) and sweeps clockwise. On day zero it is a fixed
        // 18-degree stub at 65% alpha instead of the animated fraction.
        Canvas(modifier = Modifier.size(180.dp)) {
            // 渐变底环
            drawCircle(
                brush = Brush.sweepGradient(
                    listOf(
                        primaryColor.copy(alpha = 0.1f),
                        tertiaryColor.copy(alpha = 0.1f),
                        primaryColor.copy(alpha = 0.1f)
                    )
                ),
                radius = size.minDimension / 2,
                style = Stroke(width = 40f)
            )
            // 进度弧；第 0 天只画一小段
            drawArc(
                color = if (isDayZero) achievementColor.copy(alpha = 0.65f) else achievementColor,
                startAngle = -90f,
                sweepAngle = if (isDayZero) 18f else 360f * achievementAnimatable,
                useCenter = false,
                style = Stroke(width = 40f, cap = StrokeCap.Round)
            )
        }
        
        // The day composables below emit several children without a container of their own, so
        // they rely on this Column to stack and centre them.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The unreadable check runs before the day-zero check, so a zero count that could not
            // be read shows the fallback message, not the restart text.
            if (!isReadable) {
                Text(
                    text = "暂时无法读取",
                    color = achievementColor,
                    style = MaterialTheme.typography.titleLarge
                )
            } else {
                if (isDayZero) {
                    DayZeroAchievement(achievementColor)
                } else {
                    ActiveDayAchievement(days, achievementColor)
                }
            }
        }
    }
}

/**
 * Emits two texts, a spacer and a badge straight into the caller's layout, which here is
 * MainAchievement's Column.
 */
@Composable
private fun DayZeroAchievement(color: Color) {
    Text(
        text = "从今天开始",
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        style = MaterialTheme.typography.bodyMedium
    )
    // The shadow uses the theme's primary colour while the glyphs use the passed colour; it is
    // offset 4 px down with a 16 px blur.
    Text(
        text = "今日重启",
        color = color,
        style = MaterialTheme.typography.headlineLarge.copy(
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.5).sp,
            shadow = Shadow(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.35f),
                offset = Offset(0f, 4f),
                blurRadius = 16f
            )
        )
    )
    Spacer(modifier = Modifier.height(10.dp))
    AchievementBadge("自律新周期启动")
}

/**
 * Uses the same emit-into-caller pattern as DayZeroAchievement. The count is shown with plain
 * toString, with no grouping or cap for large values.
 */
@Composable
private fun ActiveDayAchievement(days: Int, color: Color) {
        Text(
            text = "当前持戒",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodyMedium
        )
        // offset moves the number row up 4dp when it is drawn without changing its measured size,
        // pulling it closer to the label above.
        Row(
            modifier = Modifier.offset(x = 0.dp, y = (-4).dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = days.toString(),
                color = color,
                style = MaterialTheme.typography.displayLarge.copy(
                    fontSize = 72.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-2).sp
                )
            )
            // Because the Row aligns to Bottom, the 12dp bottom padding lifts the unit off the
            // bottom edge of the 72sp number.
            Text(
                text = "天",
                modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                style = MaterialTheme.typography.titleLarge
            )
        }
        AchievementBadge("坚持就是胜利")
}

/**
 * The background comes before the padding, so the tinted shape also covers the padding.
 * CircleShape on a wide box gives fully rounded ends.
 */
@Composable
private fun AchievementBadge(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                shape = CircleShape
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * Shows a fixed quote with a faint quote mark behind it; nothing from the model is used.
 */
@Composable
private fun QuoteCard() {
    // The Icon is declared before the Text, so it draws underneath. Its -8dp offset moves it
    // toward the corner while staying inside the 16dp padding, and a null contentDescription keeps
    // it out of accessibility.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.05f),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp)
    ) {
        // 背景引号
        Icon(
            imageVector = Icons.Filled.FormatQuote,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.TopStart)
                .offset((-8).dp, (-8).dp),
            tint = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.2f)
        )
        
        // 引言文字
        Text(
            text = "我在用科学方法训练自律，\n而不是仅靠意志抵抗。",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic)
        )
    }
}

/**
 * Footer with the app title and slogan, laid out like UserHeader: a 48dp elevated square, a 16dp
 * gap, then the text.
 */
@Composable
private fun BrandHeader() {
    // Logo + 品牌
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            modifier = Modifier.size(48.dp),
            shape = RoundedCornerShape(12.dp),
            shadowElevation = 4.dp
        ) {
        }
        Spacer(modifier = Modifier.width(16.dp)) // 水平间距

        // Stacks the title above the slogan; the slogan's 70% alpha makes it secondary.
        Column {
            // APP 标题
            Text(
                text = "净心",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // Slogan
            Text(
                text = "科学自律训练 · 重建专注与掌控感",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
/**
 * The Row holds only this Column, so horizontalArrangement Center is what centres the two-line
 * prompt across the card.
 */
@Composable
private fun CallToAction() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 主标题
            Text(
                text = "使用 净心 ：测试你的自律指数",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )

            // 副标题 (简洁的品牌承诺或激励)
            Text(
                text = "开启你的自律之旅",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall
            )
        }

    }
}
