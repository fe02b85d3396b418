/*
 * Defines Room Migration objects, each a singleton whose migrate method runs raw SQL to move the
 * SQLite schema up by one version. Room picks them by their start and end version numbers, not by
 * their order in this file, so MIGRATION_41_42 still runs before MIGRATION_42_43 when an upgrade
 * crosses both. To reshape a table, a migration creates a _new table, copies the rows, drops the
 * old table, renames the new one and then recreates indexes. Plain additions use ALTER TABLE ADD
 * COLUMN, and removals use DROP TABLE IF EXISTS. The objects share no state, and each one depends
 * only on the schema left by the version before it.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移策略 - 版本 13 到 60
 */

/**
 * 从版本13迁移到版本14
 * 删除原因表
 */
val MIGRATION_13_14 = object : Migration(13, 14) {
    // Uses IF EXISTS so this step succeeds even on a database where the reasons table was never
    // created. The table's rows and indexes are dropped along with it.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 删除原因表
        database.execSQL("DROP TABLE IF EXISTS reasons")
    }
}

/**
 * 从版本42迁移到版本43：删除 regret_reports 表
 */
val MIGRATION_42_43 = object : Migration(42, 43) {
    // Follows the same pattern as the 13→14 step. IF EXISTS turns a missing regret_reports table
    // into a no-op instead of an error that would abort the upgrade.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 删除 regret_reports 表
        database.execSQL("DROP TABLE IF EXISTS regret_reports")
    }
}

/**
 * 从版本41迁移到版本42：为 audio_collection_history 表添加 type 字段
 * 通过重建表完成
 */
val MIGRATION_41_42 = object : Migration(41, 42) {
    // Rebuilds the table so that type has its final column position and its NOT NULL DEFAULT.
    // Every old row is copied with type fixed to 'NEXT_PLAY_NUMBER'. Because the id values are
    // copied as well, AUTOINCREMENT continues past the highest copied id, so new rows never reuse
    // an old id.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. 创建新表（包含 type 字段）
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS audio_collection_history_new (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                userId TEXT NOT NULL,
                activity_collection_ID TEXT NOT NULL,
                type TEXT NOT NULL DEFAULT 'NEXT_PLAY_NUMBER',
                collection_progress INTEGER NOT NULL DEFAULT 0,
                createdAt INTEGER NOT NULL,
                updatedAt INTEGER NOT NULL
            )
        """.trimIndent())

        // 2. 复制数据到新表（所有现有数据的 type 设为 NEXT_PLAY_NUMBER）
        database.execSQL("""
            INSERT INTO audio_collection_history_new (id, userId, activity_collection_ID, type, collection_progress, createdAt, updatedAt)
            SELECT id, userId, activity_collection_ID, 'NEXT_PLAY_NUMBER', collection_progress, createdAt, updatedAt
            FROM audio_collection_history
        """.trimIndent())

        // 3. 删除旧表
        database.execSQL("DROP TABLE audio_collection_history")

        // 4. 重命名新表
        database.execSQL("ALTER TABLE audio_collection_history_new RENAME TO audio_collection_history")

        // 5. 创建索引
        database.execSQL("CREATE INDEX IF NOT EXISTS index_audio_collection_history_userId ON audio_collection_history(userId)")
        // The indexes are created only after the old table is dropped. DROP TABLE removes the old
        // indexes with these same names, so IF NOT EXISTS really builds them on the renamed table
        // rather than skipping them.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_audio_collection_history_activity_collection_ID ON audio_collection_history(activity_collection_ID)")
        // Step 2 gives every copied row the same type, so this unique index fails to build, and
        // the migration throws, if two old rows share userId and activity_collection_ID. For
        // example, two rows (u1, a1) both become the key (u1, a1, NEXT_PLAY_NUMBER).
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_audio_collection_history_userId_activity_collection_ID_type ON audio_collection_history(userId, activity_collection_ID, type)")
    }
}

/**
 * 从版本44迁移到版本45：重建challenge_table表结构
 */
val MIGRATION_44_45 = object : Migration(44, 45) {
    // Rebuilds challenge_table by copying, dropping and renaming. The SELECT reads isFailed from
    // the old table, so this step relies on the version 44 table already having that column.
    // Copying the challengeId values keeps each row's identity unchanged.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. 创建新表
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS challenge_table_new (
                challengeId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                userId INTEGER NOT NULL,
                title TEXT NOT NULL,
                targetDays INTEGER NOT NULL,
                startTime INTEGER NOT NULL,
                isCompleted INTEGER NOT NULL,
                isFailed INTEGER NOT NULL DEFAULT 0
            )
        """.trimIndent())

        // 2. 复制数据到新表（保留targetDays字段的值）
        database.execSQL("""
            INSERT INTO challenge_table_new (challengeId, userId, title, targetDays, startTime, isCompleted, isFailed)
            SELECT challengeId, userId, title, targetDays, startTime, isCompleted, isFailed
            FROM challenge_table
        """.trimIndent())

        // 3. 删除旧表
        database.execSQL("DROP TABLE challenge_table")

        // 4. 重命名新表
        database.execSQL("ALTER TABLE challenge_table_new RENAME TO challenge_table")
    }
}

