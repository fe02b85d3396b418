/*
 * Binds a BehaviorReconciliationState to Room's update statement, rewriting cursor and updatedAt
 * of the row whose userId matches.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorReconciliationState

class BehaviorReconciliationStateUpdateAdapter : EntityDeleteOrUpdateAdapter<BehaviorReconciliationState>() {
    /**
     * userId is both set and matched, so the key never changes. When no row matches, nothing is
     * written and the count is 0, which is what makes upsert fall back to insert.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `behavior_reconciliation_states` SET `userId` = ?,`cursor` = ?,`updatedAt` = ? WHERE `userId` = ?"

    override fun bind(statement: SQLiteStatement, entity: BehaviorReconciliationState) {
        statement.bindText(1, entity.userId)
        val cursor = entity.cursor
        if (cursor == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, cursor)
        }
        statement.bindLong(3, entity.updatedAt)
        // Placeholder 4 is the WHERE key, bound to the same userId as placeholder 1.
        statement.bindText(4, entity.userId)
    }
}
