/*
 * Immutable leaderboard payload: a ranked user list, one optional user entry, a total count and an
 * update-time string.
 */
package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser

internal data class LoadedLeaderboardData(
    val topList: List<GenericLeaderboardUser>,
    val userRank: GenericLeaderboardUser?,
    val totalCount: Int,
    val updateTime: String
)