/**
 * 从版本46迁移到版本47：更新challenge_table结构，将字段targetDays改为targetValue
 *
 * 变更说明：
 * - 将字段名从 targetDays 改为 targetValue
 * - 表名保持为 challenge_table（不修改表名）
 */
val MIGRATION_46_47 = object : Migration(46, 47) {
    // Renames targetDays to targetValue by rebuilding the table. The INSERT lists the new column
    // names and the SELECT lists the old ones, and values are matched by position, so targetDays
    // lands in targetValue. The SELECT also reads initial_time, so the version 46 table must
    // already contain that column. No indexes are created on the rebuilt table.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. 创建新表（targetValue字段替代targetDays字段）
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS challenge_table_new (
                challengeId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                userId INTEGER NOT NULL,
                title TEXT NOT NULL,
                targetValue INTEGER NOT NULL,
                startTime INTEGER NOT NULL,
                initial_time INTEGER NOT NULL,
                isCompleted INTEGER NOT NULL,
                isFailed INTEGER NOT NULL DEFAULT 0
            )
        """.trimIndent())

        // 2. 复制数据到新表（保留所有原有字段值，只是字段名不同）
        database.execSQL("""
            INSERT INTO challenge_table_new (challengeId, userId, title, targetValue, startTime, initial_time, isCompleted, isFailed)
            SELECT challengeId, userId, title, targetDays, startTime, initial_time, isCompleted, isFailed
            FROM challenge_table
        """.trimIndent())

        // 3. 删除旧表
        database.execSQL("DROP TABLE challenge_table")

        // 4. 重命名新表为challenge_table
        database.execSQL("ALTER TABLE challenge_table_new RENAME TO challenge_table")
    }
}

/**
 * 从版本47迁移到版本48：向challenge_table添加手淫挑战相关字段
 *
 * 新增字段：
 * - masturbation_initial_time: 手淫挑战的初始时间
 * - isMasturbationFreeFailed: 手淫挑战是否失败
 */
val MIGRATION_47_48 = object : Migration(47, 48) {
    // In SQLite, ADD COLUMN with NOT NULL needs a non-null default, so DEFAULT 0 is required here.
    // Every existing challenge row gets 0 in both new columns.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 添加手淫挑战初始时间字段
        database.execSQL("ALTER TABLE challenge_table ADD COLUMN masturbation_initial_time INTEGER NOT NULL DEFAULT 0")
        // 添加手淫挑战失败标记字段
        database.execSQL("ALTER TABLE challenge_table ADD COLUMN isMasturbationFreeFailed INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * 从版本48迁移到版本49：将健康值从 user_data 迁移到 health_value_history 表
 *
 * 变更说明：
 * 1. 创建 health_value_history 表，复合主键 (userId, date)
 * 2. 将当前 user_data 中的健康值迁移到历史表（日期设为当前日期）
 * 3. 重建 user_data 表，不再包含 healthValue 字段
 */
val MIGRATION_48_49 = object : Migration(48, 49) {
    // The order of steps matters: health values are copied out of user_data before the table is
    // rebuilt without healthValue, because after step 6 they exist nowhere else.
    // date('now','localtime') gives a YYYY-MM-DD string for the device's local date at migration
    // time, and COALESCE turns a null healthValue into 0. Rows with a null userId are skipped. Two
    // user_data rows with the same userId would collide on the (userId, date) key, and a null
    // lastUpdated would break the NOT NULL updatedAt column; either one aborts the migration.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. 创建 health_value_history 表
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS health_value_history (
                userId TEXT NOT NULL,
                date TEXT NOT NULL,
                healthValue INTEGER NOT NULL,
                updatedAt INTEGER NOT NULL,
                PRIMARY KEY (userId, date)
            )
        """.trimIndent())

        // 2. 将当前的健康值数据迁移到历史表
        // 为每个用户创建今天的健康值记录
        database.execSQL("""
            INSERT INTO health_value_history (userId, date, healthValue, updatedAt)
            SELECT 
                userId, 
                date('now', 'localtime'),
                COALESCE(healthValue, 0),
                lastUpdated
            FROM user_data
            WHERE userId IS NOT NULL
        """.trimIndent())

        // 3. 创建新的 user_data 表（不包含 healthValue 字段）
        database.execSQL("""
            CREATE TABLE user_data_new (
                id INTEGER PRIMARY KEY NOT NULL,
                userId TEXT NOT NULL,
                quittr_date INTEGER NOT NULL,
                install_date INTEGER NOT NULL,
                quitReason TEXT NOT NULL,
                maxQuittrDays INTEGER NOT NULL,
                lastUpdated INTEGER NOT NULL,
                dailyReportCompleted INTEGER NOT NULL,
                lastTaskResetDate TEXT NOT NULL
            )
        """.trimIndent())

        // 4. 复制数据到新表
        database.execSQL("""
            INSERT INTO user_data_new (
                id, userId, quittr_date, install_date, quitReason, 
                maxQuittrDays, lastUpdated, dailyReportCompleted, lastTaskResetDate
            )
            SELECT 
                id, userId, quittr_date, install_date, quitReason,
                maxQuittrDays, lastUpdated, dailyReportCompleted, lastTaskResetDate
            FROM user_data
        """.trimIndent())

        // 5. 删除旧表
        database.execSQL("DROP TABLE user_data")

        // 6. 重命名新表
        database.execSQL("ALTER TABLE user_data_new RENAME TO user_data")
    }
}

