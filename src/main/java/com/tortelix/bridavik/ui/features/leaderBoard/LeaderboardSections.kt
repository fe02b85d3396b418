/*
 * Builds the Compose UI for a leaderboard screen. The screen is one lazy list: a header item with
 * the description and the top three entries on a podium, then the other ranked rows, then a
 * load-more or all-loaded footer. When the state has a `userRank`, a card with that user's own
 * ranking is drawn over the bottom of the list. `LeaderboardContent` splits `topList` into podium
 * and rows and watches the scroll position to call `actions.onCheckLoadMore`. It passes
 * `display`'s value label and achievement flag down to `PodiumSection`, `LeaderboardItem` and
 * `UserRankCard`, which all render entries the same way.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardAvatar
import com.tortelix.bridavik.utils.perf.leaderboard.recordLeaderboardOcclusion

/**
 * Composes the leaderboard header description and refresh timestamp.
 *
 * @param description Screen description text.
 * @param updateTime Refresh timestamp; the timestamp line is hidden when empty.
 */
@Composable
fun HeaderInfoSection(
    description: String,
    updateTime: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        androidx.compose.material3.Text(description,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // An empty `updateTime` hides both the timestamp text and its 4dp spacer, so the header
        // then holds only the description.
        if (updateTime.length > 0) {
            Spacer(modifier = Modifier.height(4.dp))
            androidx.compose.material3.Text(
                "更新于 ${updateTime}",
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Composes the lazy leaderboard body with podium top entries, remaining rows, and footer actions.
 *
 * @param state Paged ranking data and loading state.
 * @param actions Callbacks for pagination.
 * @param display Labels and feature flags for the active leaderboard type.
 */
@Composable
fun LeaderboardContent(
    state: LeaderboardContentState,
    actions: LeaderboardContentActions,
    display: LeaderboardContentDisplay,
) {
    // Remembered so the scroll observer below and the `LazyColumn` share one scroll state across
    // recompositions.
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()

    // Keyed on the size of `topList`, so the effect restarts when a page is appended. The
    // restarted flow re-emits the current first-visible index, which lets `onCheckLoadMore` judge
    // it again against the longer list.
    androidx.compose.runtime.LaunchedEffect(listState, state.topList.size) {
        // Emits the index of the first visible lazy item, or 0 when none is laid out. The index
        // counts lazy items, not ranks: 0 is the header and 1 is "list_header" when rows exist.
        // `distinctUntilChanged` drops repeats while scrolling inside one item, and the filter
        // stops the header at the top from ever triggering a check.
        androidx.compose.runtime.snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 }
            .distinctUntilChanged()
            .filter { it > 0 }
            .collect { index -> actions.onCheckLoadMore(index) }
    }

    // Recomputed only when the `topList` instance changes. With 10 entries the podium gets 3 and
    // the rows get 7; with 2 entries the podium gets both and `listUsers` is empty.
    val podiumUsers = remember(state.topList) { state.topList.take(3) }
    val listUsers = remember(state.topList) { state.topList.drop(3) }

    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 100dp bottom padding lets the last rows scroll above the area where the user-rank
        // card is overlaid. The padding is applied even when no card is shown.
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The header item is always emitted, so `PodiumSection` is composed even when
            // `topList` is empty and receives an empty list.
            item(key = "header") {
                val podiumBg = Brush.linearGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.7f),
                        MaterialTheme.colorScheme.background,
                    ),
                )
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(podiumBg)
                        .padding(bottom = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth()) {
                        HeaderInfoSection(display.description, state.updateTime)
                        PodiumSection(
                            podiumUsers,
                            display.valueLabel,
                            display.showAchievementRank,
                        )
                    }
                }
            }

            // The section title and the per-row items exist only when there are more than three
            // entries. The count shown beside the title is `totalItems`, not the number of rows
            // loaded.
            if (listUsers.isNotEmpty()) {
                item(key = "list_header") {
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        androidx.compose.material3.Text(
                            "其他排名",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        )
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))
                        androidx.compose.material3.Text(
                            "共 ${state.totalItems} 人",
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                // `idx + 3` is the entry's zero-based position in `topList`, so keys stay unique
                // even if one `userId` appears at two positions. The displayed rank is derived
                // from that position, not from any field: the first row (`idx` 0) shows rank 4,
                // because the podium holds ranks 1 to 3.
                itemsIndexed(listUsers, key = { idx, u -> "rank_${u.userId}_${idx + 3}" }) { idx, user ->
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        LeaderboardItem(
                            user,
                            idx + 4,
                            display.valueLabel,
                            display.showAchievementRank,
                        )
                    }
                }
            }

            // Picks one footer by comparing `displayedItems` with `totalItems`. With total 50 and
            // 20 displayed, the button offers 30 more. When everything is displayed and the total
            // is above 0, the all-loaded note appears. A total of 0 shows no footer at all.
            if (state.displayedItems < state.totalItems) {
                item(key = "load_more") {
                    LoadMoreSection(
                        state.isLoadingMore,
                        actions.onLoadMore,
                        state.totalItems - state.displayedItems,
                    )
                }
            } else if (state.totalItems > 0) {
                item(key = "all_loaded") {
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        androidx.compose.material3.Text(
                            "已加载全部",
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }

        // Drawn after the `LazyColumn` inside the same `Box`, so the card sits on top of the list
        // at the bottom. The gradient runs from transparent to opaque surface, fading the rows
        // that pass beneath it.
        state.userRank?.let { rank ->
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        Brush.linearGradient(
                            colors = listOf(
                                Color.Transparent,
                                MaterialTheme.colorScheme.surface.copy(alpha = 0.9f),
                                MaterialTheme.colorScheme.surface,
                            ),
                        ),
                    )
                    .padding(16.dp),
            ) {
                UserRankCard(
                    rank,
                    display.valueLabel,
                    display.showAchievementRank,
                )
            }
        }
    }
}

