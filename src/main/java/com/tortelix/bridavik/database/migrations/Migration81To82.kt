package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 81 -> 82。
 */
val MIGRATION_81_82 = object : a_2(81, 82) {
    override fun migrate(db: b9.a_2) {
        // Existing snapshot rows read 0 for both new counters until they are rewritten.
        db.s(
            "ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `checkinAbstinenceVictoryDays` INTEGER NOT NULL DEFAULT 0"
        )
        db.s(
            "ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `checkinAbstinenceBestStreak` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
