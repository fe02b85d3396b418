/*
 * Renders the home screen's status block and a row of three action buttons with Jetpack Compose.
 * HomeStatusSection takes a health value and an optional start time. From them it derives a rank
 * config, a streak duration and two image sources, then stacks the achievement image, an optional
 * remaining-life-days line, an optional tappable streak summary and a tappable rank row. Private
 * helpers build each row from only the values they display plus click callbacks, so state and
 * navigation stay with the caller. Labels use theme colors at reduced alpha, while numbers and the
 * rank name share one accent color.
 */
package com.tortelix.bridavik.ui.features.home.sections

import com.tortelix.bridavik.ui.features.home.sections.HomeMeditationImageMapperKt.homeDailyAchievementImageUrl
import com.tortelix.bridavik.ui.features.home.sections.HomeMeditationImageMapperKt.homeMeditationImageResByHealthValue
import androidx.compose.foundation.background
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.R
import com.tortelix.bridavik.ui.features.home.achievement.AchievementMedalImage
import com.tortelix.bridavik.ui.viewmodels.home.StreakDuration
import com.tortelix.bridavik.utils.AchievementConfig
import com.tortelix.bridavik.utils.AchievementConfigs

/**
 * Opaque accent (alpha byte FF) shared by the life-days count, the streak numbers and the rank
 * name, so they stand out from the theme-tinted labels around them.
 */
private val StreakAccentColor = Color(0xFFF6AD55)

/**
 * Lays out three icon buttons, each forwarding only its own callback; SpaceBetween pins the first
 * and last buttons to the edges of the 32dp horizontal padding and centers the middle one.
 */
@Composable
fun HomeActionButtonsSection(
    onResetDuration: () -> Unit,
    onRelapseAnalysis: () -> Unit,
    onSharePosterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        HomeActionButton(
            label = "重置时长",
            iconRes = R.drawable.home_reset_duration,
            onClick = onResetDuration
        )
        HomeActionButton(
            label = "破戒分析",
            iconRes = R.drawable.home_relapse_analysis,
            onClick = onRelapseAnalysis
        )
        HomeActionButton(
            label = "自律报告",
            iconRes = R.drawable.home_share_achievement,
            onClick = onSharePosterClick
        )
    }
}

/**
 * Health value drives the rank and the meditation image, and startTime drives the streak duration.
 * The available and showRecordButton flags also feed the image URL choice. By default every part
 * is shown and compact mode is off.
 */
