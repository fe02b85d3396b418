package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 95 -> 96。
 */
val MIGRATION_95_96 = object : a_2(95, 96) {
    override fun migrate(db: b9.a_2) {
        // Rows existing before this migration read 0 for the new flag.
        db.s(
            """
            ALTER TABLE `behavior_sos_events`
            ADD COLUMN `recommendationPending` INTEGER NOT NULL DEFAULT 0
            """.trimIndent()
        )
    }
}
