/*
 * Assembles a JSON snapshot of one user's locally stored records, together with a count of the
 * entities in it. build runs the whole read inside syncRepository.withWritePermit, then a Room
 * transaction, then customCheckins.withLocalBackup, so every table is read within one transaction.
 * buildCaptured adds one section per table group, skipping any that come back empty or null, and
 * countEntities totals the result. The custom check-in backup JSON is passed only to the
 * sync-prefs step, which reconciles it into the database before reading those prefs.
 */
package com.tortelix.bridavik.sync.backup

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.sync.toSyncJsonObject
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SnapshotPayloadBuilder @Inject constructor(
    private val db: BridavikDatabase,
    private val customCheckins: CustomCheckinRepository,
    private val syncRepository: SyncRepository,
) {
    private val gson = Gson()

    suspend fun build(userId: String): SnapshotPayload =
        syncRepository.withWritePermit(userId) {
            db.withTransaction {
                customCheckins.withLocalBackup(userId) { backup ->
                    buildCaptured(userId, backup)
                }
            }
        }

    private suspend fun buildCaptured(
        userId: String,
        backupSnapshot: JsonObject,
    ): SnapshotPayload {
        val json = JsonObject()

        addDiaryEntries(json, userId)
        addYearReasons(json, userId)
        addChallenges(json, userId)
        addDopamineData(json, userId)
        addEarlyRiseCheckins(json, userId)
        addUserData(json, userId)
        // This is the only step that receives the backup snapshot, so it must stay inside the
        // withLocalBackup lambda chain.
        addSyncPrefs(json, userId, backupSnapshot)

        val entityCount = countEntities(json)
        return SnapshotPayload(json, entityCount)
    }

    private suspend fun addDiaryEntries(json: JsonObject, userId: String) {
        val entries = db.diaryDao().getAllDiariesOnce(userId)
        if (entries.isNotEmpty()) {
            json.add("diary_entries", gson.toJsonTree(entries))
        }
    }

    private suspend fun addYearReasons(json: JsonObject, userId: String) {
        val reasons = db.yearReasonDao().getAllReasonsOnce(userId)
        if (reasons.isNotEmpty()) {
            json.add("year_reasons", gson.toJsonTree(reasons))
        }
    }

    private suspend fun addChallenges(json: JsonObject, userId: String) {
        // A userId that is not numeric, such as "abc", omits challenge_table entirely rather than
        // failing, because the challenge DAO is keyed by Long.
        val longUserId = userId.toLongOrNull() ?: return
        val challenges = db.challengeDao().getAllByUser(longUserId)
        if (challenges.isNotEmpty()) {
            // Challenges go through toSyncJsonObject instead of plain Gson reflection like the
            // other tables, so their wire shape is defined by that extension.
            val serialized = challenges.map { it.toSyncJsonObject(gson) }
            json.add("challenge_table", gson.toJsonTree(serialized))
        }
    }

    private suspend fun addDopamineData(json: JsonObject, userId: String) {
        val configs = db.dopamineActivityConfigDao().getAllOnce(userId)
        if (configs.isNotEmpty()) {
            json.add("activity_configs", gson.toJsonTree(configs))
        }

        val checkinDays = db.dopamineCheckinDayDao().getAllActiveByUser(userId)
        if (checkinDays.isNotEmpty()) {
            json.add("dopamine_checkin_days", gson.toJsonTree(checkinDays))
        }

        val reflections = db.dopamineReflectionDao().getAllOnce(userId)
        if (reflections.isNotEmpty()) {
            json.add("dopamine_reflections", gson.toJsonTree(reflections))
        }
    }

    private suspend fun addEarlyRiseCheckins(json: JsonObject, userId: String) {
        val checkins = db.earlyRiseCheckinDao().getAllByUser(userId)
        if (checkins.isNotEmpty()) {
            json.add("early_rise_checkins", gson.toJsonTree(checkins))
        }
    }

    private suspend fun addUserData(json: JsonObject, userId: String) {
        val userData = db.userDataDao().getUserDataOnce(userId)
        if (userData != null) {
            json.add("user_data", gson.toJsonTree(userData))
        }
    }

    private suspend fun addSyncPrefs(
        json: JsonObject,
        userId: String,
        backupJson: JsonObject,
    ) {
        // Reconciling comes before the read below so that any pref rows it changes from backupJson
        // show up in sync_pref_entries; it runs even when the snapshot ends up with no prefs
        // section.
        CustomCheckinBackupMirror.reconcile(db, syncRepository, userId, backupJson)

        val prefs = db.syncPrefEntryDao().getAllActive(userId)
        // The custom check-in restore commit marker is kept out of the snapshot
        val filtered = prefs.filterNot {
            it.key == "custom_checkin_restore_commit_v1"
        }
        if (filtered.isNotEmpty()) {
            json.add("sync_pref_entries", gson.toJsonTree(filtered))
        }
    }

    // Arrays count per element, a single object counts as one entity
    private fun countEntities(json: JsonObject): Int {
        var count = 0
        for ((_, value) in json.entrySet()) {
            // For example, a diary_entries array of 3 plus a user_data object gives 4; primitive
            // or JSON null values add nothing, and an empty snapshot counts 0.
            if (value.isJsonArray) {
                count += value.asJsonArray.size()
            } else if (value.isJsonObject) {
                count += 1
            }
        }
        return count
    }
}
