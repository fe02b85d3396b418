/*
 * Lays out the share poster's figures as three tappable tiles: two side by side that share the row
 * width equally, and one full-width tile beneath them. MetricsGrid takes each tile's label, value
 * and detail text from the SharePosterUiModel and passes in that tile's navigation callback.
 * MetricTile draws the three texts as a centered column on a faintly tinted rounded background.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The poster's figures in two rows: the leaderboard rank and the share of people surpassed (both
 * open the leaderboard), the brain status with its impulse index (opens the relapse prediction),
 * and the health value with its rank (opens the achievements).
 */
@Composable
internal fun MetricsGrid(
    posterModel: SharePosterUiModel,
    onNavigateToLeaderboard: () -> Unit,
    onNavigateToRelapsePrediction: () -> Unit,
    onNavigateToAchievements: () -> Unit,
) {
    // Both the two rows and the two tiles in the top row are spaced 12 dp apart.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // weight(1f) on both tiles splits the row width evenly. The detail line puts "超过" in
            // front of surpassedPercentText exactly as the model gives it.
            MetricTile("排行榜", posterModel.leaderboardRankText, "超过 ${posterModel.surpassedPercentText}", onNavigateToLeaderboard, Modifier.weight(1f))
            MetricTile("大脑状态", posterModel.brainStatus.displayName, "冲动波动指数 ${posterModel.impulseFluctuationIndex}", onNavigateToRelapsePrediction, Modifier.weight(1f))
        }
        // The health value is shown through toString() with no formatting. The detail line here is
        // the rank name.
        MetricTile("净心值", posterModel.currentHealthValue.toString(), posterModel.rankName, onNavigateToAchievements, Modifier.fillMaxWidth())
    }
}

@Composable
private fun MetricTile(label: String, value: String, detail: String, onClick: () -> Unit, modifier: Modifier) {
    // Modifier order matters here. The tinted background comes before clickable, so the ripple
    // stays inside the rounded shape. Padding comes last, so the whole padded tile takes taps, not
    // just its text.
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Label and detail use the same 60% onSurface tint at 12 sp. The value between them is
        // bold 20 sp at full color.
        Text(label, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 12.sp)
        Text(value, color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(detail, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 12.sp)
    }
}
