/*
 * Turns a batch of pending upload entries into lists of change items, keyed by entity type, for a
 * sync push. buildChangesFromBatch groups the entries by type. collectRows loads the matching
 * local rows through that type's DAO and wraps each one as a SyncUploadRow holding its deletion
 * time, update time and a JSON payload. appendChanges then pairs each entry with its row by server
 * id. Unknown types, and a challenge user id that is not a number, are reported through optional
 * callbacks; the companion supplies logging callbacks for these.
 */
package com.tortelix.bridavik.sync

import android.util.Log
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.SyncUploadEntry
import com.tortelix.bridavik.network.api.SyncChangeItem
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncChangeCollector @Inject constructor(
    private val db: BridavikDatabase,
) {
    /**
     * One Gson instance serializes the payloads for every entity type and every batch.
     */
    private val gson = Gson()

    suspend fun buildChangesFromBatch(
        entries: List<SyncUploadEntry>,
        onUnknownEntityType: ((String) -> Unit)? = null,
        onSkippedChallengeUser: ((String) -> Unit)? = null,
    ): Map<String, List<SyncChangeItem>> {
        // This early return is needed because first() below throws on an empty list.
        if (entries.isEmpty()) return emptyMap()
        val resultChanges = mutableMapOf<String, MutableList<SyncChangeItem>>()
        // Every DAO query in the batch uses this one user id, taken from the first entry, so the
        // batch is expected to belong to a single user.
        val userId = entries.first().userId
        // Step 1: 按 entityType 分组，收集每组的 (entry, row) 配对后写入 result
        val entriesByType = entries.groupBy { it.entityType }
        // Each type is queried once with all of its server ids, rather than once per entry.
        entriesByType.forEach { (entityType, entryList) ->
            val serverIds = entryList.map { entry -> entry.serverId }
            val rows = collectRows(userId, entityType, serverIds, onUnknownEntityType, onSkippedChallengeUser)
            // A null result means the whole type is skipped and gets no key in the map. For
            // example, entries of types diary_entries, diary_entries and foo give a map holding
            // only diary_entries.
            if (rows != null) appendChanges(entityType, entryList, rows, into = resultChanges)
        }
        return resultChanges
    }

    private fun appendChanges(
        entityType: String,
        entries: List<SyncUploadEntry>,
        rows: Map<String, SyncUploadRow>,
        into: MutableMap<String, MutableList<SyncChangeItem>>,
    ) {
        for (entry in entries) {
            // An entry whose server id has no local row for this user is dropped. A type is added
            // to the map only once one of its entries matches, so the map never holds empty lists.
            val row = rows[entry.serverId] ?: continue
            // Each item keeps the entry's clientChangeId but takes its timestamps from the row. A
            // deleted row sends a null payload, so a deletion carries only deletedAt.
            into.getOrPut(entityType) { mutableListOf() }
                .add(
                    SyncChangeItem(
                        entry.serverId,
                        entry.clientChangeId,
                        row.updatedAt,
                        row.deletedAt,
                        if (row.deletedAt == null) row.payload else null,
                    )
                )
        }
    }

    // 按 entityType 分发到对应的 DAO；challenge_table 走单独路径，未知类型交给回调并返回 null
    private suspend fun collectRows(
        userId: String,
        entityType: String,
        serverIds: List<String>,
        onUnknownEntityType: ((String) -> Unit)?,
        onSkippedChallengeUser: ((String) -> Unit)?,
    ): Map<String, SyncUploadRow>? = when (entityType) {
        "diary_entries" -> db.diaryDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.updatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "early_rise_checkins" -> db.earlyRiseCheckinDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.syncUpdatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "user_data" -> db.userDataDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.syncUpdatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "sync_pref_entries" -> db.syncPrefEntryDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.updatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "dopamine_reflections" -> db.dopamineReflectionDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.updatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "activity_configs" -> db.dopamineActivityConfigDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.syncUpdatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "dopamine_checkin_days" -> db.dopamineCheckinDayDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.syncUpdatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "year_reasons" -> db.yearReasonDao().getByServerIds(userId, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.updatedAt, gson.toJsonTree(it).asJsonObject) },
            )
        "challenge_table" -> collectChallengeRows(userId, serverIds, onSkippedChallengeUser)
        else -> { onUnknownEntityType?.invoke(entityType); null }
    }

    // Challenge 表以 Long 类型的 userId 查询，无法解析时跳过
    private suspend fun collectChallengeRows(
        userId: String,
        serverIds: List<String>,
        onSkippedChallengeUser: ((String) -> Unit)?,
    ): Map<String, SyncUploadRow>? {
        // A user id that cannot be read as a Long, such as "abc", fires the callback and returns
        // null. That skips every challenge entry in the batch, while other types go on as usual.
        val uid = userId.toLongOrNull() ?: run { onSkippedChallengeUser?.invoke(userId); return null }
        // As in the other branches, associateBy keeps the last row if a server id repeats. Here
        // the payload comes from toSyncJsonObject rather than from gson.toJsonTree.
        return db.challengeDao().getByServerIds(uid, serverIds)
            .associateBy(
                keySelector = { it.serverId },
                valueTransform = { SyncUploadRow(it.deletedAt, it.syncUpdatedAt, it.toSyncJsonObject(gson)) },
            )
    }

    companion object {
        /**
         * This factory returns a callback that can be passed as onUnknownEntityType. It logs a
         * warning under the PushWorker tag.
         */
        fun pushWorkerLogger(): (String) -> Unit = { entityType ->
            Log.w("PushWorker", "Unknown entityType '$entityType' in push batch, skipping")
        }

        /**
         * This factory returns a callback that can be passed as onSkippedChallengeUser. It logs
         * under the same PushWorker tag.
         */
        fun challengeUserLogger(): (String) -> Unit = { userId ->
            Log.w("PushWorker", "Challenge entries skipped: userId '$userId' is not a valid Long")
        }
    }
}
