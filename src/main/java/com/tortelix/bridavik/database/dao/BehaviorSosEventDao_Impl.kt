/*
 * Stores and reads SOS event rows in behavior_sos_events over raw SQLiteConnection statements.
 * Every method runs its work through performSuspending, where writes ask for a writable connection
 * inside a transaction and reads ask for a read-only one without a transaction. Reads prepare a
 * statement, bind arguments at 1-based positions, resolve column positions by name and step
 * through rows to build BehaviorSosEvent objects. The recommendationPending flag is stored as an
 * integer 0 or 1, and sourceTimezone is the only nullable column. Every prepared statement is
 * closed in a finally block.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorSosEvent
import kotlin.reflect.KClass

/**
 * Holds the database handle and a single insert adapter, and both are set once in init and shared
 * by every call.
 */
class BehaviorSosEventDao_Impl(
    __db: RoomDatabase,
) : BehaviorSosEventDao {
    /**
     * Passed to each performSuspending call so that all work goes through this database's
     * connections.
     */
    private val __db: RoomDatabase

    /**
     * Built once and reused for every insert, which keeps the SQL text and binding logic in one
     * place.
     */
    private val __insertAdapterOfBehaviorSosEvent: EntityInsertAdapter<BehaviorSosEvent>

    init {
        // The constructor parameter has the same name as the property, so the this qualifier is
        // what stores it.
        this.__db = __db
        this.__insertAdapterOfBehaviorSosEvent =
            object : EntityInsertAdapter<BehaviorSosEvent>() {
                // The column order here must match the bind positions 1 to 6 below; with OR ABORT,
                // a duplicate key raises an error and nothing is written.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `behavior_sos_events` (`userId`,`sosEventId`,`startedAt`,`createdAt`,`recommendationPending`,`sourceTimezone`) VALUES (?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: BehaviorSosEvent) {
                    statement.bindText(1, entity.userId)
                    statement.bindText(2, entity.sosEventId)
                    statement.bindLong(3, entity.startedAt)
                    statement.bindLong(4, entity.createdAt)
                    // The flag is stored as 1 for true and 0 for false; reads treat any nonzero
                    // value as true.
                    val _tmp: Int = if (entity.recommendationPending) 1 else 0
                    statement.bindLong(5, _tmp.toLong())
                    val _tmpSourceTimezone: String? = entity.sourceTimezone
                    // A null timezone is bound as SQL NULL so that reads can detect it with isNull
                    // and return null.
                    if (_tmpSourceTimezone == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpSourceTimezone)
                    }
                }
            }
    }

    /**
     * Runs inside a write transaction, and a key conflict surfaces as an exception from the
     * adapter.
     */
    public override suspend fun insert(event: BehaviorSosEvent): Unit = performSuspending(__db, false, true) { __connection: SQLiteConnection ->
            __insertAdapterOfBehaviorSosEvent.insert(__connection, event)
    }

    /**
     * Clears the pending flag for one event; no changed-row count is returned, so a missing event
     * passes silently.
     */
    public override suspend fun markRecommendationReady(userId: String, sosEventId: String): Unit = performSuspending(__db, false, true) { __connection: SQLiteConnection ->
            val _sql: String = "UPDATE behavior_sos_events SET recommendationPending=0 WHERE userId=? AND sosEventId=?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, sosEventId)
                // Stepping executes the UPDATE, which produces no result rows.
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                _stmt.close()
            }
    }

    /**
     * Runs on a read-only connection without a transaction and returns the first matching row, or
     * null when there is none.
     */
    public override suspend fun get(userId: String, sosEventId: String): BehaviorSosEvent? = performSuspending(__db, true, false) { __connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM behavior_sos_events WHERE userId=? AND sosEventId=?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, sosEventId)
                // Positions are looked up by name because SELECT * does not fix the column order
                // in code, and a missing column makes the lookup throw.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSosEventId: Int = getColumnIndexOrThrow(_stmt, "sosEventId")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfRecommendationPending: Int = getColumnIndexOrThrow(_stmt, "recommendationPending")
                val _columnIndexOfSourceTimezone: Int = getColumnIndexOrThrow(_stmt, "sourceTimezone")
                val _result: BehaviorSosEvent?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpSosEventId: String
                    _tmpSosEventId = _stmt.getText(_columnIndexOfSosEventId)
                    val _tmpStartedAt: Long
                    _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpRecommendationPending: Boolean
                    val _tmp: Int
                    // The stored integer is read as a long and narrowed, and any nonzero value
                    // becomes true.
                    _tmp = _stmt.getLong(_columnIndexOfRecommendationPending).toInt()
                    _tmpRecommendationPending = _tmp != 0
                    val _tmpSourceTimezone: String?
                    if (_stmt.isNull(_columnIndexOfSourceTimezone)) {
                        _tmpSourceTimezone = null
                    } else {
                        _tmpSourceTimezone = _stmt.getText(_columnIndexOfSourceTimezone)
                    }
                    _result =
                            BehaviorSosEvent(_tmpUserId, _tmpSosEventId, _tmpStartedAt, _tmpCreatedAt,
                                _tmpRecommendationPending, _tmpSourceTimezone)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns the newest pending event that started at or after the given bound. For example, with
     * pending events at 100 and 200, a bound of 150 returns the one at 200 and a bound of 250
     * returns null. Equal start times go to the larger sosEventId.
     */
    public override suspend fun getLatestPending(userId: String, startedAt: Long): BehaviorSosEvent? = performSuspending(__db, true, false) { __connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM behavior_sos_events WHERE userId=? AND recommendationPending=1 AND startedAt>=? ORDER BY startedAt DESC, sosEventId DESC LIMIT 1"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, startedAt)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSosEventId: Int = getColumnIndexOrThrow(_stmt, "sosEventId")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfRecommendationPending: Int = getColumnIndexOrThrow(_stmt, "recommendationPending")
                val _columnIndexOfSourceTimezone: Int = getColumnIndexOrThrow(_stmt, "sourceTimezone")
                val _result: BehaviorSosEvent?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpSosEventId: String
                    _tmpSosEventId = _stmt.getText(_columnIndexOfSosEventId)
                    val _tmpStartedAt: Long
                    _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpRecommendationPending: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfRecommendationPending).toInt()
                    _tmpRecommendationPending = _tmp != 0
                    val _tmpSourceTimezone: String?
                    if (_stmt.isNull(_columnIndexOfSourceTimezone)) {
                        _tmpSourceTimezone = null
                    } else {
                        _tmpSourceTimezone = _stmt.getText(_columnIndexOfSourceTimezone)
                    }
                    _result =
                            BehaviorSosEvent(_tmpUserId, _tmpSosEventId, _tmpStartedAt, _tmpCreatedAt,
                                _tmpRecommendationPending, _tmpSourceTimezone)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns the user's events oldest first, with ties ordered by ascending sosEventId, and an
     * empty list when the user has none.
     */
    public override suspend fun getAllByUser(userId: String): List<BehaviorSosEvent> = performSuspending(__db, true, false) { __connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM behavior_sos_events WHERE userId=? ORDER BY startedAt ASC, sosEventId ASC"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSosEventId: Int = getColumnIndexOrThrow(_stmt, "sosEventId")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfRecommendationPending: Int = getColumnIndexOrThrow(_stmt, "recommendationPending")
                val _columnIndexOfSourceTimezone: Int = getColumnIndexOrThrow(_stmt, "sourceTimezone")
                val _result: MutableList<BehaviorSosEvent> = mutableListOf<BehaviorSosEvent>()
                // Each step advances one row, and the loop ends when step reports no more rows.
                while (_stmt.step()) {
                    val _item: BehaviorSosEvent
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpSosEventId: String
                    _tmpSosEventId = _stmt.getText(_columnIndexOfSosEventId)
                    val _tmpStartedAt: Long
                    _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpRecommendationPending: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfRecommendationPending).toInt()
                    _tmpRecommendationPending = _tmp != 0
                    val _tmpSourceTimezone: String?
                    if (_stmt.isNull(_columnIndexOfSourceTimezone)) {
                        _tmpSourceTimezone = null
                    } else {
                        _tmpSourceTimezone = _stmt.getText(_columnIndexOfSourceTimezone)
                    }
                    _item =
                            BehaviorSosEvent(_tmpUserId, _tmpSosEventId, _tmpStartedAt, _tmpCreatedAt,
                                _tmpRecommendationPending, _tmpSourceTimezone)
                    _result.add(_item)
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Deletes every event for the user in one statement within a write transaction, without
     * reporting how many rows were removed.
     */
    public override suspend fun deleteByUser(userId: String): Unit = performSuspending(__db, false, true) { __connection: SQLiteConnection ->
            val _sql: String = "DELETE FROM behavior_sos_events WHERE userId=?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
    }

    /**
     * COUNT(*) always yields one row, so the else branch returning 0 is only a fallback.
     */
    public override suspend fun countByUser(userId: String): Int = performSuspending(__db, true, false) { __connection: SQLiteConnection ->
            val _sql: String = "SELECT COUNT(*) FROM behavior_sos_events WHERE userId=?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 is the only column in the result, and the long count is narrowed to
                    // Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }

    public companion object {
        /**
         * Returns an empty list because every column maps directly to text, a long or a 0/1 flag.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
