/*
 * Writes every column of a BehaviorFactProjectionState into the row whose userId matches.
 * Placeholders one to ten follow the same column order as the insert adapter, and placeholder
 * eleven feeds the WHERE clause.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorFactProjectionState

public class BehaviorFactProjectionStateUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<BehaviorFactProjectionState>() {
  public override fun createQuery(): String {
    // When no row has this userId nothing is changed, and that zero count is what the DAO update
    // returns to request.
    return "UPDATE OR ABORT `behavior_fact_projection_states` SET `userId` = ?,`requestedGeneration` = ?,`appliedGeneration` = ?,`pendingTargets` = ?,`lastMutationKind` = ?,`requestedAt` = ?,`appliedAt` = ?,`failureCount` = ?,`lastFailureTarget` = ?,`lastFailureAt` = ? WHERE `userId` = ?"
  }
  public override fun bind(statement: SQLiteStatement, entity: BehaviorFactProjectionState) {
    statement.bindText(1, entity.userId)
    statement.bindLong(2, entity.requestedGeneration)
    statement.bindLong(3, entity.appliedGeneration)
    statement.bindLong(4, entity.pendingTargets)
    statement.bindText(5, entity.lastMutationKind)
    statement.bindLong(6, entity.requestedAt)
    val _tmpAppliedAt: Long? = entity.appliedAt
    if (_tmpAppliedAt == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpAppliedAt)
    }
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
    // userId is bound a second time for the WHERE clause, and because SET writes the same value,
    // the key never changes.
    statement.bindText(11, entity.userId)
  }
}
