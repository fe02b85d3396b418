/*
 * Room migration from schema 109 to 110 that moves data the new schema will not hold into
 * quarantine tables, then reshapes the long-term review and goal outbox tables. Every pending goal
 * command is copied to a quarantine table tagged missing_frozen_timezone before the goal outbox is
 * dropped and recreated with a required timezone column. Running the drop first would lose those
 * rows. Insight confirmations in the three review tables are likewise copied out and set to null
 * before the checkpoint and recovery columns are added.
 */
package com.tortelix.bridavik.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

val MIGRATION_109_110 = object : Migration(109, 110) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.quarantineLegacyGoalCommands()
        db.quarantineUnboundInsightConfirmations()
        listOf("canonical", "drafts", "outbox").forEach { table ->
            val name = "long_term_review_$table"
            // There is no schema check here, so each of the canonical, drafts and outbox review
            // tables must exist and must lack these columns, or the ALTER throws.
            db.execSQL("ALTER TABLE `$name` ADD COLUMN `insightCheckpointId` TEXT")
            db.execSQL("ALTER TABLE `$name` ADD COLUMN `insightCheckpointRevision` INTEGER")
            // NOT NULL needs a default for existing rows; '[]' gives each row an empty JSON array.
            db.execSQL("ALTER TABLE `$name` ADD COLUMN `recoveryAnswersJson` TEXT NOT NULL DEFAULT '[]'")
        }
        // Plain DROP without IF EXISTS fails if the goal outbox is missing.
        db.execSQL("DROP TABLE `long_term_goal_outbox`")
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `long_term_goal_outbox` (
                `userId` TEXT NOT NULL,
                `requestKey` TEXT NOT NULL,
                `requestId` TEXT NOT NULL,
                `commandType` TEXT NOT NULL,
                `goalId` TEXT,
                `expectedRevision` INTEGER NOT NULL,
                `action` TEXT,
                `category` TEXT,
                `periodDays` INTEGER,
                `yearReasonId` TEXT,
                `timezone` TEXT NOT NULL,
                `attemptCount` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                PRIMARY KEY(`userId`, `requestKey`)
            )
            """.trimIndent()
        )
        // The primary key is (userId, requestKey), and the unique index below also keeps requestId
        // unique per user.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_createdAt` ON `long_term_goal_outbox` (`userId`, `createdAt`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_requestId` ON `long_term_goal_outbox` (`userId`, `requestId`)")
    }
}

// Moves pending goal commands that lack a frozen timezone into a quarantine table.
private fun SupportSQLiteDatabase.quarantineLegacyGoalCommands() {
    // The quarantine table has the old outbox columns, without timezone, plus a reason text.
    execSQL(
        """
        CREATE TABLE IF NOT EXISTS `long_term_goal_outbox_quarantine` (
            `userId` TEXT NOT NULL,
            `requestKey` TEXT NOT NULL,
            `requestId` TEXT NOT NULL,
            `commandType` TEXT NOT NULL,
            `goalId` TEXT,
            `expectedRevision` INTEGER NOT NULL,
            `action` TEXT,
            `category` TEXT,
            `periodDays` INTEGER,
            `yearReasonId` TEXT,
            `attemptCount` INTEGER NOT NULL,
            `createdAt` INTEGER NOT NULL,
            `updatedAt` INTEGER NOT NULL,
            `reason` TEXT NOT NULL,
            PRIMARY KEY(`userId`, `requestKey`)
        )
        """.trimIndent()
    )
    execSQL("CREATE INDEX IF NOT EXISTS `index_long_term_goal_outbox_quarantine_userId_createdAt` ON `long_term_goal_outbox_quarantine` (`userId`, `createdAt`)")
    execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_goal_outbox_quarantine_userId_requestId` ON `long_term_goal_outbox_quarantine` (`userId`, `requestId`)")
    // Copies every row unfiltered. The plain INSERT fails if a (userId, requestKey) is already in
    // quarantine.
    execSQL(
        """
        INSERT INTO `long_term_goal_outbox_quarantine`
        (`userId`, `requestKey`, `requestId`, `commandType`, `goalId`, `expectedRevision`, `action`,
         `category`, `periodDays`, `yearReasonId`, `attemptCount`, `createdAt`, `updatedAt`, `reason`)
        SELECT `userId`, `requestKey`, `requestId`, `commandType`, `goalId`, `expectedRevision`, `action`,
               `category`, `periodDays`, `yearReasonId`, `attemptCount`, `createdAt`, `updatedAt`,
               'missing_frozen_timezone'
        FROM `long_term_goal_outbox`
        """.trimIndent()
    )
}

// Copies insight confirmations without a checkpoint identity into quarantine and clears them.
private fun SupportSQLiteDatabase.quarantineUnboundInsightConfirmations() {
    execSQL(
        """
        CREATE TABLE IF NOT EXISTS `long_term_review_insight_quarantine` (
            `userId` TEXT NOT NULL,
            `sourceKind` TEXT NOT NULL,
            `rowKey` TEXT NOT NULL,
            `periodId` TEXT NOT NULL,
            `insightConfirmation` TEXT NOT NULL,
            `reason` TEXT NOT NULL,
            PRIMARY KEY(`userId`, `sourceKind`, `rowKey`)
        )
        """.trimIndent()
    )
    execSQL(
        "CREATE INDEX IF NOT EXISTS `index_long_term_review_insight_quarantine_userId` " +
            "ON `long_term_review_insight_quarantine` (`userId`)"
    )
    // Each triple gives the table suffix, the column stored as rowKey and the sourceKind label.
    // E.g. an outbox row with requestId q7 is stored with sourceKind outbox and rowKey q7, and
    // drafts rows are labelled draft.
    listOf(
        Triple("canonical", "periodId", "canonical"),
        Triple("drafts", "periodId", "draft"),
        Triple("outbox", "requestId", "outbox")
    ).forEach { (table, key, sourceKind) ->
        execSQL(
            """
            INSERT INTO `long_term_review_insight_quarantine`
            (`userId`, `sourceKind`, `rowKey`, `periodId`, `insightConfirmation`, `reason`)
            SELECT `userId`, '$sourceKind', `$key`, `periodId`, `insightConfirmation`,
                   'missing_checkpoint_identity'
            FROM `long_term_review_$table`
            WHERE `insightConfirmation` IS NOT NULL
            """.trimIndent()
        )
        // Clears the column in every row; this must follow the copy, or the confirmations are
        // lost.
        execSQL(
            "UPDATE `long_term_review_$table` SET `insightConfirmation` = NULL"
        )
    }
}
