/*
 * Reconciles the local sync preference rows whose keys the checkin backup encoding owns against
 * the rows it encodes from a validated payload. Changed or revived rows are upserted and queued
 * for sync. Rows it no longer produces are tombstoned and queued too.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.JsonObject

/** Mirrors the checkin feature's validated state into server-synced backup rows. */
object CustomCheckinBackupMirror {
  class InvalidSourceException(cause: RuntimeException) : IllegalStateException(
    "本地打卡数据无法安全备份，原件已保留",
    cause,
  )

  suspend fun reconcile(
    database: BridavikDatabase,
    repository: SyncRepository,
    accountId: String,
    payload: JsonObject,
  ) {
    /**
     * Any RuntimeException from validation or encoding is wrapped before the database is read, so
     * a bad payload writes nothing.
     */
    val mirrors = try {
      CustomCheckinBackupValidation.validate(accountId, payload)
      CustomCheckinBackupEncoding.encode(accountId, payload)
    } catch (error: RuntimeException) {
      throw InvalidSourceException(error)
    }
    val dao = database.syncPrefEntryDao()
    val local = dao.getAll(accountId)
      .filter { CustomCheckinBackupEncoding.ownsKey(it.key) }
      .associateBy { it.key }
    val currentKeys = mirrors.mapTo(mutableSetOf()) { it.key }
    mirrors.forEach { desired ->
      val current = local[desired.key]
      // Skips only live rows with identical JSON; a tombstoned row with the same JSON is revived.
      if (current?.deletedAt == null && current?.valueJson == desired.valueJson) return@forEach
      val updated = desired.copy(
        id = current?.id ?: 0,
        serverId = current?.serverId ?: desired.serverId,
        updatedAt = maxOf(desired.updatedAt, current?.let { Math.addExact(it.updatedAt, 1L) } ?: 0L),
      )
      dao.upsertByKey(updated)
      repository.enqueue(accountId, "sync_pref_entries", updated.serverId)
    }
    // Tombstone unused part keys not stored yet and stored keys the source no longer produces.
    val stale = local.values.filter { it.key !in currentKeys && it.deletedAt == null }
    val tombstones = CustomCheckinBackupEncoding.unusedPartTombstones(accountId, mirrors)
      .filter { it.key !in local }
    (tombstones + stale).forEach { entry ->
      val deletedAt = maxOf(System.currentTimeMillis(), Math.addExact(entry.updatedAt, 1L))
      dao.upsertByKey(entry.copy(updatedAt = deletedAt, deletedAt = deletedAt))
      repository.enqueue(accountId, "sync_pref_entries", entry.serverId)
    }
  }
}
