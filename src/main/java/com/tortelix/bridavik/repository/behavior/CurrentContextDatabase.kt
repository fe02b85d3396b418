/*
 * Room database exposing the context DAO. Its 1-to-2 migration adds the pending basis-denial table
 * and an index on its retention expiry.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class CurrentContextDatabase : RoomDatabase() {
    abstract fun contextDao(): CurrentContextDao

    internal companion object {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The composite primary key allows at most one pending denial per user and
                // expected instance; IF NOT EXISTS keeps a rerun from failing.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS next_decision_pending_basis_denials (userId TEXT NOT NULL, expectedInstanceId TEXT NOT NULL, expectedVersion INTEGER NOT NULL, requestId TEXT NOT NULL, insightId TEXT NOT NULL, retentionExpiresAt INTEGER NOT NULL, PRIMARY KEY(userId, expectedInstanceId))"
                )
                // Indexes retentionExpiresAt so rows can be looked up by expiry time without a
                // full scan.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS index_next_decision_pending_basis_denials_retentionExpiresAt ON next_decision_pending_basis_denials(retentionExpiresAt)"
                )
            }
        }
    }
}
