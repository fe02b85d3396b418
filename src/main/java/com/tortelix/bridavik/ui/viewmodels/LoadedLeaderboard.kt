/*
 * Immutable leaderboard result: two success flags, a status code, nullable data and two flags
 * defaulting to false.
 */
package com.tortelix.bridavik.ui.viewmodels

internal data class LoadedLeaderboard(
    val isSuccessful: Boolean,
    val code: Int,
    val success: Boolean,
    val data: LoadedLeaderboardData?,
    val isOverallStreak: Boolean = false,
    val reportPending: Boolean = false,
)
