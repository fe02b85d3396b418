package com.tortelix.bridavik.database.entities;

/**
 * @brief Describes the sync mutation operation for one pending outbox entry.
 */
public final class BehaviorOutboxOperation {
    /**
     * @brief Marks the default behavior submission operation.
     */
    public static final String SUBMIT = "submit";
    /**
     * @brief Marks completion submissions.
     */
    public static final String SUBMIT_COMPLETION = "submit_completion";
    /**
     * @brief Marks deletion of relapse records.
     */
    public static final String DELETE_RELAPSE = "delete_relapse";
    /**
     * The only instance, since the constructor is private. Operations are plain strings, so a
     * misspelled operation compiles and simply matches none of these.
     */
    public static final BehaviorOutboxOperation INSTANCE = new BehaviorOutboxOperation();

    /**
     * @brief Creates behavior outbox operation.
     */
    private BehaviorOutboxOperation() {
    }
}
