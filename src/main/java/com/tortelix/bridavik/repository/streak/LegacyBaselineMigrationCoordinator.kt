package com.tortelix.bridavik.repository.streak

import java.util.concurrent.CancellationException

class LegacyBaselineMigrationCoordinator(
    private val store: LegacyBaselineMigrationStore,
    private val remote: LegacyBaselineRemote,
    private val localSource: CurrentStreakLocalSource,
    private val deviceIdSource: LegacyBaselineDeviceIdSource,
    private val featureFlag: CurrentStreakShadowFeatureFlag,
    private val runtime: LegacyBaselineMigrationRuntime
) {
    suspend fun migrate(userId: String): LegacyBaselineMigrationResult {
        if (!featureFlag.isEnabled()) return LegacyBaselineMigrationResult.Disabled
        // A blank userId goes straight to NoBaseline without reading the store.
        val record = if (userId.isBlank()) {
            null
        } else {
            // A stored record for this user, metric and version is reused, so retries resubmit the
            // same requestId; a new candidate is made only when none exists.
            store.load(userId, CURRENT_METRIC, MIGRATION_VERSION)
                ?: createCandidate(userId)
        } ?: return LegacyBaselineMigrationResult.NoBaseline

        // Accepted and conflict are terminal: both return without calling remote.
        if (record.status == "accepted") {
            return LegacyBaselineMigrationResult.Accepted
        }
        if (record.status == "conflict") {
            return LegacyBaselineMigrationResult.Conflict
        }
        return submit(record)
    }

    private suspend fun createCandidate(userId: String): LegacyBaselineMigrationRecord? {
        // A missing or non-positive start time means there is no baseline, and no record is
        // written.
        val baseline = localSource.getStartTime(userId)?.takeIf { it > 0L } ?: return null
        val now = runtime.nowMs()
        return store.getOrCreate(
            LegacyBaselineMigrationRecord(
                requestId = runtime.requestId(),
                userId = userId,
                metric = CURRENT_METRIC,
                migrationVersion = MIGRATION_VERSION,
                baselineStartTimeMs = baseline,
                deviceId = deviceIdSource.getOrCreate(),
                createdAtMs = now,
                status = "pending",
                attemptCount = 0,
                lastFailureReason = null,
                lastAttemptAtMs = now,
                nextAttemptAtMs = now,
                acknowledgedAtMs = null
            )
        )
    }

    private suspend fun submit(record: LegacyBaselineMigrationRecord): LegacyBaselineMigrationResult {
        // Transport errors count as a failure; cancellation is propagated.
        val result = runCatching { remote.submit(record) }
            .getOrElse {
                // Rethrowing before any store update means a cancelled call leaves the record,
                // including attemptCount, unchanged.
                if (it is CancellationException) throw it
                LegacyBaselineRemoteResult.Failure
            }
        val now = runtime.nowMs()
        return when (result) {
            is LegacyBaselineRemoteResult.Accepted -> {
                store.update(record.copy(
                    status = "accepted",
                    attemptCount = record.attemptCount + 1,
                    lastFailureReason = null,
                    lastAttemptAtMs = now,
                    acknowledgedAtMs = now
                ))
                LegacyBaselineMigrationResult.Accepted
            }
            LegacyBaselineRemoteResult.Conflict -> {
                store.update(record.copy(
                    status = "conflict",
                    attemptCount = record.attemptCount + 1,
                    lastFailureReason = "legacy_baseline_conflict",
                    lastAttemptAtMs = now
                ))
                LegacyBaselineMigrationResult.Conflict
            }
            LegacyBaselineRemoteResult.Failure -> {
                // Status stays "pending", so the next migrate call submits again; nextAttemptAtMs
                // is left as it was.
                store.update(record.copy(
                    status = "pending",
                    attemptCount = record.attemptCount + 1,
                    lastFailureReason = "transport_failure",
                    lastAttemptAtMs = now
                ))
                LegacyBaselineMigrationResult.RetryPending
            }
        }
    }

    private companion object {
        const val CURRENT_METRIC = "current_abstinence_streak"
        const val MIGRATION_VERSION = 1
    }
}
