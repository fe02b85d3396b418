package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 91 -> 92。
 */
val MIGRATION_91_92 = object : a_2(91, 92) {
    // Rows written before version 92 read NULL for recommendationJson.
    override fun migrate(db: b9.a_2) {
        // 迁移 SQL 只添加列，不为历史显示快照补默认推荐。
        db.s(
            "ALTER TABLE `recovery_display_snapshot` ADD COLUMN `recommendationJson` TEXT DEFAULT NULL"
        )
    }
}
