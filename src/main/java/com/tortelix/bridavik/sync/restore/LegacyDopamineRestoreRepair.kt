/*
 * Repairs local data after a sync restore that arrived in the older format, with no dopamine
 * check-in days and no tracking start times. repair first inspects the snapshot and delta entries
 * and stops unless both are missing. It then fills missing porn and masturbation tracking start
 * times on the user's row, and afterwards builds one completed check-in day per reflection date.
 * Both steps write through the database DAOs and, when requiresCloudPush is set, enqueue what they
 * wrote for upload.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.JsonObject
import java.util.UUID

class LegacyDopamineRestoreRepair(
    private val db: BridavikDatabase,
    private val syncRepository: SyncRepository
) {
    suspend fun repair(
        userId: String,
        snapshot: SyncSnapshotDownloadData?,
        deltaEntries: List<SyncEntry>,
        requiresCloudPush: Boolean
    ) {
        // Returns before any database access, so restores in the newer format are left untouched.
        if (!isLegacyDopamineRestore(snapshot, deltaEntries)) return

        backfillLegacyTrackingStartTimes(userId, requiresCloudPush)
        backfillLegacyCompletedCheckinDays(userId, requiresCloudPush)
    }

    // Legacy restores carry neither check-in days nor tracking start fields.
    private fun isLegacyDopamineRestore(
        snapshot: SyncSnapshotDownloadData?,
        deltaEntries: List<SyncEntry>
    ): Boolean {
        // The mere presence of the key or of one matching delta entry counts, even if its content
        // is empty.
        val hasCheckinDayPayload = snapshot?.payload?.has("dopamine_checkin_days") == true ||
            deltaEntries.any { it.entityType == "dopamine_checkin_days" }
        if (hasCheckinDayPayload) return false

        val snapshotUserData = snapshot
            ?.payload
            ?.get("user_data")
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject
        val deltaUserData = deltaEntries
            .filter { it.entityType == "user_data" }
            .mapNotNull { it.payload }

        // Both fields must sit in the same object; a user_data payload carrying only one of them
        // does not count as new format.
        val hasTrackingStartPayload = snapshotUserData?.hasTrackingStartFields() == true ||
            deltaUserData.any { it.hasTrackingStartFields() }
        return !hasTrackingStartPayload
    }

    private fun JsonObject.hasTrackingStartFields(): Boolean {
        return has("pornTrackingStartTime") && has("masturbationTrackingStartTime")
    }

    private suspend fun backfillLegacyTrackingStartTimes(
        userId: String,
        requiresCloudPush: Boolean
    ) {
        val currentUserData = db.userDataDao().getUserDataOnce(userId) ?: return
        val userIdLong = userId.toLongOrNull()
        // A user id that is not numeric skips the challenge lookup, so both start times fall back
        // directly to quittrDate.
        val legacyChallenge = if (userIdLong == null) {
            null
        } else {
            db.challengeDao().getLatestByUserAndTitle(
                userIdLong,
                "Commit to this goal"
            )
        }

        // Fallback order is the stored positive value, then the challenge's positive time, then
        // quittrDate; e.g. stored 0, challenge initialTime 0 and quittrDate 1700 give 1700.
        val pornStartTime = currentUserData.pornTrackingStartTime
            .takeIf { it > 0L }
            ?: legacyChallenge?.initialTime?.takeIf { it > 0L }
            ?: currentUserData.quittrDate
        val masturbationStartTime = currentUserData.masturbationTrackingStartTime
            .takeIf { it > 0L }
            ?: legacyChallenge?.masturbationInitialTime?.takeIf { it > 0L }
            ?: currentUserData.quittrDate

        // When both fields already hold positive values, or the fallbacks return the same values,
        // nothing is written or enqueued.
        if (pornStartTime == currentUserData.pornTrackingStartTime &&
            masturbationStartTime == currentUserData.masturbationTrackingStartTime
        ) {
            return
        }

        val now = System.currentTimeMillis()
        val repaired = currentUserData.copy(
            pornTrackingStartTime = pornStartTime,
            masturbationTrackingStartTime = masturbationStartTime,
            lastUpdated = now,
            syncUpdatedAt = now
        )
        db.userDataDao().updateUserData(repaired)
        // Rows with a blank serverId keep the local update but are not queued for upload.
        if (requiresCloudPush && repaired.serverId.isNotBlank()) {
            syncRepository.enqueue(
                userId = userId,
                entityType = "user_data",
                serverId = repaired.serverId
            )
        }
    }

    private suspend fun backfillLegacyCompletedCheckinDays(
        userId: String,
        requiresCloudPush: Boolean
    ) {
        // Any existing check-in day skips the whole backfill, so a second run does not add
        // duplicate days.
        if (db.dopamineCheckinDayDao().countByUser(userId) > 0) return
        val reflections = db.dopamineReflectionDao().getAllOnce(userId)

        // One day per activityDate, completed at the latest reflection time; e.g. reflections at
        // 10 and 20 on one date give completedAt 20.
        reflections.groupBy { it.activityDate }.forEach { (activityDate, dayReflections) ->
            val occurredAt = dayReflections.maxOfOrNull { it.occurredAt } ?: return@forEach
            val checkinDay = DopamineCheckinDay(
                userId = userId,
                checkinDate = activityDate,
                completedAt = occurredAt,
                isBackfilled = dayReflections.any { it.isBackfilled },
                serverId = UUID.randomUUID().toString(),
                syncUpdatedAt = occurredAt
            )
            db.dopamineCheckinDayDao().insert(checkinDay)
            if (requiresCloudPush) {
                syncRepository.enqueue(
                    userId = userId,
                    entityType = "dopamine_checkin_days",
                    serverId = checkinDay.serverId
                )
            }
        }
    }
}
