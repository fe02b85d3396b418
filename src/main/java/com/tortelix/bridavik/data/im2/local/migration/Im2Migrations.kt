/*
 * Room migrations that add columns to im2_conversations: version 2 to 3 adds category and 3 to 4
 * adds is_official. Each column is NOT NULL with a default, so rows that already exist get a
 * value.
 */
package com.tortelix.bridavik.data.im2.local.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_2_3: Migration =
    object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 会话表新增 category 列。
            db.execSQL("ALTER TABLE im2_conversations ADD COLUMN category TEXT NOT NULL DEFAULT 'chat'")
        }
    }

val MIGRATION_3_4: Migration =
    object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 会话表新增 is_official 列。
            db.execSQL("ALTER TABLE im2_conversations ADD COLUMN is_official INTEGER NOT NULL DEFAULT 0")
        }
    }
