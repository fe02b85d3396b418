/*
 * Holds one private RowScope composable emitting a fixed Text label, usable only inside a
 * Row-scoped slot.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
private fun RowScope.invokeRetryButtonContent() {
    Text(
        text = "\u91cd\u65b0\u52a0\u8f7d",
    )
}

/**
 * UI tests find the card by this tag.
 */
const val HOME_DAILY_CHECKIN_CARD_TAG = "home_daily_checkin_card"

@Composable
fun HomeDailyCheckinCard(
    state: HomeDailyCheckinCardState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
) {
    // Clip comes before clickable so the press ripple stays inside the 18dp rounded corners. A tap
    // anywhere on the card calls the same onClick as the button below.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag(HOME_DAILY_CHECKIN_CARD_TAG)
            .clip(RoundedCornerShape(18.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the text column only the width the status pill leaves free, so a
                // long title wraps instead of pushing the pill off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = state.title,
                        color = MaterialTheme.quittrColors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = state.subtitle,
                        color = MaterialTheme.quittrColors.textMuted,
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                    )
                }
                // A 999dp corner radius is larger than any pill height, so the tint always draws
                // as a full capsule. The background comes before padding so the tint also covers
                // the padded area.
                Text(
                    text = state.statusText,
                    modifier = Modifier
                        .background(
                            MaterialTheme.quittrColors.accent.copy(alpha = 0.14f),
                            RoundedCornerShape(999.dp),
                        )
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    color = MaterialTheme.quittrColors.accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The retry button appears only when the state allows it. With the default onRetry it
            // does nothing.
            if (state.canRetry) {
                TextButton(
                    onClick = onRetry,
                    modifier = Modifier.testTag("home_daily_checkin_retry"),
                ) {
                    Text(text = "重试")
                }
            }
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.quittrColors.accent,
                    contentColor = MaterialTheme.quittrColors.onAccent,
                ),
            ) {
                Text(
                    text = state.buttonText,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
