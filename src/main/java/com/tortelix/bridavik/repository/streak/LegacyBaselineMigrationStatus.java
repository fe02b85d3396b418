/*
 * Holds three lowercase status strings, pending, accepted and conflict, as constants on a
 * singleton holder with a private constructor.
 */
package com.tortelix.bridavik.repository.streak;

public final class LegacyBaselineMigrationStatus {
    public static final String ACCEPTED = "accepted";
    public static final String CONFLICT = "conflict";
    public static final int $stable = 0;
    public static final LegacyBaselineMigrationStatus INSTANCE = new LegacyBaselineMigrationStatus();
    public static final String PENDING = "pending";

    private LegacyBaselineMigrationStatus() {
    }
}
