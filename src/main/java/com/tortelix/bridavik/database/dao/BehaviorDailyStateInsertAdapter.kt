/*
 * Writes a new BehaviorDailyState as one row of behavior_daily_states by binding the entity's ten
 * fields to the ten placeholders in column order. INSERT OR ABORT makes a constraint conflict fail
 * the insert instead of replacing the existing row.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorDailyState

@Suppress("ConvertCallableReferenceToLambda", "ConvertLambdaToReference", "ConvertSecondaryConstructorToPrimary", "ConvertToStringTemplate", "CyclomaticComplexMethod", "LocalVariableName", "LocalVariableNaming", "LongLine", "LongMethod", "LongParameterList", "RedundantSuppression", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "RemoveSingleExpressionStringTemplate", "ReturnUnit", "SimilarFunctionBody", "SimilarFunctionSignature", "SpellCheckingInspection", "TrailingComma", "UNCHECKED_CAST", "unused")
class BehaviorDailyStateInsertAdapter() : EntityInsertAdapter<BehaviorDailyState>() {
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `behavior_daily_states` (`userId`,`localDate`,`timezone`,`activityCatalogVersion`,`activityMode`,`selectedActivityIdsJson`,`firstCompletedAt`,`lastSubmittedAt`,`lastServerReceivedAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: BehaviorDailyState) {
    statement.bindText(1, entity.userId)
    statement.bindText(2, entity.localDate)
    statement.bindText(3, entity.timezone)
    // bindLong takes a Long, so activityCatalogVersion is widened before it is bound.
    statement.bindLong(4, entity.activityCatalogVersion.toLong())
    statement.bindText(5, entity.activityMode)
    // The selected activity ids are stored as one text value, exactly as the entity holds it.
    statement.bindText(6, entity.selectedActivityIdsJson)
    // Unlike the completion facts, these timestamps are bound without null checks, so each one
    // must hold a value.
    statement.bindLong(7, entity.firstCompletedAt)
    statement.bindLong(8, entity.lastSubmittedAt)
    statement.bindLong(9, entity.lastServerReceivedAt)
    statement.bindLong(10, entity.updatedAt)
  }
}
