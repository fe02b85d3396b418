/*
 * Bundles the two paging callbacks a leaderboard content list receives.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

data class LeaderboardContentActions(
    val onLoadMore: () -> Unit,
    val onCheckLoadMore: (Int) -> Unit
)
