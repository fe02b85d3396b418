/*
 * Keeps the current restore point for each user in local files. capture snapshots the user's
 * database rows and custom check-in state into one JSON object, and writes it through
 * LocalRestorePointFiles; available reads it back and checks it; restore applies it. A single
 * mutex orders these three calls, and capture and restore also run inside
 * syncRepository.withWritePermit. Each point is checked against schema "1", the owning user id,
 * the current database version, its table rows and its stored row count before it is reported or
 * applied.
 */
package com.tortelix.bridavik.sync.restore

import android.content.Context
import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.backup.CustomCheckinBackupValidation
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.JsonObject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class LocalRestorePointStore @Inject constructor(
    @ApplicationContext context: Context,
    private val database: BridavikDatabase,
    private val customCheckins: CustomCheckinRepository,
    private val syncRepository: SyncRepository
) {
    private val files = LocalRestorePointFiles(context)
    /**
     * Shared by available, capture and restore so a read never overlaps a write or prune of the
     * same user's point.
     */
    private val mutex = Mutex()

    /**
     * Each as* accessor throws on a missing field, so call this only on a point that validate
     * passed or that capture just built.
     */
    private fun info(point: JsonObject) = LocalRestorePointInfo(
        id = point["id"].asString,
        createdAt = point["createdAt"].asLong,
        rowCount = point["rowCount"].asInt
    )

    /**
     * Returns null when no point exists. Cancellation is rethrown unchanged; any other read
     * failure is wrapped in IllegalStateException.
     */
    private fun readPoint(userId: String): JsonObject? = try {
        files.read(userId)
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Exception) {
        throw IllegalStateException("无法读取本机恢复点，原件已保留", throwable)
    }

    /**
     * The cheap identity and version checks run before row validation. rowCount must equal the
     * count recomputed from tables, so a stored 120 against 118 counted rows throws. Nothing is
     * repaired; every failure throws.
     */
    private fun validate(userId: String, point: JsonObject) {
        check(point["schemaVersion"].asString == "1" && point["userId"].asString == userId)
        val db = database.openHelper.writableDatabase
        if (point["databaseVersion"].asInt != db.version) {
            throw IllegalStateException("本机恢复点数据库版本不匹配，原件已保留")
        }
        check(point["createdAt"].asLong > 0)
        val tables = point["tables"].asJsonObject
        LocalRestorePointRows.validate(db, userId, tables)
        val rowCount = point["rowCount"].asInt
        if (rowCount != LocalRestorePointRows.count(tables)) {
            throw IllegalStateException("本机恢复点行数不完整")
        }
        CustomCheckinBackupValidation.validate(userId, point["custom"].asJsonObject)
    }

    /**
     * A missing point yields null, but a point that fails validation throws instead of yielding
     * null.
     */
    suspend fun available(userId: String): LocalRestorePointInfo? = withContext(Dispatchers.IO) {
        mutex.withLock {
            readPoint(userId)?.also { validate(userId, it) }?.let(::info)
        }
    }

    suspend fun capture(userId: String): LocalRestorePointInfo = withContext(Dispatchers.IO) {
        mutex.withLock {
            val (point, previousId) = syncRepository.withWritePermit(userId) {
                // Read before writing, so prune can be given the id of the point being replaced.
                val previousId = readPoint(userId)?.get("id")?.asString
                // The row snapshot and the file write happen inside one Room transaction, so other
                // database writes cannot land between them.
                val created = database.withTransaction {
                    val db = database.openHelper.writableDatabase
                    val rows = LocalRestorePointRows.capture(db, userId)
                    val version = db.version
                    customCheckins.withLocalRecoveryState(userId) { custom ->
                        CustomCheckinBackupValidation.validate(userId, custom)
                        // Checked after validation and before the write, so a cancelled capture
                        // writes no new file.
                        currentCoroutineContext().ensureActive()
                        val created = JsonObject().apply {
                            addProperty("schemaVersion", 1)
                            addProperty("databaseVersion", version)
                            addProperty("userId", userId)
                            addProperty("id", UUID.randomUUID().toString())
                            addProperty("createdAt", System.currentTimeMillis())
                            addProperty("rowCount", LocalRestorePointRows.count(rows))
                            add("tables", rows)
                            // The deep copy keeps later changes to the custom object out of the
                            // saved point.
                            add("custom", custom.deepCopy())
                        }
                        try {
                            files.write(userId, created)
                            created
                        } catch (throwable: CancellationException) {
                            throw throwable
                        } catch (throwable: Exception) {
                            throw IllegalStateException("无法可靠保存本机恢复点，原件已保留", throwable)
                        }
                    }
                }
                Pair(created, previousId)
            }
            // Pruning older points is best effort: only cancellation and non-runtime errors propagate.
            runCatching { files.prune(userId, point["id"].asString, previousId) { validate(userId, it) } }.onFailure {
                // java.util.concurrent.CancellationException extends IllegalStateException, a
                // RuntimeException, so without the first test it would be swallowed here.
                if (it is CancellationException || it !is RuntimeException) throw it
            }
            // Built from the in-memory point, not re-read from disk.
            info(point)
        }
    }

    internal suspend fun restore(
        userId: String,
        pointId: String,
        checkCurrentAuth: () -> Unit = {},
        afterRowsRestored: suspend () -> Unit = {}
    ): Unit = withContext(Dispatchers.IO) {
        mutex.withLock {
            val point = readPoint(userId) ?: throw IllegalStateException("本机恢复点不存在")
            // The caller must pass the id it confirmed; if capture replaced the point since then,
            // restore throws rather than apply different data.
            if (point["id"].asString != pointId) throw IllegalStateException("本机恢复点已变更，请重新确认")
            syncRepository.withWritePermit(userId) {
                customCheckins.restoreFromBackup(userId, replace = true) {
                    currentCoroutineContext().ensureActive()
                    checkCurrentAuth()
                    // Validated again under the permit, because the database version or the stored
                    // point may have changed since available ran.
                    validate(userId, point)
                    LocalRestorePointRows.replace(
                        database.openHelper.writableDatabase,
                        userId,
                        point["tables"].asJsonObject
                    )
                    afterRowsRestored()
                    // Run a second time after afterRowsRestored, so an auth change seen then
                    // throws before the custom state is returned for replacement.
                    checkCurrentAuth()
                    point["custom"].asJsonObject.deepCopy()
                }
            }
        }
    }
}
