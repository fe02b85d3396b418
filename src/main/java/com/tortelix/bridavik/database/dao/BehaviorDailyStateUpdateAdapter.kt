/*
 * Rewrites every column of an existing behavior_daily_states row from a BehaviorDailyState,
 * finding the row by its userId and localDate. Positions 1 to 10 set the columns in the order
 * listed, and positions 11 and 12 fill the WHERE clause from the same entity.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorDailyState

@Suppress("ConvertCallableReferenceToLambda", "ConvertLambdaToReference", "ConvertSecondaryConstructorToPrimary", "ConvertToStringTemplate", "CyclomaticComplexMethod", "LocalVariableName", "LocalVariableNaming", "LongLine", "LongMethod", "LongParameterList", "RedundantSuppression", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "RemoveSingleExpressionStringTemplate", "ReturnUnit", "SimilarFunctionBody", "SimilarFunctionSignature", "SpellCheckingInspection", "TrailingComma", "UNCHECKED_CAST", "unused")
class BehaviorDailyStateUpdateAdapter() : EntityDeleteOrUpdateAdapter<BehaviorDailyState>() {
  /**
   * OR ABORT makes a constraint conflict fail the statement. A missing row is not a conflict: it
   * just changes 0 rows, which a caller can test to decide to insert instead.
   */
  protected override fun createQuery(): String = "UPDATE OR ABORT `behavior_daily_states` SET `userId` = ?,`localDate` = ?,`timezone` = ?,`activityCatalogVersion` = ?,`activityMode` = ?,`selectedActivityIdsJson` = ?,`firstCompletedAt` = ?,`lastSubmittedAt` = ?,`lastServerReceivedAt` = ?,`updatedAt` = ? WHERE `userId` = ? AND `localDate` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: BehaviorDailyState) {
    statement.bindText(1, entity.userId)
    statement.bindText(2, entity.localDate)
    statement.bindText(3, entity.timezone)
    // Widened to Long because bindLong takes a Long.
    statement.bindLong(4, entity.activityCatalogVersion.toLong())
    statement.bindText(5, entity.activityMode)
    statement.bindText(6, entity.selectedActivityIdsJson)
    statement.bindLong(7, entity.firstCompletedAt)
    statement.bindLong(8, entity.lastSubmittedAt)
    statement.bindLong(9, entity.lastServerReceivedAt)
    statement.bindLong(10, entity.updatedAt)
    // The keys come from the entity itself, so changing userId or localDate on an entity targets a
    // different day's row rather than moving this one.
    statement.bindText(11, entity.userId)
    statement.bindText(12, entity.localDate)
  }
}
