package com.tortelix.bridavik.database.entities;

/**
 * @brief Defines the shared server lifecycle states.
 */
public final class BehaviorRelapseServerStatus {
    /**
     * @brief Marks the currently active server relapse record for one entry.
     */
    public static final String ACTIVE = "active";
    /**
     * @brief Marks deleted server relapse records.
     */
    public static final String DELETED = "deleted";
    /**
     * @brief Marks server relapse records superseded by a newer relapse
     * record.
     */
    public static final String SUPERSEDED = "superseded";
    /**
     * The only instance, since the constructor is private. Per the comments above, only one server
     * record per entry is ACTIVE, and older ones turn SUPERSEDED.
     */
    public static final BehaviorRelapseServerStatus INSTANCE = new BehaviorRelapseServerStatus();

    /**
     * @brief Creates behavior relapse server status.
     */
    private BehaviorRelapseServerStatus() {
    }
}
