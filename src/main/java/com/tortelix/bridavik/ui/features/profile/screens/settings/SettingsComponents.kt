/*
 * Shared building blocks for the profile and settings screens: a trailing row for the feedback
 * entry, a clickable community banner card, a thin wrapper over SettingItem, and a title formatter
 * for theme modes. The banner is built in layers. ProfileCommunityBannerCard owns the Card and its
 * click handling, then passes the card's ColumnScope to renderCommunityCard, which lays out the
 * leading badge, two lines of text and an arrow. No state is kept here; everything comes from
 * parameters and MaterialTheme.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.preferences.api.AppThemeMode
import com.tortelix.bridavik.ui.features.profile.components.SettingItem
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackUnreadBadge
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward

@Composable
fun FeedbackSettingsTrailing(unreadCount: Int) {
    // The test tags on the row and the arrow let UI tests find the trailing content without
    // relying on layout.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.testTag("feedback_settings_trailing")
    ) {
        FeedbackUnreadBadge(unreadCount = unreadCount)
        // The 8dp gap is added only for a positive count. With a count of 0 or less, the arrow
        // sits directly after whatever FeedbackUnreadBadge draws.
        if (unreadCount > 0) {
            Spacer(modifier = Modifier.width(8.dp))
        }
        // A null contentDescription marks the arrow as decorative; clicks are handled by the row
        // that hosts this trailing content.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier
                .size(20.dp)
                .testTag("feedback_settings_arrow")
        )
    }
}

@Composable
private fun renderCommunityCard(columnScope: ColumnScope) {
    with(columnScope) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            renderLeadingContent()
            // weight(1f) gives the text column all the width left over after the badge and arrow,
            // which pushes the arrow to the end edge even when the text is short.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "净心社区",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // A 2dp gap separates the bold title from the smaller subtitle.
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "匿名陪伴 · 同行交流",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // A decorative arrow with no contentDescription; the click target is the enclosing
            // Card.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

@Composable
fun ProfileCommunityBannerCard(onClick: () -> Unit) {
    // clickable follows fillMaxWidth in the chain, so the whole width of the card reacts to taps,
    // and this passes the Card's own ColumnScope into the content renderer.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) { renderCommunityCard(this) }
}

@Composable
fun ProfileSettingItem(
    title: String,
    icon: ImageVector,
    iconTint: Color,
    onClick: () -> Unit,
    subtitle: String? = null,
    enabled: Boolean = true,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    trailing: (@Composable () -> Unit)? = null
) {
    // A one-to-one pass-through to SettingItem, adding defaults of enabled true, onSurface content
    // colour, and no subtitle or trailing content.
    SettingItem(
        icon = icon,
        title = title,
        subtitle = subtitle,
        iconTint = iconTint,
        trailing = trailing,
        onClick = onClick,
        contentColor = contentColor,
        enabled = enabled
    )
}

/** Settings entry title based on active theme mode. */
fun AppThemeMode.settingsTitle(dayThemeName: String, nightThemeName: String): String = when (this) {
    // For Light only the day name appears: with day "A" and night "B", the result is "固定日间 · A".
    AppThemeMode.Light -> "固定日间 · $dayThemeName"
    // For Dark only the night name appears; with the same inputs, the result is "固定夜间 · B".
    AppThemeMode.Dark -> "固定夜间 · $nightThemeName"
    // System shows both names: "跟随系统 · 日间 A · 夜间 B". The when has no else branch, so every
    // AppThemeMode value needs its own branch here.
    AppThemeMode.System -> "跟随系统 · 日间 $dayThemeName · 夜间 $nightThemeName"
}

/** The community card's leading mark: a round primary-coloured badge with the character 社. */
@Composable
private fun renderLeadingContent() {
    // A 38dp box with a primary-coloured circular background; the character is centred in it, and
    // onPrimary keeps the text readable against that fill.
    Box(
        modifier = Modifier.size(38.dp).background(MaterialTheme.colorScheme.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text("社", color = MaterialTheme.colorScheme.onPrimary, fontWeight = FontWeight.Bold)
    }
}