/**
 * 从版本49迁移到版本50：添加拉黑网址表
 *
 * 变更说明：
 * - 创建 blocked_urls 表，用于存储用户拉黑的网址
 */
val MIGRATION_49_50 = object : Migration(49, 50) {
    // The unique index on (userId, url) makes a second row with the same user and url a constraint
    // violation. Urls are compared as exact text, so a difference in case or a trailing slash
    // counts as a different url.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 创建 blocked_urls 表
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS blocked_urls (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                userId TEXT NOT NULL,
                url TEXT NOT NULL,
                createdAt INTEGER NOT NULL
            )
        """.trimIndent())

        // 创建唯一索引，确保每个用户不会重复拉黑同一个网址
        database.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS index_blocked_urls_userId_url 
            ON blocked_urls(userId, url)
        """.trimIndent())
    }
}

/**
 * 从版本50迁移到版本51：添加早起功能相关表
 *
 * 变更说明：
 * - 创建 early_rise_checkins 表，用于存储用户的早起签到记录
 */
val MIGRATION_50_51 = object : Migration(50, 51) {
    // The unique (userId, date) index allows at most one check-in row per user for each date
    // string. Because date is free text, this holds only if every writer uses one date format. A
    // separate userId index is also built.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 创建 early_rise_checkins 表
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS early_rise_checkins (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                userId TEXT NOT NULL,
                date TEXT NOT NULL,
                createdAt INTEGER NOT NULL
            )
        """.trimIndent())

        // 创建复合唯一索引，确保每个用户每天只能签到一次
        database.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS index_early_rise_checkins_userId_date
            ON early_rise_checkins(userId, date)
        """.trimIndent())

        // 创建userId索引用于快速查询
        database.execSQL("""
            CREATE INDEX IF NOT EXISTS index_early_rise_checkins_userId
            ON early_rise_checkins(userId)
        """.trimIndent())
    }
}

/**
 * 从版本51迁移到版本52：添加聊天室相关缓存表
 *
 * 变更说明：
 * - 创建 chat_rooms_cache 表，用于缓存聊天室信息
 * - 创建 chat_messages_cache 表，用于缓存聊天消息
 * - 创建 chat_room_members_cache 表，用于缓存聊天室成员信息
 */
