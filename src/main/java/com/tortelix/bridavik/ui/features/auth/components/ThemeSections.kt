/*
 * Builds the onboarding content blocks, each as a stateless composable that only lays out fixed
 * emoji, text and colours from the quittrColors theme extension. The four numbered sections share
 * one shape: a centred column with a large emoji, a bold numbered title and a private list of
 * BenefitItem rows. HabitsSection uses the same pattern inside a dark rounded card and adds the
 * caller-supplied date. Nothing here holds state or reads input apart from that date, so the order
 * and spacing between sections are left to the caller.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * 第一个功德：征服你自己
 */
@Composable
fun ConquerYourselfSection() {
    // Fills the width with 24dp above and below and centres each child horizontally; the emoji,
    // title and list are stacked in that order, and the other numbered sections repeat this
    // structure.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 插画区域
        Text(
            text = "🧘‍♂️",
            fontSize = 80.sp,
            modifier = Modifier.padding(bottom = 24.dp)
        )

        // The style copies headlineMedium and overrides only size and weight, so the other
        // typography attributes still come from the theme; the "1." prefix is literal text and
        // does not follow the position the caller places the section in.
        Text(
            text = "1. 征服你自己",
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 32.dp)
        )

        // The list fills the full width, so the parent's centre alignment has no effect on it and
        // each row's own layout decides placement.
        ConquerBenefitsList()
    }
}

/**
 * 征服你自己的功德列表
 */
@Composable
private fun ConquerBenefitsList() {
    // spacedBy inserts 20dp only between rows, with no gap before the first row or after the last.
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each tint is an ARGB literal whose leading FF byte makes it fully opaque; no size is
        // passed, so BenefitItem's own default applies.
        BenefitItem(
            icon = "🔒",
            text = "建立不可打破的自控力",
            iconTint = Color(0xFFEF4444)
        )

        BenefitItem(
            icon = "👥",
            text = "变得更有吸引力和自信",
            iconTint = Color(0xFF3B82F6)
        )

        BenefitItem(
            icon = "💚",
            text = "提升你的自我价值",
            iconTint = Color(0xFF10B981)
        )

        BenefitItem(
            icon = "😊",
            text = "让每一天都充满自豪和快乐",
            iconTint = Color(0xFFF59E0B)
        )
    }
}

/**
 * 第二个功德：建立真实的人际关系
 */
@Composable
fun RelationshipsSection() {
    // Same layout as the first section: full width, 24dp vertical padding and centred children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "🤝",
            fontSize = 80.sp,
            modifier = Modifier.padding(bottom = 24.dp)
        )

        // The title uses the same 28sp bold headline copy, so changing this style means editing
        // all four numbered sections.
        Text(
            text = "2. 建立真实的人际关系",
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 32.dp)
        )

        RelationshipsBenefitsList()
    }
}

/**
 * 人际关系的功德列表
 */
@Composable
private fun RelationshipsBenefitsList() {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        // All four rows here pass the same icon and tint, so only their text tells them apart.
        BenefitItem(
            icon = "💚",
            text =  "提升你的情商",
            iconTint = Color(0xFF10B981)
        )
        BenefitItem(
            icon = "💚",
            text =  "变得更值得信赖和可靠",
            iconTint = Color(0xFF10B981)
        )
        BenefitItem(
            icon = "💚",
            text =  "体验真正的亲密和连接",
            iconTint = Color(0xFF10B981)
        )
        BenefitItem(
            icon = "💚",
            text =  "成为他们值得拥有的人",
            iconTint = Color(0xFF10B981)
        )
    }
}

/**
 * 第三个功德：恢复你的自然性冲动
 */
@Composable
fun SexDriveSection() {
    // Same centred column as the other numbered sections.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "🏆",
            fontSize = 80.sp,
            modifier = Modifier.padding(bottom = 24.dp)
        )

        Text(
            text = "3. 恢复你的自然性冲动",
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 32.dp)
        )

        SexDriveBenefitsList()
    }
}

/**
 * 恢复性冲动的功德列表
 */
@Composable
private fun SexDriveBenefitsList() {
    // Has three rows instead of four, with the same 20dp spacing between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        BenefitItem(
            icon = "🧠",
            text = "重新训练大脑以重塑真实的性行为",
            iconTint = Color(0xFFEF4444)
        )

        // This row is the only one in this list with a purple tint; the others use the red and
        // green literals seen in the first list.
        BenefitItem(
            icon = "🔄",
            text = "逆转色情导致的脱敏现象",
            iconTint = Color(0xFF8B5CF6)
        )

        BenefitItem(
            icon = "💚",
            text = "享受健康和满足的亲密关系",
            iconTint = Color(0xFF10B981)
        )
    }
}

