/*
 * Supplies the SQL and bindings that insert uses to write one Challenge as a new row, aborting on
 * a key conflict. Each of the 18 entity fields is bound by position to its column, with Booleans
 * stored as 0/1 and null timestamps stored as SQL NULL.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.Challenge

class ChallengeInsertAdapter : EntityInsertAdapter<Challenge>() {
  /**
   * nullif(?, 0) turns a challengeId of 0 into NULL so that SQLite picks a new key. Any other
   * value is stored as given, and one that already exists makes the statement abort.
   */
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `challenge_table` (`challengeId`,`userId`,`title`,`targetValue`,`startTime`,`initial_time`,`isCompleted`,`isFailed`,`completedCheckinCount`,`completedAt`,`failedAt`,`closedByMigration`,`ruleVersion`,`masturbation_initial_time`,`isMasturbationFreeFailed`,`serverId`,`syncUpdatedAt`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indices 1 to 18 must follow the column list in createQuery; the other two adapters repeat the
   * same layout.
   */
  protected override fun bind(statement: SQLiteStatement, entity: Challenge) {
    statement.bindLong(1, entity.challengeId.toLong())
    statement.bindLong(2, entity.userId)
    statement.bindText(3, entity.title)
    statement.bindLong(4, entity.targetValue.toLong())
    statement.bindLong(5, entity.startTime)
    statement.bindLong(6, entity.initialTime)
    val _tmp: Int = if (entity.isCompleted) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmp_1: Int = if (entity.isFailed) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
    statement.bindLong(9, entity.completedCheckinCount.toLong())
    val _tmpCompletedAt: Long? = entity.completedAt
    if (_tmpCompletedAt == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpCompletedAt)
    }
    val _tmpFailedAt: Long? = entity.failedAt
    if (_tmpFailedAt == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpFailedAt)
    }
    val _tmp_2: Int = if (entity.closedByMigration) 1 else 0
    statement.bindLong(12, _tmp_2.toLong())
    statement.bindLong(13, entity.ruleVersion.toLong())
    statement.bindLong(14, entity.masturbationInitialTime)
    val _tmp_3: Int = if (entity.isMasturbationFreeFailed) 1 else 0
    statement.bindLong(15, _tmp_3.toLong())
    statement.bindText(16, entity.serverId)
    statement.bindLong(17, entity.syncUpdatedAt)
    val _tmpDeletedAt: Long? = entity.deletedAt
    if (_tmpDeletedAt == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmpDeletedAt)
    }
  }
}
