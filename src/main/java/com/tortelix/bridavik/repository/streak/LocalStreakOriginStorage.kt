/*
 * Stores one user's streak origin as sync preference rows: a root row holding the baseline start,
 * its source and the optional history evidence, plus, in schema 2, one row per reset source. Every
 * row written or soft-deleted is also queued with the sync repository. persist writes the source
 * rows before the root, and the root carries a count and hash of the sources. readParts rejects
 * any set of rows that does not match that count and hash, so it never returns a partly synced
 * set. read runs inside a Room transaction and checks the baseline fields.
 */
package com.tortelix.bridavik.repository.streak

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.SyncPrefEntry
import com.tortelix.bridavik.repository.streak.LocalStreakOrigins.State
import com.tortelix.bridavik.sync.operation.SyncInputFingerprint
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LocalStreakOriginStorage(
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository
) {
    /**
     * serializeNulls keeps null fields in toJson output, which feeds both the entry size check and
     * the source hash.
     */
    private val gson = GsonBuilder().serializeNulls().create()

    /**
     * The root row decides the format. Version 1 holds the resets inline and is decoded straight
     * by Gson. Version 2 keeps only a count and hash and loads the separate source rows.
     */
    private suspend fun readConsistent(userId: String): State? {
        val root = database.syncPrefEntryDao().getByKey(userId, ROOT_KEY)
        if (root != null) {
            val o = JsonParser.parseString(root.valueJson).asJsonObject
            require(o.has("schemaVersion") && o.has("baselineStart") && o.has("baselineSource")) { "本地持戒起点证据不完整" }
            require(o.get("userId")?.asString == userId) { "本地持戒起点账号不匹配" }
            // schemaVersion must be a JSON number: 2 gives "2", but the string "2" falls to the
            // error branch.
            return when (o.get("schemaVersion")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asString) {
                "1" -> {
                    require(o.get("resets")?.isJsonObject == true) { "本地持戒起点证据不完整" }
                    gson.fromJson(o, State::class.java).copy(historyEvidence = readHistoryEvidence(userId, o))
                }
                "2" -> readParts(userId, o)
                else -> error("本地持戒起点证据版本不支持")
            }
        }
        // 没有根证据却存在来源分片时视为证据缺失；两者都没有才返回 null。
        val legacyMarker = database.syncPrefEntryDao().getAllActive(userId).any { it.key.startsWith(SOURCE_PREFIX) }
        check(!legacyMarker) { "本地持戒起点根证据缺失" }
        return null
    }

    private fun readHistoryEvidence(userId: String, obj: JsonObject): LocalHistoryEvidence? {
        val value = obj.get("historyCoverage") ?: return null
        if (!value.isJsonObject) error("本地历史覆盖证据损坏")
        return LocalHistoryEvidence.decode(userId, value.asJsonObject)
    }

    private suspend fun readParts(userId: String, o: JsonObject): State {
        require(o.has("sourceCount") && o.has("sourcesHash")) { "本地持戒起点来源清单缺失" }
        val parts = database.syncPrefEntryDao().getAllActive(userId).filter { it.key.startsWith(SOURCE_PREFIX) }
        val resets = linkedMapOf<String, Long>()
        parts.forEach {
            val p = JsonParser.parseString(it.valueJson).asJsonObject
            // toString returns JSON text, so the number 2 matches but the string "2" becomes
            // "\"2\"" and fails.
            require(p.get("schemaVersion")?.toString() == "2" && p.get("userId")?.asString == userId) { "本地持戒起点来源版本或账号不匹配" }
            val sourceId = p.get("sourceId")?.asString ?: error("本地持戒起点来源标识缺失")
            val at = p.get("resetAt")?.asLong ?: error("本地持戒起点来源时间缺失")
            // The row key must be the key derived from its own sourceId, so a part stored under
            // another key is rejected.
            require(sourceId.isNotBlank() && at > 0L && it.key == sourceKey(sourceId)) { "本地持戒起点来源损坏" }
            resets[sourceId] = at
        }
        // Duplicate sourceIds collapse in the map and break the first equality. If the root says 3
        // sources but only 2 rows have arrived, the read fails instead of returning 2.
        require(resets.size == parts.size && resets.size == o.get("sourceCount").asInt &&
            sourceHash(resets) == o.get("sourcesHash").asString) { "本地持戒起点来源不完整" }
        return State(
            userId = userId,
            baselineStart = o.get("baselineStart")?.takeIf { !it.isJsonNull }?.asLong,
            baselineSource = o.get("baselineSource").asString,
            resets = resets,
            historyEvidence = readHistoryEvidence(userId, o)
        )
    }

    /**
     * Taken over the sources sorted by id: Room hands the parts back in its own row order, not in
     * the order they were written, so the hash depends on content only.
     */
    private fun sourceHash(resets: Map<String, Long>): String =
        SyncInputFingerprint.sha256(gson.toJson(resets.toSortedMap()))

    /**
     * Hashing the id gives every source a fixed-length key whatever characters the id contains.
     */
    private fun sourceKey(sourceId: String): String =
        SOURCE_PREFIX + SyncInputFingerprint.sha256(sourceId)

    /**
     * Skips rows whose content is unchanged and active. It revives soft-deleted rows by clearing
     * deletedAt. It checks size before the upsert so an oversized row is never stored or queued.
     */
    private suspend fun write(userId: String, key: String, valueJson: String, existing: Map<String, SyncPrefEntry>, now: Long) {
        val old = existing[key]
        if (old?.valueJson == valueJson && old.deletedAt == null) return
        val entry = if (old == null) {
            SyncPrefEntry(userId = userId, key = key, valueJson = valueJson, updatedAt = now)
        } else old.copy(valueJson = valueJson, updatedAt = now, deletedAt = null)
        require(gson.toJson(entry).toByteArray(Charsets.UTF_8).size <= MAX_ENTRY_BYTES) {
            "本地持戒起点来源超过备份单条大小限制"
        }
        database.syncPrefEntryDao().upsertByKey(entry)
        syncRepository.enqueue(userId, "sync_pref_entries", entry.serverId)
    }

    /**
     * Only key and valueJson are compared, so a change to updatedAt alone emits nothing. Callers
     * get a bare signal and must call read for the data.
     */
    fun observeChanges(userId: String): Flow<Unit> =
        database.syncPrefEntryDao().observeByKeyOrPrefix(userId, ROOT_KEY, SOURCE_PREFIX)
            .map { rows -> rows.map { it.key to it.valueJson } }
            .distinctUntilChanged()
            .map { }

    /**
     * getAll includes deleted rows so write can revive them. The root is written last, after the
     * stale parts are removed and the new parts are written, so its count and hash describe the
     * final set.
     */
    suspend fun persist(state: State) {
        val dao = database.syncPrefEntryDao()
        val existing = dao.getAll(state.userId).associateBy { it.key }
        val now = System.currentTimeMillis()
        val desiredKeys = state.resets.keys.map(::sourceKey).toSet()
        existing.values.filter {
            it.deletedAt == null && it.key.startsWith(SOURCE_PREFIX) && it.key !in desiredKeys
        }.forEach { stale ->
            dao.softDelete(state.userId, stale.key, now)
            syncRepository.enqueue(state.userId, "sync_pref_entries", stale.serverId)
        }
        state.resets.forEach { (sourceId, resetAt) ->
            val part = JsonObject().apply {
                addProperty("schemaVersion", 2)
                addProperty("userId", state.userId)
                addProperty("sourceId", sourceId)
                addProperty("resetAt", resetAt)
            }
            write(state.userId, sourceKey(sourceId), part.toString(), existing, now)
        }
        // historyCoverage is left out when there is no evidence, and readHistoryEvidence then
        // returns null.
        val root = JsonObject().apply {
            addProperty("schemaVersion", 2)
            addProperty("userId", state.userId)
            add("baselineStart", gson.toJsonTree(state.baselineStart))
            addProperty("baselineSource", state.baselineSource)
            addProperty("sourceCount", state.resets.size)
            addProperty("sourcesHash", sourceHash(state.resets))
            state.historyEvidence?.let { add("historyCoverage", it.encode(state.userId)) }
        }
        write(state.userId, ROOT_KEY, root.toString(), existing, now)
    }

    suspend fun read(userId: String): State? {
        return database.withTransaction {
        val state = readConsistent(userId) ?: return@withTransaction null
        check(state.baselineStart == null || state.baselineStart > 0L) { "本地持戒基线无效" }
        check(state.baselineSource in listOf("preserved_local", "unknown", "user_confirmed")) { "本地持戒基线来源无效" }
        // A null start is valid only with "unknown". For example, "user_confirmed" with a null
        // start fails.
        check((state.baselineSource == "unknown") == (state.baselineStart == null)) { "本地持戒基线来源不完整" }
        check(state.resets.all { it.key.isNotBlank() && it.value > 0L }) { "本地持戒重置来源无效" }
        state
        }
    }

    private companion object {
        /**
         * Both schema versions use this same root key.
         */
        const val ROOT_KEY = "local_streak_origin_v1"
        const val SOURCE_PREFIX = "local_streak_reset_v2:"
        /**
         * 65,536 bytes, measured on the Gson JSON of the whole entry, not just valueJson.
         */
        const val MAX_ENTRY_BYTES = 64 * 1024
    }
}
