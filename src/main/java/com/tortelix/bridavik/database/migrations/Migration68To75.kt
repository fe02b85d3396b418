/*
 * Upgrades the schema one version at a time from 68 to 75, with one Room Migration object per
 * step. Three steps add sync columns to an existing table, give each row that lacks a serverId a
 * random 32-character hex id, and only then build a unique (userId, serverId) index. The 72 to 73
 * step reads blocked_urls through a cursor, re-inserts the rows whose URL yields a domain into
 * dns_blocked_domains, and then drops the old table. The 74 to 75 step fills tracking start times
 * from challenge_table and turns check_up clicks into checkin-day rows.
 */
package com.tortelix.bridavik.database.migrations

import com.tortelix.bridavik.database.LegacyBlockedUrlMigrationMapper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 68 -> 69。
 */
val MIGRATION_68_69 = object : Migration(68, 69) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing rows take the column defaults here, with syncUpdatedAt 0 and deletedAt NULL,
        // and the UPDATE below then gives them real values.
        db.addColumnIfMissing("activity_configs", "serverId", "TEXT NOT NULL DEFAULT ''")
        db.addColumnIfMissing("activity_configs", "syncUpdatedAt", "INTEGER NOT NULL DEFAULT 0")
        db.addColumnIfMissing("activity_configs", "deletedAt", "INTEGER")

        // randomblob(16) is evaluated once per row, and hex of 16 bytes is 32 characters, so each
        // row gets its own lowercase id. strftime('%s', 'now') returns whole epoch seconds as
        // text, and multiplying by 1000 gives milliseconds ending in 000, so 12 seconds becomes
        // 12000. The filter on the column default limits the write to rows that have no id yet, so
        // an id that is already set is kept.
        if (db.tableExists("activity_configs")) {
            db.execSQL(
                """
                UPDATE `activity_configs`
                SET `serverId` = lower(hex(randomblob(16))),
                    `syncUpdatedAt` = strftime('%s', 'now') * 1000
                WHERE `serverId` = ''
                """.trimIndent()
            )
        }

        // This is built only after the backfill. Before it, every existing row of one user would
        // hold the same default serverId, and creating a unique index over duplicate values fails.
        db.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_configs_userId_serverId`
            ON `activity_configs` (`userId`, `serverId`)
            """.trimIndent()
        )
    }
}

/**
 * 数据库迁移 69 -> 70。
 */
val MIGRATION_69_70 = object : Migration(69, 70) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.addColumnIfMissing("dopamine_reflections", "serverId", "TEXT NOT NULL DEFAULT ''")
        db.addColumnIfMissing("dopamine_reflections", "deletedAt", "INTEGER")

        if (db.tableExists("dopamine_reflections")) {
            db.execSQL(
                """
                UPDATE `dopamine_reflections`
                SET `serverId` = lower(hex(randomblob(16)))
                WHERE `serverId` = ''
                """.trimIndent()
            )
        }

        // The same order applies as in the 68 to 69 step: the per-row ids must exist before
        // uniqueness is enforced.
        db.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_serverId`
            ON `dopamine_reflections` (`userId`, `serverId`)
            """.trimIndent()
        )
    }
}

/**
 * 数据库迁移 70 -> 71。
 */
val MIGRATION_70_71 = object : Migration(70, 71) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.addColumnIfMissing("early_rise_checkins", "serverId", "TEXT NOT NULL DEFAULT ''")
        db.addColumnIfMissing("early_rise_checkins", "syncUpdatedAt", "INTEGER NOT NULL DEFAULT 0")
        db.addColumnIfMissing("early_rise_checkins", "deletedAt", "INTEGER")
        db.addColumnIfMissing("early_rise_checkins", "checkinTime", "INTEGER NOT NULL DEFAULT 0")

        // Both syncUpdatedAt and checkinTime copy createdAt, so the backfill needs that column.
        // Without it, those two columns keep their defaults and only serverId is backfilled.
        if (db.tableExists("early_rise_checkins") && db.columnExists("early_rise_checkins", "createdAt")) {
            db.execSQL(
                """
                UPDATE `early_rise_checkins`
                SET `serverId` = lower(hex(randomblob(16))),
                    `syncUpdatedAt` = `createdAt`,
                    `checkinTime` = `createdAt`
                WHERE `serverId` = ''
                """.trimIndent()
            )
        } else if (db.tableExists("early_rise_checkins")) {
            // In this fallback path each row still gets its own random serverId, so the unique
            // index below can be built.
            db.execSQL("UPDATE `early_rise_checkins` SET `serverId` = lower(hex(randomblob(16))) WHERE `serverId` = ''")
        }

        db.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS `index_early_rise_checkins_userId_serverId`
            ON `early_rise_checkins` (`userId`, `serverId`)
            """.trimIndent()
        )
    }
}

