package com.tortelix.bridavik.database.entities;

/**
 * @brief Defines the shared next-decision-period outbox lifecycle states.
 */
public final class NextDecisionPeriodOutboxStatus {
    /**
     * @brief Marks a next-decision-period request that is waiting for the
     * server boundary.
     */
    public static final String PENDING = "pending";
    /**
     * @brief Marks a next-decision-period request that the server accepted.
     */
    public static final String ACCEPTED = "accepted";
    /**
     * @brief Marks a next-decision-period request that cannot succeed.
     */
    public static final String TERMINAL = "terminal";
    /**
     * The only instance, since the constructor is private. TERMINAL is the one state marked as
     * unable to succeed, so nothing moves a request out of it.
     */
    public static final NextDecisionPeriodOutboxStatus INSTANCE = new NextDecisionPeriodOutboxStatus();

    /**
     * @brief Creates a next-decision-period outbox status contract.
     */
    private NextDecisionPeriodOutboxStatus() {
    }
}