@Composable
fun HomeStatusSection(
    healthValue: Int,
    modifier: Modifier = Modifier,
    startTime: Long? = null,
    available: Boolean = true,
    compact: Boolean = false,
    lifeDaysLeft: Int? = null,
    showRecordButton: Boolean = true,
    showLifeDays: Boolean = true,
    onHealthValueChanged: (Int) -> Unit = {},
    onRankClick: () -> Unit = {},
    onRecordClick: () -> Unit = {}
) {
    // Keyed on healthValue, so the callback fires on first composition and again only when the
    // value changes, not on every recomposition.
    LaunchedEffect(healthValue) {
        onHealthValueChanged(healthValue)
    }
    // Recomputed only when healthValue changes; RankRow accepts a null config and then shows a
    // fallback title without a medal.
    val config = remember(healthValue) { AchievementConfigs.getRankByHealthValue(healthValue) }
    val duration = rememberStreakDuration(startTime)
    // duration?.days is null when there is no duration, and that null is passed on both to the URL
    // mapper and to HomeAchievementImage.
    val imageUrl = homeDailyAchievementImageUrl(duration?.days, available, showRecordButton)

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Remembered per healthValue like the rank, so the resource lookup is not repeated on
        // recompositions caused by other parameters.
        val imageRes = remember(healthValue) { homeMeditationImageResByHealthValue(healthValue) }
        HomeAchievementImage(imageUrl, duration?.days, imageRes)
        Spacer(modifier = Modifier.height(12.dp))
        // Both conditions are required: the row and its 8dp gap are skipped when the caller hides
        // it or supplies no count.
        if (showLifeDays && lifeDaysLeft != null) {
            LifeDaysLeftRow(lifeDaysLeft)
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (showRecordButton) {
            // The whole streak row opens the check-in history
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .semantics(mergeDescendants = false) { contentDescription = "查看打卡记录" }
                    .clickable(
                        onClickLabel = "查看打卡记录",
                        role = Role.Button,
                        onClick = onRecordClick
                    )
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the summary all the width left after the arrow glyph, so the
                // summary is centered within that space and the arrow sits at the right end.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    StreakSummary(
                        duration = duration,
                        available = available,
                        compact = compact
                    )
                }
                Text(
                    text = "›",
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                    fontSize = 24.sp
                )
            }
        }
        // Shown regardless of showRecordButton, so the rank stays tappable even when the streak
        // row is hidden.
        RankRow(
            config = config,
            onClick = onRankClick
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * The sentence is split into three Text pieces so that only the count gets the larger, bold accent
 * style. The spaces inside the two label strings separate the words from the number.
 */
@Composable
private fun LifeDaysLeftRow(lifeDays: Int) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "你的人生还剩下 ",
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.85f),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = lifeDays.toString(),
            color = StreakAccentColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        )
        Text(
            text = " 天",
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.85f),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
private fun RankRow(
    config: AchievementConfig?,
    onClick: () -> Unit
) {
    // clip comes before clickable so the press ripple follows the pill shape. The 999dp corners
    // are clamped to half the row height, which gives fully rounded ends. Padding after clickable
    // keeps the padded area tappable.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "净心等级：",
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.75f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // Fixed rank title used when no config is available.
        Text(
            text = config?.name ?: "净心修士",
            color = StreakAccentColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        )
        // The spacer and medal appear only with a config. The medal has its own circular clickable
        // bound to the same onClick, so tapping either the text or the medal triggers onRankClick.
        config?.let {
            Spacer(modifier = Modifier.width(8.dp))
            AchievementMedalImage(
                it.id,
                "查看我的成就",
                Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onClick)
                    .padding(2.dp)
                    .size(36.dp)
            )
        }
    }
}

/**
 * Picks one of three states in order: an unavailable message, a placeholder when duration is null,
 * or the day count with optional hour, minute and second parts. Each branch ends with the same
 * 12dp spacer.
 */
@Composable
private fun StreakSummary(
    duration: StreakDuration?,
    available: Boolean,
    compact: Boolean
) {
    val textColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.75f)
    // Checked first, so the unavailable message replaces the streak even when a duration exists.
    if (!available) {
        Text(
            text = "暂时无法读取",
            color = textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(12.dp))
        return
    }

    // A missing duration shows dashes in place of the count, plus a hint line inviting the user to
    // add a record.
    if (duration == null) {
        Text(
            text = "当前持戒 --",
            color = textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = "补充记录",
            color = textColor,
            fontSize = 13.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        return
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "当前持戒",
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "${duration.days}",
            color = StreakAccentColor,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 34.sp
        )
        Text(
            text = "天",
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        // Compact mode drops the hour, minute and second parts. For example, 12 days shows as
        // "当前持戒 12 天".
        if (!compact) {
            Spacer(modifier = Modifier.width(6.dp))
            StreakTimePart(value = duration.hours, unit = "时", color = textColor)
            Spacer(modifier = Modifier.width(4.dp))
            StreakTimePart(value = duration.minutes, unit = "分", color = textColor)
            Spacer(modifier = Modifier.width(4.dp))
            StreakTimePart(value = duration.seconds, unit = "秒", color = textColor)
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Shows one time segment with its unit. Bottom alignment lines the 13sp unit up with the base of
 * the 20sp number.
 */
@Composable
private fun StreakTimePart(
    value: Int,
    unit: String,
    color: Color
) {
    Row(verticalAlignment = Alignment.Bottom) {
        Text(
            text = value.toString().padStart(2, '0'),
            color = StreakAccentColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        )
        Text(
            text = unit,
            color = color,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The whole column is clickable, so tapping the caption counts as well as tapping the circle.
 */
@Composable
private fun HomeActionButton(
    label: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified turns off tinting so the drawable keeps its own colors. A 50dp
            // icon inside the 56dp circle leaves a thin ring of background showing. The label
            // doubles as the content description, so screen readers announce it.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = label,
                modifier = Modifier.size(50.dp),
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
