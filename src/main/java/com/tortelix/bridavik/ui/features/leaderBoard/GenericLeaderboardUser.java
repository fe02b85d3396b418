package com.tortelix.bridavik.ui.features.leaderBoard;

/**
 * Interface for a generic leaderboard user.
 *
 * This interface defines the common fields that all leaderboard user types
 * should have to be displayed in the generic leaderboard.
 */
public interface GenericLeaderboardUser {

    /**
     * The rank of the user.
     */
    int getRank();

    /**
     * The unique identifier of the user.
     */
    long getUserId();

    /**
     * The username or display name of the user.
     */
    String getNickName();

    /**
     * The user's avatar.
     */
    String getAvatar();

    /**
     * The user's value.
     */
    int getValue();

    /**
     * Optional health value used for achievements.
     */
    Integer getHealthValueForAchievement();
}
