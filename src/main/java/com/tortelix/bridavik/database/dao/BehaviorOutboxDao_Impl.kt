/*
 * Keeps a table of outgoing behavior records in behavior_outbox and tracks each record's upload
 * state as a status string, with retry timing and a lease that marks who is sending it. A record
 * is stored by insert and found by findLeaseCandidate. acquireLease claims it by marking it
 * uploading under an owner with an expiry time, and finishLease or reconcileCommandStatus closes
 * it and clears the lease; leaseNext runs the interface's own claiming logic inside one
 * transaction. Reads use a read-only connection without a transaction, writes run in a write
 * transaction, and the observe methods return Flows that query again whenever behavior_outbox
 * changes. Every row-returning query maps the same 24 columns, found by name, into a
 * BehaviorOutbox, and turns SQL NULL into null only for the six nullable fields.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The suppressed warnings concern only the naming style and casts used in this class; they change
 * nothing at run time.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantBackticks")
public class BehaviorOutboxDao_Impl(
  __db: RoomDatabase,
) : BehaviorOutboxDao {
  /**
   * Database handle shared by every method. Each call borrows a connection through
   * performSuspending or createFlow instead of keeping one, so no connection state carries over
   * from one call to the next.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert. It holds the INSERT text and the mapping from a
   * BehaviorOutbox to the 24 numbered placeholders, so inserts do not rebuild that mapping per
   * call.
   */
  private val __insertAdapterOfBehaviorOutbox: EntityInsertAdapter<BehaviorOutbox>
  init {
    this.__db = __db
    // EntityInsertAdapter prepares the text from createQuery on the given connection, calls bind
    // with the entity and then steps the statement. The subclass therefore only needs to supply
    // the SQL and the binding.
    this.__insertAdapterOfBehaviorOutbox = object : EntityInsertAdapter<BehaviorOutbox>() {
      // OR ABORT makes a constraint violation, such as a duplicate in a primary-key or unique
      // column, fail the statement with an exception instead of replacing or skipping the stored
      // row. The surrounding write transaction then rolls back. The column order here fixes the
      // placeholder numbers that bind uses.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `behavior_outbox` (`requestId`,`userId`,`submissionKind`,`localDate`,`timezone`,`status`,`payloadJson`,`activityCatalogVersion`,`activityMode`,`selectedActivityIdsJson`,`clientCompletedAt`,`sourceDeviceId`,`attemptCount`,`nextAttemptAt`,`leaseOwner`,`leaseExpiresAt`,`lastHttpStatus`,`lastErrorCode`,`createdAt`,`updatedAt`,`acceptedAt`,`relapseSubmissionId`,`operation`,`mutationGroupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery: 1 is requestId and 24
      // is mutationGroupId. Most columns are text, so reordering one side without the other would
      // write values into the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: BehaviorOutbox) {
        statement.bindText(1, entity.requestId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.submissionKind)
        statement.bindText(4, entity.localDate)
        statement.bindText(5, entity.timezone)
        statement.bindText(6, entity.status)
        statement.bindText(7, entity.payloadJson)
        // Int fields are widened to Long because SQLite integers are 64-bit; every reader below
        // narrows them back with toInt.
        statement.bindLong(8, entity.activityCatalogVersion.toLong())
        statement.bindText(9, entity.activityMode)
        statement.bindText(10, entity.selectedActivityIdsJson)
        statement.bindLong(11, entity.clientCompletedAt)
        statement.bindText(12, entity.sourceDeviceId)
        statement.bindLong(13, entity.attemptCount.toLong())
        statement.bindLong(14, entity.nextAttemptAt)
        // Each nullable field is copied to a local first so that the null check and the bind see
        // the same value. Null is written as SQL NULL, not as empty text or zero, and the readers
        // depend on that for their isNull checks.
        val _tmpLeaseOwner: String? = entity.leaseOwner
        if (_tmpLeaseOwner == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpLeaseOwner)
        }
        val _tmpLeaseExpiresAt: Long? = entity.leaseExpiresAt
        if (_tmpLeaseExpiresAt == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpLeaseExpiresAt)
        }
        // A missing HTTP status is stored as NULL, not 0, so a later read gives null and not a
        // status code of zero.
        val _tmpLastHttpStatus: Int? = entity.lastHttpStatus
        if (_tmpLastHttpStatus == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpLastHttpStatus.toLong())
        }
        val _tmpLastErrorCode: String? = entity.lastErrorCode
        if (_tmpLastErrorCode == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpLastErrorCode)
        }
        // Timestamps come entirely from the entity. The adapter reads no clock, so createdAt and
        // updatedAt are whatever the caller set, and the createdAt ordering used by the queries
        // follows the caller's values.
        statement.bindLong(19, entity.createdAt)
        statement.bindLong(20, entity.updatedAt)
        val _tmpAcceptedAt: Long? = entity.acceptedAt
        if (_tmpAcceptedAt == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpAcceptedAt)
        }
        val _tmpRelapseSubmissionId: String? = entity.relapseSubmissionId
        if (_tmpRelapseSubmissionId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpRelapseSubmissionId)
        }
        // operation and mutationGroupId are non-null and bound directly. Later queries filter on
        // operation values such as 'submit' and 'delete_relapse', and they group rows by
        // mutationGroupId.
        statement.bindText(23, entity.operation)
        statement.bindText(24, entity.mutationGroupId)
      }
    }
  }

  /**
   * Runs writable and in a transaction (isReadOnly false, inTransaction true). If binding or the
   * insert throws, the transaction rolls back, nothing is stored and the exception reaches the
   * caller.
   */
  public override suspend fun insert(item: BehaviorOutbox): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBehaviorOutbox.insert(_connection, item)
  }

  public override suspend fun deleteAllByUser(userId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM behavior_outbox WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // One step runs the DELETE. A DELETE produces no result rows, so the Boolean from step is
      // not needed.
      _stmt.step()
    }
  }

  public override suspend fun getLatestPendingDaily(userId: String, date: String): BehaviorOutbox? {
    // Only daily_checkin submit rows for the user and local date that are still open (pending,
    // retryable_failed or uploading) match. The newest clientCompletedAt wins and createdAt breaks
    // ties: rows with clientCompletedAt 500 and createdAt 10 and 20 return the createdAt 20 row.
    // date is compared as text, so it must match the stored localDate form exactly.
    val _sql: String = "SELECT * FROM behavior_outbox WHERE userId = ? AND localDate = ? AND submissionKind = 'daily_checkin' AND operation = 'submit' AND status IN ('pending', 'retryable_failed', 'uploading') ORDER BY clientCompletedAt DESC, createdAt DESC LIMIT 1"
    // true, false opens a read-only connection without a transaction. The answer reflects the
    // table as this one statement sees it; a concurrent write can change it right after.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, date)
        // Columns are looked up by name, so SELECT * works whatever the table's physical column
        // order is. A missing column throws before any row is read.
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        val _result: BehaviorOutbox?
        if (_stmt.step()) {
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          // toInt keeps the low 32 bits of the stored 64-bit value, so values outside the Int
          // range would not read back as written.
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            // Reading a NULL integer through getLong would give 0 in SQLite, which could not be
            // told apart from a real timestamp of 0; the isNull branch avoids that.
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          // Arguments are positional and follow the BehaviorOutbox constructor order, which is the
          // same order as the insert column list.
          _result = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun getAllForDate(userId: String, date: String): List<BehaviorOutbox> {
    // The inner query finds the newest daily_checkin submit row for the user and date, ordered by
    // createdAt and then requestId descending, whatever its status, and takes its mutationGroupId.
    // The outer query returns every row of the same user in that group, of any kind or operation,
    // oldest first. Example: roots A (createdAt 5, group g1) and B (createdAt 9, group g2) give
    // all of the user's g2 rows. No root gives NULL, and a comparison with NULL is never true, so
    // the list is empty.
    val _sql: String = "SELECT grouped.* FROM behavior_outbox grouped WHERE grouped.userId = ? AND grouped.mutationGroupId = (SELECT root.mutationGroupId FROM behavior_outbox root WHERE root.userId = ? AND root.localDate = ? AND root.submissionKind = 'daily_checkin' AND root.operation = 'submit' ORDER BY root.createdAt DESC, root.requestId DESC LIMIT 1) ORDER BY grouped.createdAt, grouped.requestId"
    // Read-only and outside a transaction. The subquery and the outer query are one statement, so
    // they see the same state of the table.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // userId is bound twice: position 1 limits the outer grouped rows and position 2 limits
        // the inner root search. Both must be the same user, or the group found for one user would
        // be read for another.
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _argIndex = 3
        // Position 3 is the date, used only by the inner root search. The outer rows may carry any
        // localDate as long as they share the chosen group.
        _stmt.bindText(_argIndex, date)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        // A new list is filled in query order. No matching rows give an empty list, never null.
        val _result: MutableList<BehaviorOutbox> = mutableListOf()
        // step returns true for each row and false once past the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: BehaviorOutbox
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          // The same 64-bit to Int narrowing as in the single-row readers applies to every row of
          // the list.
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          // Each row becomes a new BehaviorOutbox, built with the same 24 positional arguments as
          // everywhere else in this class.
          _item = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getPendingRelapseSubmit(userId: String, relapseSubmissionId: String): BehaviorOutbox? {
    // Gives the latest open submit row tied to the relapseSubmissionId, by createdAt.
    // submissionKind is not filtered, so a submit of any kind with that relapse id qualifies.
    // Accepted, conflict and rejected_terminal rows are excluded, so an already delivered submit
    // returns null.
    val _sql: String = "SELECT * FROM behavior_outbox WHERE userId = ? AND relapseSubmissionId = ? AND operation = 'submit' AND status IN ('pending', 'retryable_failed', 'uploading') ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Rows whose relapseSubmissionId is NULL never match, because an equality test against
        // NULL is not true in SQL.
        _stmt.bindText(_argIndex, relapseSubmissionId)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        val _result: BehaviorOutbox?
        if (_stmt.step()) {
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          _result = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun getPendingRelapseDelete(userId: String, relapseSubmissionId: String): BehaviorOutbox? {
    // Same shape as getPendingRelapseSubmit but limited to operation 'delete_relapse'. The two
    // methods therefore never return the same row for one relapse id.
    val _sql: String = "SELECT * FROM behavior_outbox WHERE userId = ? AND relapseSubmissionId = ? AND operation = 'delete_relapse' AND status IN ('pending', 'retryable_failed', 'uploading') ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Only userId and relapseSubmissionId are bound; the operation and the open-status list
        // are fixed in the SQL text.
        _stmt.bindText(_argIndex, relapseSubmissionId)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        val _result: BehaviorOutbox?
        if (_stmt.step()) {
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          _result = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Picks the oldest row of the user that may be leased at now without changing anything.
   * acquireLease repeats the same test when it writes.
   */
  public override suspend fun findLeaseCandidate(userId: String, now: Long): BehaviorOutbox? {
    // A row qualifies when it is open, its nextAttemptAt is at or before now, and it is either not
    // uploading or has no lease or an expired one. With now 1000: pending with nextAttemptAt 1000
    // qualifies; uploading with leaseExpiresAt 1200 does not; uploading with leaseExpiresAt 1000
    // does, since the bound is inclusive. The oldest createdAt wins.
    val _sql: String = "SELECT * FROM behavior_outbox WHERE userId = ? AND status IN ('pending', 'retryable_failed', 'uploading') AND nextAttemptAt <= ? AND (status != 'uploading' OR leaseExpiresAt IS NULL OR leaseExpiresAt <= ?) ORDER BY createdAt ASC LIMIT 1"
    // Runs read-only outside a transaction, so another writer can claim the row between this read
    // and acquireLease; the result is only a candidate until acquireLease reports 1.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // now is bound twice: once for the nextAttemptAt bound and once for the lease-expiry
        // bound. Both must receive the same instant.
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        _stmt.bindLong(_argIndex, now)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        val _result: BehaviorOutbox?
        if (_stmt.step()) {
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          _result = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun acquireLease(
    requestId: String,
    owner: String,
    now: Long,
    leaseUntil: Long,
  ): Int {
    // Claims the row only if it still passes the findLeaseCandidate test. It sets status
    // uploading, stores owner and leaseUntil, adds one to attemptCount and stamps updatedAt with
    // now. Example: a retryable_failed row with attemptCount 2 and nextAttemptAt 900, claimed at
    // now 1000 with leaseUntil 1300, becomes uploading with attemptCount 3 and leaseExpiresAt
    // 1300. userId is not tested here.
    val _sql: String = "UPDATE behavior_outbox SET status = 'uploading', leaseOwner = ?, leaseExpiresAt = ?, attemptCount = attemptCount + 1, updatedAt = ? WHERE requestId = ? AND status IN ('pending', 'retryable_failed', 'uploading') AND nextAttemptAt <= ? AND (status != 'uploading' OR leaseExpiresAt IS NULL OR leaseExpiresAt <= ?)"
    // Runs in a write transaction, and the test and the change are one UPDATE. Two callers racing
    // for one row cannot both change it; the second finds the row uploading under an unexpired
    // lease and gets 0.
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The SET placeholders (1 to 3) come before the WHERE placeholders (4 to 6). now
        // fills three positions: updatedAt, the nextAttemptAt bound and the lease-expiry bound.
        _stmt.bindText(_argIndex, owner)
        _argIndex = 2
        // leaseUntil is stored as given. Nothing compares it with now, so a value at or below now
        // makes the lease already expired and the row can be claimed again at once.
        _stmt.bindLong(_argIndex, leaseUntil)
        _argIndex = 3
        _stmt.bindLong(_argIndex, now)
        _argIndex = 4
        // requestId sits at position 4 because every WHERE placeholder comes after the three SET
        // placeholders.
        _stmt.bindText(_argIndex, requestId)
        _argIndex = 5
        _stmt.bindLong(_argIndex, now)
        _argIndex = 6
        _stmt.bindLong(_argIndex, now)
        _stmt.step()
        // Returns the rows changed by the UPDATE: 1 when the claim succeeded, 0 when the row is
        // missing, not yet due, closed, or held under an unexpired lease. An uploading row whose
        // lease has expired is taken over, its leaseOwner replaced and its attemptCount raised
        // again.
        getTotalChangedRows(_connection)
      }
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun leaseNext(
    userId: String,
    owner: String,
    now: Long,
    leaseUntil: Long,
  ): BehaviorOutbox? = performInTransactionSuspending(__db) {
    // If the body throws, the transaction rolls back, so writes made inside it through this
    // database are undone; the result is whatever the default implementation returns.
    super.leaseNext(userId, owner, now, leaseUntil)
  }

  public override suspend fun finishLease(
    requestId: String,
    owner: String,
    status: String,
    httpStatus: Int?,
    errorCode: String?,
    nextAttemptAt: Long,
    acceptedAt: Long?,
    updatedAt: Long,
  ): Int {
    // Closes a lease: it writes the outcome fields, clears leaseOwner and leaseExpiresAt, and
    // matches only while leaseOwner equals owner. If another owner took the row, or
    // reconcileCommandStatus already cleared the lease, nothing changes and 0 is returned. Expiry
    // is not compared here, so the owner can still finish after leaseExpiresAt as long as no one
    // else has claimed the row. attemptCount keeps the value acquireLease gave it.
    val _sql: String = "UPDATE behavior_outbox SET status = ?, leaseOwner = NULL, leaseExpiresAt = NULL, lastHttpStatus = ?, lastErrorCode = ?, nextAttemptAt = ?, acceptedAt = ?, updatedAt = ? WHERE requestId = ? AND leaseOwner = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // status is written as given, without checking it against the values the queries use; a
        // status outside the open set takes the row out of leasing and open counts.
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        // httpStatus, errorCode and acceptedAt overwrite their columns. Null stores NULL and
        // erases any earlier value, so a previous lastHttpStatus of 503 becomes NULL.
        if (httpStatus == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, httpStatus.toLong())
        }
        _argIndex = 3
        if (errorCode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, errorCode)
        }
        _argIndex = 4
        // The value written here is what findLeaseCandidate and acquireLease later compare with
        // now. A time in the future holds the row back until then, which is how a retry delay
        // takes effect.
        _stmt.bindLong(_argIndex, nextAttemptAt)
        _argIndex = 5
        if (acceptedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, acceptedAt)
        }
        _argIndex = 6
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 7
        // requestId and owner take the last two positions because the WHERE placeholders follow
        // all six SET placeholders.
        _stmt.bindText(_argIndex, requestId)
        _argIndex = 8
        _stmt.bindText(_argIndex, owner)
        _stmt.step()
        // 1 when the lease was closed by its holder, 0 when the owner no longer held it or the
        // requestId does not exist.
        getTotalChangedRows(_connection)
      }
    }
  }

  public override suspend fun markAcceptedRelapseSourceNeedsAttention(
    userId: String,
    relapseSubmissionId: String,
    lastErrorCode: String,
    updatedAt: Long,
  ): Int {
    // Moves already accepted submit rows for this relapse to conflict and stores the given error
    // code and updatedAt. Only rows whose status is exactly accepted change; open, conflict and
    // rejected_terminal rows stay as they are, and the lease columns are left alone. requestId is
    // not in the filter, so several rows can change at once. Once moved, they are counted by
    // countNeedsActionByUser.
    val _sql: String = "UPDATE behavior_outbox SET status = 'conflict', lastErrorCode = ?, updatedAt = ? WHERE userId = ? AND relapseSubmissionId = ? AND operation = 'submit' AND status = 'accepted'"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The error code goes into lastErrorCode and replaces any earlier value; this method takes
        // no null for it.
        _stmt.bindText(_argIndex, lastErrorCode)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _argIndex = 4
        _stmt.bindText(_argIndex, relapseSubmissionId)
        _stmt.step()
        // Returns how many accepted rows were moved; 0 when this relapse has no accepted submit
        // for the user.
        getTotalChangedRows(_connection)
      }
    }
  }

  public override suspend fun get(requestId: String): BehaviorOutbox? {
    // Looks a row up by requestId alone, for any user and any status. An unknown id gives null.
    val _sql: String = "SELECT * FROM behavior_outbox WHERE requestId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, requestId)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        val _result: BehaviorOutbox?
        if (_stmt.step()) {
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          _result = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun countPendingUploadByUser(userId: String): Int {
    // Counts open rows, including rows leased as uploading and rows whose nextAttemptAt is still
    // in the future. The number is what remains to be sent, not what is due now.
    val _sql: String = "SELECT COUNT(*) FROM behavior_outbox WHERE userId = ? AND status IN ('pending', 'retryable_failed', 'uploading')"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, so step succeeds and 0 is read from
        // the row itself.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column; the count is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  public override suspend fun countByUser(userId: String): Int {
    // Counts every row of the user in any status, accepted and needs-action rows included, so it
    // is at least as large as the two other counts.
    val _sql: String = "SELECT COUNT(*) FROM behavior_outbox WHERE userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  public override suspend fun countNeedsActionByUser(userId: String): Int {
    // Counts the two statuses that no leasing query picks up: conflict and rejected_terminal.
    // observeNeedsActionByUser runs the same query as a Flow.
    val _sql: String = "SELECT COUNT(*) FROM behavior_outbox WHERE userId = ? AND status IN ('conflict', 'rejected_terminal')"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        // As with the other counts, the aggregate always returns a row, so an empty match is read
        // as 0.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  public override suspend fun getAllByUser(userId: String): List<BehaviorOutbox> {
    // Every row of the user, oldest first; requestId breaks ties in createdAt, so the order stays
    // the same between calls.
    val _sql: String = "SELECT * FROM behavior_outbox WHERE userId = ? ORDER BY createdAt, requestId"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        // Stays empty when the user has no rows; the caller gets an empty list, not null.
        val _result: MutableList<BehaviorOutbox> = mutableListOf()
        while (_stmt.step()) {
          val _item: BehaviorOutbox
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          _item = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun observeAllForDate(userId: String, date: String): Flow<List<BehaviorOutbox>> {
    // Same selection as getAllForDate, delivered as a Flow. The query runs again each time a write
    // touches behavior_outbox, so a newer root row for the date switches the emitted list to the
    // new group.
    val _sql: String = "SELECT grouped.* FROM behavior_outbox grouped WHERE grouped.userId = ? AND grouped.mutationGroupId = (SELECT root.mutationGroupId FROM behavior_outbox root WHERE root.userId = ? AND root.localDate = ? AND root.submissionKind = 'daily_checkin' AND root.operation = 'submit' ORDER BY root.createdAt DESC, root.requestId DESC LIMIT 1) ORDER BY grouped.createdAt, grouped.requestId"
    // false means the block does not run inside a transaction. The array names the only table
    // whose changes cause a new emission, and nothing runs until the Flow is collected.
    return createFlow(__db, false, arrayOf("behavior_outbox")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // userId is again bound to both the outer and the inner query so that group selection and
        // rows come from one user.
        _stmt.bindText(_argIndex, userId)
        _argIndex = 3
        _stmt.bindText(_argIndex, date)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        // Each emission is a new list. A date without a root row emits an empty list, and a later
        // insert of a root row makes the Flow emit again.
        val _result: MutableList<BehaviorOutbox> = mutableListOf()
        // Rows are mapped exactly as in getAllForDate, so both methods give equal results for the
        // same table state.
        while (_stmt.step()) {
          val _item: BehaviorOutbox
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          _item = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun observeMutationGroup(requestId: String): Flow<List<BehaviorOutbox>> {
    // The JOIN finds the row with the given requestId as root and pairs it with every row of the
    // same user and mutationGroupId, root included. Example: root r1 in group g for user u, plus
    // r2 and r3 in g for u, emits r1, r2, r3 ordered by createdAt and requestId; rows of another
    // user in g are left out. An unknown requestId emits an empty list.
    val _sql: String = "SELECT grouped.* FROM behavior_outbox grouped JOIN behavior_outbox root ON root.requestId = ? AND grouped.userId = root.userId AND grouped.mutationGroupId = root.mutationGroupId ORDER BY grouped.createdAt, grouped.requestId"
    // The Flow is rerun on any change to behavior_outbox. If the root row is deleted, the next
    // emission is empty even when other rows of its group remain.
    return createFlow(__db, false, arrayOf("behavior_outbox")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Only one placeholder exists; the user and group both come from the root row found by
        // this requestId.
        _stmt.bindText(_argIndex, requestId)
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndexOrThrow(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndexOrThrow(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndexOrThrow(_stmt, "activityMode")
        val _columnIndexOfSelectedActivityIdsJson: Int = getColumnIndexOrThrow(_stmt, "selectedActivityIdsJson")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndexOrThrow(_stmt, "clientCompletedAt")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt, "nextAttemptAt")
        val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt, "leaseOwner")
        val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt, "leaseExpiresAt")
        val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt, "lastHttpStatus")
        val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
        val _columnIndexOfRelapseSubmissionId: Int = getColumnIndexOrThrow(_stmt, "relapseSubmissionId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfMutationGroupId: Int = getColumnIndexOrThrow(_stmt, "mutationGroupId")
        val _result: MutableList<BehaviorOutbox> = mutableListOf()
        // Rows are read in join order; each one is added as it is read.
        while (_stmt.step()) {
          val _item: BehaviorOutbox
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivityIdsJson: String
          _tmpSelectedActivityIdsJson = _stmt.getText(_columnIndexOfSelectedActivityIdsJson)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpLeaseOwner: String?
          if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
            _tmpLeaseOwner = null
          } else {
            _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
          }
          val _tmpLeaseExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
            _tmpLeaseExpiresAt = null
          } else {
            _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
          }
          val _tmpLastHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
            _tmpLastHttpStatus = null
          } else {
            _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
          }
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpAcceptedAt: Long?
          if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
            _tmpAcceptedAt = null
          } else {
            _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
          }
          val _tmpRelapseSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfRelapseSubmissionId)) {
            _tmpRelapseSubmissionId = null
          } else {
            _tmpRelapseSubmissionId = _stmt.getText(_columnIndexOfRelapseSubmissionId)
          }
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpMutationGroupId: String
          _tmpMutationGroupId = _stmt.getText(_columnIndexOfMutationGroupId)
          _item = BehaviorOutbox(_tmpRequestId,_tmpUserId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpStatus,_tmpPayloadJson,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivityIdsJson,_tmpClientCompletedAt,_tmpSourceDeviceId,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt,_tmpRelapseSubmissionId,_tmpOperation,_tmpMutationGroupId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun observeNeedsActionByUser(userId: String): Flow<Int> {
    // Same count as countNeedsActionByUser, but it emits a new value whenever behavior_outbox
    // changes, including changes that leave the count the same.
    val _sql: String = "SELECT COUNT(*) FROM behavior_outbox WHERE userId = ? AND status IN ('conflict', 'rejected_terminal')"
    return createFlow(__db, false, arrayOf("behavior_outbox")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        // The aggregate always yields a row, so each emission is a number, 0 when the user has no
        // conflict or rejected_terminal rows.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  public override suspend fun oldestPendingCreatedAtByUser(userId: String): Long? {
    // Takes MIN over open rows, including uploading rows and rows not yet due. Example: open rows
    // created at 300 and 120 give 120, while an accepted row created at 50 is ignored.
    val _sql: String = "SELECT MIN(createdAt) FROM behavior_outbox WHERE userId = ? AND status IN ('pending', 'retryable_failed', 'uploading')"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          // Reached only if step returns no row; the result is then null as well.
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun reconcileCommandStatus(
    requestId: String,
    status: String,
    conflictCode: String?,
    serverReceivedAt: Long?,
    updatedAt: Long,
  ): Int {
    // Sets the given status and clears the lease. The last condition lets accepted override any
    // current status, while every other status applies only to open rows. Example: a conflict row
    // reconciled to retryable_failed changes nothing and returns 0; the same row reconciled to
    // accepted becomes accepted and returns 1. A holder calling finishLease afterwards matches
    // nothing, because leaseOwner is now NULL.
    val _sql: String = "UPDATE behavior_outbox SET status = ?, leaseOwner = NULL, leaseExpiresAt = NULL, lastErrorCode = ?, acceptedAt = ?, updatedAt = ? WHERE requestId = ? AND (status IN ('pending', 'retryable_failed', 'uploading') OR ? = 'accepted')"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        // conflictCode becomes lastErrorCode and serverReceivedAt becomes acceptedAt. Null writes
        // NULL, so reconciling to accepted with no conflictCode clears an earlier error code.
        // lastHttpStatus, nextAttemptAt and attemptCount keep their values.
        if (conflictCode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, conflictCode)
        }
        _argIndex = 3
        if (serverReceivedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, serverReceivedAt)
        }
        _argIndex = 4
        // updatedAt is stamped on every changed row; rows left out by the WHERE test keep their
        // old updatedAt.
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 5
        _stmt.bindText(_argIndex, requestId)
        _argIndex = 6
        // status is bound a second time at position 6 for the comparison with 'accepted' in the
        // WHERE clause; both positions must carry the same value, or the override rule would be
        // tested against a different status than the one written.
        _stmt.bindText(_argIndex, status)
        _stmt.step()
        // Returns the rows changed: 0 for an unknown requestId, or for a non-accepted status aimed
        // at a row that is already closed.
        getTotalChangedRows(_connection)
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to String, Int or Long, nullable or not, so this
     * DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
