/*
 * Bundles the display texts and achievement-rank flag for leaderboard content.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

data class LeaderboardContentDisplay(
    val description: String,
    val valueLabel: String,
    val showAchievementRank: Boolean
)
