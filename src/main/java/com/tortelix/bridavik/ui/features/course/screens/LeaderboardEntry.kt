/*
 * Holds one leaderboard row, with the icon defaulting to a medal emoji when omitted.
 */
package com.tortelix.bridavik.ui.features.course.screens

data class LeaderboardEntry(
    val rank: Int,
    val name: String,
    val days: Int,
    val icon: String = "🥇"
)
