package com.tortelix.bridavik.ui.features.leaderBoard

/**
 * Interface for a generic leaderboard user.
 *
 * This interface defines the common fields that all leaderboard user types
 * should have to be displayed in the generic leaderboard.
 */
interface GenericLeaderboardUser {

    /**
     * The rank of the user.
     */
    val rank: Int

    /**
     * The unique identifier of the user.
     */
    val userId: Long

    /**
     * The username or display name of the user.
     */
    val nickName: String

    /**
     * The user's avatar.
     */
    val avatar: String?

    /**
     * The user's value.
     */
    val value: Int

    /**
     * Optional health value used for achievements.
     */
    val healthValueForAchievement: Int?
}