val MIGRATION_51_52 = object : Migration(51, 52) {
    // Creates three cache tables together with their indexes. In chat_messages_cache, server_id
    // and seq are nullable, so a message row can be stored with only its local_id key. Flag
    // columns such as is_joined and is_muted are INTEGER 0/1 values with defaults.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 创建 chat_rooms_cache 表
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS chat_rooms_cache (
                id TEXT PRIMARY KEY NOT NULL,
                name TEXT NOT NULL,
                room_type TEXT NOT NULL,
                owner_id INTEGER NOT NULL,
                max_members INTEGER NOT NULL,
                current_members INTEGER NOT NULL DEFAULT 0,
                is_active INTEGER NOT NULL DEFAULT 1,
                topic TEXT,
                is_joined INTEGER NOT NULL DEFAULT 0,
                my_role TEXT,
                is_muted INTEGER NOT NULL DEFAULT 0,
                last_read_seq INTEGER NOT NULL DEFAULT 0,
                last_message_seq INTEGER NOT NULL DEFAULT 0,
                unread_count INTEGER NOT NULL DEFAULT 0,
                last_message_preview TEXT,
                last_message_time INTEGER,
                joined_at INTEGER,
                updated_at INTEGER NOT NULL
            )
        """.trimIndent())
        // IF NOT EXISTS keeps a rerun of this step from failing on an index that already exists.
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_rooms_cache_owner_id ON chat_rooms_cache(owner_id)""")
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_rooms_cache_is_joined ON chat_rooms_cache(is_joined)""")
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_rooms_cache_updated_at ON chat_rooms_cache(updated_at)""")

        // 创建 chat_messages_cache 表
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS chat_messages_cache (
                local_id TEXT PRIMARY KEY NOT NULL,
                server_id TEXT,
                room_id TEXT NOT NULL,
                seq INTEGER,
                trace_id TEXT,
                content TEXT NOT NULL,
                content_type TEXT NOT NULL DEFAULT 'text',
                metadata TEXT,
                attachments TEXT,
                sender_id INTEGER,
                sender_nickname TEXT,
                sender_avatar TEXT,
                status TEXT NOT NULL DEFAULT 'sending',
                sent_at INTEGER NOT NULL,
                created_at INTEGER NOT NULL
            )
        """.trimIndent())
        // (room_id, seq) 唯一索引
        database.execSQL("""CREATE UNIQUE INDEX IF NOT EXISTS index_chat_messages_cache_room_id_seq ON chat_messages_cache(room_id, seq)""")
        // (room_id, sent_at) 索引
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_messages_cache_room_id_sent_at ON chat_messages_cache(room_id, sent_at)""")
        // trace_id 唯一索引
        database.execSQL("""CREATE UNIQUE INDEX IF NOT EXISTS index_chat_messages_cache_trace_id ON chat_messages_cache(trace_id)""")
        // In SQLite a unique index treats NULLs as distinct. The two unique indexes just above
        // therefore still allow any number of rows whose seq or trace_id is null, for example
        // several messages in one room with seq still null.
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_messages_cache_sender_id ON chat_messages_cache(sender_id)""")

        // 创建 chat_room_members_cache 表
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS chat_room_members_cache (
                room_id TEXT NOT NULL,
                user_id INTEGER NOT NULL,
                user_id_str TEXT NOT NULL,
                nickname TEXT,
                avatar_url TEXT,
                role TEXT NOT NULL DEFAULT 'member',
                is_admin INTEGER NOT NULL DEFAULT 0,
                is_owner INTEGER NOT NULL DEFAULT 0,
                is_muted INTEGER NOT NULL DEFAULT 0,
                joined_at INTEGER,
                updated_at INTEGER NOT NULL,
                PRIMARY KEY (room_id, user_id)
            )
        """.trimIndent())
        // The primary key (room_id, user_id) allows one row per member per room. user_id_str is
        // NOT NULL with no default, so every insert into this table must supply it.
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_room_members_cache_room_id ON chat_room_members_cache(room_id)""")
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_room_members_cache_user_id ON chat_room_members_cache(user_id)""")
        database.execSQL("""CREATE INDEX IF NOT EXISTS index_chat_room_members_cache_role ON chat_room_members_cache(role)""")
    }
}

/**
 * 从版本52迁移到版本53：添加聊天室描述字段
 *
 * 变更说明：
 * - 为 chat_rooms_cache 表添加 description 列，用于存储聊天室描述信息
 */
val MIGRATION_52_53 = object : Migration(52, 53) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is added as nullable TEXT with no default, so every existing room row reads
        // description as null.
        database.execSQL("ALTER TABLE chat_rooms_cache ADD COLUMN description TEXT")
    }
}

/**
 * 从版本53迁移到版本54：向 activity_configs 表添加 order 字段
 *
 * 变更说明：
 * - 为 activity_configs 表添加 order 列，用于排序
 * - 默认值为 0
 */
val MIGRATION_53_54 = object : Migration(53, 54) {
    // NOT NULL needs DEFAULT 0 here. All existing activity_configs rows get order 0 and tie with
    // each other until they are updated.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 由于 order 是 SQL 关键字，需要使用反引号包裹
        database.execSQL("ALTER TABLE activity_configs ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * 从版本54迁移到版本55：向 chat_messages_cache 添加发送者无涩纯持续时间字段
 *
 * 变更说明：
 * - 为 chat_messages_cache 表添加 sender_porn_free_uninterrupted 列，用于存储发送者的无涩纯持续时间
 * - 允许为空
 */
val MIGRATION_54_55 = object : Migration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This is a nullable INTEGER with no default, so messages cached before this version hold
        // null, not 0.
        database.execSQL("ALTER TABLE chat_messages_cache ADD COLUMN sender_porn_free_uninterrupted INTEGER")
    }
}

