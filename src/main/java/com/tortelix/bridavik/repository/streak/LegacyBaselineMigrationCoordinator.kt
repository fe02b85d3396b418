/*
 * Migrates a user's locally stored streak start time to a remote service once per user, metric and
 * migration version. migrate checks the feature flag, then loads or creates a persisted record and
 * returns early for the terminal statuses accepted and conflict. Any other status goes to submit,
 * which maps the remote outcome to a new record status and result. Failures keep the record
 * pending, so a later call resubmits the same record.
 */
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
        if (!featureFlag.isEnabled()) return LegacyBaselineMigrationResult.Disabled.INSTANCE
        // A blank user id yields NoBaseline without touching the store or the local source.
        val record = if (userId.isBlank()) {
            null
        } else {
            // A stored record is preferred over building a new candidate, so the baseline captured
            // first is the one resubmitted on every retry.
            store.load(userId, CURRENT_METRIC, MIGRATION_VERSION)
                ?: createCandidate(userId)
        } ?: return LegacyBaselineMigrationResult.NoBaseline.INSTANCE

        if (record.status == "accepted") {
            return LegacyBaselineMigrationResult.Accepted.INSTANCE
        }
        if (record.status == "conflict") {
            return LegacyBaselineMigrationResult.Conflict.INSTANCE
        }
        return submit(record)
    }

    private suspend fun createCandidate(userId: String): LegacyBaselineMigrationRecord? {
        // A missing, zero or negative start time produces no record, which migrate reports as
        // NoBaseline.
        val baseline = localSource.getStartTime(userId)?.takeIf { it > 0L } ?: return null
        val now = runtime.nowMs()
        // The built record is only a candidate; whatever getOrCreate returns is what migrate
        // submits.
        return store.getOrCreate(
            LegacyBaselineMigrationRecord(
                requestId = runtime.requestId(),
                userId = userId,
                metric = CURRENT_METRIC,
                migrationVersion = MIGRATION_VERSION,
                startedAtMs = baseline,
                sourceDeviceId = deviceIdSource.getOrCreate(),
                createdAtMs = now,
                status = "pending",
                attemptCount = 0,
                lastErrorCode = null,
                updatedAtMs = now,
                migrationCutoffAtMs = now,
                acceptedAtMs = null
            )
        )
    }

    private suspend fun submit(record: LegacyBaselineMigrationRecord): LegacyBaselineMigrationResult {
        // Transport errors count as a failure; cancellation is propagated.
        val result = runCatching { remote.submit(record) }
            .getOrElse {
                // Rethrowing keeps the coroutine cancelled instead of recording a transport
                // failure.
                if (it is CancellationException) throw it
                LegacyBaselineRemoteResult.Failure
            }
        val now = runtime.nowMs()
        return when (result) {
            is LegacyBaselineRemoteResult.Accepted -> {
                // Every outcome adds one to attemptCount, so a record at 2 becomes 3 after any
                // response or failure.
                store.update(record.copy(
                    status = "accepted",
                    attemptCount = record.attemptCount + 1,
                    lastErrorCode = null,
                    updatedAtMs = now,
                    acceptedAtMs = now
                ))
                LegacyBaselineMigrationResult.Accepted.INSTANCE
            }
            LegacyBaselineRemoteResult.Conflict -> {
                store.update(record.copy(
                    status = "conflict",
                    attemptCount = record.attemptCount + 1,
                    lastErrorCode = "legacy_baseline_conflict",
                    updatedAtMs = now
                ))
                LegacyBaselineMigrationResult.Conflict.INSTANCE
            }
            LegacyBaselineRemoteResult.Failure -> {
                // Keeping the status pending means the next migrate call submits this record
                // again.
                store.update(record.copy(
                    status = "pending",
                    attemptCount = record.attemptCount + 1,
                    lastErrorCode = "transport_failure",
                    updatedAtMs = now
                ))
                LegacyBaselineMigrationResult.RetryPending.INSTANCE
            }
        }
    }

    private companion object {
        const val CURRENT_METRIC = "current_abstinence_streak"
        const val MIGRATION_VERSION = 1
    }
}
