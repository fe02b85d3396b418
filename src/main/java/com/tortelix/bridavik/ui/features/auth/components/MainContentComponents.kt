/*
 * Stateless composables that draw the pieces of a plan-confirmation screen: a grid of coloured
 * benefit tags, a circular check badge, a card showing a target date, a row of decorative emoji, a
 * headline and a slogan. Each section is independent and takes no state, so the caller decides
 * their order and spacing. All colours come from the shared theme extension or from fixed hex
 * values. Only the date card takes input: an already formatted string.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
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
 * Pill-shaped tag whose background is the caller's colour. The text is always the theme's primary
 * text colour, so legibility depends on each colour passed in.
 */
@Composable
private fun BenefitTag(text: String, color: Color) {
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = color),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.quittrColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * Lays out six tags as three fixed rows of two. There is no wrapping, so each pairing and its
 * order are set by the code below. The column is inset 25dp from the start and the rows are 12dp
 * apart.
 */
@Composable
fun BenefitTagsSection() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 25.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Hex literals are ARGB with FF alpha, so every tag background is fully opaque.
            BenefitTag("💪 提升体能", Color(0xFF3B82F6))
            BenefitTag("🚫 消除功能障碍", Color(0xFFF59E0B))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BenefitTag("⚡ 增强活力", Color(0xFF84CC16))
            BenefitTag("📈 提升动力", Color(0xFF10B981))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BenefitTag("🎯 改善专注力", Color(0xFF8B5CF6))
            BenefitTag("❤️ 改善人际关系", Color(0xFF059669))
        }
    }
}

/**
 * An 80dp circle filled with the primary text colour, with a 40dp green icon centred inside. That
 * leaves a (80 − 40) / 2 = 20dp ring of background on each side.
 */
@Composable
fun CheckIconSection() {
    Box(
        modifier = Modifier
            .size(80.dp)
            .background(MaterialTheme.quittrColors.textPrimary, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = "Success",
            modifier = Modifier.size(40.dp),
            tint = Color(0xFF4CAF50),
        )
    }
}

/**
 * Shows formattedDate exactly as given; no parsing or formatting happens here. An empty string
 * still draws the card, sized only by its 32dp horizontal and 16dp vertical padding.
 */
@Composable
fun DateCardSection(formattedDate: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "你将会在以下日期前戒除色情成瘾:",
            modifier = Modifier.padding(top = 0.dp, bottom = 16.dp),
            color = MaterialTheme.quittrColors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 16.sp,
            ),
        )

        // The card uses the primary text colour as its fill and the accent colour for its text,
        // reversing the usual text-on-background pairing, as the check badge does.
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.textPrimary),
        ) {
            Text(
                text = formattedDate,
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
                color = MaterialTheme.quittrColors.accent,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
        }
    }
}

/**
 * Seven items in one row: a handshake, five stars, then another handshake. Arrangement.spacedBy
 * adds 8dp between each neighbour, giving six gaps totalling 48dp.
 */
@Composable
fun DecorativeIconsSection() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "🤝", fontSize = 24.sp)
        // Five stars between the two handshake icons
        repeat(5) {
            Text(text = "⭐", fontSize = 20.sp)
        }
        Text(text = "🤝", fontSize = 24.sp)
    }
}

@Composable
fun MainTitleSection() {
    // The embedded newline forces the two-line break regardless of width. A 36sp line height on
    // 28sp text adds 8sp of leading per line.
    Text(
        text = "恭喜，我们已经为你\n制定了专属戒色计划",
        color = MaterialTheme.quittrColors.textPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge.copy(
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 36.sp,
        ),
    )
}

@Composable
fun SloganSection() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 16dp bottom padding is the only spacing between the slogan and the tagline below it,
        // since the column sets no arrangement.
        Text(
            text = "与净心一起\n成为最好的自己",
            modifier = Modifier.padding(top = 0.dp, bottom = 16.dp),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 40.sp,
            ),
        )

        Text(
            text = "更强壮. 更健康. 更快乐.",
            color = MaterialTheme.quittrColors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 18.sp,
            ),
        )
    }
}
