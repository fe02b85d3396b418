/*
 * Holds one immutable snapshot of a leaderboard screen's state; every field has a default, so a
 * no-argument instance describes an idle screen with no entries and no error.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

data class GenericLeaderboardUiState(
    val isLoading: Boolean = false,
    val topList: List<GenericLeaderboardUser> = emptyList(),
    val userRank: GenericLeaderboardUser? = null,
    val totalCount: Int = 0,
    val updateTime: String = "",
    val error: String? = null,
    val hasData: Boolean = false,
    val isRefreshing: Boolean = false,
    val displayedItems: Int = 0,
    val isLoadingMore: Boolean = false,
    val isOverallStreak: Boolean = false,
    val reportPending: Boolean = false
)
