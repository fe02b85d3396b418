package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 86 -> 87。
 */
val MIGRATION_86_87 = object : a_2(86, 87) {
    override fun migrate(db: b9.a_2) {
        // Rows existing before this migration get 1, not 0.
        db.s(
            "ALTER TABLE `behavior_relapse_states` ADD COLUMN `questionnaireDetailsAvailable` INTEGER NOT NULL DEFAULT 1"
        )
    }
}
