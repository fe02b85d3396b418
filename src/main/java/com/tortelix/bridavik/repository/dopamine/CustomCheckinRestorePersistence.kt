/*
 * Restores a user's custom check-in preference values so that the SharedPreferences write and a
 * Room commit marker take effect as a pair. cutover builds the target value set inside a Room
 * transaction and commits, in one SharedPreferences commit, the values, a raised epoch and a
 * journal holding both the before and target snapshots. It then upserts a marker row carrying the
 * journal id. recover reads the journal and applies target if the marker holds that id, otherwise
 * before, then drops the journal and calls publish.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.SharedPreferences
import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.SyncPrefEntry
import com.tortelix.bridavik.sync.backup.CustomCheckinBackupValidation
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

// 自定义打卡本地恢复关口负责 Room 与 SharedPreferences 的成对原子发布。
class CustomCheckinRestorePersistence(
    private val database: BridavikDatabase,
    private val preferences: SharedPreferences,
    private val mutex: Mutex,
    private val publish: (String) -> Unit,
) {
    private val gson = Gson()
    // 持锁期间若仍有未收敛的恢复日志，先释放锁完成恢复后再重新加锁
    suspend fun <T> withAccess(userId: String, block: suspend () -> T): T = withContext(Dispatchers.IO) { recover(userId); mutex.lock()
        // The mutex is released before each recover call because recover takes the same
        // non-reentrant mutex itself. If hasJournal throws, the lock is released before rethrowing
        // so it is not left held.
        while (true) { val pending = try { hasJournal(userId) } catch (e: Throwable) { mutex.unlock(); throw e }; if (!pending) break; mutex.unlock(); recover(userId); mutex.lock() }
        try { block() } finally { mutex.unlock() } }
    suspend fun cutover(userId: String, replaceLocal: Boolean, applyRoom: suspend () -> JsonObject?) { withContext(Dispatchers.IO) { recover(userId); var locked = false
        // Whether the transaction commits or rolls back, the finally block runs recover under
        // NonCancellable, so a journal written here resolves to target or to before.
        try { database.withTransaction {
            // The lock is taken only after the opening recover. The flag tells the finally block
            // whether there is a lock to release.
            mutex.lock(); locked = true
            check(!hasJournal(userId)) { "本地恢复尚未完成，请重试" }
            val room = applyRoom()
            val before = capture(userId)
            // For example, with before {a:"1"} and room {b:"2"}, the target is {b:"2"} when
            // replaceLocal is true and {a:"1",b:"2"} otherwise.
            val target = if (replaceLocal) JsonObject() else before.deepCopy()
            room?.entrySet()?.forEach { target.add(it.key, it.value.deepCopy()) }
            CustomCheckinBackupValidation.validate(userId, target)
            val id = UUID.randomUUID().toString()
            // addExact throws at Long.MAX_VALUE instead of wrapping to a negative epoch, which
            // epoch() would reject.
            val epoch = Math.addExact(epoch(userId), 1L)
            val journal = JsonObject().apply { addProperty("schemaVersion", 1); addProperty("userId", userId); addProperty("id", id); add("before", before); add("target", target) }
            check(replaceValues(userId, target).putLong(epochKey(userId), epoch).putString(journalKey(userId), journal.toString()).commit()) { "本地恢复未能可靠保存" }
            // The marker's serverId is a name-based UUID of the key and user, so it is the same on
            // every cutover for that user. valueJson is the JSON-quoted journal id that recover
            // compares against.
            database.syncPrefEntryDao().upsertByKey(SyncPrefEntry(userId = userId, key = COMMIT_KEY, serverId = UUID.nameUUIDFromBytes("$COMMIT_KEY:$userId".toByteArray(Charsets.UTF_8)).toString(), valueJson = gson.toJson(id), updatedAt = System.currentTimeMillis()))
        } } finally { if (locked) { mutex.unlock(); withContext(NonCancellable) { recover(userId) } } }
    } }
    fun epoch(userId: String): Long = preferences.getLong(epochKey(userId), 0L).also { check(it >= 0L) { "本机恢复代次无效，已保留原件" } }
    fun hasJournal(userId: String) = preferences.contains(journalKey(userId))
    /**
     * The marker is read without the lock, so the application below first checks that the journal
     * text is unchanged. If it changed, the loop reads it again.
     */
    private suspend fun recover(userId: String) { while (true) { val raw = mutex.withLock { preferences.getString(journalKey(userId), null) } ?: return; val j = JsonParser.parseString(raw).asJsonObject
        check(j["schemaVersion"]?.asString == "1" && j["userId"]?.asString == userId) { "本地恢复日志无效，已保留原件" }
        // A marker left by an earlier cutover holds a different id, so it counts as not committed
        // and before is restored.
        val id = j["id"].asString; val committed = database.syncPrefEntryDao().getByKey(userId, COMMIT_KEY)?.valueJson == gson.toJson(id)
        mutex.withLock { if (preferences.getString(journalKey(userId), null) == raw) { check(replaceValues(userId, j.getAsJsonObject(if (committed) "target" else "before")).remove(journalKey(userId)).commit()) { "本地恢复日志尚未收敛，请重试" }; publish(userId); return } }
    }}
    private fun capture(userId: String) = JsonObject().also { result -> preferences.all.forEach { (key, value) -> if (CustomCheckinRepository.isLocalBackupKey(userId, key)) result.add(key, gson.toJsonTree(value)) } }
    /**
     * All of the user's backup keys are removed first, so keys missing from values disappear. The
     * editor is returned uncommitted so that callers can add more edits to the same commit.
     */
    private fun replaceValues(userId: String, values: JsonObject): SharedPreferences.Editor { val editor = preferences.edit(); preferences.all.keys.filter { CustomCheckinRepository.isLocalBackupKey(userId, it) }.forEach(editor::remove); values.entrySet().forEach { (key, value) -> check(CustomCheckinRepository.isLocalBackupKey(userId, key) && value.isJsonPrimitive) { "本地恢复字段账号或类型无效" }
        // Keys under the legacy_completed.<userId>. prefix must be booleans, and every other key
        // must be a string.
        if (key.startsWith("legacy_completed.$userId.")) { check(value.asJsonPrimitive.isBoolean) { "本地恢复完成标记类型无效" }; editor.putBoolean(key, value.asBoolean) } else { check(value.asJsonPrimitive.isString) { "本地恢复记录类型无效" }; editor.putString(key, value.asString) } }; return editor }
    private fun epochKey(userId: String) = "dataset_epoch.$userId"; private fun journalKey(userId: String) = "restore_journal.$userId"
    companion object { const val COMMIT_KEY = "custom_checkin_restore_commit_v1" }
}
