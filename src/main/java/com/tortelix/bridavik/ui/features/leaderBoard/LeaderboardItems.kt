/*
 * Draws the parts of a leaderboard screen from GenericLeaderboardUser values: a podium for the
 * first three places, one row for each later place, and full-screen loading, error and empty
 * states. Nothing here holds state; every composable only reads what the caller passes in, and
 * taps go straight back through callbacks. PodiumSection and LeaderboardItem both draw their
 * avatar through the private LeaderboardUserAvatar. When showAchievementRank is set, both also add
 * the tier name from getAchievementRankByHealthValue. LeaderboardContentState groups what a list
 * needs: the ranked users, the viewer's own entry, the update time and the paging counts.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.utils.AchievementConfigs
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardAvatar

/** The paged ranking that LeaderboardContent shows; the screens build it from their ui state's totalCount. */
data class LeaderboardContentState(
    val topList: List<GenericLeaderboardUser>,
    val userRank: GenericLeaderboardUser?,
    val updateTime: String,
    val displayedItems: Int,
    val totalCount: Int,
    val isLoadingMore: Boolean,
) {
    /** The list's total, by the name the list reads it under. */
    val totalItems: Int get() = totalCount
}

/** The achievement tier named for a health value; no value counts as zero. */
fun getAchievementRankByHealthValue(healthValue: Int?): String =
    AchievementConfigs.getRankNameByHealthValue(healthValue ?: 0)

// Gold, silver and bronze for the podium's first three places.
private val podiumColors = listOf(Color(0xFFFFC107), Color(0xFFB0BEC5), Color(0xFFCD7F32))

/** The first three places side by side, first in the middle and raised highest. */
@Composable
fun PodiumSection(
    users: List<GenericLeaderboardUser>,
    valueLabel: String,
    showAchievementRank: Boolean,
) {
    // An empty list draws nothing, not even an empty row, so callers need no guard of their own.
    if (users.isEmpty()) return
    // Second place on the left, first in the middle, third on the right.
    val order = listOf(1, 0, 2).filter { it < users.size }
    // Bottom alignment stands the columns on one base line, so blocks of different heights rise
    // from the same floor and the first-place block ends highest.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Filtering by users.size drops places that have no user: with two users the order is [1,
        // 0], and with one it is just [0]. Users past index 2 are never read.
        order.forEach { place ->
            val user = users[place]
            // Each place present gets an equal share of the width, so with fewer than three users
            // the remaining columns grow wider.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // First place gets a 64 dp avatar and the other places get 52 dp.
                LeaderboardUserAvatar(user, if (place == 0) 64 else 52)
                Spacer(Modifier.height(4.dp))
                Text(user.nickName, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, maxLines = 1)
                // The value and the label are joined by one space, so 120 with label "points"
                // reads "120 points".
                Text("${user.value} $valueLabel", style = MaterialTheme.typography.bodySmall)
                if (showAchievementRank) {
                    Text(getAchievementRankByHealthValue(user.healthValueForAchievement), style = MaterialTheme.typography.labelSmall)
                }
                Spacer(Modifier.height(6.dp))
                // Block height follows the place: 72 dp for first, 56 dp for second, 44 dp for
                // third. podiumColors is indexed by the same place, and it has exactly the three
                // entries that order can hold.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .height(if (place == 0) 72.dp else if (place == 1) 56.dp else 44.dp)
                        .background(podiumColors[place], RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The number comes from the list position (place + 1), not from user.rank, so
                    // the caller must sort users with first place at index 0.
                    Text("${place + 1}", color = Color.White, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/** One row under the podium: the place, the avatar and name, and the ranked value. */
@Composable
fun LeaderboardItem(
    user: GenericLeaderboardUser,
    rank: Int,
    valueLabel: String,
    showAchievementRank: Boolean,
) {
    // clip comes before background so the fill takes the rounded corners, and padding comes after
    // it so the space falls inside the fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rank is shown as passed in, and user.rank is not read here. The fixed 36 dp width
        // keeps names lined up whether the rank has one digit or three.
        Text("$rank", modifier = Modifier.width(36.dp), textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
        LeaderboardUserAvatar(user, 40)
        Spacer(Modifier.width(12.dp))
        // The name column takes all leftover width, which keeps the value at the right edge.
        // maxLines = 1 stops a long name from making the row taller.
        Column(modifier = Modifier.weight(1f)) {
            Text(user.nickName, style = MaterialTheme.typography.bodyLarge, maxLines = 1)
            if (showAchievementRank) {
                Text(getAchievementRankByHealthValue(user.healthValueForAchievement), style = MaterialTheme.typography.labelSmall)
            }
        }
        Text("${user.value} $valueLabel", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
    }
}

/**
 * Draws a circle of sizeDp dp. A null, empty or whitespace-only avatar falls back to the Person
 * icon, and any other value is handed to LeaderboardAvatar, which fills the clipped circle.
 */
@Composable
private fun LeaderboardUserAvatar(user: GenericLeaderboardUser, sizeDp: Int) {
    Box(
        modifier = Modifier.size(sizeDp.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        val avatarUrl = user.avatar
        if (!avatarUrl.isNullOrBlank()) {
            LeaderboardAvatar(avatarUrl, "${user.nickName}的头像", Modifier.fillMaxSize())
        } else {
            Icon(Icons.Filled.Person, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** The first load, before any row has come. */
@Composable
fun LoadingContent() {
    // The indicator is centred in all the space the caller gives.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** A failed load with nothing to show: the reason and a retry button. */
@Composable
fun ErrorContent(error: String, onRetry: () -> Unit) {
    // Shows the error text in the theme's error color. onRetry goes to the button unchanged, and
    // this composable keeps no retry state.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(error, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Button(onClick = onRetry) { Text("重试") }
    }
}

/** A finished load without rows: the board's description and a note that nobody is ranked yet. */
@Composable
fun EmptyContent(description: String) {
    // Only the passed-in description changes here; the note under it is a fixed text in a muted
    // color.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(description, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(8.dp))
        Text("暂无排行数据", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
