/*
 * Stores and reads per-user statistics snapshots in the dopamine_stats_snapshot table and maps
 * each row to and from a DopamineStatsSnapshot. Every write of a whole entity goes through one
 * insert adapter built in init. Its INSERT OR REPLACE statement makes upsert overwrite a row that
 * collides on a unique or primary key instead of failing. The same single-row query serves two
 * readers: observeByUser wraps it in a Flow that re-runs whenever the table changes, and getByUser
 * runs it once as a suspending read. The two delete methods share the same prepare, step and
 * close-in-finally pattern.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements DopamineStatsSnapshotDao by running hand-written SQL through the given RoomDatabase,
 * so no SQL is built at runtime from caller data except through bound parameters.
 */
class DopamineStatsSnapshotDao_Impl(
    __db: RoomDatabase,
) : DopamineStatsSnapshotDao {
    /**
     * The database every method prepares its statements on; all reads, writes and change
     * notifications for this table flow through it.
     */
    private val __db: RoomDatabase
    /**
     * Created once in init and reused by every upsert call, so the insert SQL text and bind logic
     * exist in one place.
     */
    private val __insertAdapterOfDopamineStatsSnapshot: EntityInsertAdapter<DopamineStatsSnapshot>

    init {
        this.__db = __db
        this.__insertAdapterOfDopamineStatsSnapshot =
            object : EntityInsertAdapter<DopamineStatsSnapshot>() {
                // INSERT OR REPLACE makes SQLite delete a conflicting row and insert the new one,
                // so an upsert never fails on a key clash. The 17 placeholders must stay in the
                // same order as the column list and as the bind indices below.
                public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `dopamine_stats_snapshot` (`userId`,`pornVictoryDays`,`pornBestStreak`,`masturbationVictoryDays`,`masturbationBestStreak`,`checkinAbstinenceVictoryDays`,`checkinAbstinenceBestStreak`,`relapseRiskSetGoalDaysLast7`,`relapseRiskSportDaysLast7`,`relapseRiskGoodMoodDaysLast7`,`relapseRiskPornDaysLast7`,`relapseRiskMasturbationDaysLast7`,`relapseRiskHasEverCheckedIn`,`relapseRiskTrendJson`,`sourceDirty`,`lastMutationAt`,`lastGoodCalculatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Bind indices are 1-based and follow the column list exactly: index 1 is userId
                // and index 17 is lastGoodCalculatedAt. Adding or reordering a column means
                // changing the SQL, this method and both readers together.
                public override fun bind(
                    statement: SQLiteStatement,
                    entity: DopamineStatsSnapshot,
                ) {
                    statement.bindText(1, entity.userId)
                    // Int fields are widened to Long because SQLite binds integers as 64-bit
                    // values. The widening is lossless, so any Int is stored exactly.
                    statement.bindLong(2, entity.pornVictoryDays.toLong())
                    statement.bindLong(3, entity.pornBestStreak.toLong())
                    statement.bindLong(4, entity.masturbationVictoryDays.toLong())
                    statement.bindLong(5, entity.masturbationBestStreak.toLong())
                    statement.bindLong(6, entity.checkinAbstinenceVictoryDays.toLong())
                    statement.bindLong(7, entity.checkinAbstinenceBestStreak.toLong())
                    statement.bindLong(8, entity.relapseRiskSetGoalDaysLast7.toLong())
                    statement.bindLong(9, entity.relapseRiskSportDaysLast7.toLong())
                    statement.bindLong(10, entity.relapseRiskGoodMoodDaysLast7.toLong())
                    statement.bindLong(11, entity.relapseRiskPornDaysLast7.toLong())
                    statement.bindLong(12, entity.relapseRiskMasturbationDaysLast7.toLong())
                    // SQLite has no boolean type, so true is stored as 1 and false as 0; the
                    // readers treat any nonzero value as true.
                    val _tmp: Int = if (entity.relapseRiskHasEverCheckedIn) 1 else 0
                    statement.bindLong(13, _tmp.toLong())
                    // The trend is stored as opaque text; nothing here parses or checks it as
                    // JSON.
                    statement.bindText(14, entity.relapseRiskTrendJson)
                    // Same 1/0 encoding as relapseRiskHasEverCheckedIn, applied to sourceDirty.
                    val _tmp_1: Int = if (entity.sourceDirty) 1 else 0
                    statement.bindLong(15, _tmp_1.toLong())
                    // Both timestamps are already Long and are stored unchanged; no unit or time
                    // zone is applied here.
                    statement.bindLong(16, entity.lastMutationAt)
                    statement.bindLong(17, entity.lastGoodCalculatedAt)
                }
            }
    }

    /**
     * Returns a Flow that runs the query on collection and again each time Room reports a write to
     * dopamine_stats_snapshot. It emits null while the user has no row, for example after
     * deleteByUser or clearAll.
     */
    override fun observeByUser(userId: String): Flow<DopamineStatsSnapshot?> {
        // LIMIT 1 means at most one row is mapped, even if several rows share the userId.
        val _sql: String = "SELECT * FROM dopamine_stats_snapshot WHERE userId = ? LIMIT 1"
        // The table array decides which writes trigger a re-query. A query that joins another
        // table would need that table listed too, or the Flow would miss its changes. The false
        // argument runs the query outside a transaction.
        return createFlow(__db, false, arrayOf("dopamine_stats_snapshot")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the statement even when a column lookup or a read throws.
            try {
                var _argIndex: Int = 1
                // The caller's userId is bound to the only placeholder, so it is never spliced
                // into the SQL text.
                _stmt.bindText(_argIndex, userId)
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                // A missing column throws instead of reading the wrong field.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfPornVictoryDays: Int = getColumnIndexOrThrow(_stmt, "pornVictoryDays")
                val _columnIndexOfPornBestStreak: Int = getColumnIndexOrThrow(_stmt, "pornBestStreak")
                val _columnIndexOfMasturbationVictoryDays: Int =
                    getColumnIndexOrThrow(_stmt, "masturbationVictoryDays")
                val _columnIndexOfMasturbationBestStreak: Int =
                    getColumnIndexOrThrow(_stmt, "masturbationBestStreak")
                val _columnIndexOfCheckinAbstinenceVictoryDays: Int =
                    getColumnIndexOrThrow(_stmt, "checkinAbstinenceVictoryDays")
                val _columnIndexOfCheckinAbstinenceBestStreak: Int =
                    getColumnIndexOrThrow(_stmt, "checkinAbstinenceBestStreak")
                val _columnIndexOfRelapseRiskSetGoalDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskSetGoalDaysLast7")
                val _columnIndexOfRelapseRiskSportDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskSportDaysLast7")
                val _columnIndexOfRelapseRiskGoodMoodDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskGoodMoodDaysLast7")
                val _columnIndexOfRelapseRiskPornDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskPornDaysLast7")
                val _columnIndexOfRelapseRiskMasturbationDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskMasturbationDaysLast7")
                val _columnIndexOfRelapseRiskHasEverCheckedIn: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskHasEverCheckedIn")
                val _columnIndexOfRelapseRiskTrendJson: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskTrendJson")
                val _columnIndexOfSourceDirty: Int = getColumnIndexOrThrow(_stmt, "sourceDirty")
                val _columnIndexOfLastMutationAt: Int = getColumnIndexOrThrow(_stmt, "lastMutationAt")
                val _columnIndexOfLastGoodCalculatedAt: Int =
                    getColumnIndexOrThrow(_stmt, "lastGoodCalculatedAt")
                val _result: DopamineStatsSnapshot?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpPornVictoryDays: Int
                    // toInt() keeps only the low 32 bits of the stored value. A value up to
                    // Int.MAX_VALUE reads back unchanged, but a stored 4294967301 (2^32 + 5) would
                    // read as 5.
                    _tmpPornVictoryDays = _stmt.getLong(_columnIndexOfPornVictoryDays).toInt()
                    val _tmpPornBestStreak: Int
                    _tmpPornBestStreak = _stmt.getLong(_columnIndexOfPornBestStreak).toInt()
                    val _tmpMasturbationVictoryDays: Int
                    _tmpMasturbationVictoryDays = _stmt.getLong(_columnIndexOfMasturbationVictoryDays).toInt()
                    val _tmpMasturbationBestStreak: Int
                    _tmpMasturbationBestStreak = _stmt.getLong(_columnIndexOfMasturbationBestStreak).toInt()
                    val _tmpCheckinAbstinenceVictoryDays: Int
                    _tmpCheckinAbstinenceVictoryDays = _stmt.getLong(_columnIndexOfCheckinAbstinenceVictoryDays).toInt()
                    val _tmpCheckinAbstinenceBestStreak: Int
                    _tmpCheckinAbstinenceBestStreak = _stmt.getLong(_columnIndexOfCheckinAbstinenceBestStreak).toInt()
                    val _tmpRelapseRiskSetGoalDaysLast7: Int
                    _tmpRelapseRiskSetGoalDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskSetGoalDaysLast7).toInt()
                    val _tmpRelapseRiskSportDaysLast7: Int
                    _tmpRelapseRiskSportDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskSportDaysLast7).toInt()
                    val _tmpRelapseRiskGoodMoodDaysLast7: Int
                    _tmpRelapseRiskGoodMoodDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskGoodMoodDaysLast7).toInt()
                    val _tmpRelapseRiskPornDaysLast7: Int
                    _tmpRelapseRiskPornDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskPornDaysLast7).toInt()
                    val _tmpRelapseRiskMasturbationDaysLast7: Int
                    _tmpRelapseRiskMasturbationDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskMasturbationDaysLast7).toInt()
                    val _tmp: Int
                    // Reads the 1/0 encoding written by bind; the next step maps 0 to false and
                    // any other value, including 2, to true.
                    _tmp = _stmt.getLong(_columnIndexOfRelapseRiskHasEverCheckedIn).toInt()
                    val _tmpRelapseRiskHasEverCheckedIn: Boolean
                    _tmpRelapseRiskHasEverCheckedIn = _tmp != 0
                    val _tmpRelapseRiskTrendJson: String
                    _tmpRelapseRiskTrendJson = _stmt.getText(_columnIndexOfRelapseRiskTrendJson)
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfSourceDirty).toInt()
                    val _tmpSourceDirty: Boolean
                    _tmpSourceDirty = _tmp_1 != 0
                    val _tmpLastMutationAt: Long
                    // Long columns are read without narrowing, so timestamps round-trip exactly.
                    _tmpLastMutationAt = _stmt.getLong(_columnIndexOfLastMutationAt)
                    val _tmpLastGoodCalculatedAt: Long
                    _tmpLastGoodCalculatedAt = _stmt.getLong(_columnIndexOfLastGoodCalculatedAt)
                    _result =
                        DopamineStatsSnapshot(
                            userId = _tmpUserId,
                            pornVictoryDays = _tmpPornVictoryDays,
                            pornBestStreak = _tmpPornBestStreak,
                            masturbationVictoryDays = _tmpMasturbationVictoryDays,
                            masturbationBestStreak = _tmpMasturbationBestStreak,
                            checkinAbstinenceVictoryDays = _tmpCheckinAbstinenceVictoryDays,
                            checkinAbstinenceBestStreak = _tmpCheckinAbstinenceBestStreak,
                            relapseRiskSetGoalDaysLast7 = _tmpRelapseRiskSetGoalDaysLast7,
                            relapseRiskSportDaysLast7 = _tmpRelapseRiskSportDaysLast7,
                            relapseRiskGoodMoodDaysLast7 = _tmpRelapseRiskGoodMoodDaysLast7,
                            relapseRiskPornDaysLast7 = _tmpRelapseRiskPornDaysLast7,
                            relapseRiskMasturbationDaysLast7 = _tmpRelapseRiskMasturbationDaysLast7,
                            relapseRiskHasEverCheckedIn = _tmpRelapseRiskHasEverCheckedIn,
                            relapseRiskTrendJson = _tmpRelapseRiskTrendJson,
                            sourceDirty = _tmpSourceDirty,
                            lastMutationAt = _tmpLastMutationAt,
                            lastGoodCalculatedAt = _tmpLastGoodCalculatedAt,
                        )
                } else {
                    // No matching row, so the Flow emits null instead of throwing.
                    _result = null
                }
                // This last expression is the lambda's value and becomes the Flow's emission.
                _result
            } finally {
                // Closing releases the prepared statement; the next emission prepares a new one.
                _stmt.close()
            }
        }
    }

    /**
     * One-shot version of observeByUser with identical SQL and mapping. performSuspending is
     * called with isReadOnly true and inTransaction false, so it performs a single read and
     * suspends the caller until the read completes. Any change to the row mapping must be made in
     * both methods.
     */
    override suspend fun getByUser(userId: String): DopamineStatsSnapshot? {
        val _sql: String = "SELECT * FROM dopamine_stats_snapshot WHERE userId = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the caller's userId to placeholder 1, as in observeByUser.
                _stmt.bindText(_argIndex, userId)
                // Columns are resolved by name; a schema without one of these columns fails here
                // with an exception.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfPornVictoryDays: Int = getColumnIndexOrThrow(_stmt, "pornVictoryDays")
                val _columnIndexOfPornBestStreak: Int = getColumnIndexOrThrow(_stmt, "pornBestStreak")
                val _columnIndexOfMasturbationVictoryDays: Int =
                    getColumnIndexOrThrow(_stmt, "masturbationVictoryDays")
                val _columnIndexOfMasturbationBestStreak: Int =
                    getColumnIndexOrThrow(_stmt, "masturbationBestStreak")
                val _columnIndexOfCheckinAbstinenceVictoryDays: Int =
                    getColumnIndexOrThrow(_stmt, "checkinAbstinenceVictoryDays")
                val _columnIndexOfCheckinAbstinenceBestStreak: Int =
                    getColumnIndexOrThrow(_stmt, "checkinAbstinenceBestStreak")
                val _columnIndexOfRelapseRiskSetGoalDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskSetGoalDaysLast7")
                val _columnIndexOfRelapseRiskSportDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskSportDaysLast7")
                val _columnIndexOfRelapseRiskGoodMoodDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskGoodMoodDaysLast7")
                val _columnIndexOfRelapseRiskPornDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskPornDaysLast7")
                val _columnIndexOfRelapseRiskMasturbationDaysLast7: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskMasturbationDaysLast7")
                val _columnIndexOfRelapseRiskHasEverCheckedIn: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskHasEverCheckedIn")
                val _columnIndexOfRelapseRiskTrendJson: Int =
                    getColumnIndexOrThrow(_stmt, "relapseRiskTrendJson")
                val _columnIndexOfSourceDirty: Int = getColumnIndexOrThrow(_stmt, "sourceDirty")
                val _columnIndexOfLastMutationAt: Int = getColumnIndexOrThrow(_stmt, "lastMutationAt")
                val _columnIndexOfLastGoodCalculatedAt: Int =
                    getColumnIndexOrThrow(_stmt, "lastGoodCalculatedAt")
                val _result: DopamineStatsSnapshot?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpPornVictoryDays: Int
                    // Integer columns are narrowed with toInt() exactly as in observeByUser.
                    _tmpPornVictoryDays = _stmt.getLong(_columnIndexOfPornVictoryDays).toInt()
                    val _tmpPornBestStreak: Int
                    _tmpPornBestStreak = _stmt.getLong(_columnIndexOfPornBestStreak).toInt()
                    val _tmpMasturbationVictoryDays: Int
                    _tmpMasturbationVictoryDays = _stmt.getLong(_columnIndexOfMasturbationVictoryDays).toInt()
                    val _tmpMasturbationBestStreak: Int
                    _tmpMasturbationBestStreak = _stmt.getLong(_columnIndexOfMasturbationBestStreak).toInt()
                    val _tmpCheckinAbstinenceVictoryDays: Int
                    _tmpCheckinAbstinenceVictoryDays = _stmt.getLong(_columnIndexOfCheckinAbstinenceVictoryDays).toInt()
                    val _tmpCheckinAbstinenceBestStreak: Int
                    _tmpCheckinAbstinenceBestStreak = _stmt.getLong(_columnIndexOfCheckinAbstinenceBestStreak).toInt()
                    val _tmpRelapseRiskSetGoalDaysLast7: Int
                    _tmpRelapseRiskSetGoalDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskSetGoalDaysLast7).toInt()
                    val _tmpRelapseRiskSportDaysLast7: Int
                    _tmpRelapseRiskSportDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskSportDaysLast7).toInt()
                    val _tmpRelapseRiskGoodMoodDaysLast7: Int
                    _tmpRelapseRiskGoodMoodDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskGoodMoodDaysLast7).toInt()
                    val _tmpRelapseRiskPornDaysLast7: Int
                    _tmpRelapseRiskPornDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskPornDaysLast7).toInt()
                    val _tmpRelapseRiskMasturbationDaysLast7: Int
                    _tmpRelapseRiskMasturbationDaysLast7 = _stmt.getLong(_columnIndexOfRelapseRiskMasturbationDaysLast7).toInt()
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfRelapseRiskHasEverCheckedIn).toInt()
                    val _tmpRelapseRiskHasEverCheckedIn: Boolean
                    // Any nonzero stored value maps to true.
                    _tmpRelapseRiskHasEverCheckedIn = _tmp != 0
                    val _tmpRelapseRiskTrendJson: String
                    _tmpRelapseRiskTrendJson = _stmt.getText(_columnIndexOfRelapseRiskTrendJson)
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfSourceDirty).toInt()
                    val _tmpSourceDirty: Boolean
                    _tmpSourceDirty = _tmp_1 != 0
                    val _tmpLastMutationAt: Long
                    _tmpLastMutationAt = _stmt.getLong(_columnIndexOfLastMutationAt)
                    val _tmpLastGoodCalculatedAt: Long
                    _tmpLastGoodCalculatedAt = _stmt.getLong(_columnIndexOfLastGoodCalculatedAt)
                    _result =
                        DopamineStatsSnapshot(
                            userId = _tmpUserId,
                            pornVictoryDays = _tmpPornVictoryDays,
                            pornBestStreak = _tmpPornBestStreak,
                            masturbationVictoryDays = _tmpMasturbationVictoryDays,
                            masturbationBestStreak = _tmpMasturbationBestStreak,
                            checkinAbstinenceVictoryDays = _tmpCheckinAbstinenceVictoryDays,
                            checkinAbstinenceBestStreak = _tmpCheckinAbstinenceBestStreak,
                            relapseRiskSetGoalDaysLast7 = _tmpRelapseRiskSetGoalDaysLast7,
                            relapseRiskSportDaysLast7 = _tmpRelapseRiskSportDaysLast7,
                            relapseRiskGoodMoodDaysLast7 = _tmpRelapseRiskGoodMoodDaysLast7,
                            relapseRiskPornDaysLast7 = _tmpRelapseRiskPornDaysLast7,
                            relapseRiskMasturbationDaysLast7 = _tmpRelapseRiskMasturbationDaysLast7,
                            relapseRiskHasEverCheckedIn = _tmpRelapseRiskHasEverCheckedIn,
                            relapseRiskTrendJson = _tmpRelapseRiskTrendJson,
                            sourceDirty = _tmpSourceDirty,
                            lastMutationAt = _tmpLastMutationAt,
                            lastGoodCalculatedAt = _tmpLastGoodCalculatedAt,
                        )
                } else {
                    // A user without a snapshot gets null, which callers must handle.
                    _result = null
                }
                // This value is what the suspending call returns.
                _result
            } finally {
                // Released in finally, so a failed read does not leave the statement open.
                _stmt.close()
            }
        }
    }

    /**
     * Runs a write inside a transaction (isReadOnly false, inTransaction true). The adapter
     * prepares the INSERT OR REPLACE, binds all 17 fields and executes it. After commit, active
     * observeByUser Flows re-query and emit the new row.
     */
    override suspend fun upsert(snapshot: DopamineStatsSnapshot) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDopamineStatsSnapshot.insert(_connection, snapshot)
        }
    }

    /**
     * Removes the rows of every user in one statement, not just one user's. Every active
     * observeByUser Flow then re-queries and emits null.
     */
    override suspend fun clearAll() {
        val _sql: String = "DELETE FROM dopamine_stats_snapshot"
        // Runs as a write in a transaction, like upsert.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step() executes the DELETE; it returns no rows, so its result is ignored.
                _stmt.step()
            } finally {
                // Closed in finally so a failed delete still releases the statement.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row whose userId matches, not just the first one LIMIT 1 would read. When no
     * row matches, the call changes nothing and does not throw.
     */
    override suspend fun deleteByUser(userId: String) {
        val _sql: String = "DELETE FROM dopamine_stats_snapshot WHERE userId = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The userId is bound rather than concatenated, so its contents cannot change the
                // SQL.
                _stmt.bindText(_argIndex, userId)
                // One step() executes the delete; the number of rows removed is not reported.
                _stmt.step()
            } finally {
                // Released even when the delete throws.
                _stmt.close()
            }
        }
    }

    /**
     * Reports which type converters this DAO relies on.
     */
    companion object {
        /**
         * The list is empty because every field maps directly to a SQLite text or integer value.
         * Booleans use the inline 1/0 encoding above.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
