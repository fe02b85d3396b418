/*
 * Persists paid activation state in SQLite through Room: one flow row per slot, plus a command
 * inbox that works as a queue. The constructor builds three adapters, each holding its SQL and its
 * binding code. The suspend methods run that SQL through performSuspending on the shared database:
 * reads are read-only and outside a transaction, and writes run in a transaction. A flow is
 * written with insertFlow, later changed with updateFlow, and read back with flow(slot). Commands
 * are appended with insertCommand, peeked oldest-first with nextCommand, and removed only by an
 * explicit deleteCommand.
 */
package com.tortelix.bridavik.analytics.activation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PaidActivationDao_Impl(
  __db: RoomDatabase,
) : PaidActivationDao {
  /**
   * Database handle that every adapter call and query in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR IGNORE, so a constraint conflict skips the row instead of throwing. In that
   * case Room's insertAndReturnId reports -1 rather than a row id.
   */
  private val __insertAdapterOfPaidActivationFlowEntity: EntityInsertAdapter<PaidActivationFlowEntity>

  /**
   * Binds id through nullif(?, 0). An entity id of 0 becomes NULL, so SQLite assigns a fresh row
   * id; an id of 7 is stored as 7. OR ABORT makes any conflicting id throw instead of being
   * skipped.
   */
  private val __insertAdapterOfPaidActivationCommandEntity: EntityInsertAdapter<PaidActivationCommandEntity>

  /**
   * Sixteen placeholders: the first fifteen set every column, and the sixteenth feeds the WHERE on
   * slot. If no row has that slot, nothing changes and no error is raised.
   */
  private val __updateAdapterOfPaidActivationFlowEntity: EntityDeleteOrUpdateAdapter<PaidActivationFlowEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfPaidActivationFlowEntity = object : EntityInsertAdapter<PaidActivationFlowEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `paid_activation_flow` (`slot`,`flowInstanceId`,`anonymousId`,`lastStageKey`,`lastStageClientEventId`,`recordedStageKeysJson`,`nextSequence`,`recovered`,`boundUserId`,`status`,`entryExperienceContextJson`,`realizedSurfaceChainJson`,`billingOfferSnapshotJson`,`createdAtMillis`,`updatedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions must follow the column order in createQuery. Adding a column means
      // changing this query, this bind, the update adapter and the reader in flow().
      protected override fun bind(statement: SQLiteStatement, entity: PaidActivationFlowEntity) {
        statement.bindText(1, entity.slot)
        statement.bindText(2, entity.flowInstanceId)
        statement.bindText(3, entity.anonymousId)
        statement.bindText(4, entity.lastStageKey)
        statement.bindText(5, entity.lastStageClientEventId)
        statement.bindText(6, entity.recordedStageKeysJson)
        statement.bindLong(7, entity.nextSequence)
        // Stores the boolean as an integer, 1 or 0; flow() turns it back with a non-zero test.
        val _tmp: Int = if (entity.recovered) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        // A null user id is bound as SQL NULL rather than a number, so flow() can restore null
        // through its isNull check.
        val _tmpBoundUserId: Long? = entity.boundUserId
        if (_tmpBoundUserId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpBoundUserId)
        }
        statement.bindText(10, entity.status)
        statement.bindText(11, entity.entryExperienceContextJson)
        statement.bindText(12, entity.realizedSurfaceChainJson)
        statement.bindText(13, entity.billingOfferSnapshotJson)
        statement.bindLong(14, entity.createdAtMillis)
        statement.bindLong(15, entity.updatedAtMillis)
      }
    }
    this.__insertAdapterOfPaidActivationCommandEntity = object : EntityInsertAdapter<PaidActivationCommandEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `paid_activation_command_inbox` (`id`,`payloadJson`) VALUES (nullif(?, 0),?)"

      protected override fun bind(statement: SQLiteStatement, entity: PaidActivationCommandEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.payloadJson)
      }
    }
    this.__updateAdapterOfPaidActivationFlowEntity = object : EntityDeleteOrUpdateAdapter<PaidActivationFlowEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `paid_activation_flow` SET `slot` = ?,`flowInstanceId` = ?,`anonymousId` = ?,`lastStageKey` = ?,`lastStageClientEventId` = ?,`recordedStageKeysJson` = ?,`nextSequence` = ?,`recovered` = ?,`boundUserId` = ?,`status` = ?,`entryExperienceContextJson` = ?,`realizedSurfaceChainJson` = ?,`billingOfferSnapshotJson` = ?,`createdAtMillis` = ?,`updatedAtMillis` = ? WHERE `slot` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PaidActivationFlowEntity) {
        statement.bindText(1, entity.slot)
        statement.bindText(2, entity.flowInstanceId)
        statement.bindText(3, entity.anonymousId)
        statement.bindText(4, entity.lastStageKey)
        statement.bindText(5, entity.lastStageClientEventId)
        statement.bindText(6, entity.recordedStageKeysJson)
        statement.bindLong(7, entity.nextSequence)
        val _tmp: Int = if (entity.recovered) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpBoundUserId: Long? = entity.boundUserId
        if (_tmpBoundUserId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpBoundUserId)
        }
        statement.bindText(10, entity.status)
        statement.bindText(11, entity.entryExperienceContextJson)
        statement.bindText(12, entity.realizedSurfaceChainJson)
        statement.bindText(13, entity.billingOfferSnapshotJson)
        statement.bindLong(14, entity.createdAtMillis)
        statement.bindLong(15, entity.updatedAtMillis)
        // Position 16 repeats entity.slot for the WHERE clause, so `slot` is set to the value it
        // already has. An update can therefore never move a flow to another slot.
        statement.bindText(16, entity.slot)
      }
    }
  }

  /**
   * Runs as a write transaction and returns the new row id, or -1 when OR IGNORE skipped the
   * insert.
   */
  public override suspend fun insertFlow(entity: PaidActivationFlowEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPaidActivationFlowEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * The changed-row count from handle is discarded. Updating a slot that has no row finishes
   * silently, so callers must insert first.
   */
  public override suspend fun updateFlow(entity: PaidActivationFlowEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPaidActivationFlowEntity.handle(_connection, entity)
  }

  /**
   * Read-only lookup by slot, with LIMIT 1. Returns null when no row matches.
   */
  public override suspend fun flow(slot: String): PaidActivationFlowEntity? {
    val _sql: String = "SELECT * FROM paid_activation_flow WHERE slot = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, slot)
        // Columns are found by name because SELECT * fixes no order. A renamed or missing column
        // throws here, before any row is read.
        val _columnIndexOfSlot: Int = getColumnIndexOrThrow(_stmt, "slot")
        val _columnIndexOfFlowInstanceId: Int = getColumnIndexOrThrow(_stmt, "flowInstanceId")
        val _columnIndexOfAnonymousId: Int = getColumnIndexOrThrow(_stmt, "anonymousId")
        val _columnIndexOfLastStageKey: Int = getColumnIndexOrThrow(_stmt, "lastStageKey")
        val _columnIndexOfLastStageClientEventId: Int = getColumnIndexOrThrow(_stmt, "lastStageClientEventId")
        val _columnIndexOfRecordedStageKeysJson: Int = getColumnIndexOrThrow(_stmt, "recordedStageKeysJson")
        val _columnIndexOfNextSequence: Int = getColumnIndexOrThrow(_stmt, "nextSequence")
        val _columnIndexOfRecovered: Int = getColumnIndexOrThrow(_stmt, "recovered")
        val _columnIndexOfBoundUserId: Int = getColumnIndexOrThrow(_stmt, "boundUserId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfEntryExperienceContextJson: Int = getColumnIndexOrThrow(_stmt, "entryExperienceContextJson")
        val _columnIndexOfRealizedSurfaceChainJson: Int = getColumnIndexOrThrow(_stmt, "realizedSurfaceChainJson")
        val _columnIndexOfBillingOfferSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "billingOfferSnapshotJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        val _result: PaidActivationFlowEntity?
        if (_stmt.step()) {
          val _tmpSlot: String
          _tmpSlot = _stmt.getText(_columnIndexOfSlot)
          val _tmpFlowInstanceId: String
          _tmpFlowInstanceId = _stmt.getText(_columnIndexOfFlowInstanceId)
          val _tmpAnonymousId: String
          _tmpAnonymousId = _stmt.getText(_columnIndexOfAnonymousId)
          val _tmpLastStageKey: String
          _tmpLastStageKey = _stmt.getText(_columnIndexOfLastStageKey)
          val _tmpLastStageClientEventId: String
          _tmpLastStageClientEventId = _stmt.getText(_columnIndexOfLastStageClientEventId)
          val _tmpRecordedStageKeysJson: String
          _tmpRecordedStageKeysJson = _stmt.getText(_columnIndexOfRecordedStageKeysJson)
          val _tmpNextSequence: Long
          _tmpNextSequence = _stmt.getLong(_columnIndexOfNextSequence)
          val _tmpRecovered: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecovered).toInt()
          _tmpRecovered = _tmp != 0
          val _tmpBoundUserId: Long?
          if (_stmt.isNull(_columnIndexOfBoundUserId)) {
            _tmpBoundUserId = null
          } else {
            _tmpBoundUserId = _stmt.getLong(_columnIndexOfBoundUserId)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpEntryExperienceContextJson: String
          _tmpEntryExperienceContextJson = _stmt.getText(_columnIndexOfEntryExperienceContextJson)
          val _tmpRealizedSurfaceChainJson: String
          _tmpRealizedSurfaceChainJson = _stmt.getText(_columnIndexOfRealizedSurfaceChainJson)
          val _tmpBillingOfferSnapshotJson: String
          _tmpBillingOfferSnapshotJson = _stmt.getText(_columnIndexOfBillingOfferSnapshotJson)
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          _result = PaidActivationFlowEntity(_tmpSlot,_tmpFlowInstanceId,_tmpAnonymousId,_tmpLastStageKey,_tmpLastStageClientEventId,_tmpRecordedStageKeysJson,_tmpNextSequence,_tmpRecovered,_tmpBoundUserId,_tmpStatus,_tmpEntryExperienceContextJson,_tmpRealizedSurfaceChainJson,_tmpBillingOfferSnapshotJson,_tmpCreatedAtMillis,_tmpUpdatedAtMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Appends a command and returns its row id; with an id of 0, the id is assigned by SQLite.
   */
  public override suspend fun insertCommand(entity: PaidActivationCommandEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPaidActivationCommandEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Deletes by id. An id that is absent deletes nothing and raises no error.
   */
  public override suspend fun deleteCommand(id: Long) {
    val _sql: String = "DELETE FROM paid_activation_command_inbox WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // A single step() runs the DELETE. A DELETE returns no rows, so its result is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Peeks at the command with the smallest id without removing it. A caller that never calls
   * deleteCommand after handling that command gets the same one back on the next call.
   */
  public override suspend fun nextCommand(): PaidActivationCommandEntity? {
    val _sql: String = "SELECT * FROM paid_activation_command_inbox ORDER BY id ASC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _result: PaidActivationCommandEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          _result = PaidActivationCommandEntity(_tmpId,_tmpPayloadJson)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed: every mapped column is text or an integer, and the boolean
     * and the nullable id are converted inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
