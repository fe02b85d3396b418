/*
 * Stores and reads questionnaire completions in the behavior_relapse_questionnaire_completions
 * table through Room: an insert that keeps the stored row when a new one clashes with it, a lookup
 * by user and submission, a newest-first list per user, and a delete of all rows for a user. All
 * calls run through performSuspending on the shared RoomDatabase: reads on read-only connections,
 * writes inside a transaction. Reads prepare a statement, bind arguments by position, find columns
 * by name, build BehaviorRelapseQuestionnaireCompletion objects, and close the statement in
 * finally.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorRelapseQuestionnaireCompletion
import kotlin.reflect.KClass

public class BehaviorRelapseQuestionnaireCompletionDao_Impl(
    __db: RoomDatabase,
) : BehaviorRelapseQuestionnaireCompletionDao {
    /**
     * The database that every query and write in this class runs against.
     */
    private val __db: RoomDatabase

    private val __insertAdapterOfBehaviorRelapseQuestionnaireCompletion:
            EntityInsertAdapter<BehaviorRelapseQuestionnaireCompletion>

    init {
        this.__db = __db
        this.__insertAdapterOfBehaviorRelapseQuestionnaireCompletion =
            object : EntityInsertAdapter<BehaviorRelapseQuestionnaireCompletion>() {
                // OR IGNORE means a completion that clashes on a unique or primary key is skipped
                // instead of overwriting the stored one.
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `behavior_relapse_questionnaire_completions` (`submissionId`,`userId`,`payloadJson`,`createdAt`) VALUES (?,?,?,?)"

                // Positions 1 to 4 follow the column list in createQuery; the two must change
                // together.
                protected override fun bind(statement: SQLiteStatement,
                        entity: BehaviorRelapseQuestionnaireCompletion) {
                    statement.bindText(1, entity.submissionId)
                    statement.bindText(2, entity.userId)
                    statement.bindText(3, entity.payloadJson)
                    statement.bindLong(4, entity.createdAt)
                }
            }
    }

    /**
     * Runs on a write connection inside a transaction. A conflicting row is ignored by OR IGNORE
     * and the stored one is kept.
     */
    public override suspend fun insert(completion: BehaviorRelapseQuestionnaireCompletion): Unit =
        performSuspending(__db, false, true, { _connection ->
        __insertAdapterOfBehaviorRelapseQuestionnaireCompletion.insert(_connection, completion)
    })

    /**
     * Returns null when no row matches. The query has no ORDER BY or LIMIT, so if several rows
     * matched, only the first row stepped is returned and the query does not fix which one that
     * is.
     */
    public override suspend fun get(userId: String, submissionId: String):
            BehaviorRelapseQuestionnaireCompletion? = performSuspending(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM behavior_relapse_questionnaire_completions WHERE userId = ? AND submissionId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // userId binds to the first placeholder and submissionId to the second, matching their
            // order in the WHERE clause.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _argIndex = 2
            _stmt.bindText(_argIndex, submissionId)
            // Looking columns up by name keeps SELECT * correct whatever the table's column order
            // is; a missing column throws.
            val _columnIndexOfSubmissionId: Int = getColumnIndexOrThrow(_stmt, "submissionId")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _result: BehaviorRelapseQuestionnaireCompletion?
            if (_stmt.step()) {
                val _tmpSubmissionId: String
                _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpPayloadJson: String
                _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                _result =
                    BehaviorRelapseQuestionnaireCompletion(_tmpSubmissionId, _tmpUserId,
                        _tmpPayloadJson, _tmpCreatedAt)
            } else {
                _result = null
            }
            _result
        } finally {
            // Closes the statement whether the read succeeds or throws.
            _stmt.close()
        }
    })

    /**
     * Rows are ordered by createdAt, newest first. A user with no rows gets an empty list.
     */
    public override suspend fun getAllByUser(userId: String):
            List<BehaviorRelapseQuestionnaireCompletion> = performSuspending(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM behavior_relapse_questionnaire_completions WHERE userId = ? ORDER BY createdAt DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            val _columnIndexOfSubmissionId: Int = getColumnIndexOrThrow(_stmt, "submissionId")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _result: ArrayList<BehaviorRelapseQuestionnaireCompletion> = arrayListOf<BehaviorRelapseQuestionnaireCompletion>()
            // Each step yields one row, which is added in the newest-first order the query sets.
            while (_stmt.step()) {
                val _item: BehaviorRelapseQuestionnaireCompletion
                val _tmpSubmissionId: String
                _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpPayloadJson: String
                _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                _item =
                    BehaviorRelapseQuestionnaireCompletion(_tmpSubmissionId, _tmpUserId,
                        _tmpPayloadJson, _tmpCreatedAt)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    })

    /**
     * Deletes every completion for the user and returns how many rows went, which is 0 when the
     * user had none.
     */
    public override suspend fun deleteAllByUser(userId: String): Int = performSuspending(__db, false, true, { _connection ->
        val _sql: String = "DELETE FROM behavior_relapse_questionnaire_completions WHERE userId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _stmt.step()
            // Counts the rows changed by the DELETE just stepped on this connection, so no other
            // statement may run in between.
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    })

    /**
     * No type converters are needed, since every column is stored as plain text or integer.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