/**
 * 从版本55迁移到版本56：向 chat_messages_cache 添加 relay 字段
 *
 * 变更说明：
 * - 为 chat_messages_cache 表添加 relay 列
 * - 类型：TEXT，允许为空
 */
val MIGRATION_55_56 = object : Migration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // relay is nullable TEXT, so rows cached before this version get null.
        database.execSQL("ALTER TABLE chat_messages_cache ADD COLUMN relay TEXT")
    }
}

/**
 * 从版本56迁移到版本57：向 chat_rooms_cache 添加 avatar_thumbnails 字段
 *
 * 变更说明：
 * - 为 chat_rooms_cache 表添加 avatar_thumbnails 列，用于存储头像缩略图数据
 * - 类型：TEXT
 * - 默认值：'[]'（空数组的JSON字符串）
 */
val MIGRATION_56_57 = object : Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable, so DEFAULT '[]' applies only when an insert leaves the column
        // out. Existing rows read '[]', but an explicit null can still be stored.
        database.execSQL("ALTER TABLE chat_rooms_cache ADD COLUMN avatar_thumbnails TEXT DEFAULT '[]'")
    }
}

/**
 * 从版本57迁移到版本58：向 chat_rooms_cache 添加置顶和免打扰字段
 *
 * 变更说明：
 * - 新增 is_pinned 列：用于标记聊天室是否置顶（0-未置顶，1-已置顶）
 * - 新增 pinned_at 列：记录聊天室置顶的时间
 * - 新增 mute_until 列：记录聊天室免打扰的结束时间
 * - 类型：INTEGER
 */
val MIGRATION_57_58 = object : Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // is_pinned needs its non-null default, so every existing room becomes unpinned (0).
        database.execSQL("ALTER TABLE chat_rooms_cache ADD COLUMN is_pinned INTEGER NOT NULL DEFAULT 0")
        // pinned_at and mute_until are nullable with no default, so existing rooms get null for
        // both.
        database.execSQL("ALTER TABLE chat_rooms_cache ADD COLUMN pinned_at INTEGER")
        database.execSQL("ALTER TABLE chat_rooms_cache ADD COLUMN mute_until INTEGER")
    }
}

/**
 * 从版本58迁移到版本59：删除聊天室相关的三张表
 *
 * 删除以下表：
 * - chat_messages_cache: 聊天消息缓存表
 * - chat_room_members_cache: 聊天室成员缓存表
 * - chat_rooms_cache: 聊天室信息缓存表
 */
val MIGRATION_58_59 = object : Migration(58, 59) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping a table also drops its indexes, so the indexes built in the 51→52 step go away
        // here too. None of the three tables declares a foreign key, so the drop order has no
        // effect, and IF EXISTS tolerates a table that is already gone.
        database.execSQL("DROP TABLE IF EXISTS chat_messages_cache")
        database.execSQL("DROP TABLE IF EXISTS chat_room_members_cache")
        database.execSQL("DROP TABLE IF EXISTS chat_rooms_cache")
    }
}

/**
 * 从版本59迁移到版本60：新增 dns_blocked_domains 表
 *
 * 变更说明：
 * - 创建 dns_blocked_domains 表，用于存储DNS屏蔽域名
 * - 包含 userId, domain, isWildcard, isEnabled, createdAt 字段
 */
val MIGRATION_59_60 = object : Migration(59, 60) {
    // The parameter is named db rather than database, but Room passes the same
    // SupportSQLiteDatabase. The backtick quoting on every name is equivalent to the bare names
    // used in the other steps.
    override fun migrate(db: SupportSQLiteDatabase) {
        // This raw string is not passed through trimIndent, and SQLite ignores the leading
        // whitespace. isWildcard has no default, so every insert must set it, while isEnabled
        // falls back to 1.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `dns_blocked_domains` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `userId` TEXT NOT NULL,
                `domain` TEXT NOT NULL,
                `isWildcard` INTEGER NOT NULL,
                `isEnabled` INTEGER NOT NULL DEFAULT 1,
                `createdAt` INTEGER NOT NULL
            )
        """)
        // The unique key covers only (userId, domain). A user therefore cannot hold the same
        // domain twice, even with different isWildcard or isEnabled values.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dns_blocked_domains_userId_domain` ON `dns_blocked_domains` (`userId`, `domain`)")
    }
}