/**
 * 第四个功德：重新掌控生活
 */
@Composable
fun ControlSection() {
    // Same centred column again, so changing one section's spacing without the others makes them
    // look inconsistent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "📈",
            fontSize = 80.sp,
            modifier = Modifier.padding(bottom = 24.dp)
        )

        Text(
            text = "4. 重新掌控生活",
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 32.dp)
        )

        ControlBenefitsList()
    }
}

/**
 * 重新掌控生活的功德列表
 */
@Composable
private fun ControlBenefitsList() {
    // Three rows reuse the same red, purple and green literals as the previous list, but with
    // different icons.
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        BenefitItem(
            icon = "🔒",
            text = "学会重新引导有害性冲动",
            iconTint = Color(0xFFEF4444)
        )

        BenefitItem(
            icon = "👥",
            text = "重新获得专注力和动力",
            iconTint = Color(0xFF8B5CF6)
        )

        BenefitItem(
            icon = "💚",
            text = "在生活中找到真正的快乐和满足",
            iconTint = Color(0xFF10B981)
        )
    }
}

/**
 * 简单的日常习惯部分，显示目标日期
 */
@Composable
fun HabitsSection(formattedDate: String) {
    // The padding is applied through the Card's modifier, so the 24dp sits outside the rounded
    // surface. The container is a fixed dark grey at 80% alpha, not a quittrColors value, so it
    // does not follow theme changes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF2D2D2D).copy(alpha = 0.8f)
        ),
        shape = RoundedCornerShape(24.dp)
    ) {
        // The 32dp padding here sits inside the card, keeping the content clear of the 24dp
        // rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Raised hand icon
            Text(
                text = "✋",
                fontSize = 64.sp,
                modifier = Modifier.padding(bottom = 24.dp)
            )

            // Title
            Text(
                text = "简单的日常习惯",
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                ),
                color = MaterialTheme.quittrColors.textPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Description
            Text(
                text = "净心教授100%基于科学的习惯，让你终生摆脱色情成瘾成为可能。",
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                ),
                color = MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.8f),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 32.dp)
            )

            // Uses textSecondary so this lead-in reads as less prominent than the date chip below
            // it.
            Text(
                text = "你应该在以下日期前戒除成瘾:",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 16.sp
                ),
                color = MaterialTheme.quittrColors.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Date button
            Card(
                modifier = Modifier.padding(bottom = 32.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.quittrColors.textPrimary
                ),
                shape = RoundedCornerShape(24.dp)
            ) {
                // formattedDate is shown exactly as passed, with no parsing or formatting. The
                // chip reverses the usual colours: textPrimary fills the card and accent colours
                // the text. An empty string leaves a chip made only of its 32dp by 16dp padding.
                Text(
                    text = formattedDate,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    color = MaterialTheme.quittrColors.accent,
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp)
                )
            }

            // fillMaxWidth together with TextAlign.Start keeps this heading aligned to the start
            // edge; without the width modifier the parent column would centre the wrapped text.
            Text(
                text = "如何达到你的目标:",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                ),
                color = MaterialTheme.quittrColors.textPrimary,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
            )

            // The list follows the heading inside the card, so it inherits the card's 32dp inner
            // padding.
            GoalMethodsList()
        }
    }
}

/**
 * 达到目标的方法列表
 */
@Composable
private fun GoalMethodsList() {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        // Only this list passes size explicitly, giving each goal row a 48dp size; the benefit
        // lists use BenefitItem's default.
        BenefitItem(
            icon = "🚨",
            text = "感到诱惑时按紧急按钮",
            iconTint = Color(0xFFEF4444),
            size = 48.dp
        )

        // The two grey tints on this row and the next are opaque, unlike the translucent card
        // behind them.
        BenefitItem(
            icon = "🏴‍☠️",
            text = "每日承诺不再复发",
            iconTint = Color(0xFF6B7280),
            size = 48.dp
        )

        BenefitItem(
            icon = "📊",
            text = "跟踪改善进展",
            iconTint = Color(0xFF374151),
            size = 48.dp
        )
    }
}
