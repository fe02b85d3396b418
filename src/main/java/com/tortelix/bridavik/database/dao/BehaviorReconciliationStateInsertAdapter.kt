/*
 * Binds a BehaviorReconciliationState to Room's insert statement, storing a null cursor as SQL
 * NULL.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorReconciliationState

class BehaviorReconciliationStateInsertAdapter : EntityInsertAdapter<BehaviorReconciliationState>() {
    /**
     * Placeholders follow the column order: 1 userId, 2 cursor, 3 updatedAt. OR ABORT makes a
     * duplicate key fail the statement.
     */
    override fun createQuery(): String = "INSERT OR ABORT INTO `behavior_reconciliation_states` (`userId`,`cursor`,`updatedAt`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: BehaviorReconciliationState) {
        statement.bindText(1, entity.userId)
        val cursor = entity.cursor
        // bindText takes a non-null string, so a missing cursor needs its own bindNull call.
        if (cursor == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, cursor)
        }
        statement.bindLong(3, entity.updatedAt)
    }
}
