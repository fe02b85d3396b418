package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.Challenge
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.database.entities.EarlyRiseCheckin
import com.tortelix.bridavik.database.entities.SyncPrefEntry
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.database.entities.YearReason
import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Restores synced data into the local database in one of two ways: as individual change entries,
 * each merged or soft-deleted, or as a full snapshot whose arrays are only merged. Both paths
 * handle the same nine entity groups in the same order: dopamine data, then challenges, then diary
 * data.
 */
@Singleton
class RestoreMergeApplier @Inject constructor(
    private val db: BridavikDatabase
) {
    /**
     * A single Gson instance decodes both entry payloads and snapshot array items.
     */
    private val gson = Gson()

    private suspend fun applyChallengeEntries(
        accountId: String,
        grouped: Map<String, List<SyncEntry>>,
        onStage: (RestoreStage) -> Unit
    ) {
        // The stage is reported even when this group has no entries, so the callback sees every
        // stage on every call.
        onStage(RestoreStage.RestoringChallengesAndCheckins)
        // The map keys are the entity type strings sent with each entry. A type with no entries
        // yields null and is skipped.
        grouped["challenge_table"]?.forEach { entry ->
            applyEntry(accountId, entry, Challenge::class.java, ::mergeChallenge, ::deleteChallenge)
        }
        grouped["early_rise_checkins"]?.forEach { entry ->
            applyEntry(accountId, entry, EarlyRiseCheckin::class.java, ::mergeEarlyRiseCheckin, ::deleteEarlyRiseCheckin)
        }
    }

    private suspend fun applyDiaryEntries(
        accountId: String,
        grouped: Map<String, List<SyncEntry>>,
        onStage: (RestoreStage) -> Unit
    ) {
        onStage(RestoreStage.RestoringDiaryAndCommitment)
        grouped["year_reasons"]?.forEach { entry ->
            applyEntry(accountId, entry, YearReason::class.java, ::mergeYearReason, ::deleteYearReason)
        }
        grouped["diary_entries"]?.forEach { entry ->
            applyEntry(accountId, entry, DiaryEntry::class.java, ::mergeDiaryEntry, ::deleteDiaryEntry)
        }
        grouped["user_data"]?.forEach { entry ->
            applyEntry(accountId, entry, UserData::class.java, ::mergeUserData, ::deleteUserData)
        }
        grouped["sync_pref_entries"]?.forEach { entry ->
            applyEntry(accountId, entry, SyncPrefEntry::class.java, ::mergeSyncPrefEntry, ::deleteSyncPrefEntry)
        }
    }

    private suspend fun applyDopamineEntries(
        accountId: String,
        grouped: Map<String, List<SyncEntry>>,
        onStage: (RestoreStage) -> Unit
    ) {
        onStage(RestoreStage.RestoringActivityConfigs)
        grouped["activity_configs"]?.forEach { entry ->
            applyEntry(accountId, entry, DopamineActivityConfig::class.java, ::mergeActivityConfig, ::deleteActivityConfig)
        }
        grouped["dopamine_checkin_days"]?.forEach { entry ->
            applyEntry(accountId, entry, DopamineCheckinDay::class.java, ::mergeDopamineCheckinDay, ::deleteDopamineCheckinDay)
        }
        grouped["dopamine_reflections"]?.forEach { entry ->
            applyEntry(accountId, entry, DopamineReflection::class.java, ::mergeDopamineReflection, ::deleteDopamineReflection)
        }
    }

    // Entries carrying a deletion time are soft-deleted locally; the rest are merged from their payload.
    private suspend fun <T : Any> applyEntry(
        accountId: String,
        entry: SyncEntry,
        cls: Class<T>,
        merge: suspend (T) -> Unit,
        deletedHandler: suspend (String, SyncEntry) -> Unit
    ) {
        // Checks for cancellation before each entry, so a cancelled restore stops between rows.
        // Rows already written stay written.
        coroutineContext.ensureActive()
        // A non-null deletion time takes priority: a payload sent with it is never merged.
        if (entry.deletedAt != null) {
            deletedHandler(accountId, entry)
            return
        }
        // A live entry without a payload is skipped without error.
        val payload = entry.payload ?: return
        merge(gson.fromJson(payload, cls))
    }

    internal suspend fun deleteActivityConfig(accountId: String, entry: SyncEntry) {
        // An entry whose server id matches no local row is ignored, so deleting a row that was
        // never restored does nothing.
        val existing = db.dopamineActivityConfigDao().getByServerId(accountId, entry.serverId) ?: return
        // The null check repeats the one in applyEntry, so calling this method directly with an
        // entry that has no deletion time changes nothing.
        db.dopamineActivityConfigDao().softDelete(accountId, existing.id, entry.deletedAt ?: return)
    }

    internal suspend fun deleteChallenge(accountId: String, entry: SyncEntry) {
        // Challenges are looked up by a numeric account id. A non-numeric account id, such as
        // "abc", returns null here, and the deletion is skipped.
        val localAccountId = accountId.toLongOrNull()
        val deletedAt = entry.deletedAt
        if (localAccountId == null || deletedAt == null) return
        val existing = db.challengeDao().getByServerId(localAccountId, entry.serverId) ?: return
        // The soft delete targets the local challengeId of the row found, not the server id.
        db.challengeDao().softDelete(existing.challengeId, deletedAt)
    }

    internal suspend fun deleteDiaryEntry(accountId: String, entry: SyncEntry) {
        val existing = db.diaryDao().getByServerId(accountId, entry.serverId) ?: return
        db.diaryDao().softDelete(existing.id, entry.deletedAt ?: return)
    }

    internal suspend fun deleteDopamineCheckinDay(accountId: String, entry: SyncEntry) {
        val existing = db.dopamineCheckinDayDao().getByServerId(accountId, entry.serverId) ?: return
        db.dopamineCheckinDayDao().softDelete(existing.id, entry.deletedAt ?: return)
    }

    internal suspend fun deleteDopamineReflection(accountId: String, entry: SyncEntry) {
        val existing = db.dopamineReflectionDao().getByServerId(accountId, entry.serverId) ?: return
        db.dopamineReflectionDao().softDelete(existing.id, entry.deletedAt ?: return)
    }

    internal suspend fun deleteEarlyRiseCheckin(accountId: String, entry: SyncEntry) {
        val existing = db.earlyRiseCheckinDao().getByServerId(accountId, entry.serverId) ?: return
        db.earlyRiseCheckinDao().softDelete(existing.id, entry.deletedAt ?: return)
    }

    internal suspend fun deleteSyncPrefEntry(accountId: String, entry: SyncEntry) {
        val existing = db.syncPrefEntryDao().getByServerId(accountId, entry.serverId) ?: return
        // This soft delete is keyed by the found row's user id and key rather than by its row id.
        db.syncPrefEntryDao().softDelete(existing.userId, existing.key, entry.deletedAt ?: return)
    }

    internal suspend fun deleteUserData(accountId: String, entry: SyncEntry) {
        val existing = db.userDataDao().getByServerId(accountId, entry.serverId) ?: return
        // This soft delete is keyed by the found row's user id rather than by its row id.
        db.userDataDao().softDeleteByUserId(existing.userId, entry.deletedAt ?: return)
    }

    internal suspend fun deleteYearReason(accountId: String, entry: SyncEntry) {
        val existing = db.yearReasonDao().getByServerId(accountId, entry.serverId) ?: return
        db.yearReasonDao().softDelete(existing.id, entry.deletedAt ?: return)
    }

    /**
     * Because this is inline, handler lambdas may call suspend merge functions from the enclosing
     * suspend function.
     */
    private inline fun JsonObject.forEachArray(
        key: String,
        handler: (JsonObject) -> Unit
    ) {
        // Each element yielded by restoreEntities for this key is passed to the handler in order.
        restoreEntities(this, key).forEach { handler(it) }
    }

    internal suspend fun mergeActivityConfig(item: DopamineActivityConfig) {
        // The item is inserted as decoded, keeping the id it carried in the payload.
        db.dopamineActivityConfigDao().insert(item)
    }

    internal suspend fun mergeChallenge(item: Challenge) {
        // challengeId is reset to 0 before insert, so the incoming row does not keep the key it
        // had where it came from.
        db.challengeDao().insertForRestore(item.copy(challengeId = 0))
    }

    internal suspend fun mergeDiaryEntry(item: DiaryEntry) {
        db.diaryDao().insertDiary(item.copy(id = 0))
    }

    internal suspend fun mergeDopamineCheckinDay(item: DopamineCheckinDay) {
        // A day already merged (a later change of it, pushed again) is updated in place: the DAO's
        // insert aborts on the day's unique keys.
        val dao = db.dopamineCheckinDayDao()
        // The lookup includes soft-deleted rows, so a day that was deleted locally is still found
        // and updated instead of colliding on insert.
        val existing = dao.getByDateIncludingDeleted(item.userId, item.checkinDate)
        if (existing != null) dao.update(item.copy(id = existing.id)) else dao.insert(item.copy(id = 0))
    }

    internal suspend fun mergeDopamineReflection(item: DopamineReflection) {
        db.dopamineReflectionDao().insert(item.copy(id = 0))
    }

    internal suspend fun mergeEarlyRiseCheckin(item: EarlyRiseCheckin) {
        db.earlyRiseCheckinDao().insertForRestore(item.copy(id = 0))
    }

    internal suspend fun mergeSyncPrefEntry(item: SyncPrefEntry) {
        // The id is cleared, and the DAO method upserts by key, so a preference already present
        // for that key is replaced rather than duplicated.
        db.syncPrefEntryDao().upsertByKey(item.copy(id = 0))
    }

    internal suspend fun mergeUserData(item: UserData) {
        // Unlike most merges here, the item keeps its own id, and the DAO method decides between
        // insert and update.
        db.userDataDao().upsertForAccount(item)
    }

    internal suspend fun mergeYearReason(item: YearReason) {
        db.yearReasonDao().insertReason(item.copy(id = 0))
    }

    private suspend fun restoreChallengePayload(root: JsonObject, onStage: (RestoreStage) -> Unit) {
        onStage(RestoreStage.RestoringChallengesAndCheckins)
        // Snapshot items only ever go through merge. The snapshot path has no deletion handling
        // and no per-item cancellation check.
        root.forEachArray("challenge_table") { gson.fromJson(it, Challenge::class.java).also { e -> mergeChallenge(e) } }
        root.forEachArray("early_rise_checkins") { gson.fromJson(it, EarlyRiseCheckin::class.java).also { e -> mergeEarlyRiseCheckin(e) } }
    }

    private suspend fun restoreDiaryPayload(root: JsonObject, onStage: (RestoreStage) -> Unit) {
        onStage(RestoreStage.RestoringDiaryAndCommitment)
        root.forEachArray("year_reasons") { gson.fromJson(it, YearReason::class.java).also { e -> mergeYearReason(e) } }
        root.forEachArray("diary_entries") { gson.fromJson(it, DiaryEntry::class.java).also { e -> mergeDiaryEntry(e) } }
        root.forEachArray("user_data") { gson.fromJson(it, UserData::class.java).also { e -> mergeUserData(e) } }
        root.forEachArray("sync_pref_entries") { gson.fromJson(it, SyncPrefEntry::class.java).also { e -> mergeSyncPrefEntry(e) } }
    }

    private suspend fun restoreDopaminePayload(root: JsonObject, onStage: (RestoreStage) -> Unit) {
        onStage(RestoreStage.RestoringActivityConfigs)
        root.forEachArray("activity_configs") { gson.fromJson(it, DopamineActivityConfig::class.java).also { e -> mergeActivityConfig(e) } }
        root.forEachArray("dopamine_checkin_days") { gson.fromJson(it, DopamineCheckinDay::class.java).also { e -> mergeDopamineCheckinDay(e) } }
        root.forEachArray("dopamine_reflections") { gson.fromJson(it, DopamineReflection::class.java).also { e -> mergeDopamineReflection(e) } }
    }

    /**
     * Groups entries by entity type and then applies the groups in a fixed order. Example: the
     * types diary_entries, challenge_table, diary_entries form two groups, challenge_table runs
     * before both diary entries, and any type outside the nine known keys is ignored.
     */
    suspend fun applyEntriesMerge(accountId: String, entries: List<SyncEntry>, onStage: (RestoreStage) -> Unit) {
        // groupBy keeps the original order inside each group, so two entries for the same row are
        // applied in the order received, and the later one wins.
        val grouped = entries.groupBy { it.entityType }
        applyDopamineEntries(accountId, grouped, onStage)
        applyChallengeEntries(accountId, grouped, onStage)
        applyDiaryEntries(accountId, grouped, onStage)
    }

    /**
     * Restores a full snapshot by walking its JSON arrays in the same group order as
     * applyEntriesMerge.
     */
    suspend fun applySnapshotMerge(payload: SyncSnapshotDownloadData, onStage: (RestoreStage) -> Unit) {
        // The snapshot root is expected to hold arrays named like the entity types used in the
        // entry path.
        val root = payload.payload
        restoreDopaminePayload(root, onStage)
        restoreChallengePayload(root, onStage)
        restoreDiaryPayload(root, onStage)
    }
}