/**
 * 数据库迁移 71 -> 72。
 */
val MIGRATION_71_72 = object : Migration(71, 72) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.addColumnIfMissing("challenge_table", "completedCheckinCount", "INTEGER NOT NULL DEFAULT 0")
        db.addColumnIfMissing("challenge_table", "completedAt", "INTEGER")
        db.addColumnIfMissing("challenge_table", "failedAt", "INTEGER")
        db.addColumnIfMissing("challenge_table", "closedByMigration", "INTEGER NOT NULL DEFAULT 0")
        db.addColumnIfMissing("challenge_table", "ruleVersion", "INTEGER NOT NULL DEFAULT 2")

        // Worked cases for the close-out UPDATE. A completed row is untouched. A row with
        // isCompleted 0 and isFailed 0 gets isFailed 1, closedByMigration 1 and failedAt set to
        // the migration time in whole-second milliseconds. A row that had already failed keeps the
        // failedAt and closedByMigration it had.
        if (db.tableExists("challenge_table")) {
            // ruleVersion was just added with default 2, so every existing row holds 2 at this
            // point. Rewriting 2 to 1 tags all existing challenges as version 1, while rows
            // inserted later get the default 2.
            db.execSQL("UPDATE `challenge_table` SET `ruleVersion` = 1 WHERE `ruleVersion` = 2")
            // 将所有进行中的旧挑战标记为失败并由迁移关闭。
            db.execSQL(
                """
                UPDATE `challenge_table`
                SET `isFailed` = 1,
                    `failedAt` = strftime('%s', 'now') * 1000,
                    `closedByMigration` = 1
                WHERE `isCompleted` = 0 AND `isFailed` = 0
                """.trimIndent()
            )
        }
    }
}

/**
 * 数据库迁移 72 -> 73。
 */
val MIGRATION_72_73 = object : Migration(72, 73) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Only the copy depends on blocked_urls existing. The two DROP statements after this block
        // run either way and rely on IF EXISTS.
        if (db.tableExists("blocked_urls")) {
            // 将旧的 URL 拦截记录转换为 DNS 域名拦截记录，无法解析出域名的记录被跳过。
            db.query(
                """
                SELECT userId, url, createdAt
                FROM blocked_urls
                ORDER BY createdAt ASC
                """.trimIndent()
            ).use { cursor ->
                val userIdIndex = cursor.getColumnIndexOrThrow("userId")
                val urlIndex = cursor.getColumnIndexOrThrow("url")
                val createdAtIndex = cursor.getColumnIndexOrThrow("createdAt")
                while (cursor.moveToNext()) {
                    val userId = cursor.getString(userIdIndex)
                    val url = cursor.getString(urlIndex)
                    val createdAt = cursor.getLong(createdAtIndex)
                    // When normalizeDomain returns null for a URL, continue skips that row and no
                    // domain record is written.
                    val domain = LegacyBlockedUrlMigrationMapper.normalizeDomain(url!!) ?: continue
                    // Each usable row becomes an enabled, non-wildcard entry that keeps its userId
                    // and original createdAt. OR IGNORE skips a row that would break a constraint
                    // on dns_blocked_domains instead of aborting the migration. Because rows are
                    // read oldest first, if such a constraint rejects a second URL that maps to
                    // the same domain, the earlier entry is the one kept.
                    db.execSQL(
                        """
                        INSERT OR IGNORE INTO dns_blocked_domains
                            (userId, domain, isWildcard, isEnabled, createdAt)
                        VALUES (?, ?, 0, 1, ?)
                        """.trimIndent(),
                        arrayOf<Any?>(userId, domain, createdAt)
                    )
                }
            }
        }

        db.execSQL("DROP INDEX IF EXISTS `index_blocked_urls_userId_url`")
        db.execSQL("DROP TABLE IF EXISTS `blocked_urls`")
    }
}

/**
 * 数据库迁移 73 -> 74。
 */
val MIGRATION_73_74 = object : Migration(73, 74) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // sourceDirty defaults to 1, so a row inserted with only userId starts marked dirty, while
        // its counters and timestamps start at 0.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `dopamine_stats_snapshot` (
                `userId` TEXT NOT NULL,
                `pornVictoryDays` INTEGER NOT NULL DEFAULT 0,
                `pornBestStreak` INTEGER NOT NULL DEFAULT 0,
                `masturbationVictoryDays` INTEGER NOT NULL DEFAULT 0,
                `masturbationBestStreak` INTEGER NOT NULL DEFAULT 0,
                `sourceDirty` INTEGER NOT NULL DEFAULT 1,
                `lastMutationAt` INTEGER NOT NULL DEFAULT 0,
                `lastGoodCalculatedAt` INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(`userId`)
            )
            """.trimIndent()
        )
        // This table holds one row per user per year. monthlyCounts is TEXT with no default, so
        // every insert must supply it.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `dopamine_porn_year_stats` (
                `userId` TEXT NOT NULL,
                `year` INTEGER NOT NULL,
                `monthlyCounts` TEXT NOT NULL,
                `lastGoodCalculatedAt` INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(`userId`, `year`)
            )
            """.trimIndent()
        )
    }
}

