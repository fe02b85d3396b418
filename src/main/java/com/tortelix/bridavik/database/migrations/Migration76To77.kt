package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 76 -> 77。
 */
val MIGRATION_76_77 = object : a_2(76, 77) {
    override fun migrate(db: b9.a_2) {
        // Removes every row but keeps the table and its schema.
        db.s("DELETE FROM `recovery_progress_snapshot`")
    }
}
