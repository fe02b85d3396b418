package com.tortelix.bridavik.database.entities;

/**
 * @brief Stores proactive command outbox status type.
 */
public final class ProactiveCommandOutboxStatus {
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
     * @brief Stores sync terminal state.
     */
    public static final String TERMINAL = "terminal";
    /**
     * The only instance, since the constructor is private. The matching outbox table keeps a
     * nullable terminalCode column next to its status.
     */
    public static final ProactiveCommandOutboxStatus INSTANCE = new ProactiveCommandOutboxStatus();

    /**
     * @brief Creates proactive command outbox status type.
     */
    private ProactiveCommandOutboxStatus() {
    }
}
