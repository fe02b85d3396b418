/*
 * Draws the home screen's top row. The bold title takes all leftover width through weight(1f),
 * which pushes the blocker-guide shield button and the leaderboard trophy button to the right end.
 * Colors come from the quittrColors theme extension: the trophy uses the star color, and the title
 * and shield use textPrimary.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/** Top row of the home screen: the title, the blocker guide and the leaderboard. */
@Composable
fun HomeHeaderSection(
    onBlockerClick: () -> Unit,
    onRankingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.quittrColors
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 20.dp, end = 8.dp, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "净心",
            color = colors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
        )
        IconButton(onClick = onBlockerClick) {
            // contentDescription gives screen readers a label for each button that shows only an
            // icon.
            Icon(Icons.Filled.Shield, contentDescription = "屏蔽指南", tint = colors.textPrimary)
        }
        IconButton(onClick = onRankingClick) {
            Icon(Icons.Filled.EmojiEvents, contentDescription = "排行榜", tint = colors.star)
        }
    }
}
