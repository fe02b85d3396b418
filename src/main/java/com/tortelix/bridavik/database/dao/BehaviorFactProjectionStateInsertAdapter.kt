/*
 * Turns a BehaviorFactProjectionState into a positional INSERT OR ABORT statement. The column list
 * in createQuery and the indexes used in bind must stay in the same order, with one to ten
 * matching column by column.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorFactProjectionState

public class BehaviorFactProjectionStateInsertAdapter() : EntityInsertAdapter<BehaviorFactProjectionState>() {
  public override fun createQuery(): String {
    // OR ABORT fails the statement when a row with the same key exists, which is why request tries
    // an update first.
    return "INSERT OR ABORT INTO `behavior_fact_projection_states` (`userId`,`requestedGeneration`,`appliedGeneration`,`pendingTargets`,`lastMutationKind`,`requestedAt`,`appliedAt`,`failureCount`,`lastFailureTarget`,`lastFailureAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"
  }
  public override fun bind(statement: SQLiteStatement, entity: BehaviorFactProjectionState) {
    statement.bindText(1, entity.userId)
    statement.bindLong(2, entity.requestedGeneration)
    statement.bindLong(3, entity.appliedGeneration)
    statement.bindLong(4, entity.pendingTargets)
    statement.bindText(5, entity.lastMutationKind)
    statement.bindLong(6, entity.requestedAt)
    // A null appliedAt, as on a state that has never been fully applied, is bound as SQL NULL.
    val _tmpAppliedAt: Long? = entity.appliedAt
    if (_tmpAppliedAt == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpAppliedAt)
    }
    // The Int failureCount is widened because SQLite binds integers as Long.
    statement.bindLong(8, entity.failureCount.toLong())
    val _tmpLastFailureTarget: String? = entity.lastFailureTarget
    if (_tmpLastFailureTarget == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpLastFailureTarget)
    }
    val _tmpLastFailureAt: Long? = entity.lastFailureAt
    if (_tmpLastFailureAt == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpLastFailureAt)
    }
  }
}
