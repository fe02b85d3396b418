/*
 * Stores and queries dopamine reflection rows in the dopamine_reflections table, one user at a
 * time, and some queries join activity_configs to filter by activity type or activity id. Three
 * adapters are built once in init and hold the insert, delete and update statements; each binds an
 * entity's eleven fields in a fixed column order. Every other method prepares its own SQL, binds
 * its parameters by position, steps through the rows and closes the statement in a finally block.
 * Reads run once through performSuspending, except getAll, which returns a Flow that reruns when
 * the table changes. Most reads skip rows whose deletedAt is set, but the hard deletes and a few
 * lookups do not.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.Converters
import com.tortelix.bridavik.database.entities.DopamineReflection
import java.time.LocalDate
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending

/**
 * These suppressions apply to the whole class, so warnings of these four kinds are hidden anywhere
 * below, including in code added later.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class DopamineReflectionDao_Impl(
  __db: RoomDatabase,
) : DopamineReflectionDao {
  /**
   * This is the database handle passed to every performSuspending and createFlow call. It is set
   * once in init from the constructor argument of the same name.
   */
  private val __db: RoomDatabase

  /**
   * This one Converters instance is shared by all methods. fromLocalDate turns a LocalDate into
   * the text stored in activityDate on every write and every date parameter, and toLocalDate turns
   * it back on every read. Equality and BETWEEN filters on dates only match when both directions
   * use the same text form.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once in init and reused by insert and insertAll. Each call binds the given entity to the
   * adapter's INSERT statement.
   */
  private val __insertAdapterOfDopamineReflection: EntityInsertAdapter<DopamineReflection>

  /**
   * Used only by delete. It matches on id alone, so the other fields of the passed entity do not
   * decide which row is removed.
   */
  private val __deleteAdapterOfDopamineReflection: EntityDeleteOrUpdateAdapter<DopamineReflection>

  /**
   * Used only by update. It rewrites all eleven columns of the row whose id equals the entity's
   * id.
   */
  private val __updateAdapterOfDopamineReflection: EntityDeleteOrUpdateAdapter<DopamineReflection>
  /**
   * Property initializers and init blocks run in source order, so __converters above is already
   * set when the adapters below are created. Their bind methods read it on every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDopamineReflection = object : EntityInsertAdapter<DopamineReflection>() {
      // The eleven columns and eleven placeholders follow the same order as bind below. nullif(?,
      // 0) turns an id of 0 into NULL, so an entity with id 0 gets a key from SQLite, while id 42
      // is stored as 42. OR REPLACE removes any existing row that conflicts on a unique
      // constraint, such as the same id, before inserting the new one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `dopamine_reflections` (`id`,`userId`,`activityId`,`activityDate`,`occurredAt`,`createdAt`,`updatedAt`,`isBackfilled`,`serverId`,`deletedAt`,`behaviorSubmissionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 11 follow the column list of the INSERT text. Changing either the column
      // list or this binding order without the other would write values into the wrong columns
      // without any error.
      protected override fun bind(statement: SQLiteStatement, entity: DopamineReflection) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.activityId)
        // If the converter returns null, NULL is stored. Every read method in this class requires
        // a non-null activityDate after conversion and throws otherwise.
        val _tmp: String? = __converters.fromLocalDate(entity.activityDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // The three timestamps are bound exactly as given, with no unit conversion. Whatever unit
        // callers use is what the occurredAt range and ordering queries below compare against.
        statement.bindLong(5, entity.occurredAt)
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        // Booleans are stored as 1 or 0. Readers turn any nonzero stored value back into true.
        val _tmp_1: Int = if (entity.isBackfilled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        // serverId is bound with bindText and never as NULL, so each inserted row carries a
        // serverId string that getByServerId and getByServerIds can match.
        statement.bindText(9, entity.serverId)
        // deletedAt and behaviorSubmissionId are the only two nullable fields. A NULL deletedAt is
        // what the deletedAt IS NULL filters treat as a live row.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDeletedAt)
        }
        val _tmpBehaviorSubmissionId: String? = entity.behaviorSubmissionId
        if (_tmpBehaviorSubmissionId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpBehaviorSubmissionId)
        }
      }
    }
    this.__deleteAdapterOfDopamineReflection = object :
        EntityDeleteOrUpdateAdapter<DopamineReflection>() {
      // This removes the row outright instead of setting deletedAt. softDelete below is the path
      // that keeps the row.
      protected override fun createQuery(): String = "DELETE FROM `dopamine_reflections` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DopamineReflection) {
        // Only the id is bound. If no row has that id, nothing is removed and no error is raised.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDopamineReflection = object :
        EntityDeleteOrUpdateAdapter<DopamineReflection>() {
      // SET lists all eleven columns, including id, and a twelfth placeholder in WHERE matches the
      // row by id. OR ABORT makes a constraint violation fail this statement and undo its own
      // changes.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `dopamine_reflections` SET `id` = ?,`userId` = ?,`activityId` = ?,`activityDate` = ?,`occurredAt` = ?,`createdAt` = ?,`updatedAt` = ?,`isBackfilled` = ?,`serverId` = ?,`deletedAt` = ?,`behaviorSubmissionId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DopamineReflection) {
        // Positions 1 to 11 follow the SET list in the same order as the insert adapter's bind, so
        // the two bind methods must be changed together.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.activityId)
        val _tmp: String? = __converters.fromLocalDate(entity.activityDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindLong(5, entity.occurredAt)
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val _tmp_1: Int = if (entity.isBackfilled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindText(9, entity.serverId)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDeletedAt)
        }
        val _tmpBehaviorSubmissionId: String? = entity.behaviorSubmissionId
        if (_tmpBehaviorSubmissionId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpBehaviorSubmissionId)
        }
        // The id is bound a second time for the WHERE clause. Position 1 gets the same value, so
        // the row keeps its id. When no row has that id, zero rows change.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Returns the row id of the inserted or replacing row. Every write in this class passes false,
   * true to performSuspending, and every read passes true, false.
   */
  public override suspend fun insert(reflection: DopamineReflection): Long = performSuspending(__db,
      false, true)  { __connection ->
    __insertAdapterOfDopamineReflection.insertAndReturnId(__connection, reflection)
  }

  /**
   * Inserts each entity with the same OR REPLACE statement inside one write transaction and
   * returns their row ids in input order. An empty list gives an empty list. If any single insert
   * throws, the transaction rolls back, so none of the earlier inserts in the call remain.
   */
  public override suspend fun insertAll(reflections: List<DopamineReflection>): List<Long> =
      performSuspending(__db, false, true)  { __connection ->
    __insertAdapterOfDopamineReflection.insertAndReturnIdsList(__connection, reflections)
  }

  /**
   * Runs the update adapter in a write transaction. This method returns Unit, so the row count
   * that handle yields is not passed on, and a caller cannot tell a matched id from an unmatched
   * one.
   */
  public override suspend fun update(reflection: DopamineReflection): Unit =
      performSuspending(__db, false, true)  { __connection ->
    __updateAdapterOfDopamineReflection.handle(__connection, reflection)
  }

  /**
   * A hard delete by id, run in a write transaction. Afterwards the row is gone from every query,
   * including the IncludingDeleted lookups and getByServerId.
   */
  public override suspend fun delete(reflection: DopamineReflection): Unit =
      performSuspending(__db, false, true)  { __connection ->
    __deleteAdapterOfDopamineReflection.handle(__connection, reflection)
  }

  /**
   * Returns a Flow whose block runs when collected and again each time dopamine_reflections is
   * invalidated by a write. Only that table is observed, so changes to activity_configs do not
   * trigger a rerun. Each emission is a fresh list of the user's live reflections, newest
   * activityDate first.
   */
  public override fun getAll(userId: String): Flow<List<DopamineReflection>> {
    // ORDER BY compares the stored text of activityDate. Newest-first is therefore only as
    // reliable as the converter's text sorting in date order.
    val _sql: String =
        "SELECT * FROM dopamine_reflections WHERE userId = ? AND deletedAt IS NULL ORDER BY activityDate DESC"
    // The false argument means the query block does not run inside a transaction.
    return createFlow(__db, false, arrayOf("dopamine_reflections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, whether the loop finishes or error() below throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Each column index is looked up by name once, before the loop, and reused for every row.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        // step() returns false after the last row, so a user with no live reflections gets an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfActivityDate)
          }
          // A NULL column and a text the converter maps to null both end up as null here. Either
          // way error() throws IllegalStateException, which aborts the whole query instead of
          // skipping that one row.
          val _tmp_1: LocalDate? = __converters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_1
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_2: Int
          // The stored integer becomes true for any nonzero value, such as 1 or 2, and false only
          // for 0.
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_2 != 0
          val _tmpServerId: String
          // serverId is read with getText and no NULL check, matching the non-null field it fills.
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          // Arguments follow the constructor's positional order. Reordering that constructor's
          // parameters would swap same-typed values, such as the three timestamps, without any
          // compile error.
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and row mapping as getAll, but only once. It uses a read-only connection
   * outside a transaction and returns a plain list snapshot that does not update afterwards.
   */
  public override suspend fun getAllOnce(userId: String): List<DopamineReflection> {
    val _sql: String =
        "SELECT * FROM dopamine_reflections WHERE userId = ? AND deletedAt IS NULL ORDER BY activityDate DESC"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId is the only parameter, at position 1, and it must match exactly because the
        // comparison is plain text equality.
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_1: LocalDate? = __converters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_1
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_2 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the day's live reflections whose activity config exists for the same user, is not
   * soft-deleted, and has activityType 'natural'. The INNER JOIN drops any reflection whose config
   * is missing. There is no ORDER BY, so the order of rows is not fixed.
   */
  public override suspend fun getNaturalByDate(userId: String, date: LocalDate): List<DopamineReflection> {
    // c.userId = r.userId in the join stops one user's reflection from matching another user's
    // config that shares the same activity id.
    val _sql: String =
        "SELECT r.* FROM dopamine_reflections r INNER JOIN activity_configs c ON c.userId = r.userId AND c.id = r.activityId WHERE r.userId = ? AND r.activityDate = ? AND r.deletedAt IS NULL AND c.deletedAt IS NULL AND c.activityType = 'natural'"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // The date goes through the same converter used on write, so equality only matches when
        // both produce identical text. A null converter result is bound as NULL, and then no row
        // matches, because NULL never equals anything.
        val _tmp: String? = __converters.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_2: LocalDate? = __converters.toLocalDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_2
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Differs from getNaturalByDate only by dropping r.deletedAt IS NULL. Soft-deleted reflections
   * for that day are returned too, each with its deletedAt set. The config itself must still be
   * live, and its type must still be 'natural'.
   */
  public override suspend fun getNaturalByDateIncludingDeleted(userId: String,
      date: LocalDate): List<DopamineReflection> {
    val _sql: String =
        "SELECT r.* FROM dopamine_reflections r INNER JOIN activity_configs c ON c.userId = r.userId AND c.id = r.activityId WHERE r.userId = ? AND r.activityDate = ? AND c.deletedAt IS NULL AND c.activityType = 'natural'"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 takes userId and position 2 takes the converted date, in the order their
        // placeholders appear in the SQL.
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        val _tmp: String? = __converters.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_2: LocalDate? = __converters.toLocalDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_2
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns live reflections with activityDate between the two bounds, inclusive at both ends,
   * oldest first. When the start text sorts after the end text, BETWEEN matches nothing and the
   * list is empty; no error is raised.
   */
  public override suspend fun getByDateRange(
    userId: String,
    startDate: LocalDate,
    endDate: LocalDate,
  ): List<DopamineReflection> {
    val _sql: String =
        "SELECT * FROM dopamine_reflections WHERE userId = ? AND activityDate BETWEEN ? AND ? AND deletedAt IS NULL ORDER BY activityDate ASC"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Position 2 is the lower bound and position 3 the upper bound. Swapping them gives an
        // empty result, not an error.
        val _tmp: String? = __converters.fromLocalDate(startDate)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 3
        // A null conversion of endDate binds NULL, and BETWEEN with a NULL bound is never true, so
        // the list comes back empty.
        val _tmp_1: String? = __converters.fromLocalDate(endDate)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_3: LocalDate? = __converters.toLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_3
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_4 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all live reflections on one date, whatever their activity type. There is no join, so a
   * reflection whose activity config was deleted still appears. The order of rows is not fixed.
   */
  public override suspend fun getAllByDate(userId: String, date: LocalDate):
      List<DopamineReflection> {
    val _sql: String =
        "SELECT * FROM dopamine_reflections WHERE userId = ? AND activityDate = ? AND deletedAt IS NULL"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // For example, two reflections on the given date and one on the next day return a list of
        // two.
        val _tmp: String? = __converters.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_2: LocalDate? = __converters.toLocalDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_2
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the user's live reflections tied to one behavior submission. A row whose
   * behaviorSubmissionId is NULL never matches, because the bound value is a non-null string and
   * NULL = text is not true.
   */
  public override suspend fun getByBehaviorSubmissionId(userId: String, behaviorSubmissionId: String):
      List<DopamineReflection> {
    val _sql: String =
        "SELECT * FROM dopamine_reflections WHERE userId = ? AND behaviorSubmissionId = ? AND deletedAt IS NULL"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Both parameters are bound as text. No row is filtered by date or activity type.
        _stmt.bindText(_argIndex, behaviorSubmissionId)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_1: LocalDate? = __converters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_1
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_2 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as getByBehaviorSubmissionId without the deletedAt filter, so soft-deleted rows for that
   * submission are included.
   */
  public override suspend fun getByBehaviorSubmissionIdIncludingDeleted(
    userId: String,
    behaviorSubmissionId: String,
  ): List<DopamineReflection> {
    val _sql: String =
        "SELECT * FROM dopamine_reflections WHERE userId = ? AND behaviorSubmissionId = ?"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Position 1 takes userId and position 2 takes behaviorSubmissionId. There is no third
        // condition to bind.
        _stmt.bindText(_argIndex, behaviorSubmissionId)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_1: LocalDate? = __converters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_1
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_2 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) without GROUP BY returns exactly one row, so a user with no live rows gets 0 from the
   * count itself, not from the else branch.
   */
  public override suspend fun countByUser(userId: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM dopamine_reflections WHERE userId = ? AND deletedAt IS NULL"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The 64-bit count is narrowed to Int with toInt().
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one MonthOverviewInput per date in the inclusive range that has at least one live
   * reflection with a live config. Each flag is the MAX over that day's rows of a 0/1 CASE, so it
   * is 1 when any row matches. For example, a day with one 'porn' reflection and one natural
   * reflection gives containsPorn 1, containsMasturbation 0 and hasNatural 1.
   */
  public override suspend fun listMonthOverviewInputs(
    userId: String,
    startDate: LocalDate,
    endDate: LocalDate,
  ): List<MonthOverviewInput> {
    // trimMargin strips everything up to and including each leading |, along with the first and
    // last blank lines. c.deletedAt IS NULL sits in the ON clause of an INNER JOIN, which has the
    // same effect as putting it in WHERE. A day whose only reflections point to deleted configs
    // gets no entry at all.
    val _sql: String = """
        |
        |        SELECT
        |            r.activityDate AS activityDate,
        |            MAX(CASE WHEN c.id = 'porn' THEN 1 ELSE 0 END) AS containsPorn,
        |            MAX(CASE WHEN c.id = 'masturbation' THEN 1 ELSE 0 END) AS containsMasturbation,
        |            MAX(CASE WHEN c.activityType = 'natural' THEN 1 ELSE 0 END) AS hasNatural,
        |            MAX(CASE WHEN r.isBackfilled THEN 1 ELSE 0 END) AS isBackfilled
        |        FROM dopamine_reflections r
        |        INNER JOIN activity_configs c
        |            ON c.userId = r.userId
        |            AND c.id = r.activityId
        |            AND c.deletedAt IS NULL
        |        WHERE r.userId = ?
        |            AND r.deletedAt IS NULL
        |            AND r.activityDate BETWEEN ? AND ?
        |        GROUP BY r.activityDate
        |        ORDER BY r.activityDate ASC
        |        
        """.trimMargin()
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // The range bounds bind to positions 2 and 3. A null conversion binds NULL, which makes
        // BETWEEN match no rows.
        val _tmp: String? = __converters.fromLocalDate(startDate)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 3
        val _tmp_1: String? = __converters.fromLocalDate(endDate)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // These indices are fixed to the SELECT's column order: activityDate 0, containsPorn 1,
        // containsMasturbation 2, hasNatural 3, isBackfilled 4. Reordering the SELECT list means
        // changing these numbers with it.
        val _columnIndexOfActivityDate: Int = 0
        val _columnIndexOfContainsPorn: Int = 1
        val _columnIndexOfContainsMasturbation: Int = 2
        val _columnIndexOfHasNatural: Int = 3
        val _columnIndexOfIsBackfilled: Int = 4
        val _result: MutableList<MonthOverviewInput> = mutableListOf()
        while (_stmt.step()) {
          val _item: MonthOverviewInput
          val _tmpActivityDate: LocalDate
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfActivityDate)
          }
          // GROUP BY gives one row per distinct stored activityDate text. A NULL group or
          // unconvertible text here throws and ends the query.
          val _tmp_3: LocalDate? = __converters.toLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_3
          }
          val _tmpContainsPorn: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfContainsPorn).toInt()
          _tmpContainsPorn = _tmp_4 != 0
          val _tmpContainsMasturbation: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfContainsMasturbation).toInt()
          _tmpContainsMasturbation = _tmp_5 != 0
          val _tmpHasNatural: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfHasNatural).toInt()
          _tmpHasNatural = _tmp_6 != 0
          val _tmpIsBackfilled: Boolean
          val _tmp_7: Int
          // The day counts as backfilled when any one of its reflections is backfilled, not only
          // when all of them are.
          _tmp_7 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_7 != 0
          // Arguments follow MonthOverviewInput's order: date, porn, masturbation, natural,
          // backfilled. listDailyVictoryInputs uses a different column order.
          _item = MonthOverviewInput(_tmpActivityDate,_tmpContainsPorn,_tmpContainsMasturbation,_tmpHasNatural,_tmpIsBackfilled)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same per-day grouping as listMonthOverviewInputs, but over every date the user has,
   * with no date bounds and no isBackfilled column. Days come oldest first, by the text order of
   * activityDate.
   */
  public override suspend fun listDailyVictoryInputs(userId: String): List<DailyVictoryInput> {
    val _sql: String = """
        |
        |        SELECT
        |            r.activityDate AS activityDate,
        |            MAX(CASE WHEN c.activityType = 'natural' THEN 1 ELSE 0 END) AS hasNatural,
        |            MAX(CASE WHEN c.id = 'porn' THEN 1 ELSE 0 END) AS containsPorn,
        |            MAX(CASE WHEN c.id = 'masturbation' THEN 1 ELSE 0 END) AS containsMasturbation
        |        FROM dopamine_reflections r
        |        INNER JOIN activity_configs c
        |            ON c.userId = r.userId
        |            AND c.id = r.activityId
        |            AND c.deletedAt IS NULL
        |        WHERE r.userId = ?
        |            AND r.deletedAt IS NULL
        |        GROUP BY r.activityDate
        |        ORDER BY r.activityDate ASC
        |        
        """.trimMargin()
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Here hasNatural is column 1 and containsPorn is column 2, the reverse of the month
        // query's layout. These indices must follow this SELECT, not the other one.
        val _columnIndexOfActivityDate: Int = 0
        val _columnIndexOfHasNatural: Int = 1
        val _columnIndexOfContainsPorn: Int = 2
        val _columnIndexOfContainsMasturbation: Int = 3
        val _result: MutableList<DailyVictoryInput> = mutableListOf()
        while (_stmt.step()) {
          val _item: DailyVictoryInput
          val _tmpActivityDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_1: LocalDate? = __converters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_1
          }
          val _tmpHasNatural: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasNatural).toInt()
          _tmpHasNatural = _tmp_2 != 0
          val _tmpContainsPorn: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfContainsPorn).toInt()
          _tmpContainsPorn = _tmp_3 != 0
          val _tmpContainsMasturbation: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfContainsMasturbation).toInt()
          _tmpContainsMasturbation = _tmp_4 != 0
          // Arguments follow DailyVictoryInput's order: date, natural, porn, masturbation,
          // matching the column order of this SELECT.
          _item = DailyVictoryInput(_tmpActivityDate,_tmpHasNatural,_tmpContainsPorn,_tmpContainsMasturbation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row for the user, soft-deleted ones included, in one write transaction. The
   * number of removed rows is not returned.
   */
  public override suspend fun deleteAllByUserId(userId: String): Unit =
      performSuspending(__db, false, true)  { _connection ->
    val _sql: String = "DELETE FROM dopamine_reflections WHERE userId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // A single step() runs the DELETE, which produces no result rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Hard-deletes the user's rows on one date, soft-deleted or not, regardless of activity type. It
   * returns how many rows were removed, for example 3 when that day held three rows.
   */
  public override suspend fun deleteByUserAndDate(userId: String, date: LocalDate): Int =
      performSuspending(__db, false, true)  { _connection ->
    val _sql: String =
        "DELETE FROM dopamine_reflections WHERE userId = ? AND activityDate = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      val _tmp: String? = __converters.fromLocalDate(date)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _stmt.step()
      // getTotalChangedRows reads the change count of the connection after the DELETE, so it has
      // to come after step() on the same connection.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the day's rows whose activityId is not in activityIds, soft-deleted rows included, and
   * returns the count. For example, with ids ["a", "b"] and rows for a, b and c on that date, only
   * c is removed and 1 is returned.
   */
  public override suspend fun deleteByUserAndDateExcludingActivities(
    userId: String,
    date: LocalDate,
    activityIds: List<String>,
  ): Int {
    // The SQL is built outside the transaction block because its placeholder count depends on the
    // list size. appendPlaceholders adds one ? per element, separated by commas.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM dopamine_reflections WHERE userId = ? AND activityDate = ? AND activityId NOT IN (")
    val _inputSize: Int = activityIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        val _tmp: String? = __converters.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Activity ids take positions 3 through 2 + size, in list order, matching the placeholders
        // added above. For example, two ids take positions 3 and 4.
        _argIndex = 3
        for (_item: String in activityIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one matching row or null. There is no deletedAt filter, so a soft-deleted row can come
   * back. With no ORDER BY, which row is returned when several share a serverId is not fixed.
   */
  public override suspend fun getByServerId(userId: String, serverId: String):
      DopamineReflection? {
    val _sql: String =
        "SELECT * FROM dopamine_reflections WHERE userId = ? AND serverId = ? LIMIT 1"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, serverId)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: DopamineReflection?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_1: LocalDate? = __converters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_1
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_2 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _result = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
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
   * Fetches rows for many server ids in one query, soft-deleted ones included, in no fixed order.
   * An id with no row is simply absent from the list, and a serverId shared by two rows returns
   * both.
   */
  public override suspend fun getByServerIds(userId: String, serverIds: List<String>):
      List<DopamineReflection> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM dopamine_reflections WHERE userId = ? AND serverId IN (")
    val _inputSize: Int = serverIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Server ids fill positions 2 through 1 + size. For example, three ids use positions 2, 3
        // and 4.
        for (_item: String in serverIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_1: LocalDate? = __converters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_1
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_2 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item_1 = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns live reflections for one date, limited to the given activity ids, earliest occurredAt
   * first. Rows with equal occurredAt have no defined order between them.
   */
  public override suspend fun getByDateAndActivityIds(
    userId: String,
    date: LocalDate,
    activityIds: List<String>,
  ): List<DopamineReflection> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM dopamine_reflections WHERE userId = ? AND activityDate = ? AND deletedAt IS NULL AND activityId IN (")
    val _inputSize: Int = activityIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // ORDER BY is appended after the closing parenthesis of the IN list, so it sorts the whole
    // result.
    _stringBuilder.append(") ORDER BY occurredAt ASC")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        val _tmp: String? = __converters.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Activity ids start at position 3, after userId and the date, and each one advances the
        // index by one.
        _argIndex = 3
        for (_item: String in activityIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
        val _columnIndexOfActivityDate: Int = getColumnIndex(_stmt, "activityDate")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _columnIndexOfIsBackfilled: Int = getColumnIndex(_stmt, "isBackfilled")
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deletedAt")
        val _columnIndexOfBehaviorSubmissionId: Int = getColumnIndex(_stmt, "behaviorSubmissionId")
        val _result: MutableList<DopamineReflection> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DopamineReflection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityId: String
          _tmpActivityId = _stmt.getText(_columnIndexOfActivityId)
          val _tmpActivityDate: LocalDate
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfActivityDate)
          }
          val _tmp_2: LocalDate? = __converters.toLocalDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpActivityDate = _tmp_2
          }
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsBackfilled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBackfilled).toInt()
          _tmpIsBackfilled = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpBehaviorSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfBehaviorSubmissionId)) {
            _tmpBehaviorSubmissionId = null
          } else {
            _tmpBehaviorSubmissionId = _stmt.getText(_columnIndexOfBehaviorSubmissionId)
          }
          _item_1 = DopamineReflection(_tmpId,_tmpUserId,_tmpActivityId,_tmpActivityDate,_tmpOccurredAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsBackfilled,_tmpServerId,_tmpDeletedAt,_tmpBehaviorSubmissionId)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the latest occurredAt among the user's live reflections for any of the given
   * activities, or null when there are none. ORDER BY DESC LIMIT 1 picks the largest value
   * directly, so when nothing matches there is no row at all rather than a NULL aggregate.
   */
  public override suspend fun getLatestOccurredAtByActivityIds(userId: String,
      activityIds: List<String>): Long? {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT occurredAt FROM dopamine_reflections WHERE userId = ? AND deletedAt IS NULL AND activityId IN (")
    val _inputSize: Int = activityIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY occurredAt DESC LIMIT 1")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Activity ids fill positions 2 through 1 + size, so a list of four ids uses positions 2
        // to 5.
        for (_item: String in activityIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The result is null both when no row matches and when the selected occurredAt is NULL.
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
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like getLatestOccurredAtByActivityIds, but limited to occurredAt between startAt and endAt,
   * inclusive at both ends. The range placeholders are added after the variable-length id list, so
   * their positions move with the list size.
   */
  public override suspend fun getLatestOccurredAtByActivityIdsInRange(
    userId: String,
    activityIds: List<String>,
    startAt: Long,
    endAt: Long,
  ): Long? {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The leading newline and indentation become part of the SQL text. SQLite ignores them when
    // parsing.
    _stringBuilder.append(
        "\n        SELECT occurredAt FROM dopamine_reflections\n        WHERE userId = ?\n            AND activityId IN (")
    val _inputSize: Int = activityIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND deletedAt IS NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND occurredAt BETWEEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY occurredAt DESC LIMIT 1")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        for (_item: String in activityIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The time bounds come right after the activity id placeholders.
        _argIndex = 2 + _inputSize
        // With three activity ids at positions 2, 3 and 4, startAt goes to position 5 and endAt to
        // position 6. With startAt greater than endAt, BETWEEN matches nothing and the result is
        // null.
        _stmt.bindLong(_argIndex, startAt)
        _argIndex = 3 + _inputSize
        _stmt.bindLong(_argIndex, endAt)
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
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes the MAX of occurredAt over the user's live reflections whose live config has
   * activityType 'artificial'. An aggregate without GROUP BY returns one row, which holds NULL
   * when nothing matches. The isNull check below turns that NULL into a null result.
   */
  public override suspend fun getLatestRelapseOccurredAt(userId: String): Long? {
    val _sql: String =
        "SELECT MAX(r.occurredAt) FROM dopamine_reflections r INNER JOIN activity_configs c ON c.userId = r.userId AND c.id = r.activityId WHERE r.userId = ? AND r.deletedAt IS NULL AND c.deletedAt IS NULL AND c.activityType = 'artificial'"
    return performSuspending(__db, true, false)  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId is the only bound parameter. The activity type is fixed in the SQL text.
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
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks one row as deleted by setting deletedAt and leaves updatedAt and every other column
   * unchanged. The row then drops out of every query that filters on deletedAt IS NULL, but still
   * appears in the IncludingDeleted and server-id lookups. An unknown id changes nothing and
   * raises no error. The update matches on id only, not on user.
   */
  public override suspend fun softDelete(id: Long, deletedAt: Long): Unit =
      performSuspending(__db, false, true)  { _connection ->
    val _sql: String =
        "UPDATE dopamine_reflections SET deletedAt = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // deletedAt is placeholder 1 and id is placeholder 2, matching their order in the SQL text.
      _stmt.bindLong(_argIndex, deletedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, because the only converter this class uses is the Converters instance
     * it creates itself in __converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
