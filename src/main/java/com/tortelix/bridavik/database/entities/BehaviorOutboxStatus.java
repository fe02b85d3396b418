package com.tortelix.bridavik.database.entities;

/**
 * @brief Defines the shared sync lifecycle states.
 */
public final class BehaviorOutboxStatus {
    /**
     * @brief Marks one sync operation as waiting for remote submission.
     */
    public static final String PENDING = "pending";
    /**
     * @brief Marks one sync operation as actively uploading.
     */
    public static final String UPLOADING = "uploading";
    /**
     * @brief Marks one sync operation as accepted by the server.
     */
    public static final String ACCEPTED = "accepted";
    /**
     * @brief Marks one sync operation as retryable after a transient failure.
     */
    public static final String RETRYABLE_FAILED = "retryable_failed";
    /**
     * @brief Marks one sync operation as terminally conflicted.
     */
    public static final String CONFLICT = "conflict";
    /**
     * @brief Marks one sync operation as permanently rejected by the server.
     */
    public static final String REJECTED_TERMINAL = "rejected_terminal";
    /**
     * The only instance, since the constructor is private. Of the six states, the comments mark
     * only RETRYABLE_FAILED for another attempt, while CONFLICT and REJECTED_TERMINAL end an entry
     * for good. Any new state needs a place in that split.
     */
    public static final BehaviorOutboxStatus INSTANCE = new BehaviorOutboxStatus();

    /**
     * @brief Creates behavior outbox status.
     */
    private BehaviorOutboxStatus() {
    }
}
