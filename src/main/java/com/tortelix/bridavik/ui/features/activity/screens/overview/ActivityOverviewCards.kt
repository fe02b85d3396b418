/*
 * Renders the two row-card styles of the activity overview: an interactive card that records an
 * analytics event and then runs the button's action, and a read-only card that marks a finished
 * activity with a check mark. Both read the same ActivityButton fields (icon, title, skillLevel,
 * people, id) and lay them out the same way: a circular icon slot and title on the left, an
 * optional avatar and a trailing marker on the right. Every size is scaled from the screen width
 * so the proportions hold across devices. Icon tint is picked in two steps: a plain mapping from
 * id to role, then a composable that turns the role into a theme color.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig.ActivityButton

/**
 * Clickable row for one activity. When enabled is false the card is dimmed and ignores taps.
 * analyticsSource and analyticsScreen may be null and are passed unchanged to the open event.
 */
@Composable
fun ActionRowCard(
    button: ActivityButton,
    enabled: Boolean = true,
    analyticsSource: String? = null,
    analyticsScreen: String? = null,
) {
    val context = LocalContext.current
    val analytics = rememberTypedAnalyticsRecorder()
    val resources = context.resources
    val displayMetrics = resources.displayMetrics
    // Scale is relative to a 1080-pixel-wide screen. A 720 px screen gives 0.667, and a 1440 px
    // screen gives 1.333.
    val scaleFactor = (displayMetrics.widthPixels) / 1080f
    // The clamp keeps the card from shrinking or growing without bound. 0.667 is raised to 0.7, so
    // the 38-unit icon slot becomes 26.6dp, and 1.333 is capped at 1.2, giving 45.6dp.
    val normalizedScale = scaleFactor.coerceIn(0.7f, 1.2f)

    // Every dimension and font size below is multiplied by the same factor, so the parts keep
    // their relative sizes. Despite its name, spacingM is used as the avatar diameter, not as a
    // gap.
    val cardHeight = 38.dp * normalizedScale
    val iconSize = 35.dp * normalizedScale
    val spacingS = 8.dp * normalizedScale
    val padSmall = 12.dp * normalizedScale
    val spacingM = 50.dp * normalizedScale
    val cardPadding = 16.dp * normalizedScale
    val borderWidth = 1.dp * normalizedScale
    val titleSize = 16.sp * normalizedScale
    val skillSize = 13.sp * normalizedScale
    val colors = MaterialTheme.quittrColors

    // 根据启用状态调整样式
    val borderColor = if (enabled) colors.outline else colors.outline.copy(alpha = 0.3f)
    // A disabled card keeps its theme colors at reduced alpha (border 0.3, background 0.5) rather
    // than switching to different colors.
    val containerColor = if (enabled) colors.screenBackground else colors.screenBackground.copy(alpha = 0.5f)

    // The border is drawn with the same rounded shape as the card, so the outline follows the
    // card's corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) {
                // The open event is recorded first, so it is logged before whatever onClick does.
                // clickable(enabled = enabled) already blocks taps on a disabled card, and this
                // check repeats that condition.
                if (enabled) {
                    ActivityCardTelemetry.trackActivityCardOpen(
                        analytics,
                        button,
                        analyticsSource,
                        analyticsScreen,
                    )
                    button.onClick()
                }
            }
            .border(borderWidth, borderColor, RoundedCornerShape(cardPadding)),
        shape = RoundedCornerShape(cardPadding),
        colors = CardDefaults.cardColors(
            containerColor = containerColor
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(cardPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the icon and title all the width left after the trailing group is
            // measured. A long title is then cut off with an ellipsis instead of pushing the
            // avatar and arrow off the card.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed circular slot of cardHeight holds a slightly smaller icon (35 against 38
                // units at the same scale). This gives icons of different shapes a common centered
                // footprint. The transparent background paints nothing visible.
                Box(
                    modifier = Modifier
                        .size(cardHeight)
                        .clip(CircleShape)
                        .background(Color.Transparent, RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is decorative (the title carries the text). Its tint comes from
                    // activityIconTint, so only some activity ids get the accent color.
                    Icon(
                        painter = painterResource(button.icon),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = activityIconTint(button)
                    )
                }
                Spacer(Modifier.width(padSmall))
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = button.title,
                            color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            fontSize = titleSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // The skill level is shown in parentheses only when it is non-empty. An
                        // empty string adds neither the text nor the 8-unit gap before it.
                        if (button.skillLevel.isNotEmpty()) {
                            Spacer(Modifier.width(spacingS))
                            Text(
                                text = "(${button.skillLevel})",
                                color = if (enabled) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                                fontSize = skillSize,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An avatar appears only when people is non-empty and
                // ActivityConfig.getAvatarByPeopleName returns a resource. The spacer sits inside
                // let, so a failed lookup leaves no stray gap.
                if (button.people.isNotEmpty()) {
                    val avatarRes = ActivityConfig.getAvatarByPeopleName(button.people)
                    avatarRes?.let {
                        Spacer(Modifier.width(spacingS))
                        Image(
                            painter = painterResource(it),
                            contentDescription = button.people,
                            modifier = Modifier
                                .size(spacingM)
                                .clip(CircleShape)
                                .border(borderWidth, borderColor, CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                Spacer(Modifier.width(spacingS))
                // The trailing arrow is a platform drawable sized 24 scaled units. Its tint is
                // textSecondary whether or not the card is enabled.
                Icon(
                    painter = painterResource(android.R.drawable.ic_media_next),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp * normalizedScale),
                    tint = colors.textSecondary
                )
            }
        }
    }
}

/**
 * 已完成活动的卡片，带有特殊样式
 */
@Composable
fun CompletedActivityCard(
    button: ActivityButton
) {
    // Uses the same 1080-pixel width scale and 0.7..1.2 clamp as ActionRowCard. Changing one
    // formula without the other makes the two card types differ in size.
    val context = LocalContext.current
    val resources = context.resources
    val displayMetrics = resources.displayMetrics
    val scaleFactor = (displayMetrics.widthPixels) / 1080f
    val normalizedScale = scaleFactor.coerceIn(0.7f, 1.2f)

    // 复用标准卡片尺寸
    val cardHeight = 38.dp * normalizedScale
    val spacingS = 8.dp * normalizedScale
    val borderWidth = 1.dp * normalizedScale
    val iconSize = 35.dp * normalizedScale
    val padSmall = 12.dp * normalizedScale
    val cardPadding = 16.dp * normalizedScale
    val titleSize = 16.sp * normalizedScale
    val skillSize = 13.sp * normalizedScale
    val colors = MaterialTheme.quittrColors
    val spacingM = 50.dp * normalizedScale

    // Unlike ActionRowCard, this card takes no click handler, enabled flag or analytics arguments,
    // so it cannot be opened. Its border uses a fixed ARGB color at half alpha instead of the
    // theme outline. Its background is the screen color at 0.6 alpha.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                borderWidth,
                Color(0xFF4A90E2).copy(alpha = 0.5f),
                RoundedCornerShape(cardPadding)
            ),
        shape = RoundedCornerShape(cardPadding),
        colors = CardDefaults.cardColors(
            containerColor = colors.screenBackground.copy(alpha = 0.6f)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(cardPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(cardHeight)
                        .clip(CircleShape)
                        .background(Color.Transparent, RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(button.icon),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = activityIconTint(button)
                    )
                }
                Spacer(Modifier.width(padSmall))
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title and skill level are always drawn faded (alpha 0.6 and 0.4).
                        // These values match neither the enabled nor the disabled ActionRowCard.
                        Text(
                            text = button.title,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            fontSize = titleSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        if (button.skillLevel.isNotEmpty()) {
                            Spacer(Modifier.width(spacingS))
                            Text(
                                text = "(${button.skillLevel})",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                fontSize = skillSize,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (button.people.isNotEmpty()) {
                    val avatarRes = ActivityConfig.getAvatarByPeopleName(button.people)
                    avatarRes?.let {
                        Spacer(Modifier.width(spacingS))
                        // The avatar border reuses the card's fixed border color, so the ring
                        // matches the card outline.
                        Image(
                            painter = painterResource(it),
                            contentDescription = button.people,
                            modifier = Modifier
                                .size(spacingM)
                                .clip(CircleShape)
                                .border(borderWidth, Color(0xFF4A90E2).copy(alpha = 0.5f), CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                Spacer(Modifier.width(spacingS))
                // A filled check mark in the theme's success color takes the arrow's place. It is
                // slightly larger (28 against 24 scaled units), and unlike the arrow it has a
                // content description for accessibility.
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "\u5df2\u5b8c\u6210",
                    modifier = Modifier.size(28.dp * normalizedScale),
                    tint = colors.success
                )
            }
        }
    }
}

/**
 * Maps an activity id to a tint role without reading the theme, so it can be called outside
 * composition. Only the exact id "check_up" gives ACCENT; every other string, including an empty
 * one, gives DEFAULT.
 */
fun activityIconTintRole(activityId: String): ActivityIconTintRole =
    when (activityId) {
        "check_up" -> ActivityIconTintRole.ACCENT
        else -> ActivityIconTintRole.DEFAULT
    }

/**
 * Turns the role into a color. ACCENT reads the theme accent. DEFAULT returns Color.Unspecified,
 * which makes the Material 3 Icon draw the painter in its own colors with no tint.
 */
@Composable
private fun activityIconTint(button: ActivityButton): Color =
    when (activityIconTintRole(button.id)) {
        ActivityIconTintRole.ACCENT -> MaterialTheme.quittrColors.accent
        ActivityIconTintRole.DEFAULT -> Color.Unspecified
    }
