package com.tortelix.bridavik.database

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import material2.MigrationSupport
import material2.SchemaReader
import schema.ColumnInfo
import schema.ProfileEditLambdaA
import schema.ProfileEditLambdaC
import schema.ScreenButtonLambda
import sql.LoadCallback
import sqlite.TransactionContinuation

// Builds the open delegate: schema validation, table creation and drop,
// and the open and migration hooks.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class BridavikDatabase_Impl : BridavikDatabase() {
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, which Room compares with the version stored in the
    // file to decide whether migrations run. The second argument is the identity string that
    // createAllTables also writes into room_master_table, and the two copies must match character
    // for character.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(111, "bf49d9434f7c638a511f0592def1d032",
        "12b9451650951f495bac078b997dac91") {
      // Each statement runs in order on the given connection. IF NOT EXISTS lets a repeated call
      // over tables that already exist pass instead of failing. Each index is created right after
      // its own table, because an index cannot be created before its table exists.
      public override fun createAllTables(connection: TransactionContinuation) {
        // id is the table's only primary key and has type INTEGER, so it aliases SQLite's rowid.
        // There is no AUTOINCREMENT, so after the row with the highest id is deleted, that id can
        // be handed out again. Only deletedAt may be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `user_data` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `quittr_date` INTEGER NOT NULL, `install_date` INTEGER NOT NULL, `quitReason` TEXT NOT NULL, `maxQuittrDays` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `dailyReportCompleted` INTEGER NOT NULL, `lastTaskResetDate` TEXT NOT NULL, `pornTrackingStartTime` INTEGER NOT NULL, `masturbationTrackingStartTime` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER, PRIMARY KEY(`id`))", connection)
        // At most one user_data row may exist for each (userId, serverId) pair. A second insert
        // with both values equal conflicts unless it replaces or updates the existing row.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_data_userId_serverId` ON `user_data` (`userId`, `serverId`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `achievements` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `daysRequired` INTEGER NOT NULL, `description` TEXT NOT NULL, `isUnlocked` INTEGER NOT NULL, `unlockedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        // The userId index on achievements is not unique, so one user may hold any number of
        // achievement rows. Each row is still unique by id.
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_achievements_userId` ON `achievements` (`userId`)", connection)
        // AUTOINCREMENT makes app_id strictly increasing and never reuses an id while the table
        // exists, even after the highest row is deleted. SQLite tracks the last value in
        // sqlite_sequence to do this.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `app_info` (`app_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `block_status` INTEGER NOT NULL, `created_time` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL)", connection)
        // The year_reasons ids are AUTOINCREMENT and never reused. deletedAt is the only column
        // allowed to be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `year_reasons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `content` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `deletedAt` INTEGER)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_year_reasons_userId` ON `year_reasons` (`userId`)", connection)
        // year_reasons gets both a plain userId index and a unique (userId, serverId) index.
        // Validation expects both indices, with the same names and uniqueness flags.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_year_reasons_userId_serverId` ON `year_reasons` (`userId`, `serverId`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `diary_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `hasRevisited` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `deletedAt` INTEGER)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_diary_entries_userId` ON `diary_entries` (`userId`)", connection)
        // A diary entry's serverId may be used once per user. Rows of different users may share a
        // serverId.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_diary_entries_userId_serverId` ON `diary_entries` (`userId`, `serverId`)", connection)
        // auth_users is keyed by the text userId alone. weChatOpenId is the only nullable column,
        // so a user row can exist without it.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `auth_users` (`userId` TEXT NOT NULL, `isLoggedIn` INTEGER NOT NULL, `weChatOpenId` TEXT, PRIMARY KEY(`userId`))", connection)
        // `order` is an SQL keyword, so every query that names this column must keep it quoted.
        // The primary key is (userId, id), which lets the same id exist for different users.
        // Within one user, activityName and serverId are each unique as well.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `activity_configs` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `activityName` TEXT NOT NULL, `description` TEXT NOT NULL, `activityType` TEXT NOT NULL, `icon` TEXT NOT NULL, `creater` TEXT NOT NULL, `order` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER, PRIMARY KEY(`userId`, `id`))", connection)
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_configs_userId_activityName` ON `activity_configs` (`userId`, `activityName`)", connection)
        // This unique index covers the same two columns, in the same order, as the primary key of
        // activity_configs. Validation expects it to exist, so removing it here without removing
        // its entry in onValidateSchema fails the check.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_configs_userId_id` ON `activity_configs` (`userId`, `id`)", connection)
        // serverId is unique per user in activity_configs, alongside the primary key and the
        // activityName index. An insert that repeats any of the three for the same user conflicts.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_configs_userId_serverId` ON `activity_configs` (`userId`, `serverId`)", connection)
        // The foreign key points at the two-column key (userId, id) of activity_configs. SQLite
        // only accepts this while the parent side is a primary key or unique index on exactly
        // those columns, so changing that key turns every write to this table into a foreign key
        // mismatch error. With enforcement on, deleting a config deletes its reflections. Because
        // ON UPDATE is NO ACTION, changing a parent key that reflections still use fails.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `dopamine_reflections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `activityId` TEXT NOT NULL, `activityDate` TEXT NOT NULL, `occurredAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isBackfilled` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `deletedAt` INTEGER, `behaviorSubmissionId` TEXT, FOREIGN KEY(`userId`, `activityId`) REFERENCES `activity_configs`(`userId`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityDate` ON `dopamine_reflections` (`userId`, `activityDate`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityDate_activityId` ON `dopamine_reflections` (`userId`, `activityDate`, `activityId`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_activityId` ON `dopamine_reflections` (`activityId`)", connection)
        // The child columns of the foreign key, (userId, activityId), have their own index in this
        // order. When a config row is deleted, SQLite can use it to find the reflections to
        // cascade to instead of scanning the whole table.
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityId` ON `dopamine_reflections` (`userId`, `activityId`)", connection)
        // A reflection's serverId may be used once per user. behaviorSubmissionId and deletedAt
        // are the only nullable columns of this table.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_serverId` ON `dopamine_reflections` (`userId`, `serverId`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `dopamine_checkin_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `checkinDate` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `isBackfilled` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER)", connection)
        // Each user can hold one check-in row per checkinDate. SQLite compares text byte for byte
        // under its default collation, so two spellings of the same day count as different rows
        // and do not collide.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_checkin_days_userId_checkinDate` ON `dopamine_checkin_days` (`userId`, `checkinDate`)", connection)
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_checkin_days_userId_serverId` ON `dopamine_checkin_days` (`userId`, `serverId`)", connection)
        // makeup_edit_quota has no columns outside its three-part key. The existence of a row is
        // the whole record, and a given (userId, yearMonth, targetDate) can be stored only once.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `makeup_edit_quota` (`userId` TEXT NOT NULL, `yearMonth` TEXT NOT NULL, `targetDate` TEXT NOT NULL, PRIMARY KEY(`userId`, `yearMonth`, `targetDate`))", connection)
        // Unlike the other tables, challenge_table stores userId as INTEGER; its expected column
        // entry also says INTEGER. completedAt, failedAt and deletedAt are the only nullable
        // columns. challengeId is AUTOINCREMENT and never reused.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `challenge_table` (`challengeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT NOT NULL, `targetValue` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `initial_time` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isFailed` INTEGER NOT NULL, `completedCheckinCount` INTEGER NOT NULL, `completedAt` INTEGER, `failedAt` INTEGER, `closedByMigration` INTEGER NOT NULL, `ruleVersion` INTEGER NOT NULL, `masturbation_initial_time` INTEGER NOT NULL, `isMasturbationFreeFailed` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER)", connection)
        // Each challenge's serverId is unique per user. The userId in that pair is the INTEGER
        // column of this table.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_challenge_table_userId_serverId` ON `challenge_table` (`userId`, `serverId`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `activity_daily_clicks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `activityId` TEXT NOT NULL, `clickedDate` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_activity_daily_clicks_userId_clickedDate` ON `activity_daily_clicks` (`userId`, `clickedDate`)", connection)
        // A user can store one click row per activity per clickedDate. A second click on the same
        // day conflicts, while the same activity on another date is a new row. The other two
        // indices on this table are not unique.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_daily_clicks_userId_activityId_clickedDate` ON `activity_daily_clicks` (`userId`, `activityId`, `clickedDate`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_activity_daily_clicks_userId_activityId` ON `activity_daily_clicks` (`userId`, `activityId`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `audio_collection_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `activity_collection_ID` TEXT NOT NULL, `type` TEXT NOT NULL, `collection_progress` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_audio_collection_history_userId` ON `audio_collection_history` (`userId`)", connection)
        // This single-column index on activity_collection_ID is not unique. The uniqueness rule
        // sits on the three-column index that follows.
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_audio_collection_history_activity_collection_ID` ON `audio_collection_history` (`activity_collection_ID`)", connection)
        // Each user may hold one history row per (activity_collection_ID, type). The same
        // collection id with a different type is a separate row.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_collection_history_userId_activity_collection_ID_type` ON `audio_collection_history` (`userId`, `activity_collection_ID`, `type`)", connection)
        // The key (userId, date) allows one health value per user per date. Writing the same day
        // again conflicts unless it replaces or updates the existing row.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `health_value_history` (`userId` TEXT NOT NULL, `date` TEXT NOT NULL, `healthValue` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `date`))", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `early_rise_checkins` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `date` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER, `checkinTime` INTEGER NOT NULL)", connection)
        // Each user may hold one early-rise check-in per date. The comparison is exact text, so
        // two spellings of the same day do not collide.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_early_rise_checkins_userId_date` ON `early_rise_checkins` (`userId`, `date`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_early_rise_checkins_userId` ON `early_rise_checkins` (`userId`)", connection)
        // The early-rise serverId is also unique per user, alongside the per-date rule. An insert
        // has to satisfy both indices.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_early_rise_checkins_userId_serverId` ON `early_rise_checkins` (`userId`, `serverId`)", connection)
        // dopamine_stats_snapshot holds one row per user, keyed by userId alone. Every column is
        // NOT NULL, so a row must be written complete, including relapseRiskTrendJson.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `dopamine_stats_snapshot` (`userId` TEXT NOT NULL, `pornVictoryDays` INTEGER NOT NULL, `pornBestStreak` INTEGER NOT NULL, `masturbationVictoryDays` INTEGER NOT NULL, `masturbationBestStreak` INTEGER NOT NULL, `checkinAbstinenceVictoryDays` INTEGER NOT NULL, `checkinAbstinenceBestStreak` INTEGER NOT NULL, `relapseRiskSetGoalDaysLast7` INTEGER NOT NULL, `relapseRiskSportDaysLast7` INTEGER NOT NULL, `relapseRiskGoodMoodDaysLast7` INTEGER NOT NULL, `relapseRiskPornDaysLast7` INTEGER NOT NULL, `relapseRiskMasturbationDaysLast7` INTEGER NOT NULL, `relapseRiskHasEverCheckedIn` INTEGER NOT NULL, `relapseRiskTrendJson` TEXT NOT NULL, `sourceDirty` INTEGER NOT NULL, `lastMutationAt` INTEGER NOT NULL, `lastGoodCalculatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection)
        // The key (userId, year) allows one stats row per user per year. monthlyCounts is kept as
        // TEXT and is NOT NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `dopamine_porn_year_stats` (`userId` TEXT NOT NULL, `year` INTEGER NOT NULL, `monthlyCounts` TEXT NOT NULL, `lastGoodCalculatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `year`))", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `dns_blocked_domains` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `domain` TEXT NOT NULL, `isWildcard` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)", connection)
        // A domain can be listed once per user. Under SQLite's default BINARY collation the
        // comparison is case sensitive, so two spellings that differ only in letter case are
        // separate rows.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_dns_blocked_domains_userId_domain` ON `dns_blocked_domains` (`userId`, `domain`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `app_network_block_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)", connection)
        // A packageName can have one rule per user. The comparison is exact text, so names
        // differing only in case do not collide.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_network_block_rules_userId_packageName` ON `app_network_block_rules` (`userId`, `packageName`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `sync_upload_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `entityType` TEXT NOT NULL, `serverId` TEXT NOT NULL, `clientChangeId` TEXT NOT NULL, `state` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `lastAttemptAt` INTEGER, `errorMessage` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)", connection)
        // The index columns run userId, state, createdAt. A lookup that fixes the user and the
        // state can therefore read matching rows already ordered by createdAt.
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_sync_upload_queue_userId_state_createdAt` ON `sync_upload_queue` (`userId`, `state`, `createdAt`)", connection)
        // The queue holds at most one entry per (userId, entityType, serverId). Queuing the same
        // entity again conflicts unless the existing row is replaced or updated.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_upload_queue_userId_entityType_serverId` ON `sync_upload_queue` (`userId`, `entityType`, `serverId`)", connection)
        // sync_device_state is keyed by a text id. Its deviceId and createdAt columns are both NOT
        // NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `sync_device_state` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        // sync_user_state holds one row per user. Only localDataInitialized is required; every
        // other column may be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `sync_user_state` (`userId` TEXT NOT NULL, `localDataInitialized` INTEGER NOT NULL, `firstFullPushCompletedAt` INTEGER, `restoreCompletedAt` INTEGER, `lastPushSuccessAt` INTEGER, `lastSnapshotSuccessAt` INTEGER, `latestServerReceivedAt` INTEGER, `restoreCursor` TEXT, `lastErrorStage` TEXT, `lastErrorMessage` TEXT, PRIMARY KEY(`userId`))", connection)
        // The key (userId, operation) allows one state row per operation per user.
        // inputFingerprint and httpStatus are the only nullable columns.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `sync_operation_states` (`userId` TEXT NOT NULL, `operation` TEXT NOT NULL, `inputFingerprint` TEXT, `errorCode` TEXT NOT NULL, `disposition` TEXT NOT NULL, `message` TEXT NOT NULL, `httpStatus` INTEGER, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `operation`))", connection)
        // `key` is an SQLite keyword and has to stay quoted in any hand-written query. Each user
        // holds at most one row per key and at most one row per serverId. A second insert that
        // repeats either value for the same user conflicts.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `sync_pref_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `key` TEXT NOT NULL, `serverId` TEXT NOT NULL, `valueJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `deletedAt` INTEGER)", connection)
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_pref_entries_userId_key` ON `sync_pref_entries` (`userId`, `key`)", connection)
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_pref_entries_userId_serverId` ON `sync_pref_entries` (`userId`, `serverId`)", connection)
        // recovery_progress_snapshot holds one row per user, and every column is NOT NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `recovery_progress_snapshot` (`userId` TEXT NOT NULL, `journeyDaysHighWater` INTEGER NOT NULL, `relapseDaysHighWater` INTEGER NOT NULL, `totalCheckinsHighWater` INTEGER NOT NULL, `totalNaturalDaysHighWater` INTEGER NOT NULL, `totalDiariesHighWater` INTEGER NOT NULL, `totalEarlyRiseHighWater` INTEGER NOT NULL, `lastReconciledAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection)
        // recovery_display_snapshot holds one row per user. relapseRiskTriggerLabel and
        // recommendationJson are the only columns allowed to be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `recovery_display_snapshot` (`userId` TEXT NOT NULL, `overallPercent` INTEGER NOT NULL, `quitDays` INTEGER NOT NULL, `todayScore` INTEGER NOT NULL, `betterThanPercent` INTEGER NOT NULL, `systemsJson` TEXT NOT NULL, `triggerRiskScore` INTEGER NOT NULL, `triggerRiskLevel` TEXT NOT NULL, `riskItemsJson` TEXT NOT NULL, `relapseRiskFactorsJson` TEXT NOT NULL, `relapseRiskTrendJson` TEXT NOT NULL, `relapseRiskTriggerLabel` TEXT, `isRiskInsufficientData` INTEGER NOT NULL, `keyFactsJson` TEXT NOT NULL, `addictionProfileJson` TEXT NOT NULL, `todaySuggestion` TEXT NOT NULL, `recommendationJson` TEXT, `calculatedDate` TEXT NOT NULL, `modelVersion` INTEGER NOT NULL, `sourceDirty` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection)
        // behavior_outbox is keyed by requestId alone, across all users. The lease, error and
        // acceptance columns, plus relapseSubmissionId, are the only nullable ones.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_outbox` (`requestId` TEXT NOT NULL, `userId` TEXT NOT NULL, `submissionKind` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `status` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `activityCatalogVersion` INTEGER NOT NULL, `activityMode` TEXT NOT NULL, `selectedActivityIdsJson` TEXT NOT NULL, `clientCompletedAt` INTEGER NOT NULL, `sourceDeviceId` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `nextAttemptAt` INTEGER NOT NULL, `leaseOwner` TEXT, `leaseExpiresAt` INTEGER, `lastHttpStatus` INTEGER, `lastErrorCode` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `acceptedAt` INTEGER, `relapseSubmissionId` TEXT, `operation` TEXT NOT NULL, `mutationGroupId` TEXT NOT NULL, PRIMARY KEY(`requestId`))", connection)
        // The index order is userId, status, nextAttemptAt. A lookup for one user and status can
        // therefore read rows already ordered by nextAttemptAt.
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_outbox_userId_status_nextAttemptAt` ON `behavior_outbox` (`userId`, `status`, `nextAttemptAt`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_outbox_userId_localDate` ON `behavior_outbox` (`userId`, `localDate`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_relapse_drafts` (`requestId` TEXT NOT NULL, `submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `payloadContextJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `legacyRouteRecoverable` INTEGER NOT NULL, PRIMARY KEY(`requestId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_drafts_userId` ON `behavior_relapse_drafts` (`userId`)", connection)
        // submissionId is unique across the whole table, not per user. Two drafts can never share
        // one, even when they belong to different users.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_drafts_submissionId` ON `behavior_relapse_drafts` (`submissionId`)", connection)
        // Completions are keyed by submissionId alone, so each submission has at most one
        // questionnaire completion row.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_relapse_questionnaire_completions` (`submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`submissionId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_questionnaire_completions_userId` ON `behavior_relapse_questionnaire_completions` (`userId`)", connection)
        // Relapse states are keyed by submissionId. supersedesSubmissionId,
        // supersededBySubmissionId and deletionRequestId are the nullable columns, and two of
        // those three carry unique indices below.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_relapse_states` (`submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `submissionKind` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `clientCompletedAt` INTEGER NOT NULL, `occurredAt` INTEGER NOT NULL, `occurredAtPrecision` TEXT NOT NULL, `activityCatalogVersion` INTEGER NOT NULL, `activityMode` TEXT NOT NULL, `selectedActivitiesJson` TEXT NOT NULL, `sourceDeviceId` TEXT NOT NULL, `supersedesSubmissionId` TEXT, `supersededBySubmissionId` TEXT, `serverStatus` TEXT NOT NULL, `deletionRequestId` TEXT, `questionnaireDetailsAvailable` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`submissionId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_states_userId_localDate` ON `behavior_relapse_states` (`userId`, `localDate`)", connection)
        // SQLite treats every NULL as distinct in a unique index, so a user may have any number of
        // rows with no supersedesSubmissionId. Only a non-null value is limited to one row per
        // user. For example, two rows for one user that both supersede the same submission
        // conflict, while two rows that supersede nothing do not.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_userId_supersedesSubmissionId` ON `behavior_relapse_states` (`userId`, `supersedesSubmissionId`)", connection)
        // requestId is unique on its own across all users, and submissionId is the primary key as
        // well. One row therefore carries both a unique submission and a unique request, and
        // neither id can be reused by a second row.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_requestId` ON `behavior_relapse_states` (`requestId`)", connection)
        // deletionRequestId is unique across the whole table, not per user, and it is nullable.
        // Every row without a deletion request passes, but two rows carrying the same non-null id
        // conflict even when they belong to different users.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_deletionRequestId` ON `behavior_relapse_states` (`deletionRequestId`)", connection)
        // cursor is nullable here, unlike the NOT NULL cursor of
        // behavior_episode_action_reconciliation_states. A user's row can therefore exist before
        // any cursor is stored.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_reconciliation_states` (`userId` TEXT NOT NULL, `cursor` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection)
        // The key (userId, localDate) allows one daily state per user per local date. Every column
        // is NOT NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_daily_states` (`userId` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `activityCatalogVersion` INTEGER NOT NULL, `activityMode` TEXT NOT NULL, `selectedActivityIdsJson` TEXT NOT NULL, `firstCompletedAt` INTEGER NOT NULL, `lastSubmittedAt` INTEGER NOT NULL, `lastServerReceivedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `localDate`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_daily_states_userId_lastSubmittedAt` ON `behavior_daily_states` (`userId`, `lastSubmittedAt`)", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `abstinence_legacy_baseline_outbox` (`requestId` TEXT NOT NULL, `userId` TEXT NOT NULL, `metric` TEXT NOT NULL, `migrationVersion` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `sourceDeviceId` TEXT NOT NULL, `migrationCutoffAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `lastErrorCode` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `acceptedAt` INTEGER, PRIMARY KEY(`requestId`))", connection)
        // Each user may hold one baseline row per (metric, migrationVersion). A second request for
        // the same pair conflicts, even though requestId is the primary key.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_abstinence_legacy_baseline_outbox_userId_metric_migrationVersion` ON `abstinence_legacy_baseline_outbox` (`userId`, `metric`, `migrationVersion`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_abstinence_legacy_baseline_outbox_userId_status` ON `abstinence_legacy_baseline_outbox` (`userId`, `status`)", connection)
        // The key (userId, metric) allows one projection per metric per user. Every column is NOT
        // NULL, algorithmVersion included.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `abstinence_authority_projection` (`userId` TEXT NOT NULL, `metric` TEXT NOT NULL, `authorityState` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `calculatedAt` INTEGER NOT NULL, `elapsedDays` INTEGER NOT NULL, `algorithmVersion` TEXT NOT NULL, `factHighWatermark` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `metric`))", connection)
        // behavior_fact_projection_states holds one row per user. appliedAt, lastFailureTarget and
        // lastFailureAt are the only nullable columns.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_fact_projection_states` (`userId` TEXT NOT NULL, `requestedGeneration` INTEGER NOT NULL, `appliedGeneration` INTEGER NOT NULL, `pendingTargets` INTEGER NOT NULL, `lastMutationKind` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL, `appliedAt` INTEGER, `failureCount` INTEGER NOT NULL, `lastFailureTarget` TEXT, `lastFailureAt` INTEGER, PRIMARY KEY(`userId`))", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_episode_action_facts` (`recommendationInstanceId` TEXT NOT NULL, `userId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `actionAttemptId` TEXT, `factJson` TEXT NOT NULL, `clientUpdatedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `recommendationInstanceId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_facts_userId_episodeId` ON `behavior_episode_action_facts` (`userId`, `episodeId`)", connection)
        // actionAttemptId may be NULL, and NULLs never collide in a SQLite unique index. The
        // one-fact-per-attempt-per-user rule therefore only binds rows that actually carry an
        // attempt id. Rows without one are limited only by the (userId, recommendationInstanceId)
        // primary key.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_action_facts_userId_actionAttemptId` ON `behavior_episode_action_facts` (`userId`, `actionAttemptId`)", connection)
        // The key (userId, requestId) scopes request ids to a user. The lease and error columns
        // and acceptedAt may be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_episode_action_outbox` (`requestId` TEXT NOT NULL, `userId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `nextAttemptAt` INTEGER NOT NULL, `leaseOwner` TEXT, `leaseExpiresAt` INTEGER, `lastHttpStatus` INTEGER, `lastErrorCode` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `acceptedAt` INTEGER, PRIMARY KEY(`userId`, `requestId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_outbox_userId_status_nextAttemptAt` ON `behavior_episode_action_outbox` (`userId`, `status`, `nextAttemptAt`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_outbox_userId_recommendationInstanceId` ON `behavior_episode_action_outbox` (`userId`, `recommendationInstanceId`)", connection)
        // cursor is NOT NULL here, so a reconciliation row cannot exist without a cursor. The
        // plain behavior_reconciliation_states table allows one.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_episode_action_reconciliation_states` (`userId` TEXT NOT NULL, `cursor` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection)
        // The key (userId, sosEventId) scopes event ids to a user. sourceTimezone is the only
        // nullable column.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_sos_events` (`userId` TEXT NOT NULL, `sosEventId` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `recommendationPending` INTEGER NOT NULL, `sourceTimezone` TEXT, PRIMARY KEY(`userId`, `sosEventId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_sos_events_userId_startedAt` ON `behavior_sos_events` (`userId`, `startedAt`)", connection)
        // The cache is keyed by four columns: userId, episodeType, episodeId, slotKey.
        // predecessorRecommendationInstanceId and nextDecisionJson may be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_episode_recommendation_cache` (`userId` TEXT NOT NULL, `episodeType` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `slotKey` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, `predecessorRecommendationInstanceId` TEXT, `actionKey` TEXT NOT NULL, `reasonCode` TEXT NOT NULL, `recommendationModelVersion` TEXT NOT NULL, `title` TEXT NOT NULL, `reason` TEXT NOT NULL, `estimatedDurationSeconds` INTEGER NOT NULL, `generatedAt` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, `nextDecisionJson` TEXT, PRIMARY KEY(`userId`, `episodeType`, `episodeId`, `slotKey`))", connection)
        // A recommendationInstanceId can appear in only one cache slot per user. Writing the same
        // instance into a second slot conflicts.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_recommendation_cache_userId_recommendationInstanceId` ON `behavior_episode_recommendation_cache` (`userId`, `recommendationInstanceId`)", connection)
        // The key (userId, episodeType, episodeId) gives one anchor per episode per user. It
        // stores a single recommendationInstanceId and no other data.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_episode_recommendation_anchor` (`userId` TEXT NOT NULL, `episodeType` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, PRIMARY KEY(`userId`, `episodeType`, `episodeId`))", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_episode_outcome_corrections` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, `actionAttemptId` TEXT NOT NULL, `correctionVersion` INTEGER NOT NULL, `previousResult` TEXT NOT NULL, `immediateResult` TEXT NOT NULL, `correctedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `actionAttemptId`, `correctionVersion`))", connection)
        // requestId is unique per user even though it is not part of the primary key.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_outcome_corrections_userId_requestId` ON `behavior_episode_outcome_corrections` (`userId`, `requestId`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_episode_outcome_corrections_userId_recommendationInstanceId` ON `behavior_episode_outcome_corrections` (`userId`, `recommendationInstanceId`)", connection)
        // The key (userId, factId) identifies a fact. deletedAt and serverReceivedAt are the only
        // nullable columns.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `behavior_completion_facts` (`factId` TEXT NOT NULL, `userId` TEXT NOT NULL, `completionType` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `sourceRevisionAt` INTEGER NOT NULL, `deletedAt` INTEGER, `serverReceivedAt` INTEGER, PRIMARY KEY(`userId`, `factId`))", connection)
        // A user may hold one fact per (completionType, sourceId). A second fact for the same
        // source conflicts unless the existing one is replaced or updated.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_completion_facts_userId_completionType_sourceId` ON `behavior_completion_facts` (`userId`, `completionType`, `sourceId`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_behavior_completion_facts_userId_localDate` ON `behavior_completion_facts` (`userId`, `localDate`)", connection)
        // The key is (userId, scope, periodId). decisionInstanceId is the only nullable column.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `next_decision_period_cache` (`userId` TEXT NOT NULL, `scope` TEXT NOT NULL, `periodId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `windowStartedAt` INTEGER NOT NULL, `windowExpiresAt` INTEGER NOT NULL, `authorityVersion` INTEGER NOT NULL, `decisionInstanceId` TEXT, `resolutionJson` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `scope`, `periodId`))", connection)
        // sourceId is unique per user across every scope and period. Two periods of one user
        // cannot point at the same source.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_next_decision_period_cache_userId_sourceId` ON `next_decision_period_cache` (`userId`, `sourceId`)", connection)
        // The key (userId, requestId) scopes requests to a user. serverReceivedAt and terminalCode
        // may be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `next_decision_period_outbox` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `scope` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `command` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `terminalCode` TEXT, PRIMARY KEY(`userId`, `requestId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_next_decision_period_outbox_userId_scope_sourceId_status` ON `next_decision_period_outbox` (`userId`, `scope`, `sourceId`, `status`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_next_decision_period_outbox_userId_decisionInstanceId` ON `next_decision_period_outbox` (`userId`, `decisionInstanceId`)", connection)
        // proactive_projection_states holds one row per user. cursor is the only nullable column.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_projection_states` (`userId` TEXT NOT NULL, `snapshotVersion` INTEGER NOT NULL, `state` TEXT NOT NULL, `reason` TEXT NOT NULL, `serverTime` INTEGER NOT NULL, `gatesJson` TEXT NOT NULL, `cursor` TEXT, `syncedAt` INTEGER NOT NULL, `observationWindowsJson` TEXT NOT NULL, `planReviewsJson` TEXT NOT NULL, PRIMARY KEY(`userId`))", connection)
        // The key (userId, riskWindowId) identifies a risk window. position and revision are NOT
        // NULL integers, and no index covers them.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_risk_window_projections` (`userId` TEXT NOT NULL, `riskWindowId` TEXT NOT NULL, `position` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `riskWindowId`))", connection)
        // The key (userId, planId) gives one row per plan. revision and version are separate NOT
        // NULL integers.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_plan_projections` (`userId` TEXT NOT NULL, `planId` TEXT NOT NULL, `revision` INTEGER NOT NULL, `version` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `planId`))", connection)
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_instance_projections` (`userId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `planId` TEXT NOT NULL, `planRevision` INTEGER NOT NULL, `version` INTEGER NOT NULL, `status` TEXT NOT NULL, `scheduledAt` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `instanceId`))", connection)
        // Each decisionInstanceId may appear in at most one instance row per user.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_proactive_instance_projections_userId_decisionInstanceId` ON `proactive_instance_projections` (`userId`, `decisionInstanceId`)", connection)
        // The index order is userId, planId, status, scheduledAt. A lookup that fixes the first
        // three can read rows ordered by scheduledAt.
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_proactive_instance_projections_userId_planId_status_scheduledAt` ON `proactive_instance_projections` (`userId`, `planId`, `status`, `scheduledAt`)", connection)
        // The key (userId, decisionInstanceId) identifies a decision. evidenceRevision is TEXT,
        // unlike the INTEGER revision columns elsewhere, and it may be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_decision_projections` (`userId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `actionKey` TEXT NOT NULL, `reasonKey` TEXT NOT NULL, `evidenceRevision` TEXT, `executionSpecJson` TEXT NOT NULL, `contractVersion` INTEGER NOT NULL, PRIMARY KEY(`userId`, `decisionInstanceId`))", connection)
        // Each instanceId may carry only one decision per user.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_proactive_decision_projections_userId_instanceId` ON `proactive_decision_projections` (`userId`, `instanceId`)", connection)
        // The key (userId, requestId) identifies a command. terminalCode is the only nullable
        // column.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_command_outbox` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `targetType` TEXT NOT NULL, `targetId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL, `command` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `terminalCode` TEXT, PRIMARY KEY(`userId`, `requestId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_proactive_command_outbox_userId_status_createdAt` ON `proactive_command_outbox` (`userId`, `status`, `createdAt`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_proactive_command_outbox_userId_targetType_targetId` ON `proactive_command_outbox` (`userId`, `targetType`, `targetId`)", connection)
        // The key (userId, instanceId) allows one schedule intent per instance per user. Every
        // column is NOT NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_schedule_intents` (`userId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL, `operation` TEXT NOT NULL, `scheduledAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `instanceId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_proactive_schedule_intents_userId_status_scheduledAt` ON `proactive_schedule_intents` (`userId`, `status`, `scheduledAt`)", connection)
        // The key (userId, requestId) identifies an outcome. serverReceivedAt, suggestion and
        // terminalCode may be NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `proactive_action_outcomes` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `actionAttemptId` TEXT NOT NULL, `expectedRevision` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `outcome` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `reportedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `suggestion` TEXT, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `terminalCode` TEXT, PRIMARY KEY(`userId`, `requestId`))", connection)
        // For one user, each (actionAttemptId, revision) pair may be reported once. A new revision
        // of the same attempt is a separate row.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_proactive_action_outcomes_userId_actionAttemptId_revision` ON `proactive_action_outcomes` (`userId`, `actionAttemptId`, `revision`)", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_proactive_action_outcomes_userId_status_createdAt` ON `proactive_action_outcomes` (`userId`, `status`, `createdAt`)", connection)
        // The three recoveryAnswersJson columns are the only columns in the schema with a DEFAULT.
        // An insert that leaves this column out stores the text [] instead of failing the NOT NULL
        // check.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_review_canonical` (`userId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `coverage` TEXT NOT NULL, `goalId` TEXT, `goalSemanticRevision` INTEGER, `goalCycleStartedAt` INTEGER, `goalProgress` TEXT, `goalCorrectionExpiresAt` INTEGER, `revision` INTEGER NOT NULL, `updatedAt` INTEGER, `insightConfirmation` TEXT, `insightCheckpointId` TEXT, `insightCheckpointRevision` INTEGER, `recoveryAnswersJson` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`userId`, `periodId`))", connection)
        // Drafts are keyed by (userId, periodId), so each period holds one draft per user.
        // baseRevision is NOT NULL.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_review_drafts` (`userId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `baseRevision` INTEGER NOT NULL, `coverage` TEXT NOT NULL, `goalProgress` TEXT, `updatedAt` INTEGER NOT NULL, `insightConfirmation` TEXT, `insightCheckpointId` TEXT, `insightCheckpointRevision` INTEGER, `recoveryAnswersJson` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`userId`, `periodId`))", connection)
        // Outbox rows are keyed by (userId, requestId). A separate unique index also limits each
        // period to one row per user.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_review_outbox` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `expectedRevision` INTEGER NOT NULL, `timezone` TEXT NOT NULL, `coverage` TEXT NOT NULL, `goalProgress` TEXT, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `insightConfirmation` TEXT, `insightCheckpointId` TEXT, `insightCheckpointRevision` INTEGER, `recoveryAnswersJson` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`userId`, `requestId`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_long_term_review_outbox_userId_createdAt` ON `long_term_review_outbox` (`userId`, `createdAt`)", connection)
        // Only one outbox row per period per user can exist. Queuing another row for the same
        // period conflicts with the one already there.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_review_outbox_userId_periodId` ON `long_term_review_outbox` (`userId`, `periodId`)", connection)
        // `action` is an SQLite keyword and has to stay quoted. Rows are keyed by (userId,
        // requestKey), and a separate unique index also limits requestId to one row per user. Two
        // rows for one user may therefore share neither value.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_goal_outbox` (`userId` TEXT NOT NULL, `requestKey` TEXT NOT NULL, `requestId` TEXT NOT NULL, `commandType` TEXT NOT NULL, `goalId` TEXT, `expectedRevision` INTEGER NOT NULL, `action` TEXT, `category` TEXT, `periodDays` INTEGER, `yearReasonId` TEXT, `timezone` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `requestKey`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_createdAt` ON `long_term_goal_outbox` (`userId`, `createdAt`)", connection)
        // requestId is unique per user here as well as requestKey. Either value identifies a
        // single row.
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_requestId` ON `long_term_goal_outbox` (`userId`, `requestId`)", connection)
        // The quarantine table repeats the goal outbox columns without timezone and adds a NOT
        // NULL reason. Its key and unique index match the goal outbox.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_goal_outbox_quarantine` (`userId` TEXT NOT NULL, `requestKey` TEXT NOT NULL, `requestId` TEXT NOT NULL, `commandType` TEXT NOT NULL, `goalId` TEXT, `expectedRevision` INTEGER NOT NULL, `action` TEXT, `category` TEXT, `periodDays` INTEGER, `yearReasonId` TEXT, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`userId`, `requestKey`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_long_term_goal_outbox_quarantine_userId_createdAt` ON `long_term_goal_outbox_quarantine` (`userId`, `createdAt`)", connection)
        LoadCallback.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_goal_outbox_quarantine_userId_requestId` ON `long_term_goal_outbox_quarantine` (`userId`, `requestId`)", connection)
        // The key is (userId, sourceKind, rowKey). Every column is NOT NULL, insightConfirmation
        // and reason included.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_review_insight_quarantine` (`userId` TEXT NOT NULL, `sourceKind` TEXT NOT NULL, `rowKey` TEXT NOT NULL, `periodId` TEXT NOT NULL, `insightConfirmation` TEXT NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`userId`, `sourceKind`, `rowKey`))", connection)
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_long_term_review_insight_quarantine_userId` ON `long_term_review_insight_quarantine` (`userId`)", connection)
        // long_term_change_projection_state holds one row per user. checkpointCursor and
        // lastErrorAt are the only nullable columns.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_change_projection_state` (`userId` TEXT NOT NULL, `changeCursor` TEXT NOT NULL, `checkpointCursor` TEXT, `checkpointHasMore` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `lastTrustedAt` INTEGER NOT NULL, `lastAttemptAt` INTEGER NOT NULL, `lastErrorAt` INTEGER, PRIMARY KEY(`userId`))", connection)
        // long_term_change_current_projection holds one row per user. snapshotId may be NULL,
        // while revision and payloadJson may not.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_change_current_projection` (`userId` TEXT NOT NULL, `snapshotId` TEXT, `revision` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `serverTime` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection)
        // The key (userId, checkpointId, revision) lets several revisions of one checkpoint be
        // stored side by side.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS `long_term_change_checkpoint_cache` (`userId` TEXT NOT NULL, `checkpointId` TEXT NOT NULL, `revision` INTEGER NOT NULL, `revisionState` TEXT NOT NULL, `horizonDays` INTEGER NOT NULL, `windowEndDate` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `checkpointId`, `revision`))", connection)
        // The index order is userId, windowEndDate, horizonDays. It is not unique, so several
        // checkpoints may share a window end and horizon.
        LoadCallback.execute("CREATE INDEX IF NOT EXISTS `index_long_term_change_checkpoint_cache_userId_windowEndDate_horizonDays` ON `long_term_change_checkpoint_cache` (`userId`, `windowEndDate`, `horizonDays`)", connection)
        // room_master_table is created with IF NOT EXISTS and dropAllTables never drops it. After
        // a destructive reset it is still there, and the INSERT OR REPLACE that follows overwrites
        // its single row instead of adding another.
        LoadCallback.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // A fixed id combined with INSERT OR REPLACE keeps room_master_table at exactly one row,
        // however often tables are created. The text written here must stay identical to the
        // second argument of the delegate constructor. Room compares the two when it opens the
        // file and refuses to continue when they differ.
        LoadCallback.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf49d9434f7c638a511f0592def1d032')", connection)
      }

      // Room calls this when it rebuilds the file from scratch. Only the entity tables are
      // dropped; SQLite removes their indices with them. room_master_table is left for
      // createAllTables to overwrite. Every DROP uses IF EXISTS, so a schema that was only partly
      // created can still be cleared.
      public override fun dropAllTables(connection: TransactionContinuation) {
        LoadCallback.execute("DROP TABLE IF EXISTS `user_data`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `achievements`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `app_info`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `year_reasons`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `diary_entries`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `auth_users`", connection)
        // activity_configs is dropped before dopamine_reflections. When foreign keys are on,
        // SQLite first deletes every row of a parent table it drops. That delete cascades into
        // dopamine_reflections before that table is itself dropped two statements later. When
        // enforcement is off, the drop removes only the parent table.
        LoadCallback.execute("DROP TABLE IF EXISTS `activity_configs`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `dopamine_reflections`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `dopamine_checkin_days`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `makeup_edit_quota`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `challenge_table`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `activity_daily_clicks`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `audio_collection_history`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `health_value_history`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `early_rise_checkins`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `dopamine_stats_snapshot`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `dopamine_porn_year_stats`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `dns_blocked_domains`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `app_network_block_rules`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `sync_upload_queue`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `sync_device_state`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `sync_user_state`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `sync_operation_states`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `sync_pref_entries`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `recovery_progress_snapshot`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `recovery_display_snapshot`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_outbox`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_relapse_drafts`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_relapse_questionnaire_completions`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_relapse_states`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_reconciliation_states`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_daily_states`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `abstinence_legacy_baseline_outbox`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `abstinence_authority_projection`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_fact_projection_states`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_episode_action_facts`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_episode_action_outbox`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_episode_action_reconciliation_states`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_sos_events`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_episode_recommendation_cache`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_episode_recommendation_anchor`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_episode_outcome_corrections`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `behavior_completion_facts`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `next_decision_period_cache`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `next_decision_period_outbox`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_projection_states`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_risk_window_projections`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_plan_projections`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_instance_projections`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_decision_projections`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_command_outbox`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_schedule_intents`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `proactive_action_outcomes`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_review_canonical`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_review_drafts`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_review_outbox`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_goal_outbox`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_goal_outbox_quarantine`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_review_insight_quarantine`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_change_projection_state`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_change_current_projection`", connection)
        LoadCallback.execute("DROP TABLE IF EXISTS `long_term_change_checkpoint_cache`", connection)
      }

      // Nothing extra runs after createAllTables on a new file.
      public override fun onCreate(connection: TransactionContinuation) {
      }

      public override fun onOpen(connection: TransactionContinuation) {
        // SQLite starts every connection with foreign key enforcement off, so it has to be
        // switched on each time the file is opened. Without it, the ON DELETE CASCADE from
        // dopamine_reflections to activity_configs is stored but never applied. Reflections would
        // then outlive the config they point at, and nothing would reject a reflection whose
        // (userId, activityId) matches no config.
        LoadCallback.execute("PRAGMA foreign_keys = ON", connection)
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: TransactionContinuation) {
        // Runs on the connection Room migrates, before any migration step.
        MigrationSupport.prepare(connection)
      }

      // Nothing runs after migrations. The schema check happens separately in onValidateSchema.
      public override fun onPostMigrate(connection: TransactionContinuation) {
      }

      // Room runs this to check the open file against the tables declared in createAllTables. For
      // each table an expected shape is built and compared with what SchemaReader.read returns for
      // the same table. Any change to a CREATE statement needs the matching change in that table's
      // block here, or opening fails with an Expected/Found message.
      public override fun onValidateSchema(connection: TransactionContinuation): ValidationResult {
        // The LinkedHashMap keeps columns in the order they are put in, so the Expected text lists
        // them as the CREATE statement declares them. Keys are the bare column names without
        // backticks.
        val _columnsUserData: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsUserData.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsUserData.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsUserData.put("quittr_date", ColumnInfo(0, 1, "quittr_date", "INTEGER", null, true))
        _columnsUserData.put("install_date", ColumnInfo(0, 1, "install_date", "INTEGER", null, true))
        _columnsUserData.put("quitReason", ColumnInfo(0, 1, "quitReason", "TEXT", null, true))
        _columnsUserData.put("maxQuittrDays", ColumnInfo(0, 1, "maxQuittrDays", "INTEGER", null, true))
        _columnsUserData.put("lastUpdated", ColumnInfo(0, 1, "lastUpdated", "INTEGER", null, true))
        _columnsUserData.put("dailyReportCompleted", ColumnInfo(0, 1, "dailyReportCompleted", "INTEGER", null, true))
        _columnsUserData.put("lastTaskResetDate", ColumnInfo(0, 1, "lastTaskResetDate", "TEXT", null, true))
        _columnsUserData.put("pornTrackingStartTime", ColumnInfo(0, 1, "pornTrackingStartTime", "INTEGER", null, true))
        _columnsUserData.put("masturbationTrackingStartTime", ColumnInfo(0, 1, "masturbationTrackingStartTime",
            "INTEGER", null, true))
        _columnsUserData.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsUserData.put("syncUpdatedAt", ColumnInfo(0, 1, "syncUpdatedAt", "INTEGER", null, true))
        _columnsUserData.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        // Index entries mirror the CREATE INDEX statements: the index name, true where the index
        // is UNIQUE, the columns in index order, and one ASC for each column. Example: two columns
        // take two "ASC" values.
        val _indicesUserData: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesUserData.add(ScreenButtonLambda("index_user_data_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC", "ASC")))
        // user_data has no foreign keys, so this set stays empty. Adding a REFERENCES clause to
        // the table needs a matching entry here.
        val _foreignKeysUserData: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoUserData: ProfileEditLambdaC = ProfileEditLambdaC("user_data", _columnsUserData, _foreignKeysUserData, _indicesUserData)
        // The table as it exists in the open file is read here and compared with the expected
        // description built above.
        val _existingUserData: ProfileEditLambdaC = SchemaReader.read("user_data", connection)
        // Validation stops at the first table that differs and returns that table's message. Later
        // tables are not checked in the same call. A file with several mismatches therefore
        // reports only the earliest one, in the order the tables appear here.
        if (!_infoUserData.equals(_existingUserData)) {
          // The message names the table and its entity class, then prints the expected and found
          // shapes. trimMargin strips everything up to and including each leading | mark, so only
          // the text after the marks remains.
          return ValidationResult(false, """
              |user_data(com.tortelix.bridavik.database.entities.UserData).
              | Expected:
              |""".trimMargin() + _infoUserData + """
              |
              | Found:
              |""".trimMargin() + _existingUserData)
        }
        // achievements has seven NOT NULL columns keyed by id. Its single userId index is not
        // unique, and the table has no foreign keys.
        val _columnsAchievements: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsAchievements.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsAchievements.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsAchievements.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
        _columnsAchievements.put("daysRequired", ColumnInfo(0, 1, "daysRequired", "INTEGER", null, true))
        _columnsAchievements.put("description", ColumnInfo(0, 1, "description", "TEXT", null, true))
        _columnsAchievements.put("isUnlocked", ColumnInfo(0, 1, "isUnlocked", "INTEGER", null, true))
        _columnsAchievements.put("unlockedAt", ColumnInfo(0, 1, "unlockedAt", "INTEGER", null, true))
        val _indicesAchievements: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesAchievements.add(ScreenButtonLambda("index_achievements_userId", false, listOf("userId"), listOf("ASC")))
        val _foreignKeysAchievements: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoAchievements: ProfileEditLambdaC = ProfileEditLambdaC("achievements", _columnsAchievements, _foreignKeysAchievements, _indicesAchievements)
        val _existingAchievements: ProfileEditLambdaC = SchemaReader.read("achievements", connection)
        if (!_infoAchievements.equals(_existingAchievements)) {
          return ValidationResult(false, """
              |achievements(com.tortelix.bridavik.database.entities.Achievement).
              | Expected:
              |""".trimMargin() + _infoAchievements + """
              |
              | Found:
              |""".trimMargin() + _existingAchievements)
        }
        // app_info is keyed by app_id and has no indices and no foreign keys. All six columns are
        // NOT NULL.
        val _columnsAppInfo: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsAppInfo.put("app_id", ColumnInfo(1, 1, "app_id", "INTEGER", null, true))
        _columnsAppInfo.put("package_name", ColumnInfo(0, 1, "package_name", "TEXT", null, true))
        _columnsAppInfo.put("app_name", ColumnInfo(0, 1, "app_name", "TEXT", null, true))
        _columnsAppInfo.put("block_status", ColumnInfo(0, 1, "block_status", "INTEGER", null, true))
        _columnsAppInfo.put("created_time", ColumnInfo(0, 1, "created_time", "INTEGER", null, true))
        _columnsAppInfo.put("last_updated", ColumnInfo(0, 1, "last_updated", "INTEGER", null, true))
        val _indicesAppInfo: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysAppInfo: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoAppInfo: ProfileEditLambdaC = ProfileEditLambdaC("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo)
        val _existingAppInfo: ProfileEditLambdaC = SchemaReader.read("app_info", connection)
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          return ValidationResult(false, """
              |app_info(com.tortelix.bridavik.database.entities.AppInfo).
              | Expected:
              |""".trimMargin() + _infoAppInfo + """
              |
              | Found:
              |""".trimMargin() + _existingAppInfo)
        }
        // In year_reasons, id is the key and deletedAt is the only nullable column. Two indices
        // are expected: userId alone, not unique, and (userId, serverId), unique.
        val _columnsYearReasons: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsYearReasons.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsYearReasons.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsYearReasons.put("content", ColumnInfo(0, 1, "content", "TEXT", null, true))
        _columnsYearReasons.put("isSelected", ColumnInfo(0, 1, "isSelected", "INTEGER", null, true))
        _columnsYearReasons.put("isDefault", ColumnInfo(0, 1, "isDefault", "INTEGER", null, true))
        _columnsYearReasons.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsYearReasons.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsYearReasons.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsYearReasons.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        val _indicesYearReasons: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesYearReasons.add(ScreenButtonLambda("index_year_reasons_userId", false, listOf("userId"), listOf("ASC")))
        _indicesYearReasons.add(ScreenButtonLambda("index_year_reasons_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC", "ASC")))
        val _foreignKeysYearReasons: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoYearReasons: ProfileEditLambdaC = ProfileEditLambdaC("year_reasons", _columnsYearReasons, _foreignKeysYearReasons, _indicesYearReasons)
        val _existingYearReasons: ProfileEditLambdaC = SchemaReader.read("year_reasons", connection)
        if (!_infoYearReasons.equals(_existingYearReasons)) {
          return ValidationResult(false, """
              |year_reasons(com.tortelix.bridavik.database.entities.YearReason).
              | Expected:
              |""".trimMargin() + _infoYearReasons + """
              |
              | Found:
              |""".trimMargin() + _existingYearReasons)
        }
        // diary_entries has ten columns, all NOT NULL except deletedAt. It expects the plain
        // userId index and the unique (userId, serverId) index.
        val _columnsDiaryEntries: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsDiaryEntries.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsDiaryEntries.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsDiaryEntries.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
        _columnsDiaryEntries.put("content", ColumnInfo(0, 1, "content", "TEXT", null, true))
        _columnsDiaryEntries.put("type", ColumnInfo(0, 1, "type", "TEXT", null, true))
        _columnsDiaryEntries.put("hasRevisited", ColumnInfo(0, 1, "hasRevisited", "INTEGER", null, true))
        _columnsDiaryEntries.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsDiaryEntries.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsDiaryEntries.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsDiaryEntries.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        val _indicesDiaryEntries: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesDiaryEntries.add(ScreenButtonLambda("index_diary_entries_userId", false, listOf("userId"), listOf("ASC")))
        _indicesDiaryEntries.add(ScreenButtonLambda("index_diary_entries_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC", "ASC")))
        val _foreignKeysDiaryEntries: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoDiaryEntries: ProfileEditLambdaC = ProfileEditLambdaC("diary_entries", _columnsDiaryEntries, _foreignKeysDiaryEntries, _indicesDiaryEntries)
        val _existingDiaryEntries: ProfileEditLambdaC = SchemaReader.read("diary_entries", connection)
        if (!_infoDiaryEntries.equals(_existingDiaryEntries)) {
          return ValidationResult(false, """
              |diary_entries(com.tortelix.bridavik.database.entities.DiaryEntry).
              | Expected:
              |""".trimMargin() + _infoDiaryEntries + """
              |
              | Found:
              |""".trimMargin() + _existingDiaryEntries)
        }
        // auth_users is keyed by userId alone. weChatOpenId is the one column whose last argument
        // is false, because the SQL leaves it nullable.
        val _columnsAuthUsers: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsAuthUsers.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsAuthUsers.put("isLoggedIn", ColumnInfo(0, 1, "isLoggedIn", "INTEGER", null, true))
        _columnsAuthUsers.put("weChatOpenId", ColumnInfo(0, 1, "weChatOpenId", "TEXT", null, false))
        val _indicesAuthUsers: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysAuthUsers: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoAuthUsers: ProfileEditLambdaC = ProfileEditLambdaC("auth_users", _columnsAuthUsers, _foreignKeysAuthUsers, _indicesAuthUsers)
        val _existingAuthUsers: ProfileEditLambdaC = SchemaReader.read("auth_users", connection)
        if (!_infoAuthUsers.equals(_existingAuthUsers)) {
          return ValidationResult(false, """
              |auth_users(com.tortelix.bridavik.database.entities.AuthUser).
              | Expected:
              |""".trimMargin() + _infoAuthUsers + """
              |
              | Found:
              |""".trimMargin() + _existingAuthUsers)
        }
        val _columnsActivityConfigs: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        // In each column entry the first argument matches the column's place in the PRIMARY KEY
        // clause, with 0 for columns outside it. The last argument is true exactly where the
        // CREATE statement says NOT NULL. Here the key is (userId, id), so id gets 2 and userId
        // gets 1 even though id is declared first.
        _columnsActivityConfigs.put("id", ColumnInfo(2, 1, "id", "TEXT", null, true))
        _columnsActivityConfigs.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsActivityConfigs.put("activityName", ColumnInfo(0, 1, "activityName", "TEXT", null, true))
        _columnsActivityConfigs.put("description", ColumnInfo(0, 1, "description", "TEXT", null, true))
        _columnsActivityConfigs.put("activityType", ColumnInfo(0, 1, "activityType", "TEXT", null, true))
        _columnsActivityConfigs.put("icon", ColumnInfo(0, 1, "icon", "TEXT", null, true))
        _columnsActivityConfigs.put("creater", ColumnInfo(0, 1, "creater", "TEXT", null, true))
        // The column name is stored without backticks, but the SQL above needs them because
        // `order` is a keyword.
        _columnsActivityConfigs.put("order", ColumnInfo(0, 1, "order", "INTEGER", null, true))
        _columnsActivityConfigs.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsActivityConfigs.put("syncUpdatedAt", ColumnInfo(0, 1, "syncUpdatedAt", "INTEGER", null, true))
        _columnsActivityConfigs.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        // Three unique indices are expected on activity_configs, each pairing userId with
        // activityName, id or serverId. All three entries carry true.
        val _indicesActivityConfigs: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesActivityConfigs.add(ScreenButtonLambda("index_activity_configs_userId_activityName", true,
            listOf("userId", "activityName"), listOf("ASC", "ASC")))
        _indicesActivityConfigs.add(ScreenButtonLambda("index_activity_configs_userId_id", true, listOf("userId", "id"), listOf("ASC",
            "ASC")))
        _indicesActivityConfigs.add(ScreenButtonLambda("index_activity_configs_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        // activity_configs is the parent side of a foreign key but declares none itself, so its
        // own set stays empty.
        val _foreignKeysActivityConfigs: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoActivityConfigs: ProfileEditLambdaC = ProfileEditLambdaC("activity_configs", _columnsActivityConfigs, _foreignKeysActivityConfigs, _indicesActivityConfigs)
        val _existingActivityConfigs: ProfileEditLambdaC = SchemaReader.read("activity_configs", connection)
        if (!_infoActivityConfigs.equals(_existingActivityConfigs)) {
          return ValidationResult(false, """
              |activity_configs(com.tortelix.bridavik.database.entities.DopamineActivityConfig).
              | Expected:
              |""".trimMargin() + _infoActivityConfigs + """
              |
              | Found:
              |""".trimMargin() + _existingActivityConfigs)
        }
        // dopamine_reflections has eleven columns. deletedAt and behaviorSubmissionId are the only
        // ones whose last argument is false.
        val _columnsDopamineReflections: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsDopamineReflections.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsDopamineReflections.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsDopamineReflections.put("activityId", ColumnInfo(0, 1, "activityId", "TEXT", null, true))
        _columnsDopamineReflections.put("activityDate", ColumnInfo(0, 1, "activityDate", "TEXT", null, true))
        _columnsDopamineReflections.put("occurredAt", ColumnInfo(0, 1, "occurredAt", "INTEGER", null, true))
        _columnsDopamineReflections.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsDopamineReflections.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsDopamineReflections.put("isBackfilled", ColumnInfo(0, 1, "isBackfilled", "INTEGER", null, true))
        _columnsDopamineReflections.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsDopamineReflections.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        _columnsDopamineReflections.put("behaviorSubmissionId", ColumnInfo(0, 1, "behaviorSubmissionId", "TEXT", null, false))
        // All five dopamine_reflections indices must appear here with the same names; only the
        // (userId, serverId) index is unique.
        val _indicesDopamineReflections: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesDopamineReflections.add(ScreenButtonLambda("index_dopamine_reflections_userId_activityDate", false, listOf("userId",
            "activityDate"), listOf("ASC", "ASC")))
        _indicesDopamineReflections.add(ScreenButtonLambda("index_dopamine_reflections_userId_activityDate_activityId", false,
            listOf("userId", "activityDate", "activityId"), listOf("ASC", "ASC", "ASC")))
        _indicesDopamineReflections.add(ScreenButtonLambda("index_dopamine_reflections_activityId", false, listOf("activityId"),
            listOf("ASC")))
        _indicesDopamineReflections.add(ScreenButtonLambda("index_dopamine_reflections_userId_activityId", false,
            listOf("userId", "activityId"), listOf("ASC", "ASC")))
        _indicesDopamineReflections.add(ScreenButtonLambda("index_dopamine_reflections_userId_serverId", true, listOf("userId",
            "serverId"), listOf("ASC", "ASC")))
        // This is the only table in the schema with a foreign key entry. Every other table's
        // foreign key set stays empty.
        val _foreignKeysDopamineReflections: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        // This mirrors the FOREIGN KEY clause in the CREATE statement: referenced table, then the
        // ON DELETE action (CASCADE), then the ON UPDATE action (NO ACTION), then child columns
        // and parent columns in matching order. userId pairs with userId and activityId pairs with
        // id. Changing the clause in only one of the two places makes validation fail.
        _foreignKeysDopamineReflections.add(ProfileEditLambdaA("activity_configs", "CASCADE",
            "NO ACTION", listOf("userId", "activityId"), listOf("userId", "id")))
        val _infoDopamineReflections: ProfileEditLambdaC = ProfileEditLambdaC("dopamine_reflections",
            _columnsDopamineReflections, _foreignKeysDopamineReflections, _indicesDopamineReflections)
        val _existingDopamineReflections: ProfileEditLambdaC =
            SchemaReader.read("dopamine_reflections", connection)
        if (!_infoDopamineReflections.equals(_existingDopamineReflections)) {
          return ValidationResult(false, """
              |dopamine_reflections(com.tortelix.bridavik.database.entities.DopamineReflection).
              | Expected:
              |""".trimMargin() + _infoDopamineReflections + """
              |
              | Found:
              |""".trimMargin() + _existingDopamineReflections)
        }
        // dopamine_checkin_days has eight columns, and only deletedAt is nullable. Both indices
        // are unique, one on (userId, checkinDate) and one on (userId, serverId).
        val _columnsDopamineCheckinDays: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsDopamineCheckinDays.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsDopamineCheckinDays.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsDopamineCheckinDays.put("checkinDate", ColumnInfo(0, 1, "checkinDate", "TEXT", null, true))
        _columnsDopamineCheckinDays.put("completedAt", ColumnInfo(0, 1, "completedAt", "INTEGER", null, true))
        _columnsDopamineCheckinDays.put("isBackfilled", ColumnInfo(0, 1, "isBackfilled", "INTEGER", null, true))
        _columnsDopamineCheckinDays.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsDopamineCheckinDays.put("syncUpdatedAt", ColumnInfo(0, 1, "syncUpdatedAt", "INTEGER", null, true))
        _columnsDopamineCheckinDays.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        val _indicesDopamineCheckinDays: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesDopamineCheckinDays.add(ScreenButtonLambda("index_dopamine_checkin_days_userId_checkinDate", true,
            listOf("userId", "checkinDate"), listOf("ASC", "ASC")))
        _indicesDopamineCheckinDays.add(ScreenButtonLambda("index_dopamine_checkin_days_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        val _foreignKeysDopamineCheckinDays: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoDopamineCheckinDays: ProfileEditLambdaC = ProfileEditLambdaC("dopamine_checkin_days",
            _columnsDopamineCheckinDays, _foreignKeysDopamineCheckinDays, _indicesDopamineCheckinDays)
        val _existingDopamineCheckinDays: ProfileEditLambdaC =
            SchemaReader.read("dopamine_checkin_days", connection)
        if (!_infoDopamineCheckinDays.equals(_existingDopamineCheckinDays)) {
          return ValidationResult(false, """
              |dopamine_checkin_days(com.tortelix.bridavik.database.entities.DopamineCheckinDay).
              | Expected:
              |""".trimMargin() + _infoDopamineCheckinDays + """
              |
              | Found:
              |""".trimMargin() + _existingDopamineCheckinDays)
        }
        // All three makeup_edit_quota columns are key columns, numbered 1 to 3 in PRIMARY KEY
        // order. The table has no indices.
        val _columnsMakeupEditQuota: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsMakeupEditQuota.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsMakeupEditQuota.put("yearMonth", ColumnInfo(2, 1, "yearMonth", "TEXT", null, true))
        _columnsMakeupEditQuota.put("targetDate", ColumnInfo(3, 1, "targetDate", "TEXT", null, true))
        val _indicesMakeupEditQuota: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysMakeupEditQuota: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoMakeupEditQuota: ProfileEditLambdaC = ProfileEditLambdaC("makeup_edit_quota", _columnsMakeupEditQuota, _foreignKeysMakeupEditQuota, _indicesMakeupEditQuota)
        val _existingMakeupEditQuota: ProfileEditLambdaC = SchemaReader.read("makeup_edit_quota", connection)
        if (!_infoMakeupEditQuota.equals(_existingMakeupEditQuota)) {
          return ValidationResult(false, """
              |makeup_edit_quota(com.tortelix.bridavik.database.entities.MakeupEditQuota).
              | Expected:
              |""".trimMargin() + _infoMakeupEditQuota + """
              |
              | Found:
              |""".trimMargin() + _existingMakeupEditQuota)
        }
        // challenge_table's userId entry says INTEGER, matching its CREATE statement. completedAt,
        // failedAt and deletedAt are the nullable columns.
        val _columnsChallenge: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsChallenge.put("challengeId", ColumnInfo(1, 1, "challengeId", "INTEGER", null, true))
        _columnsChallenge.put("userId", ColumnInfo(0, 1, "userId", "INTEGER", null, true))
        _columnsChallenge.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
        _columnsChallenge.put("targetValue", ColumnInfo(0, 1, "targetValue", "INTEGER", null, true))
        _columnsChallenge.put("startTime", ColumnInfo(0, 1, "startTime", "INTEGER", null, true))
        _columnsChallenge.put("initial_time", ColumnInfo(0, 1, "initial_time", "INTEGER", null, true))
        _columnsChallenge.put("isCompleted", ColumnInfo(0, 1, "isCompleted", "INTEGER", null, true))
        _columnsChallenge.put("isFailed", ColumnInfo(0, 1, "isFailed", "INTEGER", null, true))
        _columnsChallenge.put("completedCheckinCount", ColumnInfo(0, 1, "completedCheckinCount", "INTEGER", null, true))
        _columnsChallenge.put("completedAt", ColumnInfo(0, 1, "completedAt", "INTEGER", null, false))
        _columnsChallenge.put("failedAt", ColumnInfo(0, 1, "failedAt", "INTEGER", null, false))
        _columnsChallenge.put("closedByMigration", ColumnInfo(0, 1, "closedByMigration", "INTEGER", null, true))
        _columnsChallenge.put("ruleVersion", ColumnInfo(0, 1, "ruleVersion", "INTEGER", null, true))
        _columnsChallenge.put("masturbation_initial_time", ColumnInfo(0, 1, "masturbation_initial_time", "INTEGER", null, true))
        _columnsChallenge.put("isMasturbationFreeFailed", ColumnInfo(0, 1, "isMasturbationFreeFailed", "INTEGER", null, true))
        _columnsChallenge.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsChallenge.put("syncUpdatedAt", ColumnInfo(0, 1, "syncUpdatedAt", "INTEGER", null, true))
        _columnsChallenge.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        val _indicesChallenge: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesChallenge.add(ScreenButtonLambda("index_challenge_table_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC",
            "ASC")))
        val _foreignKeysChallenge: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoChallenge: ProfileEditLambdaC = ProfileEditLambdaC("challenge_table", _columnsChallenge,
            _foreignKeysChallenge, _indicesChallenge)
        val _existingChallenge: ProfileEditLambdaC = SchemaReader.read("challenge_table", connection)
        if (!_infoChallenge.equals(_existingChallenge)) {
          return ValidationResult(false, """
              |challenge_table(com.tortelix.bridavik.database.entities.Challenge).
              | Expected:
              |""".trimMargin() + _infoChallenge + """
              |
              | Found:
              |""".trimMargin() + _existingChallenge)
        }
        // activity_daily_clicks expects three indices, of which only the three-column one on
        // userId, activityId and clickedDate is unique.
        val _columnsActivityDailyClicks: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsActivityDailyClicks.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsActivityDailyClicks.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsActivityDailyClicks.put("activityId", ColumnInfo(0, 1, "activityId", "TEXT", null, true))
        _columnsActivityDailyClicks.put("clickedDate", ColumnInfo(0, 1, "clickedDate", "TEXT", null, true))
        _columnsActivityDailyClicks.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        val _indicesActivityDailyClicks: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesActivityDailyClicks.add(ScreenButtonLambda("index_activity_daily_clicks_userId_clickedDate", false,
            listOf("userId", "clickedDate"), listOf("ASC", "ASC")))
        _indicesActivityDailyClicks.add(ScreenButtonLambda("index_activity_daily_clicks_userId_activityId_clickedDate", true,
            listOf("userId", "activityId", "clickedDate"), listOf("ASC", "ASC", "ASC")))
        _indicesActivityDailyClicks.add(ScreenButtonLambda("index_activity_daily_clicks_userId_activityId", false,
            listOf("userId", "activityId"), listOf("ASC", "ASC")))
        val _foreignKeysActivityDailyClicks: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoActivityDailyClicks: ProfileEditLambdaC = ProfileEditLambdaC("activity_daily_clicks",
            _columnsActivityDailyClicks, _foreignKeysActivityDailyClicks, _indicesActivityDailyClicks)
        val _existingActivityDailyClicks: ProfileEditLambdaC =
            SchemaReader.read("activity_daily_clicks", connection)
        if (!_infoActivityDailyClicks.equals(_existingActivityDailyClicks)) {
          return ValidationResult(false, """
              |activity_daily_clicks(com.tortelix.bridavik.database.entities.ActivityDailyClick).
              | Expected:
              |""".trimMargin() + _infoActivityDailyClicks + """
              |
              | Found:
              |""".trimMargin() + _existingActivityDailyClicks)
        }
        // audio_collection_history expects two single-column lookup indices and one unique
        // three-column index.
        val _columnsAudioCollectionHistory: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsAudioCollectionHistory.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsAudioCollectionHistory.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsAudioCollectionHistory.put("activity_collection_ID", ColumnInfo(0, 1, "activity_collection_ID", "TEXT", null, true))
        _columnsAudioCollectionHistory.put("type", ColumnInfo(0, 1, "type", "TEXT", null, true))
        _columnsAudioCollectionHistory.put("collection_progress", ColumnInfo(0, 1, "collection_progress", "INTEGER", null, true))
        _columnsAudioCollectionHistory.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsAudioCollectionHistory.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesAudioCollectionHistory: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesAudioCollectionHistory.add(ScreenButtonLambda("index_audio_collection_history_userId", false, listOf("userId"),
            listOf("ASC")))
        _indicesAudioCollectionHistory.add(ScreenButtonLambda("index_audio_collection_history_activity_collection_ID", false,
            listOf("activity_collection_ID"), listOf("ASC")))
        _indicesAudioCollectionHistory.add(ScreenButtonLambda("index_audio_collection_history_userId_activity_collection_ID_type", true,
            listOf("userId", "activity_collection_ID", "type"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysAudioCollectionHistory: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoAudioCollectionHistory: ProfileEditLambdaC = ProfileEditLambdaC("audio_collection_history",
            _columnsAudioCollectionHistory, _foreignKeysAudioCollectionHistory,
            _indicesAudioCollectionHistory)
        val _existingAudioCollectionHistory: ProfileEditLambdaC =
            SchemaReader.read("audio_collection_history", connection)
        if (!_infoAudioCollectionHistory.equals(_existingAudioCollectionHistory)) {
          return ValidationResult(false, """
              |audio_collection_history(com.tortelix.bridavik.database.entities.AudioCollectionHistory).
              | Expected:
              |""".trimMargin() + _infoAudioCollectionHistory + """
              |
              | Found:
              |""".trimMargin() + _existingAudioCollectionHistory)
        }
        // health_value_history has a two-part key: userId is 1 and date is 2. It has no indices.
        val _columnsHealthValueHistory: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsHealthValueHistory.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsHealthValueHistory.put("date", ColumnInfo(2, 1, "date", "TEXT", null, true))
        _columnsHealthValueHistory.put("healthValue", ColumnInfo(0, 1, "healthValue", "INTEGER", null, true))
        _columnsHealthValueHistory.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesHealthValueHistory: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysHealthValueHistory: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoHealthValueHistory: ProfileEditLambdaC = ProfileEditLambdaC("health_value_history",
            _columnsHealthValueHistory, _foreignKeysHealthValueHistory, _indicesHealthValueHistory)
        val _existingHealthValueHistory: ProfileEditLambdaC =
            SchemaReader.read("health_value_history", connection)
        if (!_infoHealthValueHistory.equals(_existingHealthValueHistory)) {
          return ValidationResult(false, """
              |health_value_history(com.tortelix.bridavik.database.entities.HealthValueHistory).
              | Expected:
              |""".trimMargin() + _infoHealthValueHistory + """
              |
              | Found:
              |""".trimMargin() + _existingHealthValueHistory)
        }
        // checkinTime is declared after deletedAt in the CREATE statement, and the entries follow
        // that same order. Both unique indices and the plain userId index must be present.
        val _columnsEarlyRiseCheckins: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsEarlyRiseCheckins.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsEarlyRiseCheckins.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsEarlyRiseCheckins.put("date", ColumnInfo(0, 1, "date", "TEXT", null, true))
        _columnsEarlyRiseCheckins.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsEarlyRiseCheckins.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsEarlyRiseCheckins.put("syncUpdatedAt", ColumnInfo(0, 1, "syncUpdatedAt", "INTEGER", null, true))
        _columnsEarlyRiseCheckins.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        _columnsEarlyRiseCheckins.put("checkinTime", ColumnInfo(0, 1, "checkinTime", "INTEGER", null, true))
        val _indicesEarlyRiseCheckins: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesEarlyRiseCheckins.add(ScreenButtonLambda("index_early_rise_checkins_userId_date", true, listOf("userId", "date"), listOf("ASC",
            "ASC")))
        _indicesEarlyRiseCheckins.add(ScreenButtonLambda("index_early_rise_checkins_userId", false, listOf("userId"), listOf("ASC")))
        _indicesEarlyRiseCheckins.add(ScreenButtonLambda("index_early_rise_checkins_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        val _foreignKeysEarlyRiseCheckins: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoEarlyRiseCheckins: ProfileEditLambdaC = ProfileEditLambdaC("early_rise_checkins",
            _columnsEarlyRiseCheckins, _foreignKeysEarlyRiseCheckins, _indicesEarlyRiseCheckins)
        val _existingEarlyRiseCheckins: ProfileEditLambdaC =
            SchemaReader.read("early_rise_checkins", connection)
        if (!_infoEarlyRiseCheckins.equals(_existingEarlyRiseCheckins)) {
          return ValidationResult(false, """
              |early_rise_checkins(com.tortelix.bridavik.database.entities.EarlyRiseCheckin).
              | Expected:
              |""".trimMargin() + _infoEarlyRiseCheckins + """
              |
              | Found:
              |""".trimMargin() + _existingEarlyRiseCheckins)
        }
        // dopamine_stats_snapshot has seventeen NOT NULL columns keyed by userId alone. It has no
        // indices and no foreign keys.
        val _columnsDopamineStatsSnapshot: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsDopamineStatsSnapshot.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsDopamineStatsSnapshot.put("pornVictoryDays", ColumnInfo(0, 1, "pornVictoryDays", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("pornBestStreak", ColumnInfo(0, 1, "pornBestStreak", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("masturbationVictoryDays", ColumnInfo(0, 1, "masturbationVictoryDays", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("masturbationBestStreak", ColumnInfo(0, 1, "masturbationBestStreak", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("checkinAbstinenceVictoryDays", ColumnInfo(0, 1, "checkinAbstinenceVictoryDays", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("checkinAbstinenceBestStreak", ColumnInfo(0, 1, "checkinAbstinenceBestStreak", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("relapseRiskSetGoalDaysLast7", ColumnInfo(0, 1, "relapseRiskSetGoalDaysLast7", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("relapseRiskSportDaysLast7", ColumnInfo(0, 1, "relapseRiskSportDaysLast7", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("relapseRiskGoodMoodDaysLast7", ColumnInfo(0, 1, "relapseRiskGoodMoodDaysLast7", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("relapseRiskPornDaysLast7", ColumnInfo(0, 1, "relapseRiskPornDaysLast7", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("relapseRiskMasturbationDaysLast7", ColumnInfo(0, 1, "relapseRiskMasturbationDaysLast7", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("relapseRiskHasEverCheckedIn", ColumnInfo(0, 1, "relapseRiskHasEverCheckedIn", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("relapseRiskTrendJson", ColumnInfo(0, 1, "relapseRiskTrendJson", "TEXT", null, true))
        _columnsDopamineStatsSnapshot.put("sourceDirty", ColumnInfo(0, 1, "sourceDirty", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("lastMutationAt", ColumnInfo(0, 1, "lastMutationAt", "INTEGER", null, true))
        _columnsDopamineStatsSnapshot.put("lastGoodCalculatedAt", ColumnInfo(0, 1, "lastGoodCalculatedAt", "INTEGER", null, true))
        val _indicesDopamineStatsSnapshot: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysDopamineStatsSnapshot: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoDopamineStatsSnapshot: ProfileEditLambdaC = ProfileEditLambdaC("dopamine_stats_snapshot",
            _columnsDopamineStatsSnapshot, _foreignKeysDopamineStatsSnapshot,
            _indicesDopamineStatsSnapshot)
        val _existingDopamineStatsSnapshot: ProfileEditLambdaC =
            SchemaReader.read("dopamine_stats_snapshot", connection)
        if (!_infoDopamineStatsSnapshot.equals(_existingDopamineStatsSnapshot)) {
          return ValidationResult(false, """
              |dopamine_stats_snapshot(com.tortelix.bridavik.database.entities.DopamineStatsSnapshot).
              | Expected:
              |""".trimMargin() + _infoDopamineStatsSnapshot + """
              |
              | Found:
              |""".trimMargin() + _existingDopamineStatsSnapshot)
        }
        // dopamine_porn_year_stats has the key (userId, year), numbered 1 and 2. monthlyCounts is
        // TEXT and NOT NULL.
        val _columnsDopaminePornYearStats: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsDopaminePornYearStats.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsDopaminePornYearStats.put("year", ColumnInfo(2, 1, "year", "INTEGER", null, true))
        _columnsDopaminePornYearStats.put("monthlyCounts", ColumnInfo(0, 1, "monthlyCounts", "TEXT", null, true))
        _columnsDopaminePornYearStats.put("lastGoodCalculatedAt", ColumnInfo(0, 1, "lastGoodCalculatedAt", "INTEGER", null, true))
        val _indicesDopaminePornYearStats: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysDopaminePornYearStats: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoDopaminePornYearStats: ProfileEditLambdaC = ProfileEditLambdaC("dopamine_porn_year_stats",
            _columnsDopaminePornYearStats, _foreignKeysDopaminePornYearStats,
            _indicesDopaminePornYearStats)
        val _existingDopaminePornYearStats: ProfileEditLambdaC =
            SchemaReader.read("dopamine_porn_year_stats", connection)
        if (!_infoDopaminePornYearStats.equals(_existingDopaminePornYearStats)) {
          return ValidationResult(false, """
              |dopamine_porn_year_stats(com.tortelix.bridavik.database.entities.DopaminePornYearStats).
              | Expected:
              |""".trimMargin() + _infoDopaminePornYearStats + """
              |
              | Found:
              |""".trimMargin() + _existingDopaminePornYearStats)
        }
        // dns_blocked_domains is keyed by id and expects a unique index on (userId, domain). All
        // six columns are NOT NULL.
        val _columnsDnsBlockedDomains: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsDnsBlockedDomains.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsDnsBlockedDomains.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsDnsBlockedDomains.put("domain", ColumnInfo(0, 1, "domain", "TEXT", null, true))
        _columnsDnsBlockedDomains.put("isWildcard", ColumnInfo(0, 1, "isWildcard", "INTEGER", null, true))
        _columnsDnsBlockedDomains.put("isEnabled", ColumnInfo(0, 1, "isEnabled", "INTEGER", null, true))
        _columnsDnsBlockedDomains.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        val _indicesDnsBlockedDomains: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesDnsBlockedDomains.add(ScreenButtonLambda("index_dns_blocked_domains_userId_domain", true, listOf("userId", "domain"),
            listOf("ASC", "ASC")))
        val _foreignKeysDnsBlockedDomains: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoDnsBlockedDomains: ProfileEditLambdaC = ProfileEditLambdaC("dns_blocked_domains",
            _columnsDnsBlockedDomains, _foreignKeysDnsBlockedDomains, _indicesDnsBlockedDomains)
        val _existingDnsBlockedDomains: ProfileEditLambdaC =
            SchemaReader.read("dns_blocked_domains", connection)
        if (!_infoDnsBlockedDomains.equals(_existingDnsBlockedDomains)) {
          return ValidationResult(false, """
              |dns_blocked_domains(com.tortelix.bridavik.database.entities.DnsBlockedDomain).
              | Expected:
              |""".trimMargin() + _infoDnsBlockedDomains + """
              |
              | Found:
              |""".trimMargin() + _existingDnsBlockedDomains)
        }
        // app_network_block_rules is keyed by id and expects a unique index on (userId,
        // packageName).
        val _columnsAppNetworkBlockRules: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsAppNetworkBlockRules.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsAppNetworkBlockRules.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsAppNetworkBlockRules.put("packageName", ColumnInfo(0, 1, "packageName", "TEXT", null, true))
        _columnsAppNetworkBlockRules.put("isEnabled", ColumnInfo(0, 1, "isEnabled", "INTEGER", null, true))
        _columnsAppNetworkBlockRules.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        val _indicesAppNetworkBlockRules: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesAppNetworkBlockRules.add(ScreenButtonLambda("index_app_network_block_rules_userId_packageName", true,
            listOf("userId", "packageName"), listOf("ASC", "ASC")))
        val _foreignKeysAppNetworkBlockRules: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoAppNetworkBlockRules: ProfileEditLambdaC = ProfileEditLambdaC("app_network_block_rules",
            _columnsAppNetworkBlockRules, _foreignKeysAppNetworkBlockRules, _indicesAppNetworkBlockRules)
        val _existingAppNetworkBlockRules: ProfileEditLambdaC =
            SchemaReader.read("app_network_block_rules", connection)
        if (!_infoAppNetworkBlockRules.equals(_existingAppNetworkBlockRules)) {
          return ValidationResult(false, """
              |app_network_block_rules(com.tortelix.bridavik.database.entities.AppNetworkBlockRule).
              | Expected:
              |""".trimMargin() + _infoAppNetworkBlockRules + """
              |
              | Found:
              |""".trimMargin() + _existingAppNetworkBlockRules)
        }
        // In sync_upload_queue, lastAttemptAt and errorMessage are the only nullable columns. One
        // index is unique and the other is a plain lookup.
        val _columnsSyncUploadQueue: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsSyncUploadQueue.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsSyncUploadQueue.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsSyncUploadQueue.put("entityType", ColumnInfo(0, 1, "entityType", "TEXT", null, true))
        _columnsSyncUploadQueue.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsSyncUploadQueue.put("clientChangeId", ColumnInfo(0, 1, "clientChangeId", "TEXT", null, true))
        _columnsSyncUploadQueue.put("state", ColumnInfo(0, 1, "state", "TEXT", null, true))
        _columnsSyncUploadQueue.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsSyncUploadQueue.put("lastAttemptAt", ColumnInfo(0, 1, "lastAttemptAt", "INTEGER", null, false))
        _columnsSyncUploadQueue.put("errorMessage", ColumnInfo(0, 1, "errorMessage", "TEXT", null, false))
        _columnsSyncUploadQueue.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsSyncUploadQueue.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesSyncUploadQueue: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesSyncUploadQueue.add(ScreenButtonLambda("index_sync_upload_queue_userId_state_createdAt", false, listOf("userId", "state",
            "createdAt"), listOf("ASC", "ASC", "ASC")))
        _indicesSyncUploadQueue.add(ScreenButtonLambda("index_sync_upload_queue_userId_entityType_serverId", true, listOf("userId",
            "entityType", "serverId"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysSyncUploadQueue: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoSyncUploadQueue: ProfileEditLambdaC = ProfileEditLambdaC("sync_upload_queue",
            _columnsSyncUploadQueue, _foreignKeysSyncUploadQueue, _indicesSyncUploadQueue)
        val _existingSyncUploadQueue: ProfileEditLambdaC =
            SchemaReader.read("sync_upload_queue", connection)
        if (!_infoSyncUploadQueue.equals(_existingSyncUploadQueue)) {
          return ValidationResult(false, """
              |sync_upload_queue(com.tortelix.bridavik.database.entities.SyncUploadEntry).
              | Expected:
              |""".trimMargin() + _infoSyncUploadQueue + """
              |
              | Found:
              |""".trimMargin() + _existingSyncUploadQueue)
        }
        // sync_device_state is keyed by the text id, has three NOT NULL columns, and has no
        // indices.
        val _columnsSyncDeviceState: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsSyncDeviceState.put("id", ColumnInfo(1, 1, "id", "TEXT", null, true))
        _columnsSyncDeviceState.put("deviceId", ColumnInfo(0, 1, "deviceId", "TEXT", null, true))
        _columnsSyncDeviceState.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        val _indicesSyncDeviceState: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysSyncDeviceState: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoSyncDeviceState: ProfileEditLambdaC = ProfileEditLambdaC("sync_device_state",
            _columnsSyncDeviceState, _foreignKeysSyncDeviceState, _indicesSyncDeviceState)
        val _existingSyncDeviceState: ProfileEditLambdaC =
            SchemaReader.read("sync_device_state", connection)
        if (!_infoSyncDeviceState.equals(_existingSyncDeviceState)) {
          return ValidationResult(false, """
              |sync_device_state(com.tortelix.bridavik.database.entities.SyncDeviceState).
              | Expected:
              |""".trimMargin() + _infoSyncDeviceState + """
              |
              | Found:
              |""".trimMargin() + _existingSyncDeviceState)
        }
        // In sync_user_state, every column after localDataInitialized is nullable, so all of those
        // entries end in false.
        val _columnsSyncUserState: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsSyncUserState.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsSyncUserState.put("localDataInitialized", ColumnInfo(0, 1, "localDataInitialized", "INTEGER", null, true))
        _columnsSyncUserState.put("firstFullPushCompletedAt", ColumnInfo(0, 1, "firstFullPushCompletedAt", "INTEGER", null, false))
        _columnsSyncUserState.put("restoreCompletedAt", ColumnInfo(0, 1, "restoreCompletedAt", "INTEGER", null, false))
        _columnsSyncUserState.put("lastPushSuccessAt", ColumnInfo(0, 1, "lastPushSuccessAt", "INTEGER", null, false))
        _columnsSyncUserState.put("lastSnapshotSuccessAt", ColumnInfo(0, 1, "lastSnapshotSuccessAt", "INTEGER", null, false))
        _columnsSyncUserState.put("latestServerReceivedAt", ColumnInfo(0, 1, "latestServerReceivedAt", "INTEGER", null, false))
        _columnsSyncUserState.put("restoreCursor", ColumnInfo(0, 1, "restoreCursor", "TEXT", null, false))
        _columnsSyncUserState.put("lastErrorStage", ColumnInfo(0, 1, "lastErrorStage", "TEXT", null, false))
        _columnsSyncUserState.put("lastErrorMessage", ColumnInfo(0, 1, "lastErrorMessage", "TEXT", null, false))
        val _indicesSyncUserState: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysSyncUserState: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoSyncUserState: ProfileEditLambdaC = ProfileEditLambdaC("sync_user_state",
            _columnsSyncUserState, _foreignKeysSyncUserState, _indicesSyncUserState)
        val _existingSyncUserState: ProfileEditLambdaC = SchemaReader.read("sync_user_state", connection)
        if (!_infoSyncUserState.equals(_existingSyncUserState)) {
          return ValidationResult(false, """
              |sync_user_state(com.tortelix.bridavik.database.entities.SyncUserState).
              | Expected:
              |""".trimMargin() + _infoSyncUserState + """
              |
              | Found:
              |""".trimMargin() + _existingSyncUserState)
        }
        // sync_operation_states has the key (userId, operation), numbered 1 and 2. httpStatus is a
        // nullable INTEGER.
        val _columnsSyncOperationStates: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsSyncOperationStates.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsSyncOperationStates.put("operation", ColumnInfo(2, 1, "operation", "TEXT", null, true))
        _columnsSyncOperationStates.put("inputFingerprint", ColumnInfo(0, 1, "inputFingerprint", "TEXT", null, false))
        _columnsSyncOperationStates.put("errorCode", ColumnInfo(0, 1, "errorCode", "TEXT", null, true))
        _columnsSyncOperationStates.put("disposition", ColumnInfo(0, 1, "disposition", "TEXT", null, true))
        _columnsSyncOperationStates.put("message", ColumnInfo(0, 1, "message", "TEXT", null, true))
        _columnsSyncOperationStates.put("httpStatus", ColumnInfo(0, 1, "httpStatus", "INTEGER", null, false))
        _columnsSyncOperationStates.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesSyncOperationStates: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysSyncOperationStates: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoSyncOperationStates: ProfileEditLambdaC = ProfileEditLambdaC("sync_operation_states",
            _columnsSyncOperationStates, _foreignKeysSyncOperationStates,
            _indicesSyncOperationStates)
        val _existingSyncOperationStates: ProfileEditLambdaC =
            SchemaReader.read("sync_operation_states", connection)
        if (!_infoSyncOperationStates.equals(_existingSyncOperationStates)) {
          return ValidationResult(false, """
              |sync_operation_states(com.tortelix.bridavik.database.entities.SyncOperationStateEntity).
              | Expected:
              |""".trimMargin() + _infoSyncOperationStates + """
              |
              | Found:
              |""".trimMargin() + _existingSyncOperationStates)
        }
        // sync_pref_entries expects two unique indices, on (userId, key) and (userId, serverId).
        // deletedAt is the only nullable column.
        val _columnsSyncPrefEntries: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsSyncPrefEntries.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
        _columnsSyncPrefEntries.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        // The entry uses the bare name key; the backticks only matter in SQL text.
        _columnsSyncPrefEntries.put("key", ColumnInfo(0, 1, "key", "TEXT", null, true))
        _columnsSyncPrefEntries.put("serverId", ColumnInfo(0, 1, "serverId", "TEXT", null, true))
        _columnsSyncPrefEntries.put("valueJson", ColumnInfo(0, 1, "valueJson", "TEXT", null, true))
        _columnsSyncPrefEntries.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsSyncPrefEntries.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        val _indicesSyncPrefEntries: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesSyncPrefEntries.add(ScreenButtonLambda("index_sync_pref_entries_userId_key", true, listOf("userId", "key"), listOf("ASC",
            "ASC")))
        _indicesSyncPrefEntries.add(ScreenButtonLambda("index_sync_pref_entries_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        val _foreignKeysSyncPrefEntries: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoSyncPrefEntries: ProfileEditLambdaC = ProfileEditLambdaC("sync_pref_entries",
            _columnsSyncPrefEntries, _foreignKeysSyncPrefEntries, _indicesSyncPrefEntries)
        val _existingSyncPrefEntries: ProfileEditLambdaC =
            SchemaReader.read("sync_pref_entries", connection)
        if (!_infoSyncPrefEntries.equals(_existingSyncPrefEntries)) {
          return ValidationResult(false, """
              |sync_pref_entries(com.tortelix.bridavik.database.entities.SyncPrefEntry).
              | Expected:
              |""".trimMargin() + _infoSyncPrefEntries + """
              |
              | Found:
              |""".trimMargin() + _existingSyncPrefEntries)
        }
        // recovery_progress_snapshot has eight NOT NULL columns keyed by userId and no indices.
        val _columnsRecoveryProgressSnapshot: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsRecoveryProgressSnapshot.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsRecoveryProgressSnapshot.put("journeyDaysHighWater", ColumnInfo(0, 1, "journeyDaysHighWater", "INTEGER", null, true))
        _columnsRecoveryProgressSnapshot.put("relapseDaysHighWater", ColumnInfo(0, 1, "relapseDaysHighWater", "INTEGER", null, true))
        _columnsRecoveryProgressSnapshot.put("totalCheckinsHighWater", ColumnInfo(0, 1, "totalCheckinsHighWater", "INTEGER", null, true))
        _columnsRecoveryProgressSnapshot.put("totalNaturalDaysHighWater", ColumnInfo(0, 1, "totalNaturalDaysHighWater", "INTEGER", null, true))
        _columnsRecoveryProgressSnapshot.put("totalDiariesHighWater", ColumnInfo(0, 1, "totalDiariesHighWater", "INTEGER", null, true))
        _columnsRecoveryProgressSnapshot.put("totalEarlyRiseHighWater", ColumnInfo(0, 1, "totalEarlyRiseHighWater", "INTEGER", null, true))
        _columnsRecoveryProgressSnapshot.put("lastReconciledAt", ColumnInfo(0, 1, "lastReconciledAt", "INTEGER", null, true))
        val _indicesRecoveryProgressSnapshot: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysRecoveryProgressSnapshot: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoRecoveryProgressSnapshot: ProfileEditLambdaC = ProfileEditLambdaC("recovery_progress_snapshot",
            _columnsRecoveryProgressSnapshot, _foreignKeysRecoveryProgressSnapshot,
            _indicesRecoveryProgressSnapshot)
        val _existingRecoveryProgressSnapshot: ProfileEditLambdaC =
            SchemaReader.read("recovery_progress_snapshot", connection)
        if (!_infoRecoveryProgressSnapshot.equals(_existingRecoveryProgressSnapshot)) {
          return ValidationResult(false, """
              |recovery_progress_snapshot(com.tortelix.bridavik.database.entities.RecoveryProgressSnapshot).
              | Expected:
              |""".trimMargin() + _infoRecoveryProgressSnapshot + """
              |
              | Found:
              |""".trimMargin() + _existingRecoveryProgressSnapshot)
        }
        // recovery_display_snapshot has twenty-one columns keyed by userId. Only
        // relapseRiskTriggerLabel and recommendationJson are nullable.
        val _columnsRecoveryDisplaySnapshot: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsRecoveryDisplaySnapshot.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("overallPercent", ColumnInfo(0, 1, "overallPercent", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("quitDays", ColumnInfo(0, 1, "quitDays", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("todayScore", ColumnInfo(0, 1, "todayScore", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("betterThanPercent", ColumnInfo(0, 1, "betterThanPercent", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("systemsJson", ColumnInfo(0, 1, "systemsJson", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("triggerRiskScore", ColumnInfo(0, 1, "triggerRiskScore", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("triggerRiskLevel", ColumnInfo(0, 1, "triggerRiskLevel", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("riskItemsJson", ColumnInfo(0, 1, "riskItemsJson", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("relapseRiskFactorsJson", ColumnInfo(0, 1, "relapseRiskFactorsJson", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("relapseRiskTrendJson", ColumnInfo(0, 1, "relapseRiskTrendJson", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("relapseRiskTriggerLabel", ColumnInfo(0, 1, "relapseRiskTriggerLabel", "TEXT", null, false))
        _columnsRecoveryDisplaySnapshot.put("isRiskInsufficientData", ColumnInfo(0, 1, "isRiskInsufficientData", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("keyFactsJson", ColumnInfo(0, 1, "keyFactsJson", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("addictionProfileJson", ColumnInfo(0, 1, "addictionProfileJson", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("todaySuggestion", ColumnInfo(0, 1, "todaySuggestion", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("recommendationJson", ColumnInfo(0, 1, "recommendationJson", "TEXT", null, false))
        _columnsRecoveryDisplaySnapshot.put("calculatedDate", ColumnInfo(0, 1, "calculatedDate", "TEXT", null, true))
        _columnsRecoveryDisplaySnapshot.put("modelVersion", ColumnInfo(0, 1, "modelVersion", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("sourceDirty", ColumnInfo(0, 1, "sourceDirty", "INTEGER", null, true))
        _columnsRecoveryDisplaySnapshot.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesRecoveryDisplaySnapshot: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysRecoveryDisplaySnapshot: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoRecoveryDisplaySnapshot: ProfileEditLambdaC = ProfileEditLambdaC("recovery_display_snapshot",
            _columnsRecoveryDisplaySnapshot, _foreignKeysRecoveryDisplaySnapshot,
            _indicesRecoveryDisplaySnapshot)
        val _existingRecoveryDisplaySnapshot: ProfileEditLambdaC =
            SchemaReader.read("recovery_display_snapshot", connection)
        if (!_infoRecoveryDisplaySnapshot.equals(_existingRecoveryDisplaySnapshot)) {
          return ValidationResult(false, """
              |recovery_display_snapshot(com.tortelix.bridavik.database.entities.RecoveryDisplaySnapshot).
              | Expected:
              |""".trimMargin() + _infoRecoveryDisplaySnapshot + """
              |
              | Found:
              |""".trimMargin() + _existingRecoveryDisplaySnapshot)
        }
        // behavior_outbox has twenty-four columns keyed by requestId alone. operation and
        // mutationGroupId come last and are NOT NULL.
        val _columnsBehaviorOutbox: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorOutbox.put("requestId", ColumnInfo(1, 1, "requestId", "TEXT", null, true))
        _columnsBehaviorOutbox.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsBehaviorOutbox.put("submissionKind", ColumnInfo(0, 1, "submissionKind", "TEXT", null, true))
        _columnsBehaviorOutbox.put("localDate", ColumnInfo(0, 1, "localDate", "TEXT", null, true))
        _columnsBehaviorOutbox.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsBehaviorOutbox.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsBehaviorOutbox.put("payloadJson", ColumnInfo(0, 1, "payloadJson", "TEXT", null, true))
        _columnsBehaviorOutbox.put("activityCatalogVersion", ColumnInfo(0, 1, "activityCatalogVersion", "INTEGER", null, true))
        _columnsBehaviorOutbox.put("activityMode", ColumnInfo(0, 1, "activityMode", "TEXT", null, true))
        _columnsBehaviorOutbox.put("selectedActivityIdsJson", ColumnInfo(0, 1, "selectedActivityIdsJson", "TEXT", null, true))
        _columnsBehaviorOutbox.put("clientCompletedAt", ColumnInfo(0, 1, "clientCompletedAt", "INTEGER", null, true))
        _columnsBehaviorOutbox.put("sourceDeviceId", ColumnInfo(0, 1, "sourceDeviceId", "TEXT", null, true))
        _columnsBehaviorOutbox.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsBehaviorOutbox.put("nextAttemptAt", ColumnInfo(0, 1, "nextAttemptAt", "INTEGER", null, true))
        _columnsBehaviorOutbox.put("leaseOwner", ColumnInfo(0, 1, "leaseOwner", "TEXT", null, false))
        _columnsBehaviorOutbox.put("leaseExpiresAt", ColumnInfo(0, 1, "leaseExpiresAt", "INTEGER", null, false))
        _columnsBehaviorOutbox.put("lastHttpStatus", ColumnInfo(0, 1, "lastHttpStatus", "INTEGER", null, false))
        _columnsBehaviorOutbox.put("lastErrorCode", ColumnInfo(0, 1, "lastErrorCode", "TEXT", null, false))
        _columnsBehaviorOutbox.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsBehaviorOutbox.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsBehaviorOutbox.put("acceptedAt", ColumnInfo(0, 1, "acceptedAt", "INTEGER", null, false))
        _columnsBehaviorOutbox.put("relapseSubmissionId", ColumnInfo(0, 1, "relapseSubmissionId", "TEXT", null, false))
        _columnsBehaviorOutbox.put("operation", ColumnInfo(0, 1, "operation", "TEXT", null, true))
        _columnsBehaviorOutbox.put("mutationGroupId", ColumnInfo(0, 1, "mutationGroupId", "TEXT", null, true))
        val _indicesBehaviorOutbox: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorOutbox.add(ScreenButtonLambda("index_behavior_outbox_userId_status_nextAttemptAt", false, listOf("userId", "status",
            "nextAttemptAt"), listOf("ASC", "ASC", "ASC")))
        _indicesBehaviorOutbox.add(ScreenButtonLambda("index_behavior_outbox_userId_localDate", false, listOf("userId", "localDate"),
            listOf("ASC", "ASC")))
        val _foreignKeysBehaviorOutbox: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoBehaviorOutbox: ProfileEditLambdaC = ProfileEditLambdaC("behavior_outbox",
            _columnsBehaviorOutbox, _foreignKeysBehaviorOutbox, _indicesBehaviorOutbox)
        val _existingBehaviorOutbox: ProfileEditLambdaC =
            SchemaReader.read("behavior_outbox", connection)
        if (!_infoBehaviorOutbox.equals(_existingBehaviorOutbox)) {
          return ValidationResult(false, """
              |behavior_outbox(com.tortelix.bridavik.database.entities.BehaviorOutbox).
              | Expected:
              |""".trimMargin() + _infoBehaviorOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorOutbox)
        }
        // behavior_relapse_drafts is keyed by requestId, with a plain userId index and a unique
        // submissionId index.
        val _columnsBehaviorRelapseDrafts: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorRelapseDrafts.put("requestId", ColumnInfo(1, 1, "requestId", "TEXT", null, true))
        _columnsBehaviorRelapseDrafts.put("submissionId", ColumnInfo(0, 1, "submissionId", "TEXT", null, true))
        _columnsBehaviorRelapseDrafts.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsBehaviorRelapseDrafts.put("payloadContextJson", ColumnInfo(0, 1, "payloadContextJson", "TEXT", null, true))
        _columnsBehaviorRelapseDrafts.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsBehaviorRelapseDrafts.put("legacyRouteRecoverable", ColumnInfo(0, 1, "legacyRouteRecoverable", "INTEGER", null, true))
        val _indicesBehaviorRelapseDrafts: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorRelapseDrafts.add(ScreenButtonLambda("index_behavior_relapse_drafts_userId", false, listOf("userId"), listOf("ASC")))
        _indicesBehaviorRelapseDrafts.add(ScreenButtonLambda("index_behavior_relapse_drafts_submissionId", true, listOf("submissionId"),
            listOf("ASC")))
        val _foreignKeysBehaviorRelapseDrafts: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoBehaviorRelapseDrafts: ProfileEditLambdaC = ProfileEditLambdaC("behavior_relapse_drafts",
            _columnsBehaviorRelapseDrafts, _foreignKeysBehaviorRelapseDrafts,
            _indicesBehaviorRelapseDrafts)
        val _existingBehaviorRelapseDrafts: ProfileEditLambdaC =
            SchemaReader.read("behavior_relapse_drafts", connection)
        if (!_infoBehaviorRelapseDrafts.equals(_existingBehaviorRelapseDrafts)) {
          return ValidationResult(false, """
              |behavior_relapse_drafts(com.tortelix.bridavik.database.entities.BehaviorRelapseDraft).
              | Expected:
              |""".trimMargin() + _infoBehaviorRelapseDrafts + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorRelapseDrafts)
        }
        // This table is keyed by submissionId and has four NOT NULL columns and a plain userId
        // index.
        val _columnsBehaviorRelapseQuestionnaireCompletions: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorRelapseQuestionnaireCompletions.put("submissionId", ColumnInfo(1, 1, "submissionId", "TEXT", null, true))
        _columnsBehaviorRelapseQuestionnaireCompletions.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsBehaviorRelapseQuestionnaireCompletions.put("payloadJson", ColumnInfo(0, 1, "payloadJson", "TEXT", null, true))
        _columnsBehaviorRelapseQuestionnaireCompletions.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        val _indicesBehaviorRelapseQuestionnaireCompletions: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorRelapseQuestionnaireCompletions.add(ScreenButtonLambda("index_behavior_relapse_questionnaire_completions_userId", false,
            listOf("userId"), listOf("ASC")))
        val _foreignKeysBehaviorRelapseQuestionnaireCompletions: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorRelapseQuestionnaireCompletions: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_relapse_questionnaire_completions",
            _columnsBehaviorRelapseQuestionnaireCompletions,
            _foreignKeysBehaviorRelapseQuestionnaireCompletions,
            _indicesBehaviorRelapseQuestionnaireCompletions)
        val _existingBehaviorRelapseQuestionnaireCompletions: ProfileEditLambdaC =
            SchemaReader.read("behavior_relapse_questionnaire_completions", connection)
        if (!_infoBehaviorRelapseQuestionnaireCompletions.equals(_existingBehaviorRelapseQuestionnaireCompletions)) {
          return ValidationResult(false, """
              |behavior_relapse_questionnaire_completions(com.tortelix.bridavik.database.entities.BehaviorRelapseQuestionnaireCompletion).
              | Expected:
              |""".trimMargin() + _infoBehaviorRelapseQuestionnaireCompletions + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorRelapseQuestionnaireCompletions)
        }
        // behavior_relapse_states has twenty columns keyed by submissionId. Three of its four
        // indices are unique, and two of those cover nullable columns.
        val _columnsBehaviorRelapseStates: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorRelapseStates.put("submissionId", ColumnInfo(1, 1, "submissionId", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("requestId", ColumnInfo(0, 1, "requestId", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("submissionKind", ColumnInfo(0, 1, "submissionKind", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("localDate", ColumnInfo(0, 1, "localDate", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("clientCompletedAt", ColumnInfo(0, 1, "clientCompletedAt", "INTEGER", null, true))
        _columnsBehaviorRelapseStates.put("occurredAt", ColumnInfo(0, 1, "occurredAt", "INTEGER", null, true))
        _columnsBehaviorRelapseStates.put("occurredAtPrecision", ColumnInfo(0, 1, "occurredAtPrecision", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("activityCatalogVersion", ColumnInfo(0, 1, "activityCatalogVersion", "INTEGER", null, true))
        _columnsBehaviorRelapseStates.put("activityMode", ColumnInfo(0, 1, "activityMode", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("selectedActivitiesJson", ColumnInfo(0, 1, "selectedActivitiesJson", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("sourceDeviceId", ColumnInfo(0, 1, "sourceDeviceId", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("supersedesSubmissionId", ColumnInfo(0, 1, "supersedesSubmissionId", "TEXT", null, false))
        _columnsBehaviorRelapseStates.put("supersededBySubmissionId", ColumnInfo(0, 1, "supersededBySubmissionId", "TEXT", null, false))
        _columnsBehaviorRelapseStates.put("serverStatus", ColumnInfo(0, 1, "serverStatus", "TEXT", null, true))
        _columnsBehaviorRelapseStates.put("deletionRequestId", ColumnInfo(0, 1, "deletionRequestId", "TEXT", null, false))
        _columnsBehaviorRelapseStates.put("questionnaireDetailsAvailable", ColumnInfo(0, 1, "questionnaireDetailsAvailable", "INTEGER", null, true))
        _columnsBehaviorRelapseStates.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsBehaviorRelapseStates.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesBehaviorRelapseStates: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorRelapseStates.add(ScreenButtonLambda("index_behavior_relapse_states_userId_localDate", false, listOf("userId",
            "localDate"), listOf("ASC", "ASC")))
        _indicesBehaviorRelapseStates.add(ScreenButtonLambda("index_behavior_relapse_states_userId_supersedesSubmissionId", true,
            listOf("userId", "supersedesSubmissionId"), listOf("ASC", "ASC")))
        _indicesBehaviorRelapseStates.add(ScreenButtonLambda("index_behavior_relapse_states_requestId", true, listOf("requestId"),
            listOf("ASC")))
        _indicesBehaviorRelapseStates.add(ScreenButtonLambda("index_behavior_relapse_states_deletionRequestId", true,
            listOf("deletionRequestId"), listOf("ASC")))
        val _foreignKeysBehaviorRelapseStates: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoBehaviorRelapseStates: ProfileEditLambdaC = ProfileEditLambdaC("behavior_relapse_states",
            _columnsBehaviorRelapseStates, _foreignKeysBehaviorRelapseStates,
            _indicesBehaviorRelapseStates)
        val _existingBehaviorRelapseStates: ProfileEditLambdaC =
            SchemaReader.read("behavior_relapse_states", connection)
        if (!_infoBehaviorRelapseStates.equals(_existingBehaviorRelapseStates)) {
          return ValidationResult(false, """
              |behavior_relapse_states(com.tortelix.bridavik.database.entities.BehaviorRelapseState).
              | Expected:
              |""".trimMargin() + _infoBehaviorRelapseStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorRelapseStates)
        }
        // The cursor entry ends in false because this table's cursor may be NULL.
        val _columnsBehaviorReconciliationStates: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorReconciliationStates.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorReconciliationStates.put("cursor", ColumnInfo(0, 1, "cursor", "TEXT", null, false))
        _columnsBehaviorReconciliationStates.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesBehaviorReconciliationStates: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysBehaviorReconciliationStates: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorReconciliationStates: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_reconciliation_states", _columnsBehaviorReconciliationStates,
            _foreignKeysBehaviorReconciliationStates, _indicesBehaviorReconciliationStates)
        val _existingBehaviorReconciliationStates: ProfileEditLambdaC =
            SchemaReader.read("behavior_reconciliation_states", connection)
        if (!_infoBehaviorReconciliationStates.equals(_existingBehaviorReconciliationStates)) {
          return ValidationResult(false, """
              |behavior_reconciliation_states(com.tortelix.bridavik.database.entities.BehaviorReconciliationState).
              | Expected:
              |""".trimMargin() + _infoBehaviorReconciliationStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorReconciliationStates)
        }
        // behavior_daily_states has the key (userId, localDate), numbered 1 and 2, plus one plain
        // index on (userId, lastSubmittedAt).
        val _columnsBehaviorDailyStates: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorDailyStates.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorDailyStates.put("localDate", ColumnInfo(2, 1, "localDate", "TEXT", null, true))
        _columnsBehaviorDailyStates.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsBehaviorDailyStates.put("activityCatalogVersion", ColumnInfo(0, 1, "activityCatalogVersion", "INTEGER", null, true))
        _columnsBehaviorDailyStates.put("activityMode", ColumnInfo(0, 1, "activityMode", "TEXT", null, true))
        _columnsBehaviorDailyStates.put("selectedActivityIdsJson", ColumnInfo(0, 1, "selectedActivityIdsJson", "TEXT", null, true))
        _columnsBehaviorDailyStates.put("firstCompletedAt", ColumnInfo(0, 1, "firstCompletedAt", "INTEGER", null, true))
        _columnsBehaviorDailyStates.put("lastSubmittedAt", ColumnInfo(0, 1, "lastSubmittedAt", "INTEGER", null, true))
        _columnsBehaviorDailyStates.put("lastServerReceivedAt", ColumnInfo(0, 1, "lastServerReceivedAt", "INTEGER", null, true))
        _columnsBehaviorDailyStates.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesBehaviorDailyStates: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorDailyStates.add(ScreenButtonLambda("index_behavior_daily_states_userId_lastSubmittedAt", false, listOf("userId",
            "lastSubmittedAt"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorDailyStates: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoBehaviorDailyStates: ProfileEditLambdaC = ProfileEditLambdaC("behavior_daily_states",
            _columnsBehaviorDailyStates, _foreignKeysBehaviorDailyStates,
            _indicesBehaviorDailyStates)
        val _existingBehaviorDailyStates: ProfileEditLambdaC =
            SchemaReader.read("behavior_daily_states", connection)
        if (!_infoBehaviorDailyStates.equals(_existingBehaviorDailyStates)) {
          return ValidationResult(false, """
              |behavior_daily_states(com.tortelix.bridavik.database.entities.BehaviorDailyState).
              | Expected:
              |""".trimMargin() + _infoBehaviorDailyStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorDailyStates)
        }
        // abstinence_legacy_baseline_outbox is keyed by requestId. lastErrorCode and acceptedAt
        // are nullable, and one of its two indices is unique.
        val _columnsAbstinenceLegacyOutbox: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsAbstinenceLegacyOutbox.put("requestId", ColumnInfo(1, 1, "requestId", "TEXT", null, true))
        _columnsAbstinenceLegacyOutbox.put("userId", ColumnInfo(0, 1, "userId", "TEXT", null, true))
        _columnsAbstinenceLegacyOutbox.put("metric", ColumnInfo(0, 1, "metric", "TEXT", null, true))
        _columnsAbstinenceLegacyOutbox.put("migrationVersion", ColumnInfo(0, 1, "migrationVersion", "INTEGER", null, true))
        _columnsAbstinenceLegacyOutbox.put("startedAt", ColumnInfo(0, 1, "startedAt", "INTEGER", null, true))
        _columnsAbstinenceLegacyOutbox.put("sourceDeviceId", ColumnInfo(0, 1, "sourceDeviceId", "TEXT", null, true))
        _columnsAbstinenceLegacyOutbox.put("migrationCutoffAt", ColumnInfo(0, 1, "migrationCutoffAt", "INTEGER", null, true))
        _columnsAbstinenceLegacyOutbox.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsAbstinenceLegacyOutbox.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsAbstinenceLegacyOutbox.put("lastErrorCode", ColumnInfo(0, 1, "lastErrorCode", "TEXT", null, false))
        _columnsAbstinenceLegacyOutbox.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsAbstinenceLegacyOutbox.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsAbstinenceLegacyOutbox.put("acceptedAt", ColumnInfo(0, 1, "acceptedAt", "INTEGER", null, false))
        val _indicesAbstinenceLegacyOutbox: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesAbstinenceLegacyOutbox.add(ScreenButtonLambda("index_abstinence_legacy_baseline_outbox_userId_metric_migrationVersion", true,
            listOf("userId", "metric", "migrationVersion"), listOf("ASC", "ASC", "ASC")))
        _indicesAbstinenceLegacyOutbox.add(ScreenButtonLambda("index_abstinence_legacy_baseline_outbox_userId_status", false,
            listOf("userId", "status"), listOf("ASC", "ASC")))
        val _foreignKeysAbstinenceLegacyOutbox: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoAbstinenceLegacyOutbox: ProfileEditLambdaC = ProfileEditLambdaC("abstinence_legacy_baseline_outbox",
            _columnsAbstinenceLegacyOutbox, _foreignKeysAbstinenceLegacyOutbox,
            _indicesAbstinenceLegacyOutbox)
        val _existingAbstinenceLegacyOutbox: ProfileEditLambdaC =
            SchemaReader.read("abstinence_legacy_baseline_outbox", connection)
        if (!_infoAbstinenceLegacyOutbox.equals(_existingAbstinenceLegacyOutbox)) {
          return ValidationResult(false, """
              |abstinence_legacy_baseline_outbox(com.tortelix.bridavik.database.entities.AbstinenceLegacyBaselineOutbox).
              | Expected:
              |""".trimMargin() + _infoAbstinenceLegacyOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingAbstinenceLegacyOutbox)
        }
        // abstinence_authority_projection has the key (userId, metric), numbered 1 and 2. All nine
        // columns are NOT NULL.
        val _columnsAbstinenceAuthority: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsAbstinenceAuthority.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsAbstinenceAuthority.put("metric", ColumnInfo(2, 1, "metric", "TEXT", null, true))
        _columnsAbstinenceAuthority.put("authorityState", ColumnInfo(0, 1, "authorityState", "TEXT", null, true))
        _columnsAbstinenceAuthority.put("startedAt", ColumnInfo(0, 1, "startedAt", "INTEGER", null, true))
        _columnsAbstinenceAuthority.put("calculatedAt", ColumnInfo(0, 1, "calculatedAt", "INTEGER", null, true))
        _columnsAbstinenceAuthority.put("elapsedDays", ColumnInfo(0, 1, "elapsedDays", "INTEGER", null, true))
        _columnsAbstinenceAuthority.put("algorithmVersion", ColumnInfo(0, 1, "algorithmVersion", "TEXT", null, true))
        _columnsAbstinenceAuthority.put("factHighWatermark", ColumnInfo(0, 1, "factHighWatermark", "INTEGER", null, true))
        _columnsAbstinenceAuthority.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesAbstinenceAuthority: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysAbstinenceAuthority: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoAbstinenceAuthority: ProfileEditLambdaC = ProfileEditLambdaC("abstinence_authority_projection",
            _columnsAbstinenceAuthority, _foreignKeysAbstinenceAuthority,
            _indicesAbstinenceAuthority)
        val _existingAbstinenceAuthority: ProfileEditLambdaC =
            SchemaReader.read("abstinence_authority_projection", connection)
        if (!_infoAbstinenceAuthority.equals(_existingAbstinenceAuthority)) {
          return ValidationResult(false, """
              |abstinence_authority_projection(com.tortelix.bridavik.database.entities.AbstinenceAuthorityProjection).
              | Expected:
              |""".trimMargin() + _infoAbstinenceAuthority + """
              |
              | Found:
              |""".trimMargin() + _existingAbstinenceAuthority)
        }
        // behavior_fact_projection_states has ten columns keyed by userId. appliedAt,
        // lastFailureTarget and lastFailureAt are nullable.
        val _columnsBehaviorFactProjectionStates: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorFactProjectionStates.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorFactProjectionStates.put("requestedGeneration", ColumnInfo(0, 1, "requestedGeneration", "INTEGER", null, true))
        _columnsBehaviorFactProjectionStates.put("appliedGeneration", ColumnInfo(0, 1, "appliedGeneration", "INTEGER", null, true))
        _columnsBehaviorFactProjectionStates.put("pendingTargets", ColumnInfo(0, 1, "pendingTargets", "INTEGER", null, true))
        _columnsBehaviorFactProjectionStates.put("lastMutationKind", ColumnInfo(0, 1, "lastMutationKind", "TEXT", null, true))
        _columnsBehaviorFactProjectionStates.put("requestedAt", ColumnInfo(0, 1, "requestedAt", "INTEGER", null, true))
        _columnsBehaviorFactProjectionStates.put("appliedAt", ColumnInfo(0, 1, "appliedAt", "INTEGER", null, false))
        _columnsBehaviorFactProjectionStates.put("failureCount", ColumnInfo(0, 1, "failureCount", "INTEGER", null, true))
        _columnsBehaviorFactProjectionStates.put("lastFailureTarget", ColumnInfo(0, 1, "lastFailureTarget", "TEXT", null, false))
        _columnsBehaviorFactProjectionStates.put("lastFailureAt", ColumnInfo(0, 1, "lastFailureAt", "INTEGER", null, false))
        val _indicesBehaviorFactProjectionStates: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysBehaviorFactProjectionStates: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorFactProjectionStates: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_fact_projection_states", _columnsBehaviorFactProjectionStates,
            _foreignKeysBehaviorFactProjectionStates, _indicesBehaviorFactProjectionStates)
        val _existingBehaviorFactProjectionStates: ProfileEditLambdaC =
            SchemaReader.read("behavior_fact_projection_states", connection)
        if (!_infoBehaviorFactProjectionStates.equals(_existingBehaviorFactProjectionStates)) {
          return ValidationResult(false, """
              |behavior_fact_projection_states(com.tortelix.bridavik.database.entities.BehaviorFactProjectionState).
              | Expected:
              |""".trimMargin() + _infoBehaviorFactProjectionStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorFactProjectionStates)
        }
        val _columnsBehaviorEpisodeActionFacts: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        // The first argument of each column entry follows the column's position in PRIMARY
        // KEY(`userId`, `recommendationInstanceId`), not the order the columns are declared in.
        // recommendationInstanceId is declared first yet gets 2, and userId gets 1. Reordering the
        // key in the CREATE statement means renumbering both entries here.
        _columnsBehaviorEpisodeActionFacts.put("recommendationInstanceId", ColumnInfo(2, 1, "recommendationInstanceId", "TEXT", null, true))
        _columnsBehaviorEpisodeActionFacts.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorEpisodeActionFacts.put("episodeId", ColumnInfo(0, 1, "episodeId", "TEXT", null, true))
        _columnsBehaviorEpisodeActionFacts.put("actionAttemptId", ColumnInfo(0, 1, "actionAttemptId", "TEXT", null, false))
        _columnsBehaviorEpisodeActionFacts.put("factJson", ColumnInfo(0, 1, "factJson", "TEXT", null, true))
        _columnsBehaviorEpisodeActionFacts.put("clientUpdatedAt", ColumnInfo(0, 1, "clientUpdatedAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeActionFacts.put("serverReceivedAt", ColumnInfo(0, 1, "serverReceivedAt", "INTEGER", null, false))
        _columnsBehaviorEpisodeActionFacts.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeActionFacts.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        // The unique (userId, actionAttemptId) index is expected even though actionAttemptId may
        // be NULL. SQLite lets rows with NULLs share the index without conflict.
        val _indicesBehaviorEpisodeActionFacts: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorEpisodeActionFacts.add(ScreenButtonLambda("index_behavior_episode_action_facts_userId_episodeId", false,
            listOf("userId", "episodeId"), listOf("ASC", "ASC")))
        _indicesBehaviorEpisodeActionFacts.add(ScreenButtonLambda("index_behavior_episode_action_facts_userId_actionAttemptId", true,
            listOf("userId", "actionAttemptId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeActionFacts: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorEpisodeActionFacts: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_episode_action_facts", _columnsBehaviorEpisodeActionFacts,
            _foreignKeysBehaviorEpisodeActionFacts, _indicesBehaviorEpisodeActionFacts)
        val _existingBehaviorEpisodeActionFacts: ProfileEditLambdaC =
            SchemaReader.read("behavior_episode_action_facts", connection)
        if (!_infoBehaviorEpisodeActionFacts.equals(_existingBehaviorEpisodeActionFacts)) {
          return ValidationResult(false, """
              |behavior_episode_action_facts(com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeActionFacts + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeActionFacts)
        }
        // behavior_episode_action_outbox has fourteen columns and a two-part key. Its two indices
        // are plain lookups.
        val _columnsBehaviorEpisodeActionOutbox: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        // requestId is declared first but is position 2 of the key (userId, requestId). The same
        // requestId may therefore be stored for two different users.
        _columnsBehaviorEpisodeActionOutbox.put("requestId", ColumnInfo(2, 1, "requestId", "TEXT", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("recommendationInstanceId", ColumnInfo(0, 1, "recommendationInstanceId", "TEXT", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("payloadJson", ColumnInfo(0, 1, "payloadJson", "TEXT", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("nextAttemptAt", ColumnInfo(0, 1, "nextAttemptAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("leaseOwner", ColumnInfo(0, 1, "leaseOwner", "TEXT", null, false))
        _columnsBehaviorEpisodeActionOutbox.put("leaseExpiresAt", ColumnInfo(0, 1, "leaseExpiresAt", "INTEGER", null, false))
        _columnsBehaviorEpisodeActionOutbox.put("lastHttpStatus", ColumnInfo(0, 1, "lastHttpStatus", "INTEGER", null, false))
        _columnsBehaviorEpisodeActionOutbox.put("lastErrorCode", ColumnInfo(0, 1, "lastErrorCode", "TEXT", null, false))
        _columnsBehaviorEpisodeActionOutbox.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeActionOutbox.put("acceptedAt", ColumnInfo(0, 1, "acceptedAt", "INTEGER", null, false))
        val _indicesBehaviorEpisodeActionOutbox: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorEpisodeActionOutbox.add(ScreenButtonLambda("index_behavior_episode_action_outbox_userId_status_nextAttemptAt", false,
            listOf("userId", "status", "nextAttemptAt"), listOf("ASC", "ASC", "ASC")))
        _indicesBehaviorEpisodeActionOutbox.add(ScreenButtonLambda("index_behavior_episode_action_outbox_userId_recommendationInstanceId",
            false, listOf("userId", "recommendationInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeActionOutbox: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorEpisodeActionOutbox: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_episode_action_outbox", _columnsBehaviorEpisodeActionOutbox,
            _foreignKeysBehaviorEpisodeActionOutbox, _indicesBehaviorEpisodeActionOutbox)
        val _existingBehaviorEpisodeActionOutbox: ProfileEditLambdaC =
            SchemaReader.read("behavior_episode_action_outbox", connection)
        if (!_infoBehaviorEpisodeActionOutbox.equals(_existingBehaviorEpisodeActionOutbox)) {
          return ValidationResult(false, """
              |behavior_episode_action_outbox(com.tortelix.bridavik.database.entities.BehaviorEpisodeActionOutbox).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeActionOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeActionOutbox)
        }
        // All three columns are NOT NULL here, cursor included, so every entry ends in true.
        val _columnsBehaviorEpisodeActionReconciliationStates: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorEpisodeActionReconciliationStates.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorEpisodeActionReconciliationStates.put("cursor", ColumnInfo(0, 1, "cursor", "TEXT", null, true))
        _columnsBehaviorEpisodeActionReconciliationStates.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesBehaviorEpisodeActionReconciliationStates: MutableSet<ScreenButtonLambda> =
            mutableSetOf()
        val _foreignKeysBehaviorEpisodeActionReconciliationStates: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorEpisodeActionReconciliationStates: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_episode_action_reconciliation_states", _columnsBehaviorEpisodeActionReconciliationStates,
            _foreignKeysBehaviorEpisodeActionReconciliationStates,
            _indicesBehaviorEpisodeActionReconciliationStates)
        val _existingBehaviorEpisodeActionReconciliationStates: ProfileEditLambdaC =
            SchemaReader.read("behavior_episode_action_reconciliation_states", connection)
        if (!_infoBehaviorEpisodeActionReconciliationStates.equals(_existingBehaviorEpisodeActionReconciliationStates)) {
          return ValidationResult(false, """
              |behavior_episode_action_reconciliation_states(com.tortelix.bridavik.database.entities.BehaviorEpisodeActionReconciliationState).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeActionReconciliationStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeActionReconciliationStates)
        }
        // behavior_sos_events has the key (userId, sosEventId). sourceTimezone is the only entry
        // ending in false.
        val _columnsBehaviorSosEvents: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorSosEvents.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorSosEvents.put("sosEventId", ColumnInfo(2, 1, "sosEventId", "TEXT", null, true))
        _columnsBehaviorSosEvents.put("startedAt", ColumnInfo(0, 1, "startedAt", "INTEGER", null, true))
        _columnsBehaviorSosEvents.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsBehaviorSosEvents.put("recommendationPending", ColumnInfo(0, 1, "recommendationPending", "INTEGER", null, true))
        _columnsBehaviorSosEvents.put("sourceTimezone", ColumnInfo(0, 1, "sourceTimezone", "TEXT", null, false))
        val _indicesBehaviorSosEvents: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorSosEvents.add(ScreenButtonLambda("index_behavior_sos_events_userId_startedAt", false, listOf("userId", "startedAt"),
            listOf("ASC", "ASC")))
        val _foreignKeysBehaviorSosEvents: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoBehaviorSosEvents: ProfileEditLambdaC = ProfileEditLambdaC("behavior_sos_events",
            _columnsBehaviorSosEvents, _foreignKeysBehaviorSosEvents, _indicesBehaviorSosEvents)
        val _existingBehaviorSosEvents: ProfileEditLambdaC =
            SchemaReader.read("behavior_sos_events", connection)
        if (!_infoBehaviorSosEvents.equals(_existingBehaviorSosEvents)) {
          return ValidationResult(false, """
              |behavior_sos_events(com.tortelix.bridavik.database.entities.BehaviorSosEvent).
              | Expected:
              |""".trimMargin() + _infoBehaviorSosEvents + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorSosEvents)
        }
        // The four key columns are numbered 1 to 4 in PRIMARY KEY order. Two columns are nullable,
        // and one unique index is expected.
        val _columnsBehaviorEpisodeRecommendationCache: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorEpisodeRecommendationCache.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("episodeType", ColumnInfo(2, 1, "episodeType", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("episodeId", ColumnInfo(3, 1, "episodeId", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("slotKey", ColumnInfo(4, 1, "slotKey", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("recommendationInstanceId", ColumnInfo(0, 1, "recommendationInstanceId", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("predecessorRecommendationInstanceId", ColumnInfo(0, 1, "predecessorRecommendationInstanceId",
            "TEXT", null, false))
        _columnsBehaviorEpisodeRecommendationCache.put("actionKey", ColumnInfo(0, 1, "actionKey", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("reasonCode", ColumnInfo(0, 1, "reasonCode", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("recommendationModelVersion", ColumnInfo(0, 1, "recommendationModelVersion", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("reason", ColumnInfo(0, 1, "reason", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("estimatedDurationSeconds", ColumnInfo(0, 1, "estimatedDurationSeconds",
            "INTEGER", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("generatedAt", ColumnInfo(0, 1, "generatedAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("cachedAt", ColumnInfo(0, 1, "cachedAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeRecommendationCache.put("nextDecisionJson", ColumnInfo(0, 1, "nextDecisionJson", "TEXT", null, false))
        val _indicesBehaviorEpisodeRecommendationCache: MutableSet<ScreenButtonLambda> =
            mutableSetOf()
        _indicesBehaviorEpisodeRecommendationCache.add(ScreenButtonLambda("index_behavior_episode_recommendation_cache_userId_recommendationInstanceId",
            true, listOf("userId", "recommendationInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeRecommendationCache: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorEpisodeRecommendationCache: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_episode_recommendation_cache", _columnsBehaviorEpisodeRecommendationCache,
            _foreignKeysBehaviorEpisodeRecommendationCache,
            _indicesBehaviorEpisodeRecommendationCache)
        val _existingBehaviorEpisodeRecommendationCache: ProfileEditLambdaC =
            SchemaReader.read("behavior_episode_recommendation_cache", connection)
        if (!_infoBehaviorEpisodeRecommendationCache.equals(_existingBehaviorEpisodeRecommendationCache)) {
          return ValidationResult(false, """
              |behavior_episode_recommendation_cache(com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeRecommendationCache + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeRecommendationCache)
        }
        // The three key columns are numbered 1 to 3. recommendationInstanceId is the only other
        // column.
        val _columnsBehaviorEpisodeRecommendationAnchor: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorEpisodeRecommendationAnchor.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationAnchor.put("episodeType", ColumnInfo(2, 1, "episodeType", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationAnchor.put("episodeId", ColumnInfo(3, 1, "episodeId", "TEXT", null, true))
        _columnsBehaviorEpisodeRecommendationAnchor.put("recommendationInstanceId", ColumnInfo(0, 1, "recommendationInstanceId", "TEXT",
            null, true))
        val _indicesBehaviorEpisodeRecommendationAnchor: MutableSet<ScreenButtonLambda> =
            mutableSetOf()
        val _foreignKeysBehaviorEpisodeRecommendationAnchor: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorEpisodeRecommendationAnchor: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_episode_recommendation_anchor",
            _columnsBehaviorEpisodeRecommendationAnchor,
            _foreignKeysBehaviorEpisodeRecommendationAnchor,
            _indicesBehaviorEpisodeRecommendationAnchor)
        val _existingBehaviorEpisodeRecommendationAnchor: ProfileEditLambdaC =
            SchemaReader.read("behavior_episode_recommendation_anchor", connection)
        if (!_infoBehaviorEpisodeRecommendationAnchor.equals(_existingBehaviorEpisodeRecommendationAnchor)) {
          return ValidationResult(false, """
              |behavior_episode_recommendation_anchor(com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationAnchor).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeRecommendationAnchor + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeRecommendationAnchor)
        }
        // behavior_episode_outcome_corrections has a three-part key. One index is unique on
        // (userId, requestId), and the other is a plain lookup.
        val _columnsBehaviorEpisodeOutcomeCorrections: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsBehaviorEpisodeOutcomeCorrections.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("requestId", ColumnInfo(0, 1, "requestId", "TEXT", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("recommendationInstanceId", ColumnInfo(0, 1, "recommendationInstanceId", "TEXT",
            null, true))
        // actionAttemptId and correctionVersion are positions 2 and 3 of the key. requestId sits
        // between them and userId in the column list but gets 0 because it is not part of the
        // primary key. One attempt can therefore hold several corrections, one per
        // correctionVersion, while each requestId may appear once per user.
        _columnsBehaviorEpisodeOutcomeCorrections.put("actionAttemptId", ColumnInfo(2, 1, "actionAttemptId", "TEXT", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("correctionVersion", ColumnInfo(3, 1, "correctionVersion", "INTEGER", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("previousResult", ColumnInfo(0, 1, "previousResult", "TEXT", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("immediateResult", ColumnInfo(0, 1, "immediateResult", "TEXT", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("correctedAt", ColumnInfo(0, 1, "correctedAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("serverReceivedAt", ColumnInfo(0, 1, "serverReceivedAt", "INTEGER", null, false))
        _columnsBehaviorEpisodeOutcomeCorrections.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsBehaviorEpisodeOutcomeCorrections.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesBehaviorEpisodeOutcomeCorrections: MutableSet<ScreenButtonLambda> =
            mutableSetOf()
        _indicesBehaviorEpisodeOutcomeCorrections.add(ScreenButtonLambda("index_behavior_episode_outcome_corrections_userId_requestId", true,
            listOf("userId", "requestId"), listOf("ASC", "ASC")))
        _indicesBehaviorEpisodeOutcomeCorrections.add(ScreenButtonLambda("index_behavior_episode_outcome_corrections_userId_recommendationInstanceId",
            false, listOf("userId", "recommendationInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeOutcomeCorrections: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoBehaviorEpisodeOutcomeCorrections: ProfileEditLambdaC =
            ProfileEditLambdaC("behavior_episode_outcome_corrections", _columnsBehaviorEpisodeOutcomeCorrections,
            _foreignKeysBehaviorEpisodeOutcomeCorrections,
            _indicesBehaviorEpisodeOutcomeCorrections)
        val _existingBehaviorEpisodeOutcomeCorrections: ProfileEditLambdaC =
            SchemaReader.read("behavior_episode_outcome_corrections", connection)
        if (!_infoBehaviorEpisodeOutcomeCorrections.equals(_existingBehaviorEpisodeOutcomeCorrections)) {
          return ValidationResult(false, """
              |behavior_episode_outcome_corrections(com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeOutcomeCorrections + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeOutcomeCorrections)
        }
        // behavior_completion_facts has eleven columns. It expects one unique index on (userId,
        // completionType, sourceId) and one plain index on (userId, localDate).
        val _columnsBehaviorCompletionFacts: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        // factId is declared first but is position 2, because the key is PRIMARY KEY(`userId`,
        // `factId`). The same factId may exist for different users.
        _columnsBehaviorCompletionFacts.put("factId", ColumnInfo(2, 1, "factId", "TEXT", null, true))
        _columnsBehaviorCompletionFacts.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsBehaviorCompletionFacts.put("completionType", ColumnInfo(0, 1, "completionType", "TEXT", null, true))
        _columnsBehaviorCompletionFacts.put("sourceId", ColumnInfo(0, 1, "sourceId", "TEXT", null, true))
        _columnsBehaviorCompletionFacts.put("localDate", ColumnInfo(0, 1, "localDate", "TEXT", null, true))
        _columnsBehaviorCompletionFacts.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsBehaviorCompletionFacts.put("completedAt", ColumnInfo(0, 1, "completedAt", "INTEGER", null, true))
        _columnsBehaviorCompletionFacts.put("revision", ColumnInfo(0, 1, "revision", "INTEGER", null, true))
        _columnsBehaviorCompletionFacts.put("sourceRevisionAt", ColumnInfo(0, 1, "sourceRevisionAt", "INTEGER", null, true))
        _columnsBehaviorCompletionFacts.put("deletedAt", ColumnInfo(0, 1, "deletedAt", "INTEGER", null, false))
        _columnsBehaviorCompletionFacts.put("serverReceivedAt", ColumnInfo(0, 1, "serverReceivedAt", "INTEGER", null, false))
        val _indicesBehaviorCompletionFacts: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesBehaviorCompletionFacts.add(ScreenButtonLambda("index_behavior_completion_facts_userId_completionType_sourceId", true,
            listOf("userId", "completionType", "sourceId"), listOf("ASC", "ASC", "ASC")))
        _indicesBehaviorCompletionFacts.add(ScreenButtonLambda("index_behavior_completion_facts_userId_localDate", false,
            listOf("userId", "localDate"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorCompletionFacts: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoBehaviorCompletionFacts: ProfileEditLambdaC = ProfileEditLambdaC("behavior_completion_facts",
            _columnsBehaviorCompletionFacts, _foreignKeysBehaviorCompletionFacts,
            _indicesBehaviorCompletionFacts)
        val _existingBehaviorCompletionFacts: ProfileEditLambdaC =
            SchemaReader.read("behavior_completion_facts", connection)
        if (!_infoBehaviorCompletionFacts.equals(_existingBehaviorCompletionFacts)) {
          return ValidationResult(false, """
              |behavior_completion_facts(com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity).
              | Expected:
              |""".trimMargin() + _infoBehaviorCompletionFacts + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorCompletionFacts)
        }
        // next_decision_period_cache has a three-part key numbered 1 to 3 and one unique index on
        // (userId, sourceId).
        val _columnsNextDecisionPeriodCache: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsNextDecisionPeriodCache.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsNextDecisionPeriodCache.put("scope", ColumnInfo(2, 1, "scope", "TEXT", null, true))
        _columnsNextDecisionPeriodCache.put("periodId", ColumnInfo(3, 1, "periodId", "TEXT", null, true))
        _columnsNextDecisionPeriodCache.put("sourceId", ColumnInfo(0, 1, "sourceId", "TEXT", null, true))
        _columnsNextDecisionPeriodCache.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsNextDecisionPeriodCache.put("windowStartedAt", ColumnInfo(0, 1, "windowStartedAt", "INTEGER", null, true))
        _columnsNextDecisionPeriodCache.put("windowExpiresAt", ColumnInfo(0, 1, "windowExpiresAt", "INTEGER", null, true))
        _columnsNextDecisionPeriodCache.put("authorityVersion", ColumnInfo(0, 1, "authorityVersion", "INTEGER", null, true))
        _columnsNextDecisionPeriodCache.put("decisionInstanceId", ColumnInfo(0, 1, "decisionInstanceId", "TEXT", null, false))
        _columnsNextDecisionPeriodCache.put("resolutionJson", ColumnInfo(0, 1, "resolutionJson", "TEXT", null, true))
        _columnsNextDecisionPeriodCache.put("cachedAt", ColumnInfo(0, 1, "cachedAt", "INTEGER", null, true))
        val _indicesNextDecisionPeriodCache: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesNextDecisionPeriodCache.add(ScreenButtonLambda("index_next_decision_period_cache_userId_sourceId", true, listOf("userId",
            "sourceId"), listOf("ASC", "ASC")))
        val _foreignKeysNextDecisionPeriodCache: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoNextDecisionPeriodCache: ProfileEditLambdaC = ProfileEditLambdaC("next_decision_period_cache",
            _columnsNextDecisionPeriodCache, _foreignKeysNextDecisionPeriodCache,
            _indicesNextDecisionPeriodCache)
        val _existingNextDecisionPeriodCache: ProfileEditLambdaC =
            SchemaReader.read("next_decision_period_cache", connection)
        if (!_infoNextDecisionPeriodCache.equals(_existingNextDecisionPeriodCache)) {
          return ValidationResult(false, """
              |next_decision_period_cache(com.tortelix.bridavik.database.entities.NextDecisionPeriodCacheEntity).
              | Expected:
              |""".trimMargin() + _infoNextDecisionPeriodCache + """
              |
              | Found:
              |""".trimMargin() + _existingNextDecisionPeriodCache)
        }
        // next_decision_period_outbox has the key (userId, requestId). Both of its indices are
        // plain lookups, one of them four columns wide.
        val _columnsNextDecisionPeriodOutbox: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsNextDecisionPeriodOutbox.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("requestId", ColumnInfo(2, 1, "requestId", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("scope", ColumnInfo(0, 1, "scope", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("sourceId", ColumnInfo(0, 1, "sourceId", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("decisionInstanceId", ColumnInfo(0, 1, "decisionInstanceId", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("command", ColumnInfo(0, 1, "command", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("payloadJson", ColumnInfo(0, 1, "payloadJson", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsNextDecisionPeriodOutbox.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsNextDecisionPeriodOutbox.put("serverReceivedAt", ColumnInfo(0, 1, "serverReceivedAt", "INTEGER", null, false))
        _columnsNextDecisionPeriodOutbox.put("terminalCode", ColumnInfo(0, 1, "terminalCode", "TEXT", null, false))
        val _indicesNextDecisionPeriodOutbox: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesNextDecisionPeriodOutbox.add(ScreenButtonLambda("index_next_decision_period_outbox_userId_scope_sourceId_status", false,
            listOf("userId", "scope", "sourceId", "status"), listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesNextDecisionPeriodOutbox.add(ScreenButtonLambda("index_next_decision_period_outbox_userId_decisionInstanceId", false,
            listOf("userId", "decisionInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysNextDecisionPeriodOutbox: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoNextDecisionPeriodOutbox: ProfileEditLambdaC = ProfileEditLambdaC("next_decision_period_outbox",
            _columnsNextDecisionPeriodOutbox, _foreignKeysNextDecisionPeriodOutbox,
            _indicesNextDecisionPeriodOutbox)
        val _existingNextDecisionPeriodOutbox: ProfileEditLambdaC =
            SchemaReader.read("next_decision_period_outbox", connection)
        if (!_infoNextDecisionPeriodOutbox.equals(_existingNextDecisionPeriodOutbox)) {
          return ValidationResult(false, """
              |next_decision_period_outbox(com.tortelix.bridavik.database.entities.NextDecisionPeriodOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoNextDecisionPeriodOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingNextDecisionPeriodOutbox)
        }
        // proactive_projection_states has ten columns keyed by userId. cursor is the only nullable
        // one.
        val _columnsProactiveProjectionStates: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsProactiveProjectionStates.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactiveProjectionStates.put("snapshotVersion", ColumnInfo(0, 1, "snapshotVersion", "INTEGER", null, true))
        _columnsProactiveProjectionStates.put("state", ColumnInfo(0, 1, "state", "TEXT", null, true))
        _columnsProactiveProjectionStates.put("reason", ColumnInfo(0, 1, "reason", "TEXT", null, true))
        _columnsProactiveProjectionStates.put("serverTime", ColumnInfo(0, 1, "serverTime", "INTEGER", null, true))
        _columnsProactiveProjectionStates.put("gatesJson", ColumnInfo(0, 1, "gatesJson", "TEXT", null, true))
        _columnsProactiveProjectionStates.put("cursor", ColumnInfo(0, 1, "cursor", "TEXT", null, false))
        _columnsProactiveProjectionStates.put("syncedAt", ColumnInfo(0, 1, "syncedAt", "INTEGER", null, true))
        _columnsProactiveProjectionStates.put("observationWindowsJson", ColumnInfo(0, 1, "observationWindowsJson", "TEXT", null, true))
        _columnsProactiveProjectionStates.put("planReviewsJson", ColumnInfo(0, 1, "planReviewsJson", "TEXT", null, true))
        val _indicesProactiveProjectionStates: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysProactiveProjectionStates: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoProactiveProjectionStates: ProfileEditLambdaC = ProfileEditLambdaC("proactive_projection_states",
            _columnsProactiveProjectionStates, _foreignKeysProactiveProjectionStates,
            _indicesProactiveProjectionStates)
        val _existingProactiveProjectionStates: ProfileEditLambdaC =
            SchemaReader.read("proactive_projection_states", connection)
        if (!_infoProactiveProjectionStates.equals(_existingProactiveProjectionStates)) {
          return ValidationResult(false, """
              |proactive_projection_states(com.tortelix.bridavik.database.entities.ProactiveProjectionStateEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveProjectionStates + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveProjectionStates)
        }
        // proactive_risk_window_projections has the key (userId, riskWindowId) and no indices.
        val _columnsProactiveRiskWindowProjections: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsProactiveRiskWindowProjections.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactiveRiskWindowProjections.put("riskWindowId", ColumnInfo(2, 1, "riskWindowId", "TEXT", null, true))
        _columnsProactiveRiskWindowProjections.put("position", ColumnInfo(0, 1, "position", "INTEGER", null, true))
        _columnsProactiveRiskWindowProjections.put("revision", ColumnInfo(0, 1, "revision", "INTEGER", null, true))
        _columnsProactiveRiskWindowProjections.put("projectionJson", ColumnInfo(0, 1, "projectionJson", "TEXT", null, true))
        val _indicesProactiveRiskWindowProjections: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysProactiveRiskWindowProjections: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoProactiveRiskWindowProjections: ProfileEditLambdaC =
            ProfileEditLambdaC("proactive_risk_window_projections", _columnsProactiveRiskWindowProjections,
            _foreignKeysProactiveRiskWindowProjections, _indicesProactiveRiskWindowProjections)
        val _existingProactiveRiskWindowProjections: ProfileEditLambdaC =
            SchemaReader.read("proactive_risk_window_projections", connection)
        if (!_infoProactiveRiskWindowProjections.equals(_existingProactiveRiskWindowProjections)) {
          return ValidationResult(false, """
              |proactive_risk_window_projections(com.tortelix.bridavik.database.entities.ProactiveRiskWindowProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveRiskWindowProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveRiskWindowProjections)
        }
        // proactive_plan_projections has the key (userId, planId) and no indices. All five columns
        // are NOT NULL.
        val _columnsProactivePlanProjections: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsProactivePlanProjections.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactivePlanProjections.put("planId", ColumnInfo(2, 1, "planId", "TEXT", null, true))
        _columnsProactivePlanProjections.put("revision", ColumnInfo(0, 1, "revision", "INTEGER", null, true))
        _columnsProactivePlanProjections.put("version", ColumnInfo(0, 1, "version", "INTEGER", null, true))
        _columnsProactivePlanProjections.put("projectionJson", ColumnInfo(0, 1, "projectionJson", "TEXT", null, true))
        val _indicesProactivePlanProjections: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysProactivePlanProjections: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoProactivePlanProjections: ProfileEditLambdaC = ProfileEditLambdaC("proactive_plan_projections",
            _columnsProactivePlanProjections, _foreignKeysProactivePlanProjections,
            _indicesProactivePlanProjections)
        val _existingProactivePlanProjections: ProfileEditLambdaC =
            SchemaReader.read("proactive_plan_projections", connection)
        if (!_infoProactivePlanProjections.equals(_existingProactivePlanProjections)) {
          return ValidationResult(false, """
              |proactive_plan_projections(com.tortelix.bridavik.database.entities.ProactivePlanProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactivePlanProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactivePlanProjections)
        }
        // proactive_instance_projections has the key (userId, instanceId), one unique index and
        // one plain four-column index.
        val _columnsProactiveInstanceProjections: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsProactiveInstanceProjections.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactiveInstanceProjections.put("instanceId", ColumnInfo(2, 1, "instanceId", "TEXT", null, true))
        _columnsProactiveInstanceProjections.put("decisionInstanceId", ColumnInfo(0, 1, "decisionInstanceId", "TEXT", null, true))
        _columnsProactiveInstanceProjections.put("planId", ColumnInfo(0, 1, "planId", "TEXT", null, true))
        _columnsProactiveInstanceProjections.put("planRevision", ColumnInfo(0, 1, "planRevision", "INTEGER", null, true))
        _columnsProactiveInstanceProjections.put("version", ColumnInfo(0, 1, "version", "INTEGER", null, true))
        _columnsProactiveInstanceProjections.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsProactiveInstanceProjections.put("scheduledAt", ColumnInfo(0, 1, "scheduledAt", "INTEGER", null, true))
        _columnsProactiveInstanceProjections.put("projectionJson", ColumnInfo(0, 1, "projectionJson", "TEXT", null, true))
        val _indicesProactiveInstanceProjections: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesProactiveInstanceProjections.add(ScreenButtonLambda("index_proactive_instance_projections_userId_decisionInstanceId", true,
            listOf("userId", "decisionInstanceId"), listOf("ASC", "ASC")))
        _indicesProactiveInstanceProjections.add(ScreenButtonLambda("index_proactive_instance_projections_userId_planId_status_scheduledAt",
            false, listOf("userId", "planId", "status", "scheduledAt"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _foreignKeysProactiveInstanceProjections: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoProactiveInstanceProjections: ProfileEditLambdaC =
            ProfileEditLambdaC("proactive_instance_projections", _columnsProactiveInstanceProjections,
            _foreignKeysProactiveInstanceProjections, _indicesProactiveInstanceProjections)
        val _existingProactiveInstanceProjections: ProfileEditLambdaC =
            SchemaReader.read("proactive_instance_projections", connection)
        if (!_infoProactiveInstanceProjections.equals(_existingProactiveInstanceProjections)) {
          return ValidationResult(false, """
              |proactive_instance_projections(com.tortelix.bridavik.database.entities.ProactiveInstanceProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveInstanceProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveInstanceProjections)
        }
        // proactive_decision_projections has the key (userId, decisionInstanceId).
        // evidenceRevision is the only nullable column.
        val _columnsProactiveDecisionProjections: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsProactiveDecisionProjections.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactiveDecisionProjections.put("decisionInstanceId", ColumnInfo(2, 1, "decisionInstanceId", "TEXT", null, true))
        _columnsProactiveDecisionProjections.put("instanceId", ColumnInfo(0, 1, "instanceId", "TEXT", null, true))
        _columnsProactiveDecisionProjections.put("actionKey", ColumnInfo(0, 1, "actionKey", "TEXT", null, true))
        _columnsProactiveDecisionProjections.put("reasonKey", ColumnInfo(0, 1, "reasonKey", "TEXT", null, true))
        _columnsProactiveDecisionProjections.put("evidenceRevision", ColumnInfo(0, 1, "evidenceRevision", "TEXT", null, false))
        _columnsProactiveDecisionProjections.put("executionSpecJson", ColumnInfo(0, 1, "executionSpecJson", "TEXT", null, true))
        _columnsProactiveDecisionProjections.put("contractVersion", ColumnInfo(0, 1, "contractVersion", "INTEGER", null, true))
        val _indicesProactiveDecisionProjections: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesProactiveDecisionProjections.add(ScreenButtonLambda("index_proactive_decision_projections_userId_instanceId", true,
            listOf("userId", "instanceId"), listOf("ASC", "ASC")))
        val _foreignKeysProactiveDecisionProjections: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoProactiveDecisionProjections: ProfileEditLambdaC =
            ProfileEditLambdaC("proactive_decision_projections", _columnsProactiveDecisionProjections,
            _foreignKeysProactiveDecisionProjections, _indicesProactiveDecisionProjections)
        val _existingProactiveDecisionProjections: ProfileEditLambdaC =
            SchemaReader.read("proactive_decision_projections", connection)
        if (!_infoProactiveDecisionProjections.equals(_existingProactiveDecisionProjections)) {
          return ValidationResult(false, """
              |proactive_decision_projections(com.tortelix.bridavik.database.entities.ProactiveDecisionProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveDecisionProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveDecisionProjections)
        }
        // proactive_command_outbox has the key (userId, requestId) and two plain three-column
        // indices. terminalCode may be NULL.
        val _columnsProactiveCommandOutbox: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsProactiveCommandOutbox.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactiveCommandOutbox.put("requestId", ColumnInfo(2, 1, "requestId", "TEXT", null, true))
        _columnsProactiveCommandOutbox.put("targetType", ColumnInfo(0, 1, "targetType", "TEXT", null, true))
        _columnsProactiveCommandOutbox.put("targetId", ColumnInfo(0, 1, "targetId", "TEXT", null, true))
        _columnsProactiveCommandOutbox.put("expectedVersion", ColumnInfo(0, 1, "expectedVersion", "INTEGER", null, true))
        _columnsProactiveCommandOutbox.put("command", ColumnInfo(0, 1, "command", "TEXT", null, true))
        _columnsProactiveCommandOutbox.put("payloadJson", ColumnInfo(0, 1, "payloadJson", "TEXT", null, true))
        _columnsProactiveCommandOutbox.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsProactiveCommandOutbox.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsProactiveCommandOutbox.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsProactiveCommandOutbox.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsProactiveCommandOutbox.put("terminalCode", ColumnInfo(0, 1, "terminalCode", "TEXT", null, false))
        val _indicesProactiveCommandOutbox: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesProactiveCommandOutbox.add(ScreenButtonLambda("index_proactive_command_outbox_userId_status_createdAt", false, listOf("userId",
            "status", "createdAt"), listOf("ASC", "ASC", "ASC")))
        _indicesProactiveCommandOutbox.add(ScreenButtonLambda("index_proactive_command_outbox_userId_targetType_targetId", false,
            listOf("userId", "targetType", "targetId"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysProactiveCommandOutbox: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoProactiveCommandOutbox: ProfileEditLambdaC = ProfileEditLambdaC("proactive_command_outbox",
            _columnsProactiveCommandOutbox, _foreignKeysProactiveCommandOutbox,
            _indicesProactiveCommandOutbox)
        val _existingProactiveCommandOutbox: ProfileEditLambdaC =
            SchemaReader.read("proactive_command_outbox", connection)
        if (!_infoProactiveCommandOutbox.equals(_existingProactiveCommandOutbox)) {
          return ValidationResult(false, """
              |proactive_command_outbox(com.tortelix.bridavik.database.entities.ProactiveCommandOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveCommandOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveCommandOutbox)
        }
        // proactive_schedule_intents has the key (userId, instanceId) and one plain index ending
        // in scheduledAt.
        val _columnsProactiveScheduleIntents: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsProactiveScheduleIntents.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactiveScheduleIntents.put("instanceId", ColumnInfo(2, 1, "instanceId", "TEXT", null, true))
        _columnsProactiveScheduleIntents.put("expectedVersion", ColumnInfo(0, 1, "expectedVersion", "INTEGER", null, true))
        _columnsProactiveScheduleIntents.put("operation", ColumnInfo(0, 1, "operation", "TEXT", null, true))
        _columnsProactiveScheduleIntents.put("scheduledAt", ColumnInfo(0, 1, "scheduledAt", "INTEGER", null, true))
        _columnsProactiveScheduleIntents.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsProactiveScheduleIntents.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsProactiveScheduleIntents.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesProactiveScheduleIntents: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesProactiveScheduleIntents.add(ScreenButtonLambda("index_proactive_schedule_intents_userId_status_scheduledAt", false,
            listOf("userId", "status", "scheduledAt"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysProactiveScheduleIntents: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoProactiveScheduleIntents: ProfileEditLambdaC = ProfileEditLambdaC("proactive_schedule_intents",
            _columnsProactiveScheduleIntents, _foreignKeysProactiveScheduleIntents,
            _indicesProactiveScheduleIntents)
        val _existingProactiveScheduleIntents: ProfileEditLambdaC =
            SchemaReader.read("proactive_schedule_intents", connection)
        if (!_infoProactiveScheduleIntents.equals(_existingProactiveScheduleIntents)) {
          return ValidationResult(false, """
              |proactive_schedule_intents(com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveScheduleIntents + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveScheduleIntents)
        }
        // proactive_action_outcomes has seventeen columns. It expects one unique and one plain
        // three-column index.
        val _columnsProactiveActionOutcomes: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsProactiveActionOutcomes.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsProactiveActionOutcomes.put("requestId", ColumnInfo(2, 1, "requestId", "TEXT", null, true))
        _columnsProactiveActionOutcomes.put("instanceId", ColumnInfo(0, 1, "instanceId", "TEXT", null, true))
        _columnsProactiveActionOutcomes.put("decisionInstanceId", ColumnInfo(0, 1, "decisionInstanceId", "TEXT", null, true))
        _columnsProactiveActionOutcomes.put("actionAttemptId", ColumnInfo(0, 1, "actionAttemptId", "TEXT", null, true))
        _columnsProactiveActionOutcomes.put("expectedRevision", ColumnInfo(0, 1, "expectedRevision", "INTEGER", null, true))
        _columnsProactiveActionOutcomes.put("revision", ColumnInfo(0, 1, "revision", "INTEGER", null, true))
        _columnsProactiveActionOutcomes.put("outcome", ColumnInfo(0, 1, "outcome", "TEXT", null, true))
        _columnsProactiveActionOutcomes.put("completedAt", ColumnInfo(0, 1, "completedAt", "INTEGER", null, true))
        _columnsProactiveActionOutcomes.put("reportedAt", ColumnInfo(0, 1, "reportedAt", "INTEGER", null, true))
        _columnsProactiveActionOutcomes.put("serverReceivedAt", ColumnInfo(0, 1, "serverReceivedAt", "INTEGER", null, false))
        _columnsProactiveActionOutcomes.put("suggestion", ColumnInfo(0, 1, "suggestion", "TEXT", null, false))
        _columnsProactiveActionOutcomes.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
        _columnsProactiveActionOutcomes.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsProactiveActionOutcomes.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsProactiveActionOutcomes.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsProactiveActionOutcomes.put("terminalCode", ColumnInfo(0, 1, "terminalCode", "TEXT", null, false))
        val _indicesProactiveActionOutcomes: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesProactiveActionOutcomes.add(ScreenButtonLambda("index_proactive_action_outcomes_userId_actionAttemptId_revision", true,
            listOf("userId", "actionAttemptId", "revision"), listOf("ASC", "ASC", "ASC")))
        _indicesProactiveActionOutcomes.add(ScreenButtonLambda("index_proactive_action_outcomes_userId_status_createdAt", false,
            listOf("userId", "status", "createdAt"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysProactiveActionOutcomes: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoProactiveActionOutcomes: ProfileEditLambdaC = ProfileEditLambdaC("proactive_action_outcomes",
            _columnsProactiveActionOutcomes, _foreignKeysProactiveActionOutcomes,
            _indicesProactiveActionOutcomes)
        val _existingProactiveActionOutcomes: ProfileEditLambdaC =
            SchemaReader.read("proactive_action_outcomes", connection)
        if (!_infoProactiveActionOutcomes.equals(_existingProactiveActionOutcomes)) {
          return ValidationResult(false, """
              |proactive_action_outcomes(com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveActionOutcomes + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveActionOutcomes)
        }
        // long_term_review_canonical has the key (userId, periodId). updatedAt is nullable here,
        // unlike in the draft and outbox tables.
        val _columnsLongTermReviewCanonical: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermReviewCanonical.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermReviewCanonical.put("periodId", ColumnInfo(2, 1, "periodId", "TEXT", null, true))
        _columnsLongTermReviewCanonical.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsLongTermReviewCanonical.put("startDate", ColumnInfo(0, 1, "startDate", "TEXT", null, true))
        _columnsLongTermReviewCanonical.put("endDate", ColumnInfo(0, 1, "endDate", "TEXT", null, true))
        _columnsLongTermReviewCanonical.put("coverage", ColumnInfo(0, 1, "coverage", "TEXT", null, true))
        _columnsLongTermReviewCanonical.put("goalId", ColumnInfo(0, 1, "goalId", "TEXT", null, false))
        _columnsLongTermReviewCanonical.put("goalSemanticRevision", ColumnInfo(0, 1, "goalSemanticRevision", "INTEGER", null, false))
        _columnsLongTermReviewCanonical.put("goalCycleStartedAt", ColumnInfo(0, 1, "goalCycleStartedAt", "INTEGER", null, false))
        _columnsLongTermReviewCanonical.put("goalProgress", ColumnInfo(0, 1, "goalProgress", "TEXT", null, false))
        _columnsLongTermReviewCanonical.put("goalCorrectionExpiresAt", ColumnInfo(0, 1, "goalCorrectionExpiresAt", "INTEGER", null, false))
        _columnsLongTermReviewCanonical.put("revision", ColumnInfo(0, 1, "revision", "INTEGER", null, true))
        _columnsLongTermReviewCanonical.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, false))
        _columnsLongTermReviewCanonical.put("insightConfirmation", ColumnInfo(0, 1, "insightConfirmation", "TEXT", null, false))
        _columnsLongTermReviewCanonical.put("insightCheckpointId", ColumnInfo(0, 1, "insightCheckpointId", "TEXT", null, false))
        _columnsLongTermReviewCanonical.put("insightCheckpointRevision", ColumnInfo(0, 1, "insightCheckpointRevision", "INTEGER", null, false))
        // The fifth argument holds the default exactly as the CREATE statement spells it, single
        // quotes included: '[]'. Removing the quotes here, or removing the DEFAULT clause from the
        // SQL, makes this table fail validation.
        _columnsLongTermReviewCanonical.put("recoveryAnswersJson", ColumnInfo(0, 1, "recoveryAnswersJson", "TEXT", "'[]'", true))
        val _indicesLongTermReviewCanonical: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysLongTermReviewCanonical: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoLongTermReviewCanonical: ProfileEditLambdaC = ProfileEditLambdaC("long_term_review_canonical",
            _columnsLongTermReviewCanonical, _foreignKeysLongTermReviewCanonical,
            _indicesLongTermReviewCanonical)
        val _existingLongTermReviewCanonical: ProfileEditLambdaC =
            SchemaReader.read("long_term_review_canonical", connection)
        if (!_infoLongTermReviewCanonical.equals(_existingLongTermReviewCanonical)) {
          return ValidationResult(false, """
              |long_term_review_canonical(com.tortelix.bridavik.database.entities.LongTermReviewCanonicalEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewCanonical + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewCanonical)
        }
        // long_term_review_drafts has the key (userId, periodId), ten columns and no indices.
        val _columnsLongTermReviewDrafts: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermReviewDrafts.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermReviewDrafts.put("periodId", ColumnInfo(2, 1, "periodId", "TEXT", null, true))
        _columnsLongTermReviewDrafts.put("baseRevision", ColumnInfo(0, 1, "baseRevision", "INTEGER", null, true))
        _columnsLongTermReviewDrafts.put("coverage", ColumnInfo(0, 1, "coverage", "TEXT", null, true))
        _columnsLongTermReviewDrafts.put("goalProgress", ColumnInfo(0, 1, "goalProgress", "TEXT", null, false))
        _columnsLongTermReviewDrafts.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsLongTermReviewDrafts.put("insightConfirmation", ColumnInfo(0, 1, "insightConfirmation", "TEXT", null, false))
        _columnsLongTermReviewDrafts.put("insightCheckpointId", ColumnInfo(0, 1, "insightCheckpointId", "TEXT", null, false))
        _columnsLongTermReviewDrafts.put("insightCheckpointRevision", ColumnInfo(0, 1, "insightCheckpointRevision", "INTEGER", null, false))
        // The default is spelled with its quotes to match the DEFAULT '[]' clause of
        // long_term_review_drafts. It is the only non-null fifth argument in this block.
        _columnsLongTermReviewDrafts.put("recoveryAnswersJson", ColumnInfo(0, 1, "recoveryAnswersJson", "TEXT", "'[]'", true))
        val _indicesLongTermReviewDrafts: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysLongTermReviewDrafts: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoLongTermReviewDrafts: ProfileEditLambdaC = ProfileEditLambdaC("long_term_review_drafts",
            _columnsLongTermReviewDrafts, _foreignKeysLongTermReviewDrafts,
            _indicesLongTermReviewDrafts)
        val _existingLongTermReviewDrafts: ProfileEditLambdaC =
            SchemaReader.read("long_term_review_drafts", connection)
        if (!_infoLongTermReviewDrafts.equals(_existingLongTermReviewDrafts)) {
          return ValidationResult(false, """
              |long_term_review_drafts(com.tortelix.bridavik.database.entities.LongTermReviewDraftEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewDrafts + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewDrafts)
        }
        // long_term_review_outbox has the key (userId, requestId). Both indices start with userId,
        // and the one on periodId is unique.
        val _columnsLongTermReviewOutbox: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermReviewOutbox.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermReviewOutbox.put("requestId", ColumnInfo(2, 1, "requestId", "TEXT", null, true))
        _columnsLongTermReviewOutbox.put("periodId", ColumnInfo(0, 1, "periodId", "TEXT", null, true))
        _columnsLongTermReviewOutbox.put("expectedRevision", ColumnInfo(0, 1, "expectedRevision", "INTEGER", null, true))
        _columnsLongTermReviewOutbox.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsLongTermReviewOutbox.put("coverage", ColumnInfo(0, 1, "coverage", "TEXT", null, true))
        _columnsLongTermReviewOutbox.put("goalProgress", ColumnInfo(0, 1, "goalProgress", "TEXT", null, false))
        _columnsLongTermReviewOutbox.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsLongTermReviewOutbox.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsLongTermReviewOutbox.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsLongTermReviewOutbox.put("insightConfirmation", ColumnInfo(0, 1, "insightConfirmation", "TEXT", null, false))
        _columnsLongTermReviewOutbox.put("insightCheckpointId", ColumnInfo(0, 1, "insightCheckpointId", "TEXT", null, false))
        _columnsLongTermReviewOutbox.put("insightCheckpointRevision", ColumnInfo(0, 1, "insightCheckpointRevision", "INTEGER", null, false))
        // The default text must match the DEFAULT '[]' clause of long_term_review_outbox character
        // for character, as it does in the canonical and draft tables.
        _columnsLongTermReviewOutbox.put("recoveryAnswersJson", ColumnInfo(0, 1, "recoveryAnswersJson", "TEXT", "'[]'", true))
        val _indicesLongTermReviewOutbox: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesLongTermReviewOutbox.add(ScreenButtonLambda("index_long_term_review_outbox_userId_createdAt", false, listOf("userId",
            "createdAt"), listOf("ASC", "ASC")))
        _indicesLongTermReviewOutbox.add(ScreenButtonLambda("index_long_term_review_outbox_userId_periodId", true, listOf("userId",
            "periodId"), listOf("ASC", "ASC")))
        val _foreignKeysLongTermReviewOutbox: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoLongTermReviewOutbox: ProfileEditLambdaC = ProfileEditLambdaC("long_term_review_outbox",
            _columnsLongTermReviewOutbox, _foreignKeysLongTermReviewOutbox,
            _indicesLongTermReviewOutbox)
        val _existingLongTermReviewOutbox: ProfileEditLambdaC =
            SchemaReader.read("long_term_review_outbox", connection)
        if (!_infoLongTermReviewOutbox.equals(_existingLongTermReviewOutbox)) {
          return ValidationResult(false, """
              |long_term_review_outbox(com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewOutbox)
        }
        // long_term_goal_outbox has the key (userId, requestKey). Six of its columns are nullable,
        // and timezone is NOT NULL.
        val _columnsLongTermGoalOutbox: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermGoalOutbox.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermGoalOutbox.put("requestKey", ColumnInfo(2, 1, "requestKey", "TEXT", null, true))
        _columnsLongTermGoalOutbox.put("requestId", ColumnInfo(0, 1, "requestId", "TEXT", null, true))
        _columnsLongTermGoalOutbox.put("commandType", ColumnInfo(0, 1, "commandType", "TEXT", null, true))
        _columnsLongTermGoalOutbox.put("goalId", ColumnInfo(0, 1, "goalId", "TEXT", null, false))
        _columnsLongTermGoalOutbox.put("expectedRevision", ColumnInfo(0, 1, "expectedRevision", "INTEGER", null, true))
        // action is nullable here, unlike the NOT NULL requestKey and requestId. The CREATE
        // statement gives it no NOT NULL clause, and the last argument matches that.
        _columnsLongTermGoalOutbox.put("action", ColumnInfo(0, 1, "action", "TEXT", null, false))
        _columnsLongTermGoalOutbox.put("category", ColumnInfo(0, 1, "category", "TEXT", null, false))
        _columnsLongTermGoalOutbox.put("periodDays", ColumnInfo(0, 1, "periodDays", "INTEGER", null, false))
        _columnsLongTermGoalOutbox.put("yearReasonId", ColumnInfo(0, 1, "yearReasonId", "TEXT", null, false))
        _columnsLongTermGoalOutbox.put("timezone", ColumnInfo(0, 1, "timezone", "TEXT", null, true))
        _columnsLongTermGoalOutbox.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsLongTermGoalOutbox.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsLongTermGoalOutbox.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesLongTermGoalOutbox: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesLongTermGoalOutbox.add(ScreenButtonLambda("index_long_term_goal_outbox_userId_createdAt", false, listOf("userId",
            "createdAt"), listOf("ASC", "ASC")))
        _indicesLongTermGoalOutbox.add(ScreenButtonLambda("index_long_term_goal_outbox_userId_requestId", true, listOf("userId",
            "requestId"), listOf("ASC", "ASC")))
        val _foreignKeysLongTermGoalOutbox: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoLongTermGoalOutbox: ProfileEditLambdaC = ProfileEditLambdaC("long_term_goal_outbox",
            _columnsLongTermGoalOutbox, _foreignKeysLongTermGoalOutbox, _indicesLongTermGoalOutbox)
        val _existingLongTermGoalOutbox: ProfileEditLambdaC =
            SchemaReader.read("long_term_goal_outbox", connection)
        if (!_infoLongTermGoalOutbox.equals(_existingLongTermGoalOutbox)) {
          return ValidationResult(false, """
              |long_term_goal_outbox(com.tortelix.bridavik.database.entities.LongTermGoalOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermGoalOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermGoalOutbox)
        }
        // long_term_goal_outbox_quarantine has no timezone entry but ends with a NOT NULL reason.
        // Its indices match the goal outbox apart from their names.
        val _columnsLongTermGoalQuarantine: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermGoalQuarantine.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermGoalQuarantine.put("requestKey", ColumnInfo(2, 1, "requestKey", "TEXT", null, true))
        _columnsLongTermGoalQuarantine.put("requestId", ColumnInfo(0, 1, "requestId", "TEXT", null, true))
        _columnsLongTermGoalQuarantine.put("commandType", ColumnInfo(0, 1, "commandType", "TEXT", null, true))
        _columnsLongTermGoalQuarantine.put("goalId", ColumnInfo(0, 1, "goalId", "TEXT", null, false))
        _columnsLongTermGoalQuarantine.put("expectedRevision", ColumnInfo(0, 1, "expectedRevision", "INTEGER", null, true))
        _columnsLongTermGoalQuarantine.put("action", ColumnInfo(0, 1, "action", "TEXT", null, false))
        _columnsLongTermGoalQuarantine.put("category", ColumnInfo(0, 1, "category", "TEXT", null, false))
        _columnsLongTermGoalQuarantine.put("periodDays", ColumnInfo(0, 1, "periodDays", "INTEGER", null, false))
        _columnsLongTermGoalQuarantine.put("yearReasonId", ColumnInfo(0, 1, "yearReasonId", "TEXT", null, false))
        _columnsLongTermGoalQuarantine.put("attemptCount", ColumnInfo(0, 1, "attemptCount", "INTEGER", null, true))
        _columnsLongTermGoalQuarantine.put("createdAt", ColumnInfo(0, 1, "createdAt", "INTEGER", null, true))
        _columnsLongTermGoalQuarantine.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        _columnsLongTermGoalQuarantine.put("reason", ColumnInfo(0, 1, "reason", "TEXT", null, true))
        val _indicesLongTermGoalQuarantine: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesLongTermGoalQuarantine.add(ScreenButtonLambda("index_long_term_goal_outbox_quarantine_userId_createdAt", false,
            listOf("userId", "createdAt"), listOf("ASC", "ASC")))
        _indicesLongTermGoalQuarantine.add(ScreenButtonLambda("index_long_term_goal_outbox_quarantine_userId_requestId", true,
            listOf("userId", "requestId"), listOf("ASC", "ASC")))
        val _foreignKeysLongTermGoalQuarantine: MutableSet<ProfileEditLambdaA> = mutableSetOf()
        val _infoLongTermGoalQuarantine: ProfileEditLambdaC = ProfileEditLambdaC("long_term_goal_outbox_quarantine",
            _columnsLongTermGoalQuarantine, _foreignKeysLongTermGoalQuarantine,
            _indicesLongTermGoalQuarantine)
        val _existingLongTermGoalQuarantine: ProfileEditLambdaC =
            SchemaReader.read("long_term_goal_outbox_quarantine", connection)
        if (!_infoLongTermGoalQuarantine.equals(_existingLongTermGoalQuarantine)) {
          return ValidationResult(false, """
              |long_term_goal_outbox_quarantine(com.tortelix.bridavik.database.entities.LongTermGoalOutboxQuarantineEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermGoalQuarantine + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermGoalQuarantine)
        }
        // long_term_review_insight_quarantine has a three-part key and one plain userId index.
        val _columnsLongTermReviewInsightQuarantine: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermReviewInsightQuarantine.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermReviewInsightQuarantine.put("sourceKind", ColumnInfo(2, 1, "sourceKind", "TEXT", null, true))
        _columnsLongTermReviewInsightQuarantine.put("rowKey", ColumnInfo(3, 1, "rowKey", "TEXT", null, true))
        _columnsLongTermReviewInsightQuarantine.put("periodId", ColumnInfo(0, 1, "periodId", "TEXT", null, true))
        _columnsLongTermReviewInsightQuarantine.put("insightConfirmation", ColumnInfo(0, 1, "insightConfirmation", "TEXT", null, true))
        _columnsLongTermReviewInsightQuarantine.put("reason", ColumnInfo(0, 1, "reason", "TEXT", null, true))
        val _indicesLongTermReviewInsightQuarantine: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesLongTermReviewInsightQuarantine.add(ScreenButtonLambda("index_long_term_review_insight_quarantine_userId", false,
            listOf("userId"), listOf("ASC")))
        val _foreignKeysLongTermReviewInsightQuarantine: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoLongTermReviewInsightQuarantine: ProfileEditLambdaC =
            ProfileEditLambdaC("long_term_review_insight_quarantine",
            _columnsLongTermReviewInsightQuarantine, _foreignKeysLongTermReviewInsightQuarantine,
            _indicesLongTermReviewInsightQuarantine)
        val _existingLongTermReviewInsightQuarantine: ProfileEditLambdaC =
            SchemaReader.read("long_term_review_insight_quarantine", connection)
        if (!_infoLongTermReviewInsightQuarantine.equals(_existingLongTermReviewInsightQuarantine)) {
          return ValidationResult(false, """
              |long_term_review_insight_quarantine(com.tortelix.bridavik.database.entities.LongTermReviewInsightQuarantineEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewInsightQuarantine + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewInsightQuarantine)
        }
        // long_term_change_projection_state is keyed by userId. checkpointCursor and lastErrorAt
        // are its nullable columns.
        val _columnsLongTermChangeProjectionState: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermChangeProjectionState.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermChangeProjectionState.put("changeCursor", ColumnInfo(0, 1, "changeCursor", "TEXT", null, true))
        _columnsLongTermChangeProjectionState.put("checkpointCursor", ColumnInfo(0, 1, "checkpointCursor", "TEXT", null, false))
        _columnsLongTermChangeProjectionState.put("checkpointHasMore", ColumnInfo(0, 1, "checkpointHasMore", "INTEGER", null, true))
        _columnsLongTermChangeProjectionState.put("syncStatus", ColumnInfo(0, 1, "syncStatus", "TEXT", null, true))
        _columnsLongTermChangeProjectionState.put("lastTrustedAt", ColumnInfo(0, 1, "lastTrustedAt", "INTEGER", null, true))
        _columnsLongTermChangeProjectionState.put("lastAttemptAt", ColumnInfo(0, 1, "lastAttemptAt", "INTEGER", null, true))
        _columnsLongTermChangeProjectionState.put("lastErrorAt", ColumnInfo(0, 1, "lastErrorAt", "INTEGER", null, false))
        val _indicesLongTermChangeProjectionState: MutableSet<ScreenButtonLambda> = mutableSetOf()
        val _foreignKeysLongTermChangeProjectionState: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoLongTermChangeProjectionState: ProfileEditLambdaC =
            ProfileEditLambdaC("long_term_change_projection_state", _columnsLongTermChangeProjectionState,
            _foreignKeysLongTermChangeProjectionState, _indicesLongTermChangeProjectionState)
        val _existingLongTermChangeProjectionState: ProfileEditLambdaC =
            SchemaReader.read("long_term_change_projection_state", connection)
        if (!_infoLongTermChangeProjectionState.equals(_existingLongTermChangeProjectionState)) {
          return ValidationResult(false, """
              |long_term_change_projection_state(com.tortelix.bridavik.database.entities.LongTermChangeProjectionStateEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermChangeProjectionState + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermChangeProjectionState)
        }
        // The last two tables are checked in onValidateSchema2. Its failure is returned unchanged,
        // so its message has the same form as the ones built in this method.
        val _result2: ValidationResult = onValidateSchema2(connection)
        if (!_result2.isValid) {
          return _result2
        }
        // Reached only when every table in both methods matched. A valid result carries no
        // message.
        return ValidationResult(true, null)
      }

      // Validates the long-term change current projection and checkpoint cache tables.
      private fun onValidateSchema2(connection: TransactionContinuation): ValidationResult {
        // long_term_change_current_projection is keyed by userId. snapshotId is the only nullable
        // column.
        val _columnsLongTermChangeCurrentProjection: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermChangeCurrentProjection.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermChangeCurrentProjection.put("snapshotId", ColumnInfo(0, 1, "snapshotId", "TEXT", null, false))
        _columnsLongTermChangeCurrentProjection.put("revision", ColumnInfo(0, 1, "revision", "INTEGER", null, true))
        _columnsLongTermChangeCurrentProjection.put("payloadJson", ColumnInfo(0, 1, "payloadJson", "TEXT", null, true))
        _columnsLongTermChangeCurrentProjection.put("serverTime", ColumnInfo(0, 1, "serverTime", "INTEGER", null, true))
        _columnsLongTermChangeCurrentProjection.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesLongTermChangeCurrentProjection: MutableSet<ScreenButtonLambda> =
            mutableSetOf()
        val _foreignKeysLongTermChangeCurrentProjection: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoLongTermChangeCurrentProjection: ProfileEditLambdaC =
            ProfileEditLambdaC("long_term_change_current_projection",
            _columnsLongTermChangeCurrentProjection, _foreignKeysLongTermChangeCurrentProjection,
            _indicesLongTermChangeCurrentProjection)
        val _existingLongTermChangeCurrentProjection: ProfileEditLambdaC =
            SchemaReader.read("long_term_change_current_projection", connection)
        if (!_infoLongTermChangeCurrentProjection.equals(_existingLongTermChangeCurrentProjection)) {
          return ValidationResult(false, """
              |long_term_change_current_projection(com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermChangeCurrentProjection + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermChangeCurrentProjection)
        }
        // long_term_change_checkpoint_cache has a three-part key that ends in revision, numbered
        // 3, and one plain three-column index.
        val _columnsLongTermChangeCheckpointCache: MutableMap<String, ColumnInfo> =
            LinkedHashMap<String, ColumnInfo>()
        _columnsLongTermChangeCheckpointCache.put("userId", ColumnInfo(1, 1, "userId", "TEXT", null, true))
        _columnsLongTermChangeCheckpointCache.put("checkpointId", ColumnInfo(2, 1, "checkpointId", "TEXT", null, true))
        _columnsLongTermChangeCheckpointCache.put("revision", ColumnInfo(3, 1, "revision", "INTEGER", null, true))
        _columnsLongTermChangeCheckpointCache.put("revisionState", ColumnInfo(0, 1, "revisionState", "TEXT", null, true))
        _columnsLongTermChangeCheckpointCache.put("horizonDays", ColumnInfo(0, 1, "horizonDays", "INTEGER", null, true))
        _columnsLongTermChangeCheckpointCache.put("windowEndDate", ColumnInfo(0, 1, "windowEndDate", "TEXT", null, true))
        _columnsLongTermChangeCheckpointCache.put("payloadJson", ColumnInfo(0, 1, "payloadJson", "TEXT", null, true))
        _columnsLongTermChangeCheckpointCache.put("updatedAt", ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true))
        val _indicesLongTermChangeCheckpointCache: MutableSet<ScreenButtonLambda> = mutableSetOf()
        _indicesLongTermChangeCheckpointCache.add(ScreenButtonLambda("index_long_term_change_checkpoint_cache_userId_windowEndDate_horizonDays",
            false, listOf("userId", "windowEndDate", "horizonDays"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysLongTermChangeCheckpointCache: MutableSet<ProfileEditLambdaA> =
            mutableSetOf()
        val _infoLongTermChangeCheckpointCache: ProfileEditLambdaC =
            ProfileEditLambdaC("long_term_change_checkpoint_cache",
            _columnsLongTermChangeCheckpointCache, _foreignKeysLongTermChangeCheckpointCache,
            _indicesLongTermChangeCheckpointCache)
        val _existingLongTermChangeCheckpointCache: ProfileEditLambdaC =
            SchemaReader.read("long_term_change_checkpoint_cache", connection)
        if (!_infoLongTermChangeCheckpointCache.equals(_existingLongTermChangeCheckpointCache)) {
          return ValidationResult(false, """
              |long_term_change_checkpoint_cache(com.tortelix.bridavik.database.entities.LongTermChangeCheckpointCacheEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermChangeCheckpointCache + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermChangeCheckpointCache)
        }
        // Success here lets onValidateSchema return success as well.
        return ValidationResult(true, null)
      }
    }
    // Each call builds a new delegate object carrying the version, the identity strings and the
    // hooks above.
    return _openDelegate
  }

}
