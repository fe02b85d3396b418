/*
 * Stores and reads drafts in the behavior_relapse_drafts table through Room: one insert that
 * replaces a clashing row, four reads keyed by userId together with submissionId, payload context
 * text or the recoverable flag, and two deletes that report how many rows they removed. Every call
 * goes through performSuspending on the shared RoomDatabase, with reads on read-only connections
 * and writes inside a transaction. Each read prepares a statement, binds its arguments by
 * position, finds columns by name, builds BehaviorRelapseDraft objects from the rows, and closes
 * the statement in finally. The insert adapter is built once in init and reused for every insert.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorRelapseDraft
import kotlin.reflect.KClass

public class BehaviorRelapseDraftDao_Impl(
    __db: RoomDatabase,
) : BehaviorRelapseDraftDao {
    /**
     * The one database that every method in this class runs its work against.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and shared by all insert calls, so the SQL text and bind logic are set up
     * a single time.
     */
    private val __insertAdapterOfBehaviorRelapseDraft: EntityInsertAdapter<BehaviorRelapseDraft>

    init {
        this.__db = __db
        this.__insertAdapterOfBehaviorRelapseDraft =
            object : EntityInsertAdapter<BehaviorRelapseDraft>() {
                // OR REPLACE makes a constraint clash, such as a duplicate key, remove the existing
                // row and store the new one in its place.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `behavior_relapse_drafts` (`requestId`,`submissionId`,`userId`,`payloadContextJson`,`createdAt`,`legacyRouteRecoverable`) VALUES (?,?,?,?,?,?)"

                // Positions 1 to 6 must follow the column order in createQuery; moving a column in
                // one without the other would put values into the wrong columns.
                protected override fun bind(statement: SQLiteStatement, entity: BehaviorRelapseDraft) {
                    statement.bindText(1, entity.requestId)
                    statement.bindText(2, entity.submissionId)
                    statement.bindText(3, entity.userId)
                    statement.bindText(4, entity.payloadContextJson)
                    statement.bindLong(5, entity.createdAt)
                    // SQLite has no boolean type, so the flag is stored as 1 or 0, and
                    // getLegacyRouteRecoverable filters on the literal 1, so this encoding must
                    // stay as it is.
                    statement.bindLong(6, if (entity.legacyRouteRecoverable) 1L else 0L)
                }
            }
    }

    /**
     * Runs on a write connection inside a transaction (isReadOnly false, inTransaction true). A
     * row with the same key is replaced by OR REPLACE.
     */
    public override suspend fun insert(draft: BehaviorRelapseDraft): Unit = performSuspending(__db, false,
        true, { _connection ->
        __insertAdapterOfBehaviorRelapseDraft.insert(_connection, draft)
    })

    /**
     * Returns null when no row matches. If several rows share userId and submissionId, the one
     * with the newest createdAt is returned.
     */
    public override suspend fun get(userId: String, submissionId: String): BehaviorRelapseDraft? =
        performSuspending(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM behavior_relapse_drafts WHERE userId = ? AND submissionId = ? ORDER BY createdAt DESC LIMIT 1"
        // The prepared statement holds a native handle, which is why the work below sits in try
        // with a close in finally.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Arguments are 1-based and are bound in the order the ? placeholders appear: userId
            // first, then submissionId.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _argIndex = 2
            _stmt.bindText(_argIndex, submissionId)
            // Columns are looked up by name rather than by fixed position, so SELECT * keeps
            // working if the table's column order differs; a missing column throws instead of
            // reading wrong data.
            val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
            val _columnIndexOfSubmissionId: Int = getColumnIndexOrThrow(_stmt, "submissionId")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfPayloadContextJson: Int = getColumnIndexOrThrow(_stmt,
                "payloadContextJson")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfLegacyRouteRecoverable: Int = getColumnIndexOrThrow(_stmt,
                "legacyRouteRecoverable")
            val _result: BehaviorRelapseDraft?
            if (_stmt.step()) {
                val _tmpRequestId: String
                _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                val _tmpSubmissionId: String
                _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpPayloadContextJson: String
                _tmpPayloadContextJson = _stmt.getText(_columnIndexOfPayloadContextJson)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpLegacyRouteRecoverable: Boolean
                val _tmp: Int
                // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false,
                // matching what bind writes.
                _tmp = _stmt.getLong(_columnIndexOfLegacyRouteRecoverable).toInt()
                _tmpLegacyRouteRecoverable = _tmp != 0
                _result =
                    BehaviorRelapseDraft(_tmpRequestId, _tmpSubmissionId, _tmpUserId,
                        _tmpPayloadContextJson, _tmpCreatedAt, _tmpLegacyRouteRecoverable)
            } else {
                _result = null
            }
            _result
        } finally {
            // Runs whether the read succeeds or throws, so a failed mapping never leaves the
            // statement open.
            _stmt.close()
        }
    })

    /**
     * Matches payloadContextJson by exact text, so two JSON strings with the same content but
     * different key order or spacing do not match. Returns null when nothing matches; rows are
     * ordered only by createdAt, newest first, with no second sort key.
     */
    public override suspend fun getByContext(userId: String, payloadContextJson: String):
            BehaviorRelapseDraft? = performSuspending(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM behavior_relapse_drafts WHERE userId = ? AND payloadContextJson = ? ORDER BY createdAt DESC LIMIT 1"
        // Same prepare, bind, map and close sequence as get, with payloadContextJson as the second
        // argument.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _argIndex = 2
            _stmt.bindText(_argIndex, payloadContextJson)
            val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
            val _columnIndexOfSubmissionId: Int = getColumnIndexOrThrow(_stmt, "submissionId")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfPayloadContextJson: Int = getColumnIndexOrThrow(_stmt,
                "payloadContextJson")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfLegacyRouteRecoverable: Int = getColumnIndexOrThrow(_stmt,
                "legacyRouteRecoverable")
            val _result: BehaviorRelapseDraft?
            if (_stmt.step()) {
                val _tmpRequestId: String
                _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                val _tmpSubmissionId: String
                _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpPayloadContextJson: String
                _tmpPayloadContextJson = _stmt.getText(_columnIndexOfPayloadContextJson)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpLegacyRouteRecoverable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfLegacyRouteRecoverable).toInt()
                _tmpLegacyRouteRecoverable = _tmp != 0
                _result =
                    BehaviorRelapseDraft(_tmpRequestId, _tmpSubmissionId, _tmpUserId,
                        _tmpPayloadContextJson, _tmpCreatedAt, _tmpLegacyRouteRecoverable)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    })

    /**
     * Only rows flagged 1 qualify. Sorting by newest createdAt, with requestId breaking ties,
     * makes the pick repeatable. For example, with two rows at createdAt 100 and requestIds "a"
     * and "b", "a" is returned.
     */
    public override suspend fun getLegacyRouteRecoverable(userId: String): BehaviorRelapseDraft? =
        performSuspending(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM behavior_relapse_drafts WHERE userId = ? AND legacyRouteRecoverable = 1 ORDER BY createdAt DESC, requestId LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Only one placeholder here; the flag value 1 is part of the SQL text, not a bound
            // argument.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
            val _columnIndexOfSubmissionId: Int = getColumnIndexOrThrow(_stmt, "submissionId")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfPayloadContextJson: Int = getColumnIndexOrThrow(_stmt,
                "payloadContextJson")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfLegacyRouteRecoverable: Int = getColumnIndexOrThrow(_stmt,
                "legacyRouteRecoverable")
            val _result: BehaviorRelapseDraft?
            if (_stmt.step()) {
                val _tmpRequestId: String
                _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                val _tmpSubmissionId: String
                _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpPayloadContextJson: String
                _tmpPayloadContextJson = _stmt.getText(_columnIndexOfPayloadContextJson)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpLegacyRouteRecoverable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfLegacyRouteRecoverable).toInt()
                _tmpLegacyRouteRecoverable = _tmp != 0
                _result =
                    BehaviorRelapseDraft(_tmpRequestId, _tmpSubmissionId, _tmpUserId,
                        _tmpPayloadContextJson, _tmpCreatedAt, _tmpLegacyRouteRecoverable)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    })

    /**
     * Returns every draft for the user, ordered as in getLegacyRouteRecoverable but without the
     * flag filter; a user with no rows gets an empty list, never null.
     */
    public override suspend fun getAllByUser(userId: String): List<BehaviorRelapseDraft> =
        performSuspending(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM behavior_relapse_drafts WHERE userId = ? ORDER BY createdAt DESC, requestId"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
            val _columnIndexOfSubmissionId: Int = getColumnIndexOrThrow(_stmt, "submissionId")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfPayloadContextJson: Int = getColumnIndexOrThrow(_stmt,
                "payloadContextJson")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfLegacyRouteRecoverable: Int = getColumnIndexOrThrow(_stmt,
                "legacyRouteRecoverable")
            val _result: ArrayList<BehaviorRelapseDraft> = arrayListOf<BehaviorRelapseDraft>()
            // Steps until no rows remain, making one BehaviorRelapseDraft per row and keeping the
            // query's order in the list.
            while (_stmt.step()) {
                val _item: BehaviorRelapseDraft
                val _tmpRequestId: String
                _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                val _tmpSubmissionId: String
                _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpPayloadContextJson: String
                _tmpPayloadContextJson = _stmt.getText(_columnIndexOfPayloadContextJson)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpLegacyRouteRecoverable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfLegacyRouteRecoverable).toInt()
                _tmpLegacyRouteRecoverable = _tmp != 0
                _item =
                    BehaviorRelapseDraft(_tmpRequestId, _tmpSubmissionId, _tmpUserId,
                        _tmpPayloadContextJson, _tmpCreatedAt, _tmpLegacyRouteRecoverable)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    })

    /**
     * Removes the draft with this requestId and returns how many rows were deleted, which is 0
     * when no row matches.
     */
    public override suspend fun delete(requestId: String): Int = performSuspending(__db, false, true, { _connection ->
        val _sql: String = "DELETE FROM behavior_relapse_drafts WHERE requestId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, requestId)
            // step runs the DELETE; it produces no rows, so its return value is not checked.
            _stmt.step()
            // Reads the number of rows changed by the last statement on this same connection, so
            // it has to follow step directly, before any other write runs.
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    })

    /**
     * Removes all of the user's drafts in one statement and returns the count, for example 3 when
     * the user had three drafts and 0 when they had none.
     */
    public override suspend fun deleteAllByUser(userId: String): Int = performSuspending(__db, false, true, { _connection ->
        val _sql: String = "DELETE FROM behavior_relapse_drafts WHERE userId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _stmt.step()
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    })

    /**
     * An empty list means no type converters are needed, since every column is stored as plain
     * text or integer.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
