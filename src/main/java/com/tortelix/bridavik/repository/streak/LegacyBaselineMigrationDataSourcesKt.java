/*
 * Converts between the LegacyBaselineMigrationRecord domain type and the
 * AbstinenceLegacyBaselineOutbox database entity, field for field in both directions. Both
 * functions are package-private, so only code in this package can call them.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.entities.AbstinenceLegacyBaselineOutbox;

public final class LegacyBaselineMigrationDataSourcesKt {
    /**
     * Passes all thirteen fields positionally in the entity's constructor order, with the record's
     * Ms-suffixed getters feeding the entity's time arguments. Adding or reordering a column means
     * updating this call and toRecord together.
     */
    static final AbstinenceLegacyBaselineOutbox toEntity(LegacyBaselineMigrationRecord legacyBaselineMigrationRecord) {
        return new AbstinenceLegacyBaselineOutbox(legacyBaselineMigrationRecord.getRequestId(), legacyBaselineMigrationRecord.getUserId(), legacyBaselineMigrationRecord.getMetric(), legacyBaselineMigrationRecord.getMigrationVersion(), legacyBaselineMigrationRecord.getStartedAtMs(), legacyBaselineMigrationRecord.getSourceDeviceId(), legacyBaselineMigrationRecord.getMigrationCutoffAtMs(), legacyBaselineMigrationRecord.getStatus(), legacyBaselineMigrationRecord.getAttemptCount(), legacyBaselineMigrationRecord.getLastErrorCode(), legacyBaselineMigrationRecord.getCreatedAtMs(), legacyBaselineMigrationRecord.getUpdatedAtMs(), legacyBaselineMigrationRecord.getAcceptedAtMs());
    }

    /**
     * Mirror of toEntity: the entity's time getters, which have no Ms suffix, map back onto the
     * same positions in the record constructor.
     */
    static final LegacyBaselineMigrationRecord toRecord(AbstinenceLegacyBaselineOutbox abstinenceLegacyBaselineOutbox) {
        return new LegacyBaselineMigrationRecord(abstinenceLegacyBaselineOutbox.getRequestId(), abstinenceLegacyBaselineOutbox.getUserId(), abstinenceLegacyBaselineOutbox.getMetric(), abstinenceLegacyBaselineOutbox.getMigrationVersion(), abstinenceLegacyBaselineOutbox.getStartedAt(), abstinenceLegacyBaselineOutbox.getSourceDeviceId(), abstinenceLegacyBaselineOutbox.getMigrationCutoffAt(), abstinenceLegacyBaselineOutbox.getStatus(), abstinenceLegacyBaselineOutbox.getAttemptCount(), abstinenceLegacyBaselineOutbox.getLastErrorCode(), abstinenceLegacyBaselineOutbox.getCreatedAt(), abstinenceLegacyBaselineOutbox.getUpdatedAt(), abstinenceLegacyBaselineOutbox.getAcceptedAt());
    }
}
