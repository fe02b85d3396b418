/*
 * Small stateless composables that draw pieces of an onboarding screen in Chinese copy: two
 * centered text blocks, a continue label, a back arrow and a tally card over a starfield. Each
 * takes a scope matching the receiver of an AnimatedVisibility, Row or Column content lambda, so a
 * caller can pass its own receiver straight in, and every color comes from
 * MaterialTheme.quittrColors.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
internal fun introTextBlock(scope: AnimatedVisibilityScope) {
    // The 16 dp bottom padding spaces this headline from the next block; copy() keeps
    // displaySmall's other settings and overrides only size and weight.
    Text(
        text = "我们想说，在戒色的这条道路上，你并不孤单",
        modifier = Modifier.padding(bottom = 16.dp),
        color = MaterialTheme.quittrColors.textPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.displaySmall.copy(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
internal fun continueButton(scope: RowScope) {
    // No color is set, so the label takes the ambient LocalContentColor from whatever encloses it.
    Text(
        text = "继续",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    )
}

@Composable
internal fun notAloneBackButton() {
    // Fixed at 24 dp; the AutoMirrored arrow flips in right-to-left layouts, and the
    // contentDescription gives screen readers a label.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

@Composable
internal fun communityTextBlock(scope: AnimatedVisibilityScope) {
    // The 48 dp bottom padding, three times the intro block's 16 dp, leaves a wider gap below this
    // secondary line.
    Text(
        text = "坚持与社区的伙伴们一起每日打卡，一起加油",
        modifier = Modifier.padding(bottom = 48.dp),
        color = MaterialTheme.quittrColors.textSecondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    )
}

@Composable
internal fun statsCardContent(scope: AnimatedVisibilityScope) {
    // Draws nothing of its own and only forwards to CommunityStatsCard.
    CommunityStatsCard()
}

@Composable
internal fun cardContent(scope: ColumnScope) {
    // Box draws children in call order, so StarfieldBackground comes first and sits behind the
    // text column.
    Box(modifier = Modifier.fillMaxSize()) {
        StarfieldBackground()
        // Fills the card with a 24 dp inset and centers every line both ways, so the stack stays
        // in the middle whatever the card height.
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "\uD83E\uDEE1",
                modifier = Modifier.padding(bottom = 24.dp),
                style = MaterialTheme.typography.displayLarge.copy(fontSize = 48.sp)
            )
            // The tallies here and in the 72 sp figure below are literal text, not computed; the
            // \n breaks force three centered lines at 32 sp line height.
            Text(
                text = "向今天\n失败倒下的312名\n战士致敬",
                modifier = Modifier.padding(bottom = 32.dp),
                color = MaterialTheme.quittrColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 32.sp
                )
            )
            // This line, the large number and the closing line read as one sentence, with the two
            // accent-colored parts around the number and 8 dp gaps between them.
            Text(
                text = "但是仍有",
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.quittrColors.accent,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Text(
                text = "544",
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.quittrColors.textPrimary,
                style = MaterialTheme.typography.displayLarge.copy(
                    fontSize = 72.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = "名战士在坚持战斗",
                color = MaterialTheme.quittrColors.accent,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