/**
 * Composes the load-more affordance for paged leaderboard entries.
 *
 * @param isLoadingMore Indicates that a page fetch is in progress.
 * @param onLoadMore Callback invoked to reveal or fetch more rows.
 * @param remaining Number of hidden entries still available to reveal.
 */
@Composable
fun LoadMoreSection(
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    remaining: Int,
) {
    // `onLoadMore` is passed straight to the button. This composable keeps no loading state of its
    // own; the spinner depends only on the `isLoadingMore` it receives.
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // While a fetch is running, the spinner replaces the button, so the load action cannot be
        // tapped again until `isLoadingMore` turns false.
        if (isLoadingMore) {
            androidx.compose.material3.CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp,
            )
        } else {
            Button(
                onClick = onLoadMore,
                shape = RoundedCornerShape(50),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                ),
            ) {
                // The label shows the `remaining` count exactly as passed in; no bound is applied
                // here.
                androidx.compose.material3.Text("加载更多 ($remaining)")
            }
        }
    }
}

/**
 * Renders the user's ranking summary in the footer card.
 *
 * @param user User entry to summarize.
 * @param valueLabel Label for the ranked value unit.
 * @param showAchievementRank Indicates whether the achievement-tier chip should be shown.
 */
@Composable
fun UserRankCard(
    user: GenericLeaderboardUser,
    valueLabel: String,
    showAchievementRank: Boolean,
) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme
    val quittr = MaterialTheme.quittrColors
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters here. The shadow comes before `clip`, so it is drawn outside the
    // rounded shape. The background comes after `clip`, so its corners are rounded. The border
    // reuses the same shape, and the padding comes last, so it only insets the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .recordLeaderboardOcclusion()
            .shadow(8.dp, shape)
            .clip(shape)
            .background(quittr.cardBackground)
            .border(1.dp, quittr.accentSecondary.copy(alpha = 0.3f), shape)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A rank of 0 or below shows "-"; for example, rank 0 shows "-" and rank 12 shows "12".
        val rankDisplay = if (user.rank > 0) user.rank.toString() else "-"
        Column(
            modifier = Modifier.width(50.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "排名", color = colors.onSurfaceVariant, style = typography.labelSmall)
            Text(
                text = rankDisplay,
                color = colors.onSurface,
                style = typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(colors.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            // Copied into a local so that the `isNullOrBlank` check smart-casts it to non-null for
            // `LeaderboardAvatar`.
            val avatarUrl = user.avatar
            // A null, empty or whitespace-only URL falls back to the generic person icon. That
            // icon has a null content description, while the avatar image gets one built from
            // `nickName`.
            if (!avatarUrl.isNullOrBlank()) {
                LeaderboardAvatar(
                    avatarUrl,
                    "${user.nickName}的头像",
                    Modifier.fillMaxSize(),
                    true,
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = colors.onSurfaceVariant,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // A 1dp-wide, 32dp-tall box that acts as a vertical divider between the avatar and the
        // score.
        Box(
            modifier = Modifier
                .height(32.dp)
                .width(1.dp)
                .background(colors.outlineVariant),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // `weight(1f)` makes the score column take all the leftover width, which pushes the
        // optional achievement chip to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = "我的成绩", color = colors.onSurfaceVariant, style = typography.labelSmall)
            // The row is bottom-aligned, and the unit label's 4dp bottom padding lifts the smaller
            // label off the bottom edge of the larger score text.
            Row(verticalAlignment = Alignment.Bottom) {
                // `value` is shown through `toString` with no grouping or rounding.
                Text(
                    text = user.value.toString(),
                    color = colors.onSurface,
                    style = typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = valueLabel,
                    color = colors.onSurfaceVariant,
                    style = typography.bodySmall,
                    modifier = Modifier.padding(bottom = 4.dp),
                )
            }
        }
        // The chip appears only when `showAchievementRank` is set. Its text comes from
        // `getAchievementRankByHealthValue` applied to `healthValueForAchievement`, not to the
        // ranked `value` shown beside it.
        if (showAchievementRank) {
            Box(
                modifier = Modifier
                    .background(
                        quittr.accentSecondary.copy(alpha = 0.15f),
                        RoundedCornerShape(8.dp),
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                Text(
                    text = getAchievementRankByHealthValue(user.healthValueForAchievement),
                    color = quittr.accentSecondary,
                    style = typography.labelSmall,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
