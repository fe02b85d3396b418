/*
 * Implements the ChallengeDao contract against challenge_table by running SQL on connections that
 * the RoomDatabase hands out through performSuspending and createFlow. Writes run on a writable
 * connection inside a transaction. Reads run read-only without one, and one query is exposed as a
 * Flow that re-runs whenever challenge_table changes. Every read maps whole rows into Challenge
 * the same way: it resolves column positions by name, turns 0/1 integers into Booleans, and turns
 * NULL into null for the three optional timestamps. Whole-entity inserts and updates go through
 * the three adapters built in init, while status changes are single UPDATE statements keyed by
 * challengeId. Rows with a non-null deletedAt stay in the table but are left out of most reads.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.Challenge
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase that supplies connections; each DAO method borrows a connection from it
 * for the length of one call and keeps nothing from that call afterwards.
 */
@Suppress("UNCHECKED_CAST")
class ChallengeDao_Impl(
  __db: RoomDatabase,
) : ChallengeDao {
  /**
   * The only source of connections; every statement below is prepared on the connection passed
   * into its lambda and closed before the lambda returns.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR ABORT adapter used by insert, so a row whose challengeId already exists makes the
   * insert fail instead of overwriting it.
   */
  private val __insertAdapterOfChallenge: EntityInsertAdapter<Challenge>

  /**
   * INSERT OR REPLACE adapter used only by insertForRestore, where a row that collides with a
   * stored one is deleted and the new one written in its place.
   */
  private val __insertAdapterOfChallenge_1: EntityInsertAdapter<Challenge>

  /**
   * Whole-row UPDATE adapter keyed by challengeId, used by update.
   */
  private val __updateAdapterOfChallenge: EntityDeleteOrUpdateAdapter<Challenge>

  /**
   * The three adapters are created once here and reused by every call of insert, insertForRestore
   * and update.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfChallenge = ChallengeInsertAdapter()
    this.__insertAdapterOfChallenge_1 = ChallengeInsertOrReplaceAdapter()
    this.__updateAdapterOfChallenge = ChallengeUpdateAdapter()
  }

  /**
   * Runs in a write transaction and returns the rowid SQLite assigns or keeps. Because the adapter
   * wraps challengeId in nullif(?, 0), a Challenge with challengeId 0 gets a fresh key; in a table
   * whose highest id so far is 41 it comes back as 42. A nonzero id that already exists aborts the
   * statement and the transaction.
   */
  override suspend fun insert(challenge: Challenge): Long = performSuspending(__db, false, true, { __connection ->
    var _result: Long = 0
    // The id comes back as a Long even though Challenge.challengeId is an Int.
    _result = __insertAdapterOfChallenge.insertAndReturnId(__connection, challenge)
    _result
  }
  )

  /**
   * Flags one challenge as failed and stamps failedAt. It forces isCompleted back to 0, so the row
   * never ends up both completed and failed, and it leaves initial_time untouched, unlike
   * markPornFailed. An unknown challengeId matches no row and changes nothing without an error.
   */
  override suspend fun markFailed(
    challengeId: Int,
    failedAt: Long,
  ): Unit {
    // There is no condition on the current flags: a completed challenge passed here becomes
    // failed, and a second call only rewrites failedAt.
    val _sql: String = "UPDATE challenge_table SET isCompleted = 0, isFailed = 1, failedAt = ? WHERE challengeId = ?"
    // The arguments (false, true) request a writable connection inside a transaction, so the
    // UPDATE either applies fully or rolls back if step throws.
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      // The statement is closed in finally so that a failing bind or step does not leave it open
      // on the borrowed connection.
      try {
        // Placeholders are 1-based and follow their order in _sql, with failedAt filling the SET
        // clause and challengeId the WHERE clause; swapping the two would update a different row
        // or none.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, failedAt)
        _argIndex = 2
        _stmt.bindLong(_argIndex, challengeId.toLong())
        // step() executes the UPDATE; its Boolean result only reports whether a result row exists
        // and is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Sets only the masturbation-free failure flag and moves masturbation_initial_time to the given
   * time. isCompleted, isFailed and failedAt keep their values, so the challenge can remain active
   * and still be returned by getActiveByUserAndTitle.
   */
  override suspend fun markMasturbationFailed(
    challengeId: Int,
    masturbationInitialTime: Long,
  ): Unit {
    // masturbation_initial_time is written both here and by updateStreakBaseline. Here it restarts
    // at the failure time, for example 5000, while initial_time keeps whatever it held.
    val _sql: String = "UPDATE challenge_table SET isMasturbationFreeFailed = 1, masturbation_initial_time = ? WHERE challengeId = ?"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, masturbationInitialTime)
        _argIndex = 2
        _stmt.bindLong(_argIndex, challengeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Applies the same status change as markFailed but also restarts initial_time. The single
   * timestamp is bound twice, so a call with timestamp 5000 leaves 5000 in both failedAt and
   * initial_time.
   */
  override suspend fun markPornFailed(challengeId: Int, timestamp: Long): Unit {
    val _sql: String = "UPDATE challenge_table SET isCompleted = 0, isFailed = 1, failedAt = ?, initial_time = ? WHERE challengeId = ?"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 is failedAt and index 2 is initial_time; both receive the same value, and the id
        // goes to index 3.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 3
        _stmt.bindLong(_argIndex, challengeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Marks a challenge completed, clears isFailed, and records the final check-in count and
   * completion time in one statement. The call (7, 12, 1000) sets completedCheckinCount to 12 and
   * completedAt to 1000 on challenge 7.
   */
  override suspend fun markCompleted(
    challengeId: Int,
    completedCheckinCount: Int,
    completedAt: Long,
  ): Unit {
    // Setting both flags in one statement keeps the row from being completed and failed at once,
    // whatever it held before.
    val _sql: String = "UPDATE challenge_table SET isCompleted = 1, isFailed = 0, completedCheckinCount = ?, completedAt = ? WHERE challengeId = ?"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind order follows the SQL (count, then time, then id), not the parameter order of the
        // method.
        _stmt.bindLong(_argIndex, completedCheckinCount.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, completedAt)
        _argIndex = 3
        _stmt.bindLong(_argIndex, challengeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Overwrites the stored check-in count with the absolute value given and leaves every status
   * flag alone; callers pass the new total, not an increment.
   */
  override suspend fun updateCompletedCheckinCount(challengeId: Int, completedCheckinCount: Int): Unit {
    val _sql: String = "UPDATE challenge_table SET completedCheckinCount = ? WHERE challengeId = ?"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, completedCheckinCount.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, challengeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Resets both streak start times of one challenge in a single statement, without touching the
   * failure or completion flags.
   */
  override suspend fun updateStreakBaseline(
    challengeId: Int,
    initialTime: Long,
    masturbationInitialTime: Long,
  ): Unit {
    // initial_time is bound at index 1 and masturbation_initial_time at index 2, matching the
    // method's parameter order, and challengeId is bound at index 3.
    val _sql: String = "UPDATE challenge_table SET initial_time = ?, masturbation_initial_time = ? WHERE challengeId = ?"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, initialTime)
        _argIndex = 2
        _stmt.bindLong(_argIndex, masturbationInitialTime)
        _argIndex = 3
        _stmt.bindLong(_argIndex, challengeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Marks a challenge deleted by stamping deletedAt instead of removing the row. The reads that
   * filter on deletedAt IS NULL stop returning it, while getByServerId and getByServerIds still
   * find it.
   */
  override suspend fun softDelete(challengeId: Int, deletedAt: Long): Unit {
    val _sql: String = "UPDATE challenge_table SET deletedAt = ? WHERE challengeId = ?"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deletedAt)
        _argIndex = 2
        _stmt.bindLong(_argIndex, challengeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Physically removes every row of the user, soft-deleted ones included; if no rows match, it
   * changes nothing.
   */
  override suspend fun clearForUser(userId: Long): Unit {
    // Matching is on userId only, so the deletedAt filter used by the reads does not apply here.
    val _sql: String = "DELETE FROM challenge_table WHERE userId = ?"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Closes in bulk every still-active ruleVersion 1 challenge across all users: each is marked
   * failed, flagged closedByMigration and stamped with failedAt. Rows already completed or failed
   * are left as they were, so a second run matches no rows.
   */
  override suspend fun closeLegacyActiveChallenges(failedAt: Long): Unit {
    // The three conditions after WHERE select the active legacy rows, and failedAt is the only
    // bound value.
    val _sql: String = "UPDATE challenge_table SET isCompleted = 0, isFailed = 1, closedByMigration = 1, failedAt = ? WHERE ruleVersion = 1 AND isCompleted = 0 AND isFailed = 0"
    return performSuspending(__db, false, true, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, failedAt)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Counts the user's rows that are not soft-deleted, on a read-only connection without a
   * transaction (true, false).
   */
  override suspend fun countByUser(userId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM challenge_table WHERE userId = ? AND deletedAt IS NULL"
    return performSuspending(__db, true, false, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        // COUNT(*) yields exactly one row even when nothing matches, so a user with no rows gets 0
        // through the first branch; the else branch is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read as a 64-bit value and narrowed to Int for the return type.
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
    )
  }

  /**
   * Exposes the newest non-deleted challenge with this user and title as a Flow. createFlow
   * re-runs the lambda after writes to challenge_table, so any insert, update or delete on that
   * table produces a fresh result. While no row matches, the emitted value is null.
   */
  override fun observeLatestByUserAndTitle(userId: Long, title: String): Flow<Challenge?> {
    // ORDER BY startTime DESC LIMIT 1 picks the latest start: with two matching rows started at
    // 100 and 200, the row at 200 is returned. Ties are not broken by any other column.
    val _sql: String = "SELECT * FROM challenge_table WHERE userId = ? AND title = ? AND deletedAt IS NULL ORDER BY startTime DESC LIMIT 1"
    // false means the query is not wrapped in a transaction; the array names the only table whose
    // changes trigger a re-query.
    return createFlow(__db, false, arrayOf<String>(
        "challenge_table"
      ), { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, title)
        // Column positions are looked up by name once, before stepping, because SELECT * returns
        // columns in table order. A missing column throws here instead of mapping the wrong
        // values.
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTargetValue: Int = getColumnIndexOrThrow(_stmt, "targetValue")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfInitialTime: Int = getColumnIndexOrThrow(_stmt, "initial_time")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsFailed: Int = getColumnIndexOrThrow(_stmt, "isFailed")
        val _columnIndexOfCompletedCheckinCount: Int = getColumnIndexOrThrow(_stmt, "completedCheckinCount")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfFailedAt: Int = getColumnIndexOrThrow(_stmt, "failedAt")
        val _columnIndexOfClosedByMigration: Int = getColumnIndexOrThrow(_stmt, "closedByMigration")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfMasturbationInitialTime: Int = getColumnIndexOrThrow(_stmt, "masturbation_initial_time")
        val _columnIndexOfIsMasturbationFreeFailed: Int = getColumnIndexOrThrow(_stmt, "isMasturbationFreeFailed")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: Challenge?
        if (_stmt.step()) {
          val _tmpChallengeId: Int
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTargetValue: Int
          // Integer columns are read as Long and narrowed to the Int fields of Challenge.
          _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpInitialTime: Long
          _tmpInitialTime = _stmt.getLong(_columnIndexOfInitialTime)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          // Booleans are stored as integers, and any nonzero value reads as true: 1 and 2 both map
          // to true, and only 0 maps to false.
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpIsFailed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFailed).toInt()
          _tmpIsFailed = _tmp_1 != 0
          val _tmpCompletedCheckinCount: Int
          _tmpCompletedCheckinCount = _stmt.getLong(_columnIndexOfCompletedCheckinCount).toInt()
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFailedAt)) {
            _tmpFailedAt = null
          } else {
            _tmpFailedAt = _stmt.getLong(_columnIndexOfFailedAt)
          }
          val _tmpClosedByMigration: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfClosedByMigration).toInt()
          // Reads back as true for rows closed by closeLegacyActiveChallenges.
          _tmpClosedByMigration = _tmp_2 != 0
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpMasturbationInitialTime: Long
          _tmpMasturbationInitialTime = _stmt.getLong(_columnIndexOfMasturbationInitialTime)
          val _tmpIsMasturbationFreeFailed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMasturbationFreeFailed).toInt()
          _tmpIsMasturbationFreeFailed = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          // Arguments are positional and must follow the Challenge constructor order, which is
          // also the column order the three adapters bind.
          _result = Challenge(_tmpChallengeId,_tmpUserId,_tmpTitle,_tmpTargetValue,_tmpStartTime,_tmpInitialTime,_tmpIsCompleted,_tmpIsFailed,_tmpCompletedCheckinCount,_tmpCompletedAt,_tmpFailedAt,_tmpClosedByMigration,_tmpRuleVersion,_tmpMasturbationInitialTime,_tmpIsMasturbationFreeFailed,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        // The lambda's last expression is the value the Flow emits for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * One-shot counterpart of observeLatestByUserAndTitle with the same SQL and mapping, run once on
   * a read-only connection. It returns null when the user has no undeleted challenge with this
   * title.
   */
  override suspend fun getLatestByUserAndTitle(userId: Long, title: String): Challenge? {
    val _sql: String = "SELECT * FROM challenge_table WHERE userId = ? AND title = ? AND deletedAt IS NULL ORDER BY startTime DESC LIMIT 1"
    return performSuspending(__db, true, false, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, title)
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTargetValue: Int = getColumnIndexOrThrow(_stmt, "targetValue")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfInitialTime: Int = getColumnIndexOrThrow(_stmt, "initial_time")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsFailed: Int = getColumnIndexOrThrow(_stmt, "isFailed")
        val _columnIndexOfCompletedCheckinCount: Int = getColumnIndexOrThrow(_stmt, "completedCheckinCount")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfFailedAt: Int = getColumnIndexOrThrow(_stmt, "failedAt")
        val _columnIndexOfClosedByMigration: Int = getColumnIndexOrThrow(_stmt, "closedByMigration")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfMasturbationInitialTime: Int = getColumnIndexOrThrow(_stmt, "masturbation_initial_time")
        val _columnIndexOfIsMasturbationFreeFailed: Int = getColumnIndexOrThrow(_stmt, "isMasturbationFreeFailed")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: Challenge?
        if (_stmt.step()) {
          val _tmpChallengeId: Int
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTargetValue: Int
          _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpInitialTime: Long
          _tmpInitialTime = _stmt.getLong(_columnIndexOfInitialTime)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpIsFailed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFailed).toInt()
          _tmpIsFailed = _tmp_1 != 0
          val _tmpCompletedCheckinCount: Int
          _tmpCompletedCheckinCount = _stmt.getLong(_columnIndexOfCompletedCheckinCount).toInt()
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFailedAt)) {
            _tmpFailedAt = null
          } else {
            _tmpFailedAt = _stmt.getLong(_columnIndexOfFailedAt)
          }
          val _tmpClosedByMigration: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfClosedByMigration).toInt()
          _tmpClosedByMigration = _tmp_2 != 0
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpMasturbationInitialTime: Long
          _tmpMasturbationInitialTime = _stmt.getLong(_columnIndexOfMasturbationInitialTime)
          val _tmpIsMasturbationFreeFailed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMasturbationFreeFailed).toInt()
          _tmpIsMasturbationFreeFailed = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _result = Challenge(_tmpChallengeId,_tmpUserId,_tmpTitle,_tmpTargetValue,_tmpStartTime,_tmpInitialTime,_tmpIsCompleted,_tmpIsFailed,_tmpCompletedCheckinCount,_tmpCompletedAt,_tmpFailedAt,_tmpClosedByMigration,_tmpRuleVersion,_tmpMasturbationInitialTime,_tmpIsMasturbationFreeFailed,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Returns every non-deleted challenge of the user with this title, newest startTime first. When
   * nothing matches, the result is an empty list rather than null.
   */
  override suspend fun getAllByUserAndTitle(userId: Long, title: String): List<Challenge> {
    val _sql: String = "SELECT * FROM challenge_table WHERE userId = ? AND title = ? AND deletedAt IS NULL ORDER BY startTime DESC"
    // The arguments (true, false) request a read-only connection with no transaction, as for every
    // one-shot read in this class.
    return performSuspending(__db, true, false, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, title)
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTargetValue: Int = getColumnIndexOrThrow(_stmt, "targetValue")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfInitialTime: Int = getColumnIndexOrThrow(_stmt, "initial_time")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsFailed: Int = getColumnIndexOrThrow(_stmt, "isFailed")
        val _columnIndexOfCompletedCheckinCount: Int = getColumnIndexOrThrow(_stmt, "completedCheckinCount")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfFailedAt: Int = getColumnIndexOrThrow(_stmt, "failedAt")
        val _columnIndexOfClosedByMigration: Int = getColumnIndexOrThrow(_stmt, "closedByMigration")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfMasturbationInitialTime: Int = getColumnIndexOrThrow(_stmt, "masturbation_initial_time")
        val _columnIndexOfIsMasturbationFreeFailed: Int = getColumnIndexOrThrow(_stmt, "isMasturbationFreeFailed")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<Challenge> = mutableListOf()
        // step() returns true once per row and false after the last, so the loop builds one
        // Challenge per row; three matches give three entries in startTime-descending order.
        while (_stmt.step()) {
          val _item: Challenge
          val _tmpChallengeId: Int
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTargetValue: Int
          _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpInitialTime: Long
          _tmpInitialTime = _stmt.getLong(_columnIndexOfInitialTime)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpIsFailed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFailed).toInt()
          _tmpIsFailed = _tmp_1 != 0
          val _tmpCompletedCheckinCount: Int
          _tmpCompletedCheckinCount = _stmt.getLong(_columnIndexOfCompletedCheckinCount).toInt()
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFailedAt)) {
            _tmpFailedAt = null
          } else {
            _tmpFailedAt = _stmt.getLong(_columnIndexOfFailedAt)
          }
          val _tmpClosedByMigration: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfClosedByMigration).toInt()
          _tmpClosedByMigration = _tmp_2 != 0
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpMasturbationInitialTime: Long
          _tmpMasturbationInitialTime = _stmt.getLong(_columnIndexOfMasturbationInitialTime)
          val _tmpIsMasturbationFreeFailed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMasturbationFreeFailed).toInt()
          _tmpIsMasturbationFreeFailed = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item = Challenge(_tmpChallengeId,_tmpUserId,_tmpTitle,_tmpTargetValue,_tmpStartTime,_tmpInitialTime,_tmpIsCompleted,_tmpIsFailed,_tmpCompletedCheckinCount,_tmpCompletedAt,_tmpFailedAt,_tmpClosedByMigration,_tmpRuleVersion,_tmpMasturbationInitialTime,_tmpIsMasturbationFreeFailed,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Returns all non-deleted challenges of a user across every title. The SQL has no ORDER BY, so
   * the list comes in whatever order SQLite produces and callers cannot rely on it.
   */
  override suspend fun getAllByUser(userId: Long): List<Challenge> {
    val _sql: String = "SELECT * FROM challenge_table WHERE userId = ? AND deletedAt IS NULL"
    return performSuspending(__db, true, false, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTargetValue: Int = getColumnIndexOrThrow(_stmt, "targetValue")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfInitialTime: Int = getColumnIndexOrThrow(_stmt, "initial_time")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsFailed: Int = getColumnIndexOrThrow(_stmt, "isFailed")
        val _columnIndexOfCompletedCheckinCount: Int = getColumnIndexOrThrow(_stmt, "completedCheckinCount")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfFailedAt: Int = getColumnIndexOrThrow(_stmt, "failedAt")
        val _columnIndexOfClosedByMigration: Int = getColumnIndexOrThrow(_stmt, "closedByMigration")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfMasturbationInitialTime: Int = getColumnIndexOrThrow(_stmt, "masturbation_initial_time")
        val _columnIndexOfIsMasturbationFreeFailed: Int = getColumnIndexOrThrow(_stmt, "isMasturbationFreeFailed")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<Challenge> = mutableListOf()
        while (_stmt.step()) {
          val _item: Challenge
          val _tmpChallengeId: Int
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTargetValue: Int
          _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpInitialTime: Long
          _tmpInitialTime = _stmt.getLong(_columnIndexOfInitialTime)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpIsFailed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFailed).toInt()
          _tmpIsFailed = _tmp_1 != 0
          val _tmpCompletedCheckinCount: Int
          _tmpCompletedCheckinCount = _stmt.getLong(_columnIndexOfCompletedCheckinCount).toInt()
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFailedAt)) {
            _tmpFailedAt = null
          } else {
            _tmpFailedAt = _stmt.getLong(_columnIndexOfFailedAt)
          }
          val _tmpClosedByMigration: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfClosedByMigration).toInt()
          _tmpClosedByMigration = _tmp_2 != 0
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpMasturbationInitialTime: Long
          _tmpMasturbationInitialTime = _stmt.getLong(_columnIndexOfMasturbationInitialTime)
          val _tmpIsMasturbationFreeFailed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMasturbationFreeFailed).toInt()
          _tmpIsMasturbationFreeFailed = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item = Challenge(_tmpChallengeId,_tmpUserId,_tmpTitle,_tmpTargetValue,_tmpStartTime,_tmpInitialTime,_tmpIsCompleted,_tmpIsFailed,_tmpCompletedCheckinCount,_tmpCompletedAt,_tmpFailedAt,_tmpClosedByMigration,_tmpRuleVersion,_tmpMasturbationInitialTime,_tmpIsMasturbationFreeFailed,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Finds the newest challenge with this user and title that is not completed, failed or
   * soft-deleted. If two such rows exist, for example with startTime 100 and 200, only the one at
   * 200 is returned; if there are none, the result is null.
   */
  override suspend fun getActiveByUserAndTitle(userId: Long, title: String): Challenge? {
    // markFailed, markPornFailed, markCompleted and closeLegacyActiveChallenges each set one of
    // the two flags to 1, so after any of them the row drops out of this query;
    // markMasturbationFailed and softDelete differ, because only softDelete also removes it.
    val _sql: String = "SELECT * FROM challenge_table WHERE userId = ? AND title = ? AND deletedAt IS NULL AND isCompleted = 0 AND isFailed = 0 ORDER BY startTime DESC LIMIT 1"
    return performSuspending(__db, true, false, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, title)
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTargetValue: Int = getColumnIndexOrThrow(_stmt, "targetValue")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfInitialTime: Int = getColumnIndexOrThrow(_stmt, "initial_time")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsFailed: Int = getColumnIndexOrThrow(_stmt, "isFailed")
        val _columnIndexOfCompletedCheckinCount: Int = getColumnIndexOrThrow(_stmt, "completedCheckinCount")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfFailedAt: Int = getColumnIndexOrThrow(_stmt, "failedAt")
        val _columnIndexOfClosedByMigration: Int = getColumnIndexOrThrow(_stmt, "closedByMigration")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfMasturbationInitialTime: Int = getColumnIndexOrThrow(_stmt, "masturbation_initial_time")
        val _columnIndexOfIsMasturbationFreeFailed: Int = getColumnIndexOrThrow(_stmt, "isMasturbationFreeFailed")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: Challenge?
        if (_stmt.step()) {
          val _tmpChallengeId: Int
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTargetValue: Int
          _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpInitialTime: Long
          _tmpInitialTime = _stmt.getLong(_columnIndexOfInitialTime)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpIsFailed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFailed).toInt()
          _tmpIsFailed = _tmp_1 != 0
          val _tmpCompletedCheckinCount: Int
          _tmpCompletedCheckinCount = _stmt.getLong(_columnIndexOfCompletedCheckinCount).toInt()
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFailedAt)) {
            _tmpFailedAt = null
          } else {
            _tmpFailedAt = _stmt.getLong(_columnIndexOfFailedAt)
          }
          val _tmpClosedByMigration: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfClosedByMigration).toInt()
          _tmpClosedByMigration = _tmp_2 != 0
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpMasturbationInitialTime: Long
          _tmpMasturbationInitialTime = _stmt.getLong(_columnIndexOfMasturbationInitialTime)
          val _tmpIsMasturbationFreeFailed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMasturbationFreeFailed).toInt()
          _tmpIsMasturbationFreeFailed = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _result = Challenge(_tmpChallengeId,_tmpUserId,_tmpTitle,_tmpTargetValue,_tmpStartTime,_tmpInitialTime,_tmpIsCompleted,_tmpIsFailed,_tmpCompletedCheckinCount,_tmpCompletedAt,_tmpFailedAt,_tmpClosedByMigration,_tmpRuleVersion,_tmpMasturbationInitialTime,_tmpIsMasturbationFreeFailed,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Looks a challenge up by its server-side id within one user. Unlike the other single-row reads
   * it does not filter on deletedAt, so soft-deleted rows are returned too, with deletedAt set.
   * LIMIT 1 without ORDER BY means that if several rows share a serverId, the row returned is not
   * determined by this query.
   */
  override suspend fun getByServerId(userId: Long, serverId: String): Challenge? {
    // Both userId and serverId must match, so the same server id stored under another user is not
    // found.
    val _sql: String = "SELECT * FROM challenge_table WHERE userId = ? AND serverId = ? LIMIT 1"
    return performSuspending(__db, true, false, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, serverId)
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTargetValue: Int = getColumnIndexOrThrow(_stmt, "targetValue")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfInitialTime: Int = getColumnIndexOrThrow(_stmt, "initial_time")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsFailed: Int = getColumnIndexOrThrow(_stmt, "isFailed")
        val _columnIndexOfCompletedCheckinCount: Int = getColumnIndexOrThrow(_stmt, "completedCheckinCount")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfFailedAt: Int = getColumnIndexOrThrow(_stmt, "failedAt")
        val _columnIndexOfClosedByMigration: Int = getColumnIndexOrThrow(_stmt, "closedByMigration")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfMasturbationInitialTime: Int = getColumnIndexOrThrow(_stmt, "masturbation_initial_time")
        val _columnIndexOfIsMasturbationFreeFailed: Int = getColumnIndexOrThrow(_stmt, "isMasturbationFreeFailed")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: Challenge?
        if (_stmt.step()) {
          val _tmpChallengeId: Int
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTargetValue: Int
          _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpInitialTime: Long
          _tmpInitialTime = _stmt.getLong(_columnIndexOfInitialTime)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpIsFailed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFailed).toInt()
          _tmpIsFailed = _tmp_1 != 0
          val _tmpCompletedCheckinCount: Int
          _tmpCompletedCheckinCount = _stmt.getLong(_columnIndexOfCompletedCheckinCount).toInt()
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFailedAt)) {
            _tmpFailedAt = null
          } else {
            _tmpFailedAt = _stmt.getLong(_columnIndexOfFailedAt)
          }
          val _tmpClosedByMigration: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfClosedByMigration).toInt()
          _tmpClosedByMigration = _tmp_2 != 0
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpMasturbationInitialTime: Long
          _tmpMasturbationInitialTime = _stmt.getLong(_columnIndexOfMasturbationInitialTime)
          val _tmpIsMasturbationFreeFailed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMasturbationFreeFailed).toInt()
          _tmpIsMasturbationFreeFailed = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _result = Challenge(_tmpChallengeId,_tmpUserId,_tmpTitle,_tmpTargetValue,_tmpStartTime,_tmpInitialTime,_tmpIsCompleted,_tmpIsFailed,_tmpCompletedCheckinCount,_tmpCompletedAt,_tmpFailedAt,_tmpClosedByMigration,_tmpRuleVersion,_tmpMasturbationInitialTime,_tmpIsMasturbationFreeFailed,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Batch form of getByServerId, which also ignores deletedAt. Duplicate ids in the input still
   * return each row once, because IN only tests membership. An empty list produces IN (), which
   * SQLite accepts and which matches nothing, so the result is empty.
   */
  override suspend fun getByServerIds(userId: Long, serverIds: List<String>): List<Challenge> {
    // The SQL is assembled per call, before a connection is borrowed, because its length depends
    // on the number of ids.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM challenge_table WHERE userId = ? AND serverId IN (")
    val _inputSize: Int = serverIds.size
    // One "?" per requested server id.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // Ids start at index 2 because userId holds index 1: for ids [a, b, c], the statement has
        // four parameters and a, b and c sit at 2, 3 and 4.
        _argIndex = 2
        for (_item: String in serverIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTargetValue: Int = getColumnIndexOrThrow(_stmt, "targetValue")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfInitialTime: Int = getColumnIndexOrThrow(_stmt, "initial_time")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsFailed: Int = getColumnIndexOrThrow(_stmt, "isFailed")
        val _columnIndexOfCompletedCheckinCount: Int = getColumnIndexOrThrow(_stmt, "completedCheckinCount")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfFailedAt: Int = getColumnIndexOrThrow(_stmt, "failedAt")
        val _columnIndexOfClosedByMigration: Int = getColumnIndexOrThrow(_stmt, "closedByMigration")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfMasturbationInitialTime: Int = getColumnIndexOrThrow(_stmt, "masturbation_initial_time")
        val _columnIndexOfIsMasturbationFreeFailed: Int = getColumnIndexOrThrow(_stmt, "isMasturbationFreeFailed")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<Challenge> = mutableListOf()
        // There is no ORDER BY, so rows come back in SQLite's order rather than the order of
        // serverIds. Ids without a row are simply absent, so callers must match results by
        // serverId, not by position.
        while (_stmt.step()) {
          // The variable is named _item_1 because _item is already taken by the loop variable of
          // the binding loop above.
          val _item_1: Challenge
          val _tmpChallengeId: Int
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTargetValue: Int
          _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpInitialTime: Long
          _tmpInitialTime = _stmt.getLong(_columnIndexOfInitialTime)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpIsFailed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFailed).toInt()
          _tmpIsFailed = _tmp_1 != 0
          val _tmpCompletedCheckinCount: Int
          _tmpCompletedCheckinCount = _stmt.getLong(_columnIndexOfCompletedCheckinCount).toInt()
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFailedAt)) {
            _tmpFailedAt = null
          } else {
            _tmpFailedAt = _stmt.getLong(_columnIndexOfFailedAt)
          }
          val _tmpClosedByMigration: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfClosedByMigration).toInt()
          _tmpClosedByMigration = _tmp_2 != 0
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpMasturbationInitialTime: Long
          _tmpMasturbationInitialTime = _stmt.getLong(_columnIndexOfMasturbationInitialTime)
          val _tmpIsMasturbationFreeFailed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMasturbationFreeFailed).toInt()
          _tmpIsMasturbationFreeFailed = _tmp_3 != 0
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item_1 = Challenge(_tmpChallengeId,_tmpUserId,_tmpTitle,_tmpTargetValue,_tmpStartTime,_tmpInitialTime,_tmpIsCompleted,_tmpIsFailed,_tmpCompletedCheckinCount,_tmpCompletedAt,_tmpFailedAt,_tmpClosedByMigration,_tmpRuleVersion,_tmpMasturbationInitialTime,_tmpIsMasturbationFreeFailed,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    )
  }

  /**
   * Writes a Challenge with INSERT OR REPLACE inside a write transaction and returns its rowid. A
   * nonzero challengeId that already exists replaces that row instead of failing as insert does,
   * while challengeId 0 still gets a fresh id through nullif.
   */
  override suspend fun insertForRestore(challenge: Challenge): Long = performSuspending(__db, false, true, { __connection ->
    var _result: Long = 0
    _result = __insertAdapterOfChallenge_1.insertAndReturnId(__connection, challenge)
    _result
  }
  )

  /**
   * Overwrites every column of the row whose challengeId equals challenge.challengeId, inside a
   * write transaction. If no such row exists, nothing is written and no error is raised; the
   * affected-row count returned by handle is not passed on.
   */
  override suspend fun update(challenge: Challenge): Unit = performSuspending(__db, false, true, { __connection ->
    __updateAdapterOfChallenge.handle(__connection, challenge)
  })

  /**
   * Reports that no type converter classes are needed, since every column maps directly to Int,
   * Long, Boolean or String.
   */
  companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
