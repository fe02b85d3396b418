/*
 * Stores and reads per-user context records in seven SQLite tables through Room: snapshots,
 * pending set commands, pending basis denials, pending clears, erasure epochs, deleted-account
 * marks and ended sessions. Inserts go through adapters built once in init, each pairing one
 * INSERT statement with a binder; deletes and reads prepare their own statement, bind the
 * arguments, step once and close the statement in a finally block. Every method hands the same
 * RoomDatabase to performSuspending. Writes ask for a writable connection inside a transaction,
 * and reads ask for a read-only one, so each call is its own unit of work. Retention timestamps in
 * the snapshot, pending-set and denial tables drive both the prune methods and nextExpiry.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements CurrentContextDao with one SQL statement per method; the suppressions cover unchecked
 * casts and the underscore-prefixed locals used throughout.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class CurrentContextDao_Impl(
    __db: RoomDatabase,
) : CurrentContextDao {
    /**
     * The one database every method passes to performSuspending; it supplies the connection on
     * which each block prepares its statement.
     */
    private val __db: RoomDatabase

    /**
     * Writes to current_context_snapshots with OR ABORT: if the table's constraints reject the
     * row, the statement fails and insert throws instead of overwriting the existing row.
     */
    private val __insertAdapterOfCurrentContextRow: EntityInsertAdapter<CurrentContextRow>

    /**
     * Used by the pendingSet(set) overload; OR ABORT makes a conflicting pending set fail loudly
     * rather than replace the stored command.
     */
    private val __insertAdapterOfCurrentContextPendingSet: EntityInsertAdapter<CurrentContextPendingSet>

    /**
     * Used by enqueueDenial; OR ABORT means a denial that conflicts with an existing row raises an
     * error instead of being merged.
     */
    private val __insertAdapterOfNextDecisionPendingBasisDenial: EntityInsertAdapter<NextDecisionPendingBasisDenial>

    /**
     * OR REPLACE: when the new row conflicts with a stored one under the table's keys, SQLite
     * deletes the old row and writes this one, so queuing a clear again overwrites the earlier
     * request rather than failing.
     */
    private val __insertAdapterOfCurrentContextClearRow: EntityInsertAdapter<CurrentContextClearRow>

    /**
     * OR REPLACE: storing an epoch for a user whose row conflicts overwrites the previous
     * erasureVersion instead of throwing.
     */
    private val __insertAdapterOfCurrentContextEpochRow: EntityInsertAdapter<CurrentContextEpochRow>

    /**
     * OR IGNORE: a mark that conflicts with one already stored is silently skipped, so
     * deleteAccount can be repeated without error.
     */
    private val __insertAdapterOfCurrentContextDeletedAccount: EntityInsertAdapter<CurrentContextDeletedAccount>

    /**
     * OR IGNORE: recording the same ended session twice keeps the first row and raises no error.
     */
    private val __insertAdapterOfCurrentContextEndedSession: EntityInsertAdapter<CurrentContextEndedSession>
    /**
     * Each adapter is created once here and reused by its insert method; createQuery gives the SQL
     * and bind fills the placeholders.
     */
    init {
        // Assigned before the adapters, though none of them reads it; the adapters receive a
        // connection per call instead.
        this.__db = __db
        this.__insertAdapterOfCurrentContextRow = object : EntityInsertAdapter<CurrentContextRow>() {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `current_context_snapshots` (`userId`,`snapshotId`,`retentionExpiresAt`,`snapshotJson`) VALUES (?,?,?,?)"

            // Bind indexes are 1-based and follow the column list in the SQL above, so reordering
            // either the columns or these calls without the other writes values into the wrong
            // columns.
            override fun bind(statement: SQLiteStatement, `entity`: CurrentContextRow) {
                statement.bindText(1, `entity`.userId)
                statement.bindText(2, `entity`.snapshotId)
                statement.bindLong(3, `entity`.retentionExpiresAt)
                statement.bindText(4, `entity`.snapshotJson)
            }
        }
        this.__insertAdapterOfCurrentContextPendingSet = object : EntityInsertAdapter<CurrentContextPendingSet>() {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `current_context_pending_sets` (`userId`,`expectedInstanceId`,`requestId`,`retentionExpiresAt`,`commandJson`) VALUES (?,?,?,?,?)"

            // Five placeholders in column order: user, expected instance, request, retention
            // expiry, command JSON.
            override fun bind(statement: SQLiteStatement, `entity`: CurrentContextPendingSet) {
                statement.bindText(1, `entity`.userId)
                statement.bindText(2, `entity`.expectedInstanceId)
                statement.bindText(3, `entity`.requestId)
                statement.bindLong(4, `entity`.retentionExpiresAt)
                statement.bindText(5, `entity`.commandJson)
            }
        }
        this.__insertAdapterOfNextDecisionPendingBasisDenial =
            object : EntityInsertAdapter<NextDecisionPendingBasisDenial>() {
                override fun createQuery(): String =
                    "INSERT OR ABORT INTO `next_decision_pending_basis_denials` (`userId`,`expectedInstanceId`,`expectedVersion`,`requestId`,`insightId`,`retentionExpiresAt`) VALUES (?,?,?,?,?,?)"

                // Two Long columns here, expectedVersion at index 3 and retentionExpiresAt at
                // index 6; the rest are text.
                override fun bind(statement: SQLiteStatement,
                    `entity`: NextDecisionPendingBasisDenial) {
                    statement.bindText(1, `entity`.userId)
                    statement.bindText(2, `entity`.expectedInstanceId)
                    statement.bindLong(3, `entity`.expectedVersion)
                    statement.bindText(4, `entity`.requestId)
                    statement.bindText(5, `entity`.insightId)
                    statement.bindLong(6, `entity`.retentionExpiresAt)
                }
            }
        this.__insertAdapterOfCurrentContextClearRow = object : EntityInsertAdapter<CurrentContextClearRow>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `current_context_pending_clear` (`userId`,`requestId`,`erasureVersion`) VALUES (?,?,?)"

            override fun bind(statement: SQLiteStatement, `entity`: CurrentContextClearRow) {
                statement.bindText(1, `entity`.userId)
                statement.bindText(2, `entity`.requestId)
                // erasureVersion is nullable, and bindLong only takes a Long value, so a null is
                // written explicitly with bindNull; pendingClear(userId) checks isNull when it
                // reads the column back.
                val _tmpErasureVersion: Long? = `entity`.erasureVersion
                if (_tmpErasureVersion == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpErasureVersion)
                }
            }
        }
        this.__insertAdapterOfCurrentContextEpochRow = object : EntityInsertAdapter<CurrentContextEpochRow>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `current_context_epochs` (`userId`,`erasureVersion`) VALUES (?,?)"

            // erasureVersion is non-null on this row type, unlike the nullable column of the same
            // name in the pending-clear row.
            override fun bind(statement: SQLiteStatement, `entity`: CurrentContextEpochRow) {
                statement.bindText(1, `entity`.userId)
                statement.bindLong(2, `entity`.erasureVersion)
            }
        }
        this.__insertAdapterOfCurrentContextDeletedAccount =
            object : EntityInsertAdapter<CurrentContextDeletedAccount>() {
                override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `current_context_deleted_accounts` (`userId`) VALUES (?)"

                override fun bind(statement: SQLiteStatement,
                    `entity`: CurrentContextDeletedAccount) {
                    statement.bindText(1, `entity`.userId)
                }
            }
        this.__insertAdapterOfCurrentContextEndedSession =
            object : EntityInsertAdapter<CurrentContextEndedSession>() {
                override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `current_context_ended_sessions` (`userId`,`sessionId`) VALUES (?,?)"

                override fun bind(statement: SQLiteStatement, `entity`: CurrentContextEndedSession) {
                    statement.bindText(1, `entity`.userId)
                    statement.bindText(2, `entity`.sessionId)
                }
            }
    }

    /**
     * The flags ask for a writable connection inside a transaction, so the insert commits on its
     * own; an OR ABORT conflict surfaces as an exception from this suspend call.
     */
    public override suspend fun insert(row: CurrentContextRow): Unit = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfCurrentContextRow.insert(connection, row)
    }

    /**
     * Overloads the pendingSet(userId, expectedInstanceId) lookup below; this version writes a row
     * and returns nothing.
     */
    public override suspend fun pendingSet(`set`: CurrentContextPendingSet): Unit = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfCurrentContextPendingSet.insert(connection, `set`)
    }

    /**
     * Queues a basis denial; it is later read by pendingDenial, found by basisDenialExpiry and
     * removed by finishDenial, eraseDenials or pruneDenials.
     */
    public override suspend fun enqueueDenial(denial: NextDecisionPendingBasisDenial): Unit = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfNextDecisionPendingBasisDenial.insert(connection, denial)
    }

    /**
     * Overloads the pendingClear(userId) lookup; with OR REPLACE, a conflicting earlier clear is
     * dropped.
     */
    public override suspend fun pendingClear(row: CurrentContextClearRow): Unit = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfCurrentContextClearRow.insert(connection, row)
    }

    /**
     * Overloads epoch(userId); with OR REPLACE, a conflicting row for the user is overwritten
     * rather than kept.
     */
    public override suspend fun epoch(row: CurrentContextEpochRow): Unit = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfCurrentContextEpochRow.insert(connection, row)
    }

    /**
     * Only records the mark that deleted(userId) checks; it removes no data, so the user's other
     * rows stay until the erase methods run.
     */
    public override suspend fun deleteAccount(account: CurrentContextDeletedAccount): Unit = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfCurrentContextDeletedAccount.insert(connection, account)
    }

    /**
     * Records the pair that ended(userId, sessionId) tests; duplicates are ignored by the adapter.
     */
    public override suspend fun endSession(session: CurrentContextEndedSession): Unit = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfCurrentContextEndedSession.insert(connection, session)
    }

    /**
     * Removes every snapshot of the user; a user with no rows deletes nothing and raises no error.
     * Each erase method is its own transaction, so calling several in a row to wipe a user is not
     * atomic as a whole.
     */
    public override suspend fun erase(userId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM current_context_snapshots WHERE userId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        // The statement is closed in finally, so a failure while binding or stepping still
        // releases it.
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            // A DELETE returns no rows, so one step runs the whole statement and its result is not
            // needed.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Clears all pending set commands for the user, whatever their instance or request id.
     */
    public override suspend fun eraseSets(userId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM current_context_pending_sets WHERE userId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Clears the user's queued clear request regardless of its request id, unlike finishClear,
     * which also matches requestId.
     */
    public override suspend fun eraseClear(userId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM current_context_pending_clear WHERE userId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes all of the user's basis denials, which also makes basisDenialExpiry return null for
     * every insight of that user.
     */
    public override suspend fun eraseDenials(userId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM next_decision_pending_basis_denials WHERE userId=?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Drops the user's epoch row, after which epoch(userId) returns null.
     */
    public override suspend fun eraseEpoch(userId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM current_context_epochs WHERE userId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Forgets every ended session of the user, so ended returns false for all of them afterwards.
     */
    public override suspend fun eraseEndedSessions(userId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM current_context_ended_sessions WHERE userId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes snapshots whose expiry is at or before now; with now = 1000, a row at 1000 is
     * removed and a row at 1001 stays. The values are compared as plain integers, so now must be
     * in the same unit as the stored retentionExpiresAt.
     */
    public override suspend fun prune(now: Long): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM current_context_snapshots WHERE retentionExpiresAt <= ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, now)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same inclusive cutoff as prune, applied to pending set commands.
     */
    public override suspend fun pruneSets(now: Long): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM current_context_pending_sets WHERE retentionExpiresAt <= ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, now)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same inclusive cutoff, applied to pending basis denials; prune, pruneSets and pruneDenials
     * cover the three tables that nextExpiry scans.
     */
    public override suspend fun pruneDenials(now: Long): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String =
            "DELETE FROM next_decision_pending_basis_denials WHERE retentionExpiresAt <= ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, now)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes only the snapshot that matches both ids; the user's other snapshots stay.
     */
    public override suspend fun remove(
        userId: String,
        snapshotId: String,
    ): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String =
            "DELETE FROM current_context_snapshots WHERE userId = ? AND snapshotId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            // The second placeholder is bound at index 2, matching the order of the conditions in
            // the WHERE clause.
            _argIndex = 2
            _stmt.bindText(_argIndex, snapshotId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Matches on requestId, whereas the pendingSet lookup matches on expectedInstanceId, so the
     * caller must have the request id from the row it read.
     */
    public override suspend fun finishSet(userId: String, requestId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String =
            "DELETE FROM current_context_pending_sets WHERE userId = ? AND requestId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _argIndex = 2
            _stmt.bindText(_argIndex, requestId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes the denial for one request; other denials of the same user, even for the same
     * insight, are kept.
     */
    public override suspend fun finishDenial(userId: String, requestId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String =
            "DELETE FROM next_decision_pending_basis_denials WHERE userId=? AND requestId=?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _argIndex = 2
            _stmt.bindText(_argIndex, requestId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes the queued clear only when its requestId still matches, so a clear that OR REPLACE
     * has since swapped in under a new request id is left alone.
     */
    public override suspend fun finishClear(userId: String, requestId: String): Unit = performSuspending(__db, false, true) { connection ->
        val _sql: String =
            "DELETE FROM current_context_pending_clear WHERE userId = ? AND requestId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            _argIndex = 2
            _stmt.bindText(_argIndex, requestId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Looks up by both ids and returns null when no row matches; only the first step is read, so
     * if several rows matched, the rest are ignored.
     */
    public override suspend fun snapshot(userId: String, snapshotId: String): CurrentContextRow? {
        val _sql: String =
            "SELECT * FROM current_context_snapshots WHERE userId = ? AND snapshotId = ?"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, snapshotId)
                // Column positions are resolved from the SELECT * result before stepping; a
                // missing column makes this throw instead of reading the wrong index.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshotId")
                val _columnIndexOfRetentionExpiresAt: Int = getColumnIndexOrThrow(_stmt, "retentionExpiresAt")
                val _columnIndexOfSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "snapshotJson")
                val _result: CurrentContextRow?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpSnapshotId: String
                    _tmpSnapshotId = _stmt.getText(_columnIndexOfSnapshotId)
                    val _tmpRetentionExpiresEpochSeconds: Long
                    _tmpRetentionExpiresEpochSeconds = _stmt.getLong(_columnIndexOfRetentionExpiresAt)
                    val _tmpSnapshotJson: String
                    _tmpSnapshotJson = _stmt.getText(_columnIndexOfSnapshotJson)
                    _result = CurrentContextRow(_tmpUserId, _tmpSnapshotId,
                        _tmpRetentionExpiresEpochSeconds, _tmpSnapshotJson)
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
     * Picks the user's snapshot with the largest retentionExpiresAt. For expiries 500 and 800, the
     * 800 row comes back; if two rows share the top value, SQL leaves which one is returned
     * unspecified.
     */
    public override suspend fun latestSnapshot(userId: String): CurrentContextRow? {
        val _sql: String =
            "SELECT * FROM current_context_snapshots WHERE userId = ? ORDER BY retentionExpiresAt DESC LIMIT 1"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshotId")
                val _columnIndexOfRetentionExpiresAt: Int = getColumnIndexOrThrow(_stmt, "retentionExpiresAt")
                val _columnIndexOfSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "snapshotJson")
                val _result: CurrentContextRow?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpSnapshotId: String
                    _tmpSnapshotId = _stmt.getText(_columnIndexOfSnapshotId)
                    val _tmpRetentionExpiresEpochSeconds: Long
                    _tmpRetentionExpiresEpochSeconds = _stmt.getLong(_columnIndexOfRetentionExpiresAt)
                    val _tmpSnapshotJson: String
                    _tmpSnapshotJson = _stmt.getText(_columnIndexOfSnapshotJson)
                    _result = CurrentContextRow(_tmpUserId, _tmpSnapshotId,
                        _tmpRetentionExpiresEpochSeconds, _tmpSnapshotJson)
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
     * Returns the user's pending set for one expected instance, or null; if several match, only
     * the first row read is returned.
     */
    public override suspend fun pendingSet(userId: String, expectedInstanceId: String):
            CurrentContextPendingSet? {
        val _sql: String =
            "SELECT * FROM current_context_pending_sets WHERE userId = ? AND expectedInstanceId = ?"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, expectedInstanceId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfExpectedInstanceId: Int = getColumnIndexOrThrow(_stmt, "expectedInstanceId")
                val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
                val _columnIndexOfRetentionExpiresAt: Int = getColumnIndexOrThrow(_stmt, "retentionExpiresAt")
                val _columnIndexOfCommandJson: Int = getColumnIndexOrThrow(_stmt, "commandJson")
                val _result: CurrentContextPendingSet?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpExpectedInstanceId: String
                    _tmpExpectedInstanceId = _stmt.getText(_columnIndexOfExpectedInstanceId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                    val _tmpRetentionExpiresEpochSeconds: Long
                    _tmpRetentionExpiresEpochSeconds = _stmt.getLong(_columnIndexOfRetentionExpiresAt)
                    val _tmpCommandJson: String
                    _tmpCommandJson = _stmt.getText(_columnIndexOfCommandJson)
                    _result = CurrentContextPendingSet(_tmpUserId, _tmpExpectedInstanceId,
                        _tmpRequestId, _tmpRetentionExpiresEpochSeconds, _tmpCommandJson)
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
     * Finds the queued denial for a user and expected instance; a missing row gives null, and only
     * one row is ever returned.
     */
    public override suspend fun pendingDenial(userId: String, expectedInstanceId: String):
            NextDecisionPendingBasisDenial? {
        val _sql: String =
            "SELECT * FROM next_decision_pending_basis_denials WHERE userId=? AND expectedInstanceId=?"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, expectedInstanceId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfExpectedInstanceId: Int = getColumnIndexOrThrow(_stmt, "expectedInstanceId")
                val _columnIndexOfExpectedVersion: Int = getColumnIndexOrThrow(_stmt, "expectedVersion")
                val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
                val _columnIndexOfInsightId: Int = getColumnIndexOrThrow(_stmt, "insightId")
                val _columnIndexOfRetentionExpiresAt: Int = getColumnIndexOrThrow(_stmt, "retentionExpiresAt")
                val _result: NextDecisionPendingBasisDenial?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpExpectedInstanceId: String
                    _tmpExpectedInstanceId = _stmt.getText(_columnIndexOfExpectedInstanceId)
                    val _tmpExpectedVersion: Long
                    _tmpExpectedVersion = _stmt.getLong(_columnIndexOfExpectedVersion)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                    val _tmpInsightId: String
                    _tmpInsightId = _stmt.getText(_columnIndexOfInsightId)
                    val _tmpRetentionExpiresEpochSeconds: Long
                    _tmpRetentionExpiresEpochSeconds = _stmt.getLong(_columnIndexOfRetentionExpiresAt)
                    _result = NextDecisionPendingBasisDenial(_tmpUserId,
                        _tmpExpectedInstanceId, _tmpExpectedVersion, _tmpRequestId,
                        _tmpInsightId, _tmpRetentionExpiresEpochSeconds)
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
     * Returns the latest expiry among the user's denials for one insight. For rows expiring at 300
     * and 700, the result is 700; with no matching rows, MAX still yields one row holding NULL.
     */
    public override suspend fun basisDenialExpiry(userId: String, insightId: String): Long? {
        val _sql: String =
            "SELECT MAX(retentionExpiresAt) FROM next_decision_pending_basis_denials WHERE userId=? AND insightId=?"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, insightId)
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
     * Looks up by user only, so at most one queued clear is read per user, whatever its request
     * id.
     */
    public override suspend fun pendingClear(userId: String): CurrentContextClearRow? {
        val _sql: String = "SELECT * FROM current_context_pending_clear WHERE userId = ?"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
                val _columnIndexOfErasureVersion: Int = getColumnIndexOrThrow(_stmt, "erasureVersion")
                val _result: CurrentContextClearRow?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                    val _tmpErasureVersion: Long?
                    if (_stmt.isNull(_columnIndexOfErasureVersion)) {
                        _tmpErasureVersion = null
                    } else {
                        _tmpErasureVersion = _stmt.getLong(_columnIndexOfErasureVersion)
                    }
                    _result = CurrentContextClearRow(_tmpUserId, _tmpRequestId,
                        _tmpErasureVersion)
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
     * EXISTS always produces one row holding 0 or 1, so the answer is read from column 0 and any
     * nonzero value means a pending set with this request id is stored.
     */
    public override suspend fun pendingRequest(userId: String, requestId: String): Boolean {
        val _sql: String =
            "SELECT EXISTS(SELECT 1 FROM current_context_pending_sets WHERE userId = ? AND requestId = ?)"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, requestId)
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    // Only reached if the query yields no row at all; a missing request already
                    // shows up as 0 above.
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * True once deleteAccount has recorded the user; erasing the user's data does not clear this
     * mark.
     */
    public override suspend fun deleted(userId: String): Boolean {
        val _sql: String =
            "SELECT EXISTS(SELECT 1 FROM current_context_deleted_accounts WHERE userId = ?)"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Overloads epoch(row); returns the stored erasureVersion for the user, or null when none has
     * been recorded or eraseEpoch removed it.
     */
    public override suspend fun epoch(userId: String): CurrentContextEpochRow? {
        val _sql: String = "SELECT * FROM current_context_epochs WHERE userId = ?"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfErasureVersion: Int = getColumnIndexOrThrow(_stmt, "erasureVersion")
                val _result: CurrentContextEpochRow?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpErasureVersion: Long
                    _tmpErasureVersion = _stmt.getLong(_columnIndexOfErasureVersion)
                    _result = CurrentContextEpochRow(_tmpUserId, _tmpErasureVersion)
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
     * True only for the exact user and session pair recorded by endSession; another user's session
     * with the same id does not count.
     */
    public override suspend fun ended(userId: String, sessionId: String): Boolean {
        val _sql: String =
            "SELECT EXISTS(SELECT 1 FROM current_context_ended_sessions WHERE userId = ? AND sessionId = ?)"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, sessionId)
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the earliest retention expiry across snapshots, pending sets and denials. For
     * snapshots {50, 90}, sets {70} and no denials, the result is 50. The pending-clear, epoch,
     * deleted-account and ended-session tables have no expiry and are not scanned.
     */
    public override suspend fun nextExpiry(): Long? {
        val _sql: String =
            "SELECT MIN(retentionExpiresAt) FROM (SELECT retentionExpiresAt FROM current_context_snapshots UNION ALL SELECT retentionExpiresAt FROM current_context_pending_sets UNION ALL SELECT retentionExpiresAt FROM next_decision_pending_basis_denials)"
        return performSuspending(__db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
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
     * The list is empty because every column maps straight to text or a Long, with no type
     * converters.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