/**
 * 数据库迁移 74 -> 75。
 */
val MIGRATION_74_75 = object : Migration(74, 75) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Both columns start at 0 and are overwritten below only when user_data and
        // challenge_table both exist.
        db.addColumnIfMissing("user_data", "pornTrackingStartTime", "INTEGER NOT NULL DEFAULT 0")
        db.addColumnIfMissing("user_data", "masturbationTrackingStartTime", "INTEGER NOT NULL DEFAULT 0")

        // The UPDATE has no WHERE clause, so every user_data row is set. For each row, the
        // subquery takes the undeleted challenge with the latest startTime whose userId equals the
        // user's userId cast to INTEGER, so '42' becomes 42. LIMIT 1 applies before the CASE is
        // checked: if the latest challenge has initial_time 0 and an older one has 500, the result
        // is NULL and COALESCE falls back to quittr_date, not 500. A user with no matching
        // challenge also gets quittr_date.
        if (db.tableExists("user_data") && db.tableExists("challenge_table")) {
            // 以最近一次未删除挑战的初始时间作为统计起点，没有时回退到 quittr_date。
            db.execSQL(
                """
                UPDATE `user_data`
                SET
                    `pornTrackingStartTime` = COALESCE(
                        (
                            SELECT CASE
                                WHEN c.`initial_time` > 0 THEN c.`initial_time`
                                ELSE NULL
                            END
                            FROM `challenge_table` c
                            WHERE c.`deletedAt` IS NULL
                                AND c.`userId` = CAST(`user_data`.`userId` AS INTEGER)
                            ORDER BY c.`startTime` DESC
                            LIMIT 1
                        ),
                        `quittr_date`
                    ),
                    `masturbationTrackingStartTime` = COALESCE(
                        (
                            SELECT CASE
                                WHEN c.`masturbation_initial_time` > 0 THEN c.`masturbation_initial_time`
                                ELSE NULL
                            END
                            FROM `challenge_table` c
                            WHERE c.`deletedAt` IS NULL
                                AND c.`userId` = CAST(`user_data`.`userId` AS INTEGER)
                            ORDER BY c.`startTime` DESC
                            LIMIT 1
                        ),
                        `quittr_date`
                    )
                """.trimIndent()
            )
        }

        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `dopamine_checkin_days` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `userId` TEXT NOT NULL,
                `checkinDate` TEXT NOT NULL,
                `completedAt` INTEGER NOT NULL,
                `isBackfilled` INTEGER NOT NULL DEFAULT 0,
                `serverId` TEXT NOT NULL,
                `syncUpdatedAt` INTEGER NOT NULL DEFAULT 0,
                `deletedAt` INTEGER
            )
            """.trimIndent()
        )
        // Both unique indexes exist before the backfill below, so its OR IGNORE drops duplicate
        // days instead of failing.
        db.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_checkin_days_userId_checkinDate`
            ON `dopamine_checkin_days` (`userId`, `checkinDate`)
            """.trimIndent()
        )
        db.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_checkin_days_userId_serverId`
            ON `dopamine_checkin_days` (`userId`, `serverId`)
            """.trimIndent()
        )

        // Each check_up click becomes a non-backfilled checkin day dated by clickedDate.
        // completedAt and syncUpdatedAt both take the click's createdAt, and each row gets a fresh
        // random serverId. When one user has several clicks on the same date, only the first row
        // inserted survives. The SELECT has no ORDER BY, so the query does not fix which one that
        // is.
        if (db.tableExists("activity_daily_clicks")) {
            // 将 check_up 活动的每日点击记录转为打卡日记录。
            db.execSQL(
                """
                INSERT OR IGNORE INTO `dopamine_checkin_days`
                    (`userId`, `checkinDate`, `completedAt`, `isBackfilled`, `serverId`, `syncUpdatedAt`, `deletedAt`)
                SELECT
                    `userId`,
                    `clickedDate`,
                    `createdAt`,
                    0,
                    lower(hex(randomblob(16))),
                    `createdAt`,
                    NULL
                FROM `activity_daily_clicks`
                WHERE `activityId` = 'check_up'
                """.trimIndent()
            )
        }
    }
}
