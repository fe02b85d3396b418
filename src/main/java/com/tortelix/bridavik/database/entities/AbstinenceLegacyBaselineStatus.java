package com.tortelix.bridavik.database.entities;

/**
 * @brief Stores behavior audit behavior abstinence legacy baseline status type.
 */
public final class AbstinenceLegacyBaselineStatus {
    /**
     * @brief Stores sync pending state.
     */
    public static final String PENDING = "pending";
    /**
     * @brief Stores sync accepted state.
     */
    public static final String ACCEPTED = "accepted";
    /**
     * @brief Stores sync conflict state.
     */
    public static final String CONFLICT = "conflict";
    /**
     * The only instance, since the constructor is private. The states are plain strings, so
     * nothing limits a stored value to these three.
     */
    public static final AbstinenceLegacyBaselineStatus INSTANCE = new AbstinenceLegacyBaselineStatus();

    /**
     * @brief Creates abstinence legacy baseline status type.
     */
    private AbstinenceLegacyBaselineStatus() {
    }
}
