/*
 * Implements the abstract BridavikDatabase for Room by handing out one lazily built DAO per
 * interface, listing the application tables to the invalidation tracker and to clearAllTables, and
 * supplying a RoomOpenDelegate that creates, drops and validates the schema at version 111. When a
 * file is opened, Room drives the delegate. It calls createAllTables on an empty file and
 * onValidateSchema to compare each table with the shapes recorded here. It then calls onOpen to
 * switch on foreign keys and attach the tracker. The name lists, the CREATE statements, the DROP
 * statements and the validation blocks are used separately, so a table changed in one place must
 * be changed in all of them.
 */
package com.tortelix.bridavik.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao
import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao_Impl
import com.tortelix.bridavik.database.dao.AbstinenceLegacyBaselineOutboxDao
import com.tortelix.bridavik.database.dao.AbstinenceLegacyBaselineOutboxDao_Impl
import com.tortelix.bridavik.database.dao.AchievementDao
import com.tortelix.bridavik.database.dao.AchievementDao_Impl
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao_Impl
import com.tortelix.bridavik.database.dao.AppInfoDao
import com.tortelix.bridavik.database.dao.AppInfoDao_Impl
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao_Impl
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao_Impl
import com.tortelix.bridavik.database.dao.AuthUserDao
import com.tortelix.bridavik.database.dao.AuthUserDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorCompletionFactDao
import com.tortelix.bridavik.database.dao.BehaviorCompletionFactDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorDailyStateDao
import com.tortelix.bridavik.database.dao.BehaviorDailyStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorEpisodeRecommendationCacheDao
import com.tortelix.bridavik.database.dao.BehaviorEpisodeRecommendationCacheDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorFactProjectionStateDao
import com.tortelix.bridavik.database.dao.BehaviorFactProjectionStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorReconciliationStateDao
import com.tortelix.bridavik.database.dao.BehaviorReconciliationStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseDraftDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseDraftDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseQuestionnaireCompletionDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseQuestionnaireCompletionDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao_Impl
import com.tortelix.bridavik.database.dao.ChallengeDao
import com.tortelix.bridavik.database.dao.ChallengeDao_Impl
import com.tortelix.bridavik.database.dao.DiaryDao
import com.tortelix.bridavik.database.dao.DiaryDao_Impl
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao_Impl
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao_Impl
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao_Impl
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao_Impl
import com.tortelix.bridavik.database.dao.DopamineReflectionDao
import com.tortelix.bridavik.database.dao.DopamineReflectionDao_Impl
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao_Impl
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao_Impl
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao_Impl
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao_Impl
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao_Impl
import com.tortelix.bridavik.database.dao.LongTermReviewDao
import com.tortelix.bridavik.database.dao.LongTermReviewDao_Impl
import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao
import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao_Impl
import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao
import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao_Impl
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao_Impl
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao_Impl
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao_Impl
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao_Impl
import com.tortelix.bridavik.database.dao.SyncOperationStateDao
import com.tortelix.bridavik.database.dao.SyncOperationStateDao_Impl
import com.tortelix.bridavik.database.dao.SyncPrefEntryDao
import com.tortelix.bridavik.database.dao.SyncPrefEntryDao_Impl
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao_Impl
import com.tortelix.bridavik.database.dao.SyncUserStateDao
import com.tortelix.bridavik.database.dao.SyncUserStateDao_Impl
import com.tortelix.bridavik.database.dao.UserDataDao
import com.tortelix.bridavik.database.dao.UserDataDao_Impl
import com.tortelix.bridavik.database.dao.YearReasonDao
import com.tortelix.bridavik.database.dao.YearReasonDao_Impl
import kotlin.reflect.KClass

/**
 * Every holder below passes this database to its DAO constructor, so each DAO runs its statements
 * through this Room instance. Apart from those holders the class keeps no state of its own. The
 * table lists are rebuilt from literals whenever Room asks for them, and each createOpenDelegate
 * call returns a new delegate object.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
class BridavikDatabase_Impl : BridavikDatabase() {
    // Each DAO is created lazily on first access.
    private val _userDataDao = lazy { UserDataDao_Impl(this) }
    /**
     * The holders are independent of each other and none refers to another, so their order here
     * carries no meaning. A DAO whose accessor is never called is never constructed. Kotlin's lazy
     * uses synchronized initialization by default, so two threads that read a holder for the first
     * time at the same moment still end up sharing one instance.
     */
    private val _syncUploadQueueDao = lazy { SyncUploadQueueDao_Impl(this) }
    private val _achievementDao = lazy { AchievementDao_Impl(this) }
    private val _syncDeviceStateDao = lazy { SyncDeviceStateDao_Impl(this) }
    private val _syncUserStateDao = lazy { SyncUserStateDao_Impl(this) }
    private val _syncOperationStateDao = lazy { SyncOperationStateDao_Impl(this) }
    private val _syncPrefEntryDao = lazy { SyncPrefEntryDao_Impl(this) }
    private val _recoveryProgressSnapshotDao = lazy { RecoveryProgressSnapshotDao_Impl(this) }
    private val _recoveryDisplaySnapshotDao = lazy { RecoveryDisplaySnapshotDao_Impl(this) }
    private val _behaviorOutboxDao = lazy { BehaviorOutboxDao_Impl(this) }
    private val _behaviorRelapseDraftDao = lazy { BehaviorRelapseDraftDao_Impl(this) }
    private val _challengeDao = lazy { ChallengeDao_Impl(this) }
    private val _behaviorRelapseQuestionnaireCompletionDao =
        lazy { BehaviorRelapseQuestionnaireCompletionDao_Impl(this) }
    private val _behaviorRelapseStateDao = lazy { BehaviorRelapseStateDao_Impl(this) }
    private val _appInfoDao = lazy { AppInfoDao_Impl(this) }
    private val _behaviorReconciliationStateDao =
        lazy { BehaviorReconciliationStateDao_Impl(this) }
    private val _behaviorDailyStateDao = lazy { BehaviorDailyStateDao_Impl(this) }
    private val _abstinenceLegacyBaselineOutboxDao =
        lazy { AbstinenceLegacyBaselineOutboxDao_Impl(this) }
    private val _abstinenceAuthorityProjectionDao =
        lazy { AbstinenceAuthorityProjectionDao_Impl(this) }
    private val _behaviorFactProjectionStateDao =
        lazy { BehaviorFactProjectionStateDao_Impl(this) }
    private val _behaviorEpisodeActionDao = lazy { BehaviorEpisodeActionDao_Impl(this) }
    private val _behaviorCompletionFactDao = lazy { BehaviorCompletionFactDao_Impl(this) }
    private val _activityDailyClickDao = lazy { ActivityDailyClickDao_Impl(this) }
    private val _nextDecisionPeriodDao = lazy { NextDecisionPeriodDao_Impl(this) }
    private val _proactiveProtectionDao = lazy { ProactiveProtectionDao_Impl(this) }
    private val _longTermReviewDao = lazy { LongTermReviewDao_Impl(this) }
    private val _yearReasonDao = lazy { YearReasonDao_Impl(this) }
    private val _longTermGoalOutboxDao = lazy { LongTermGoalOutboxDao_Impl(this) }
    private val _longTermChangeProjectionDao =
        lazy { LongTermChangeProjectionDao_Impl(this) }
    private val _behaviorSosEventDao = lazy { BehaviorSosEventDao_Impl(this) }
    private val _diaryDao = lazy { DiaryDao_Impl(this) }
    private val _authUserDao = lazy { AuthUserDao_Impl(this) }
    private val _audioCollectionHistoryDao =
        lazy { AudioCollectionHistoryDao_Impl(this) }
    private val _dopamineActivityConfigDao =
        lazy { DopamineActivityConfigDao_Impl(this) }
    private val _dopamineReflectionDao = lazy { DopamineReflectionDao_Impl(this) }
    private val _dopamineCheckinDayDao = lazy { DopamineCheckinDayDao_Impl(this) }
    private val _makeupEditQuotaDao = lazy { MakeupEditQuotaDao_Impl(this) }
    private val _healthValueHistoryDao = lazy { HealthValueHistoryDao_Impl(this) }
    private val _earlyRiseCheckinDao = lazy { EarlyRiseCheckinDao_Impl(this) }
    private val _dopamineStatsSnapshotDao =
        lazy { DopamineStatsSnapshotDao_Impl(this) }
    private val _dopaminePornYearStatsDao =
        lazy { DopaminePornYearStatsDao_Impl(this) }
    private val _dnsBlockedDomainDao = lazy { DnsBlockedDomainDao_Impl(this) }
    private val _appNetworkBlockRuleDao = lazy { AppNetworkBlockRuleDao_Impl(this) }
    private val _behaviorEpisodeRecommendationCacheDao =
        lazy { BehaviorEpisodeRecommendationCacheDao_Impl(this) }

  /**
   * Room collects automatic migrations through this call while it builds the database. Returning
   * an empty list means none come from here, and the map of specs passed in is never read. Moving
   * an older file to version 111 therefore depends only on migrations given to the database
   * builder. This agrees with the empty spec set returned by getRequiredAutoMigrationSpecClasses.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  /**
   * Builds the tracker that tells observable queries when a table they read has changed. The
   * tracker only knows the names passed here. A table created in createAllTables but left out of
   * this list would change silently, and queries reading it would never be told to refresh. The
   * names must be the exact SQL table names, such as challenge_table, and not the entity class
   * names.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // This map would pair a table name with another table whose writes should count as writes to
    // it. It is empty because no table in this schema needs that pairing, so every change is
    // reported under the table's own name.
    val shadowTablesMap = mutableMapOf<String, String>()
    // This map would pair a view name with the set of tables the view reads, so that a write to
    // any of those tables also invalidates the view. It is empty because createAllTables defines
    // no views.
    val viewTables = mutableMapOf<String, MutableSet<String>>()
    // These are the same names in the same order as the CREATE statements, the DROP statements and
    // the clearAllTables list. Keeping the four lists identical is what lets a maintainer check
    // them against each other line by line. Singular names such as makeup_edit_quota,
    // sync_device_state and long_term_change_projection_state must be kept exactly as they are
    // written.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "user_data", "achievements",
        "app_info", "year_reasons", "diary_entries", "auth_users", "activity_configs",
        "dopamine_reflections", "dopamine_checkin_days", "makeup_edit_quota", "challenge_table",
        "activity_daily_clicks", "audio_collection_history", "health_value_history",
        "early_rise_checkins", "dopamine_stats_snapshot", "dopamine_porn_year_stats",
        "dns_blocked_domains", "app_network_block_rules", "sync_upload_queue", "sync_device_state",
        "sync_user_state", "sync_operation_states", "sync_pref_entries",
        "recovery_progress_snapshot", "recovery_display_snapshot", "behavior_outbox",
        "behavior_relapse_drafts", "behavior_relapse_questionnaire_completions",
        "behavior_relapse_states", "behavior_reconciliation_states", "behavior_daily_states",
        "abstinence_legacy_baseline_outbox", "abstinence_authority_projection",
        "behavior_fact_projection_states", "behavior_episode_action_facts",
        "behavior_episode_action_outbox", "behavior_episode_action_reconciliation_states",
        "behavior_sos_events", "behavior_episode_recommendation_cache",
        "behavior_episode_recommendation_anchor", "behavior_episode_outcome_corrections",
        "behavior_completion_facts", "next_decision_period_cache", "next_decision_period_outbox",
        "proactive_projection_states", "proactive_risk_window_projections",
        "proactive_plan_projections", "proactive_instance_projections",
        "proactive_decision_projections", "proactive_command_outbox",
        "proactive_schedule_intents", "proactive_action_outcomes",
        "long_term_review_canonical", "long_term_review_drafts", "long_term_review_outbox",
        "long_term_goal_outbox", "long_term_goal_outbox_quarantine",
        "long_term_review_insight_quarantine", "long_term_change_projection_state",
        "long_term_change_current_projection", "long_term_change_checkpoint_cache")
  }

  /**
   * Deletes every row in every listed table while keeping the tables, their indices and the
   * room_master_table row. Because room_master_table is not in the list, the identity hash
   * survives and the next open still validates. The true flag tells Room that the schema has
   * foreign keys, which here means only the link from dopamine_reflections to activity_configs.
   */
  override fun clearAllTables() {
    // A table missing from this list would keep its rows after a clear while every other table was
    // emptied, leaving the data inconsistent. In this list activity_configs comes before its child
    // table dopamine_reflections.
    super.performClear(true, "user_data", "achievements", "app_info", "year_reasons",
        "diary_entries", "auth_users", "activity_configs", "dopamine_reflections",
        "dopamine_checkin_days", "makeup_edit_quota", "challenge_table", "activity_daily_clicks",
        "audio_collection_history", "health_value_history", "early_rise_checkins",
        "dopamine_stats_snapshot", "dopamine_porn_year_stats", "dns_blocked_domains",
        "app_network_block_rules", "sync_upload_queue", "sync_device_state", "sync_user_state",
        "sync_operation_states", "sync_pref_entries", "recovery_progress_snapshot",
        "recovery_display_snapshot", "behavior_outbox", "behavior_relapse_drafts",
        "behavior_relapse_questionnaire_completions", "behavior_relapse_states",
        "behavior_reconciliation_states", "behavior_daily_states",
        "abstinence_legacy_baseline_outbox", "abstinence_authority_projection",
        "behavior_fact_projection_states", "behavior_episode_action_facts",
        "behavior_episode_action_outbox", "behavior_episode_action_reconciliation_states",
        "behavior_sos_events", "behavior_episode_recommendation_cache",
        "behavior_episode_recommendation_anchor", "behavior_episode_outcome_corrections",
        "behavior_completion_facts", "next_decision_period_cache", "next_decision_period_outbox",
        "proactive_projection_states", "proactive_risk_window_projections",
        "proactive_plan_projections", "proactive_instance_projections",
        "proactive_decision_projections", "proactive_command_outbox",
        "proactive_schedule_intents", "proactive_action_outcomes",
        "long_term_review_canonical", "long_term_review_drafts", "long_term_review_outbox",
        "long_term_goal_outbox", "long_term_goal_outbox_quarantine",
        "long_term_review_insight_quarantine", "long_term_change_projection_state",
        "long_term_change_current_projection", "long_term_change_checkpoint_cache")
  }

  /**
   * The first read of a holder builds its DAO; every later read returns that same object.
   */
  public override fun achievementDao(): AchievementDao {
    return _achievementDao.value as AchievementDao
  }

  public override fun appInfoDao(): AppInfoDao {
    return _appInfoDao.value as AppInfoDao
  }

  public override fun diaryDao(): DiaryDao {
    return _diaryDao.value as DiaryDao
  }

  public override fun authUserDao(): AuthUserDao {
    return _authUserDao.value as AuthUserDao
  }

  public override fun dopamineActivityConfigDao(): DopamineActivityConfigDao {
    return _dopamineActivityConfigDao.value as DopamineActivityConfigDao
  }

  public override fun dopamineCheckinDayDao(): DopamineCheckinDayDao {
    return _dopamineCheckinDayDao.value as DopamineCheckinDayDao
  }

  public override fun challengeDao(): ChallengeDao {
    return _challengeDao.value as ChallengeDao
  }

  public override fun activityDailyClickDao(): ActivityDailyClickDao {
    return _activityDailyClickDao.value as ActivityDailyClickDao
  }

  public override fun audioCollectionHistoryDao(): AudioCollectionHistoryDao {
    return _audioCollectionHistoryDao.value as AudioCollectionHistoryDao
  }

  public override fun dnsBlockedDomainDao(): DnsBlockedDomainDao {
    return _dnsBlockedDomainDao.value as DnsBlockedDomainDao
  }

  public override fun appNetworkBlockRuleDao(): AppNetworkBlockRuleDao {
    return _appNetworkBlockRuleDao.value as AppNetworkBlockRuleDao
  }

  public override fun behaviorOutboxDao(): BehaviorOutboxDao {
    return _behaviorOutboxDao.value as BehaviorOutboxDao
  }

  public override fun behaviorRelapseDraftDao(): BehaviorRelapseDraftDao {
    return _behaviorRelapseDraftDao.value as BehaviorRelapseDraftDao
  }

  public override fun behaviorRelapseQuestionnaireCompletionDao():
      BehaviorRelapseQuestionnaireCompletionDao {
    return _behaviorRelapseQuestionnaireCompletionDao.value as
        BehaviorRelapseQuestionnaireCompletionDao
  }

  public override fun behaviorRelapseStateDao(): BehaviorRelapseStateDao {
    return _behaviorRelapseStateDao.value as BehaviorRelapseStateDao
  }

  public override fun behaviorReconciliationStateDao(): BehaviorReconciliationStateDao {
    return _behaviorReconciliationStateDao.value as BehaviorReconciliationStateDao
  }

  public override fun behaviorDailyStateDao(): BehaviorDailyStateDao {
    return _behaviorDailyStateDao.value as BehaviorDailyStateDao
  }

  public override fun abstinenceLegacyBaselineOutboxDao(): AbstinenceLegacyBaselineOutboxDao {
    return _abstinenceLegacyBaselineOutboxDao.value as AbstinenceLegacyBaselineOutboxDao
  }

  public override fun abstinenceAuthorityProjectionDao(): AbstinenceAuthorityProjectionDao {
    return _abstinenceAuthorityProjectionDao.value as AbstinenceAuthorityProjectionDao
  }

  public override fun behaviorFactProjectionStateDao(): BehaviorFactProjectionStateDao {
    return _behaviorFactProjectionStateDao.value as BehaviorFactProjectionStateDao
  }

  public override fun behaviorEpisodeActionDao(): BehaviorEpisodeActionDao {
    return _behaviorEpisodeActionDao.value as BehaviorEpisodeActionDao
  }

  public override fun behaviorCompletionFactDao(): BehaviorCompletionFactDao {
    return _behaviorCompletionFactDao.value as BehaviorCompletionFactDao
  }

  public override fun behaviorSosEventDao(): BehaviorSosEventDao {
    return _behaviorSosEventDao.value as BehaviorSosEventDao
  }

  public override fun behaviorEpisodeRecommendationCacheDao():
      BehaviorEpisodeRecommendationCacheDao {
    return _behaviorEpisodeRecommendationCacheDao.value as BehaviorEpisodeRecommendationCacheDao
  }

  // Holds the lazily created DAO instances and their accessor functions, plus the map of
  // required type converter classes.
  public override fun userDataDao(): UserDataDao = _userDataDao.value

  /**
   * The accessors written as expression bodies return the holder's value without a cast. They
   * behave like the block-bodied accessors above: the first call builds the DAO and every later
   * call returns the same object. These compile without a cast, which shows that each _Impl class
   * here is a subtype of the interface it is returned as.
   */
  public override fun yearReasonDao(): YearReasonDao = _yearReasonDao.value

  public override fun dopamineReflectionDao(): DopamineReflectionDao = _dopamineReflectionDao.value

  public override fun makeupEditQuotaDao(): MakeupEditQuotaDao = _makeupEditQuotaDao.value

  public override fun healthValueHistoryDao(): HealthValueHistoryDao = _healthValueHistoryDao.value

  public override fun earlyRiseCheckinDao(): EarlyRiseCheckinDao = _earlyRiseCheckinDao.value

  public override fun dopamineStatsSnapshotDao(): DopamineStatsSnapshotDao =
      _dopamineStatsSnapshotDao.value

  public override fun dopaminePornYearStatsDao(): DopaminePornYearStatsDao =
      _dopaminePornYearStatsDao.value

  public override fun syncUploadQueueDao(): SyncUploadQueueDao = _syncUploadQueueDao.value

  public override fun syncDeviceStateDao(): SyncDeviceStateDao = _syncDeviceStateDao.value

  public override fun syncUserStateDao(): SyncUserStateDao = _syncUserStateDao.value

  public override fun syncOperationStateDao(): SyncOperationStateDao = _syncOperationStateDao.value

  public override fun syncPrefEntryDao(): SyncPrefEntryDao = _syncPrefEntryDao.value

  public override fun recoveryProgressSnapshotDao(): RecoveryProgressSnapshotDao =
      _recoveryProgressSnapshotDao.value

  public override fun recoveryDisplaySnapshotDao(): RecoveryDisplaySnapshotDao =
      _recoveryDisplaySnapshotDao.value

  public override fun nextDecisionPeriodDao(): NextDecisionPeriodDao = _nextDecisionPeriodDao.value

  public override fun proactiveProtectionDao(): ProactiveProtectionDao =
      _proactiveProtectionDao.value

  public override fun longTermReviewDao(): LongTermReviewDao = _longTermReviewDao.value

  public override fun longTermGoalOutboxDao(): LongTermGoalOutboxDao = _longTermGoalOutboxDao.value

  public override fun longTermChangeProjectionDao(): LongTermChangeProjectionDao =
      _longTermChangeProjectionDao.value

  /**
   * Reports to Room which type converter classes each DAO implementation needs, so the builder can
   * check that every required converter was supplied. Each value comes from the matching _Impl
   * class's getRequiredConverters. A DAO holder added above without an entry here would have its
   * converter needs left unreported.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      LinkedHashMap<KClass<*>, List<KClass<*>>>().apply {
    // LinkedHashMap keeps these entries in the order of the put calls. There is one entry for each
    // DAO interface this class exposes, keyed by the interface class and not by the _Impl class.
    put(UserDataDao::class, UserDataDao_Impl.getRequiredConverters())
    put(AchievementDao::class, AchievementDao_Impl.getRequiredConverters())
    put(AppInfoDao::class, AppInfoDao_Impl.getRequiredConverters())
    put(YearReasonDao::class, YearReasonDao_Impl.getRequiredConverters())
    put(DiaryDao::class, DiaryDao_Impl.getRequiredConverters())
    put(AuthUserDao::class, AuthUserDao_Impl.getRequiredConverters())
    put(DopamineActivityConfigDao::class, DopamineActivityConfigDao_Impl.getRequiredConverters())
    put(DopamineReflectionDao::class, DopamineReflectionDao_Impl.getRequiredConverters())
    put(DopamineCheckinDayDao::class, DopamineCheckinDayDao_Impl.getRequiredConverters())
    put(MakeupEditQuotaDao::class, MakeupEditQuotaDao_Impl.getRequiredConverters())
    put(ChallengeDao::class, ChallengeDao_Impl.getRequiredConverters())
    put(ActivityDailyClickDao::class, ActivityDailyClickDao_Impl.getRequiredConverters())
    put(AudioCollectionHistoryDao::class, AudioCollectionHistoryDao_Impl.getRequiredConverters())
    put(HealthValueHistoryDao::class, HealthValueHistoryDao_Impl.getRequiredConverters())
    put(EarlyRiseCheckinDao::class, EarlyRiseCheckinDao_Impl.getRequiredConverters())
    put(DopamineStatsSnapshotDao::class, DopamineStatsSnapshotDao_Impl.getRequiredConverters())
    put(DopaminePornYearStatsDao::class, DopaminePornYearStatsDao_Impl.getRequiredConverters())
    put(DnsBlockedDomainDao::class, DnsBlockedDomainDao_Impl.getRequiredConverters())
    put(AppNetworkBlockRuleDao::class, AppNetworkBlockRuleDao_Impl.getRequiredConverters())
    put(SyncUploadQueueDao::class, SyncUploadQueueDao_Impl.getRequiredConverters())
    put(SyncDeviceStateDao::class, SyncDeviceStateDao_Impl.getRequiredConverters())
    put(SyncUserStateDao::class, SyncUserStateDao_Impl.getRequiredConverters())
    put(SyncOperationStateDao::class, SyncOperationStateDao_Impl.getRequiredConverters())
    put(SyncPrefEntryDao::class, SyncPrefEntryDao_Impl.getRequiredConverters())
    put(RecoveryProgressSnapshotDao::class, RecoveryProgressSnapshotDao_Impl.getRequiredConverters())
    put(RecoveryDisplaySnapshotDao::class, RecoveryDisplaySnapshotDao_Impl.getRequiredConverters())
    put(BehaviorOutboxDao::class, BehaviorOutboxDao_Impl.getRequiredConverters())
    put(BehaviorRelapseDraftDao::class, BehaviorRelapseDraftDao_Impl.getRequiredConverters())
    put(BehaviorRelapseQuestionnaireCompletionDao::class,
        BehaviorRelapseQuestionnaireCompletionDao_Impl.getRequiredConverters())
    put(BehaviorRelapseStateDao::class, BehaviorRelapseStateDao_Impl.getRequiredConverters())
    put(BehaviorReconciliationStateDao::class, BehaviorReconciliationStateDao_Impl.getRequiredConverters())
    put(BehaviorDailyStateDao::class, BehaviorDailyStateDao_Impl.getRequiredConverters())
    put(AbstinenceLegacyBaselineOutboxDao::class,
        AbstinenceLegacyBaselineOutboxDao_Impl.getRequiredConverters())
    put(AbstinenceAuthorityProjectionDao::class,
        AbstinenceAuthorityProjectionDao_Impl.getRequiredConverters())
    put(BehaviorFactProjectionStateDao::class,
        BehaviorFactProjectionStateDao_Impl.getRequiredConverters())
    put(BehaviorEpisodeActionDao::class, BehaviorEpisodeActionDao_Impl.getRequiredConverters())
    put(BehaviorCompletionFactDao::class, BehaviorCompletionFactDao_Impl.getRequiredConverters())
    put(NextDecisionPeriodDao::class, NextDecisionPeriodDao_Impl.getRequiredConverters())
    put(ProactiveProtectionDao::class, ProactiveProtectionDao_Impl.getRequiredConverters())
    put(LongTermReviewDao::class, LongTermReviewDao_Impl.getRequiredConverters())
    put(LongTermGoalOutboxDao::class, LongTermGoalOutboxDao_Impl.getRequiredConverters())
    put(LongTermChangeProjectionDao::class,
        LongTermChangeProjectionDao_Impl.getRequiredConverters())
    put(BehaviorSosEventDao::class, BehaviorSosEventDao_Impl.getRequiredConverters())
    put(BehaviorEpisodeRecommendationCacheDao::class,
        BehaviorEpisodeRecommendationCacheDao_Impl.getRequiredConverters())
  }

  /**
   * No auto-migration spec classes are required, which matches createAutoMigrations returning no
   * migrations. A fresh empty set is built on each call.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      LinkedHashSet<KClass<out AutoMigrationSpec>>()

  // Builds the open delegate: schema validation, table creation and drop,
  // and the open and migration hooks.
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The number 111 is the schema version. Room compares it with the version stored in the file
    // to choose between creating, migrating or simply opening. The second string is the identity
    // hash: createAllTables writes the same literal into room_master_table, and Room compares the
    // stored value with it on later opens. The third string is the other hash value Room also
    // accepts when it checks the stored one.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(111, "bf49d9434f7c638a511f0592def1d032",
        "12d88413ab7ddacd59f4051bdcc8284c") {
      // Runs on a file that has no schema yet, and again after dropAllTables when Room rebuilds
      // the file destructively. Each CREATE TABLE is followed directly by that table's indices, so
      // every index is created on a table that already exists. IF NOT EXISTS makes a repeated
      // statement harmless, but it never changes a table that already exists with different
      // columns; onValidateSchema is what detects that.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The id column is a plain INTEGER primary key without AUTOINCREMENT. A caller can supply
        // it; otherwise SQLite picks a value above the current maximum and may reuse a value freed
        // by deleting the top row. Every column except deletedAt is NOT NULL, so an insert must
        // provide each text field, even as an empty string, and each number. deletedAt is the one
        // column that may be left NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_data` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `quittr_date` INTEGER NOT NULL, `install_date` INTEGER NOT NULL, `quitReason` TEXT NOT NULL, `maxQuittrDays` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `dailyReportCompleted` INTEGER NOT NULL, `lastTaskResetDate` TEXT NOT NULL, `pornTrackingStartTime` INTEGER NOT NULL, `masturbationTrackingStartTime` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER, PRIMARY KEY(`id`))")
        // Allows at most one row for each (userId, serverId) pair. For example, inserting userId
        // 'u1' with serverId 's9' a second time fails with a constraint error unless the statement
        // uses a conflict clause, while the same serverId under 'u2' is accepted. Both columns are
        // NOT NULL, so SQLite's rule that NULLs never collide in a unique index cannot let
        // duplicates in here.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_data_userId_serverId` ON `user_data` (`userId`, `serverId`)")
        // The id column is again a caller-assigned INTEGER key without AUTOINCREMENT. unlockedAt
        // is NOT NULL, so even a row whose isUnlocked value is zero must carry some number in
        // unlockedAt. The table has no serverId and no deletedAt column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `achievements` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `daysRequired` INTEGER NOT NULL, `description` TEXT NOT NULL, `isUnlocked` INTEGER NOT NULL, `unlockedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // This index is not unique, so a user can have any number of achievements. It only speeds
        // up lookups and scans filtered by userId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_achievements_userId` ON `achievements` (`userId`)")
        // Unlike most tables here, this one uses snake_case column names and has no userId, so its
        // rows are not divided per user. With AUTOINCREMENT, SQLite records the highest app_id
        // ever issued in sqlite_sequence and never issues a smaller one, even after rows are
        // deleted. No index is declared, so nothing in the schema stops two rows from sharing a
        // package_name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_info` (`app_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `block_status` INTEGER NOT NULL, `created_time` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL)")
        // The local id is AUTOINCREMENT and is never reused. The serverId text is made unique per
        // user by the index two lines below. isSelected and isDefault are NOT NULL integers, and
        // the schema does not limit how many rows may carry a given value in them. deletedAt is
        // the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `year_reasons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `content` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `deletedAt` INTEGER)")
        // This index covers userId alone. The unique index on the next line also begins with
        // userId, so SQLite could serve a userId-only lookup from either one. Both must still be
        // created, because onValidateSchema expects both names.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_year_reasons_userId` ON `year_reasons` (`userId`)")
        // Makes serverId unique within each user. The same serverId can still appear under
        // different userId values.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_year_reasons_userId_serverId` ON `year_reasons` (`userId`, `serverId`)")
        // Has the same id, serverId and deletedAt layout as year_reasons. type is plain TEXT with
        // no CHECK constraint, so the database accepts any string in it. hasRevisited, createdAt
        // and updatedAt are NOT NULL and must be given on every insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `diary_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `hasRevisited` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `deletedAt` INTEGER)")
        // A non-unique userId index for per-user scans of diary entries.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_diary_entries_userId` ON `diary_entries` (`userId`)")
        // Makes serverId unique within each user. Both columns are NOT NULL, so this index always
        // applies.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_diary_entries_userId_serverId` ON `diary_entries` (`userId`, `serverId`)")
        // Keyed by the userId text itself, so there is exactly one row per user and no numeric id.
        // isLoggedIn is a NOT NULL integer. The last column is the only nullable one, so a row can
        // be stored before that value is known.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `auth_users` (`userId` TEXT NOT NULL, `isLoggedIn` INTEGER NOT NULL, `weChatOpenId` TEXT, PRIMARY KEY(`userId`))")
        // The primary key is written as (userId, id), so a config id only has to be unique within
        // one user: the id 'walk' can exist for both 'u1' and 'u2'. This pair is also the parent
        // key that dopamine_reflections references, and SQLite requires a parent key to be a
        // primary key or a unique index. The column named order is quoted because ORDER is an SQL
        // keyword.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `activity_configs` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `activityName` TEXT NOT NULL, `description` TEXT NOT NULL, `activityType` TEXT NOT NULL, `icon` TEXT NOT NULL, `creater` TEXT NOT NULL, `order` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER, PRIMARY KEY(`userId`, `id`))")
        // One user cannot have two configs with the same activityName. For example, a second
        // 'Reading' row for 'u1' fails, while 'Reading' for 'u2' is accepted. The comparison is
        // case-sensitive under SQLite's default collation.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_configs_userId_activityName` ON `activity_configs` (`userId`, `activityName`)")
        // This unique index covers the same two columns as the primary key. onValidateSchema lists
        // it under exactly this name, so the name and the column order must stay as written.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_configs_userId_id` ON `activity_configs` (`userId`, `id`)")
        // Makes serverId unique within each user, as in the other synced tables.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_configs_userId_serverId` ON `activity_configs` (`userId`, `serverId`)")
        // The foreign key ties (userId, activityId) to activity_configs(userId, id). Because
        // onOpen turns foreign keys on, deleting a config also deletes its reflections, and
        // inserting a reflection whose pair matches no config fails. For example, deleting config
        // ('u1', 'walk') that has three reflections leaves zero reflections for that pair. NO
        // ACTION on update means changing a referenced config key while reflections still point to
        // it is rejected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dopamine_reflections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `activityId` TEXT NOT NULL, `activityDate` TEXT NOT NULL, `occurredAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isBackfilled` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `deletedAt` INTEGER, `behaviorSubmissionId` TEXT, FOREIGN KEY(`userId`, `activityId`) REFERENCES `activity_configs`(`userId`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // A non-unique index on (userId, activityDate) for per-day scans. activityDate is TEXT, so
        // range queries compare the stored strings character by character.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityDate` ON `dopamine_reflections` (`userId`, `activityDate`)")
        // Extends the previous index with activityId. A query filtering on user, date and activity
        // can then use all three columns.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityDate_activityId` ON `dopamine_reflections` (`userId`, `activityDate`, `activityId`)")
        // An index on activityId alone, for lookups by activity that do not filter on user.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_activityId` ON `dopamine_reflections` (`activityId`)")
        // Covers the child columns of the foreign key in the same order. When a config row is
        // deleted, SQLite can find the reflections to cascade through this index instead of
        // scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityId` ON `dopamine_reflections` (`userId`, `activityId`)")
        // Makes serverId unique per user. behaviorSubmissionId has no index and may be NULL in any
        // number of rows.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_serverId` ON `dopamine_reflections` (`userId`, `serverId`)")
        // checkinDate is TEXT, so its format is whatever callers store, and two differently
        // formatted strings for the same day would count as different dates. completedAt,
        // isBackfilled and syncUpdatedAt are NOT NULL. deletedAt is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dopamine_checkin_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `checkinDate` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `isBackfilled` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER)")
        // Allows one row per user per date string. Two check-ins for 'u1' with the same
        // checkinDate collide, while the same date for 'u2' is accepted. Because the index ignores
        // deletedAt, a row with deletedAt set still holds its date.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_checkin_days_userId_checkinDate` ON `dopamine_checkin_days` (`userId`, `checkinDate`)")
        // Makes serverId unique per user, alongside the date rule above.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dopamine_checkin_days_userId_serverId` ON `dopamine_checkin_days` (`userId`, `serverId`)")
        // Every column is part of the primary key, so each row only records that a triple exists,
        // and there is nothing to update in it. Inserting the same (userId, yearMonth, targetDate)
        // twice collides. Counting the rows for one (userId, yearMonth) gives the number of
        // distinct targetDate values stored for that pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `makeup_edit_quota` (`userId` TEXT NOT NULL, `yearMonth` TEXT NOT NULL, `targetDate` TEXT NOT NULL, PRIMARY KEY(`userId`, `yearMonth`, `targetDate`))")
        // challengeId is AUTOINCREMENT. userId here is INTEGER rather than TEXT as in most tables,
        // and validation expects that type. completedAt and failedAt are nullable, while
        // isCompleted, isFailed and isMasturbationFreeFailed are NOT NULL. The schema does not tie
        // any of these flags to its timestamp. initial_time and masturbation_initial_time use
        // snake_case while the other columns do not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `challenge_table` (`challengeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT NOT NULL, `targetValue` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `initial_time` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isFailed` INTEGER NOT NULL, `completedCheckinCount` INTEGER NOT NULL, `completedAt` INTEGER, `failedAt` INTEGER, `closedByMigration` INTEGER NOT NULL, `ruleVersion` INTEGER NOT NULL, `masturbation_initial_time` INTEGER NOT NULL, `isMasturbationFreeFailed` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER)")
        // Makes serverId unique per user, here paired with the INTEGER userId of this table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_challenge_table_userId_serverId` ON `challenge_table` (`userId`, `serverId`)")
        // This table has no serverId, no deletedAt and no updatedAt column. Every column is NOT
        // NULL, and id is AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `activity_daily_clicks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `activityId` TEXT NOT NULL, `clickedDate` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // Serves per-user scans by date. The unique index that follows starts with (userId,
        // activityId), so it cannot serve date-first lookups.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_daily_clicks_userId_clickedDate` ON `activity_daily_clicks` (`userId`, `clickedDate`)")
        // Allows at most one click row for each activity per user per date string. For example, a
        // second row for ('u1', 'walk', same clickedDate) fails, while a different activity or a
        // different date is accepted.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_daily_clicks_userId_activityId_clickedDate` ON `activity_daily_clicks` (`userId`, `activityId`, `clickedDate`)")
        // Serves per-user scans by activity regardless of date.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_daily_clicks_userId_activityId` ON `activity_daily_clicks` (`userId`, `activityId`)")
        // Mixes snake_case columns (activity_collection_ID, collection_progress) with camelCase
        // ones. These names must be repeated exactly in the validation block. collection_progress
        // is a NOT NULL INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `audio_collection_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `activity_collection_ID` TEXT NOT NULL, `type` TEXT NOT NULL, `collection_progress` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        // A non-unique index on userId alone, for per-user scans.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_collection_history_userId` ON `audio_collection_history` (`userId`)")
        // A non-unique index on activity_collection_ID, for lookups across all users.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_collection_history_activity_collection_ID` ON `audio_collection_history` (`activity_collection_ID`)")
        // Allows one row per user, collection and type. For example, ('u1', 'c1', 'x') and ('u1',
        // 'c1', 'y') can coexist, but a second ('u1', 'c1', 'x') collides.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_collection_history_userId_activity_collection_ID_type` ON `audio_collection_history` (`userId`, `activity_collection_ID`, `type`)")
        // The primary key is (userId, date), so each user has at most one healthValue per date
        // string. Writing a new value for a date that already has one must update or replace that
        // row. No other index is declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `health_value_history` (`userId` TEXT NOT NULL, `date` TEXT NOT NULL, `healthValue` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `date`))")
        // Has the same serverId and deletedAt layout as the other synced tables, with checkinTime
        // added as the last column. checkinTime and createdAt are both NOT NULL integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `early_rise_checkins` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `date` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `syncUpdatedAt` INTEGER NOT NULL, `deletedAt` INTEGER, `checkinTime` INTEGER NOT NULL)")
        // Allows one early-rise row per user per date string, whether or not deletedAt is set.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_early_rise_checkins_userId_date` ON `early_rise_checkins` (`userId`, `date`)")
        // A userId-only index. It is listed in validation under this name, so it must stay even
        // though the unique (userId, date) index also starts with userId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_early_rise_checkins_userId` ON `early_rise_checkins` (`userId`)")
        // Makes serverId unique per user.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_early_rise_checkins_userId_serverId` ON `early_rise_checkins` (`userId`, `serverId`)")
        // Keyed by userId alone, so each user has one snapshot row that is overwritten rather than
        // added to. Every column is NOT NULL. The two text-like values, relapseRiskTrendJson and
        // the others' integers, must always be present, so relapseRiskTrendJson needs at least
        // some string and the flags sourceDirty and relapseRiskHasEverCheckedIn always need a
        // number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dopamine_stats_snapshot` (`userId` TEXT NOT NULL, `pornVictoryDays` INTEGER NOT NULL, `pornBestStreak` INTEGER NOT NULL, `masturbationVictoryDays` INTEGER NOT NULL, `masturbationBestStreak` INTEGER NOT NULL, `checkinAbstinenceVictoryDays` INTEGER NOT NULL, `checkinAbstinenceBestStreak` INTEGER NOT NULL, `relapseRiskSetGoalDaysLast7` INTEGER NOT NULL, `relapseRiskSportDaysLast7` INTEGER NOT NULL, `relapseRiskGoodMoodDaysLast7` INTEGER NOT NULL, `relapseRiskPornDaysLast7` INTEGER NOT NULL, `relapseRiskMasturbationDaysLast7` INTEGER NOT NULL, `relapseRiskHasEverCheckedIn` INTEGER NOT NULL, `relapseRiskTrendJson` TEXT NOT NULL, `sourceDirty` INTEGER NOT NULL, `lastMutationAt` INTEGER NOT NULL, `lastGoodCalculatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // Keyed by (userId, year), with year stored as INTEGER, so each user has one row per year.
        // monthlyCounts is a NOT NULL text value holding whatever encoding callers write.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dopamine_porn_year_stats` (`userId` TEXT NOT NULL, `year` INTEGER NOT NULL, `monthlyCounts` TEXT NOT NULL, `lastGoodCalculatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `year`))")
        // id is AUTOINCREMENT. isWildcard and isEnabled are NOT NULL integers. No serverId or
        // deletedAt column exists here, so these rows are not shaped like the synced tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dns_blocked_domains` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `domain` TEXT NOT NULL, `isWildcard` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
        // Allows one row per user per domain string. SQLite's default BINARY collation is
        // case-sensitive, so two domain strings that differ only in letter case are different
        // rows.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dns_blocked_domains_userId_domain` ON `dns_blocked_domains` (`userId`, `domain`)")
        // Has the same layout as dns_blocked_domains, with packageName in place of domain and no
        // wildcard column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_network_block_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
        // Allows one rule per user per packageName. A second rule for the same pair collides
        // instead of adding a row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_network_block_rules_userId_packageName` ON `app_network_block_rules` (`userId`, `packageName`)")
        // A queue with an AUTOINCREMENT id. state is free text, attemptCount is a NOT NULL
        // integer, and lastAttemptAt and errorMessage stay NULL until they are set. clientChangeId
        // is NOT NULL but has no index, so it is not checked for uniqueness.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_upload_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `entityType` TEXT NOT NULL, `serverId` TEXT NOT NULL, `clientChangeId` TEXT NOT NULL, `state` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `lastAttemptAt` INTEGER, `errorMessage` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        // With columns ordered (userId, state, createdAt), a query filtering on user and state can
        // read matching rows already ordered by createdAt, with no separate sort step.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_upload_queue_userId_state_createdAt` ON `sync_upload_queue` (`userId`, `state`, `createdAt`)")
        // Allows at most one queue row per user, entityType and serverId. Queueing the same entity
        // again collides, so the existing row has to be updated or replaced.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_upload_queue_userId_entityType_serverId` ON `sync_upload_queue` (`userId`, `entityType`, `serverId`)")
        // Keyed by a TEXT id. Both deviceId and createdAt are NOT NULL, so a row needs both from
        // the start.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_device_state` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by userId. Only localDataInitialized is NOT NULL besides the key; every timestamp,
        // the cursor and both error columns may be NULL, so a brand-new row needs only the key and
        // that one integer.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_user_state` (`userId` TEXT NOT NULL, `localDataInitialized` INTEGER NOT NULL, `firstFullPushCompletedAt` INTEGER, `restoreCompletedAt` INTEGER, `lastPushSuccessAt` INTEGER, `lastSnapshotSuccessAt` INTEGER, `latestServerReceivedAt` INTEGER, `restoreCursor` TEXT, `lastErrorStage` TEXT, `lastErrorMessage` TEXT, PRIMARY KEY(`userId`))")
        // Keyed by (userId, operation), so each user has one row per operation name, and a newer
        // result must update or replace it. inputFingerprint and httpStatus are the nullable
        // columns, while errorCode, disposition and message are NOT NULL text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_operation_states` (`userId` TEXT NOT NULL, `operation` TEXT NOT NULL, `inputFingerprint` TEXT, `errorCode` TEXT NOT NULL, `disposition` TEXT NOT NULL, `message` TEXT NOT NULL, `httpStatus` INTEGER, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `operation`))")
        // The column named key is quoted because KEY can clash with SQL syntax. id is
        // AUTOINCREMENT, valueJson is NOT NULL text, and deletedAt may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_pref_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `key` TEXT NOT NULL, `serverId` TEXT NOT NULL, `valueJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `deletedAt` INTEGER)")
        // Allows one entry per user per key, so writing a key again must update or replace the
        // existing row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_pref_entries_userId_key` ON `sync_pref_entries` (`userId`, `key`)")
        // Also makes serverId unique per user, so an entry is unique both by key and by serverId.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_pref_entries_userId_serverId` ON `sync_pref_entries` (`userId`, `serverId`)")
        // Keyed by userId, with six NOT NULL counters plus lastReconciledAt, so each user has one
        // row. The schema does not stop a counter from being lowered.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recovery_progress_snapshot` (`userId` TEXT NOT NULL, `journeyDaysHighWater` INTEGER NOT NULL, `relapseDaysHighWater` INTEGER NOT NULL, `totalCheckinsHighWater` INTEGER NOT NULL, `totalNaturalDaysHighWater` INTEGER NOT NULL, `totalDiariesHighWater` INTEGER NOT NULL, `totalEarlyRiseHighWater` INTEGER NOT NULL, `lastReconciledAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // Keyed by userId, so each user has one row. relapseRiskTriggerLabel and
        // recommendationJson are its only nullable columns. Every other text value, including the
        // JSON columns and todaySuggestion, must be present on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recovery_display_snapshot` (`userId` TEXT NOT NULL, `overallPercent` INTEGER NOT NULL, `quitDays` INTEGER NOT NULL, `todayScore` INTEGER NOT NULL, `betterThanPercent` INTEGER NOT NULL, `systemsJson` TEXT NOT NULL, `triggerRiskScore` INTEGER NOT NULL, `triggerRiskLevel` TEXT NOT NULL, `riskItemsJson` TEXT NOT NULL, `relapseRiskFactorsJson` TEXT NOT NULL, `relapseRiskTrendJson` TEXT NOT NULL, `relapseRiskTriggerLabel` TEXT, `isRiskInsufficientData` INTEGER NOT NULL, `keyFactsJson` TEXT NOT NULL, `addictionProfileJson` TEXT NOT NULL, `todaySuggestion` TEXT NOT NULL, `recommendationJson` TEXT, `calculatedDate` TEXT NOT NULL, `modelVersion` INTEGER NOT NULL, `sourceDirty` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // The primary key is requestId alone, not paired with userId, so a request id must be
        // unique across all users in the file. The lease columns, lastHttpStatus, lastErrorCode,
        // acceptedAt and relapseSubmissionId may be NULL. operation and mutationGroupId are NOT
        // NULL with no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_outbox` (`requestId` TEXT NOT NULL, `userId` TEXT NOT NULL, `submissionKind` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `status` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `activityCatalogVersion` INTEGER NOT NULL, `activityMode` TEXT NOT NULL, `selectedActivityIdsJson` TEXT NOT NULL, `clientCompletedAt` INTEGER NOT NULL, `sourceDeviceId` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `nextAttemptAt` INTEGER NOT NULL, `leaseOwner` TEXT, `leaseExpiresAt` INTEGER, `lastHttpStatus` INTEGER, `lastErrorCode` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `acceptedAt` INTEGER, `relapseSubmissionId` TEXT, `operation` TEXT NOT NULL, `mutationGroupId` TEXT NOT NULL, PRIMARY KEY(`requestId`))")
        // Ordered (userId, status, nextAttemptAt), this index lets a query pick one user's rows in
        // a given status and range or order them by nextAttemptAt without a sort.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_outbox_userId_status_nextAttemptAt` ON `behavior_outbox` (`userId`, `status`, `nextAttemptAt`)")
        // Serves per-user lookups by localDate string.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_outbox_userId_localDate` ON `behavior_outbox` (`userId`, `localDate`)")
        // Keyed by requestId. legacyRouteRecoverable is a NOT NULL integer and payloadContextJson
        // is NOT NULL text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_relapse_drafts` (`requestId` TEXT NOT NULL, `submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `payloadContextJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `legacyRouteRecoverable` INTEGER NOT NULL, PRIMARY KEY(`requestId`))")
        // A non-unique userId index for per-user scans of drafts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_drafts_userId` ON `behavior_relapse_drafts` (`userId`)")
        // Makes submissionId unique across the whole table, for all users. Two drafts can share a
        // userId but never a submissionId.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_drafts_submissionId` ON `behavior_relapse_drafts` (`submissionId`)")
        // Keyed by submissionId alone, so each submission has at most one completion row in this
        // table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_relapse_questionnaire_completions` (`submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`submissionId`))")
        // Serves per-user scans of completions.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_questionnaire_completions_userId` ON `behavior_relapse_questionnaire_completions` (`userId`)")
        // Keyed by submissionId. supersedesSubmissionId, supersededBySubmissionId and
        // deletionRequestId may be NULL, and the unique indices below rely on that. Every other
        // column is NOT NULL and must be given on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_relapse_states` (`submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `submissionKind` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `clientCompletedAt` INTEGER NOT NULL, `occurredAt` INTEGER NOT NULL, `occurredAtPrecision` TEXT NOT NULL, `activityCatalogVersion` INTEGER NOT NULL, `activityMode` TEXT NOT NULL, `selectedActivitiesJson` TEXT NOT NULL, `sourceDeviceId` TEXT NOT NULL, `supersedesSubmissionId` TEXT, `supersededBySubmissionId` TEXT, `serverStatus` TEXT NOT NULL, `deletionRequestId` TEXT, `questionnaireDetailsAvailable` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`submissionId`))")
        // Serves per-user scans by localDate string.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_states_userId_localDate` ON `behavior_relapse_states` (`userId`, `localDate`)")
        // SQLite treats NULLs as distinct in a unique index, so any number of rows may leave
        // supersedesSubmissionId NULL. Two rows of one user cannot name the same superseded
        // submission. For example, if 'b' and 'c' both supersede 'a' for 'u1', the second insert
        // fails.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_userId_supersedesSubmissionId` ON `behavior_relapse_states` (`userId`, `supersedesSubmissionId`)")
        // Makes requestId unique across all users, so one request maps to at most one relapse
        // state row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_requestId` ON `behavior_relapse_states` (`requestId`)")
        // Rows with a NULL deletionRequestId are unlimited, but each non-null deletionRequestId
        // may appear only once in the whole table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_deletionRequestId` ON `behavior_relapse_states` (`deletionRequestId`)")
        // Keyed by userId, with a nullable cursor. This differs from
        // behavior_episode_action_reconciliation_states, where cursor is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_reconciliation_states` (`userId` TEXT NOT NULL, `cursor` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // Keyed by (userId, localDate), so each user has one row per local date string. All ten
        // columns are NOT NULL, including lastServerReceivedAt, so a number is needed there even
        // before anything comes back from the server.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_daily_states` (`userId` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `activityCatalogVersion` INTEGER NOT NULL, `activityMode` TEXT NOT NULL, `selectedActivityIdsJson` TEXT NOT NULL, `firstCompletedAt` INTEGER NOT NULL, `lastSubmittedAt` INTEGER NOT NULL, `lastServerReceivedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `localDate`))")
        // Lets a query read one user's daily rows in lastSubmittedAt order without a sort.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_daily_states_userId_lastSubmittedAt` ON `behavior_daily_states` (`userId`, `lastSubmittedAt`)")
        // Keyed by requestId alone. lastErrorCode and acceptedAt may be NULL, while
        // migrationCutoffAt, startedAt and sourceDeviceId must be set on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `abstinence_legacy_baseline_outbox` (`requestId` TEXT NOT NULL, `userId` TEXT NOT NULL, `metric` TEXT NOT NULL, `migrationVersion` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `sourceDeviceId` TEXT NOT NULL, `migrationCutoffAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `lastErrorCode` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `acceptedAt` INTEGER, PRIMARY KEY(`requestId`))")
        // Allows one row per user, metric and migrationVersion. A second request for the same
        // triple with a new requestId still collides, so only one request can exist per metric per
        // migrationVersion.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_abstinence_legacy_baseline_outbox_userId_metric_migrationVersion` ON `abstinence_legacy_baseline_outbox` (`userId`, `metric`, `migrationVersion`)")
        // Serves per-user lookups by status text.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_abstinence_legacy_baseline_outbox_userId_status` ON `abstinence_legacy_baseline_outbox` (`userId`, `status`)")
        // Keyed by (userId, metric), so each user has one row per metric. algorithmVersion is
        // TEXT, not INTEGER, and every column is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `abstinence_authority_projection` (`userId` TEXT NOT NULL, `metric` TEXT NOT NULL, `authorityState` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `calculatedAt` INTEGER NOT NULL, `elapsedDays` INTEGER NOT NULL, `algorithmVersion` TEXT NOT NULL, `factHighWatermark` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `metric`))")
        // Keyed by userId. requestedGeneration and appliedGeneration are both NOT NULL integers,
        // and the schema does not enforce any ordering between them. appliedAt, lastFailureTarget
        // and lastFailureAt may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_fact_projection_states` (`userId` TEXT NOT NULL, `requestedGeneration` INTEGER NOT NULL, `appliedGeneration` INTEGER NOT NULL, `pendingTargets` INTEGER NOT NULL, `lastMutationKind` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL, `appliedAt` INTEGER, `failureCount` INTEGER NOT NULL, `lastFailureTarget` TEXT, `lastFailureAt` INTEGER, PRIMARY KEY(`userId`))")
        // The key is written (userId, recommendationInstanceId), even though
        // recommendationInstanceId is the first column. Validation therefore gives userId key
        // position 1 and recommendationInstanceId position 2. actionAttemptId and serverReceivedAt
        // are the nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_action_facts` (`recommendationInstanceId` TEXT NOT NULL, `userId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `actionAttemptId` TEXT, `factJson` TEXT NOT NULL, `clientUpdatedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `recommendationInstanceId`))")
        // Serves per-user lookups by episodeId. This index is not unique, so an episode can have
        // many facts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_facts_userId_episodeId` ON `behavior_episode_action_facts` (`userId`, `episodeId`)")
        // actionAttemptId may be NULL, and NULLs never collide in a unique index. Any number of
        // rows can lack it, but a non-null actionAttemptId can appear only once per user.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_action_facts_userId_actionAttemptId` ON `behavior_episode_action_facts` (`userId`, `actionAttemptId`)")
        // Keyed by (userId, requestId), so the same requestId may exist under two users, unlike
        // behavior_outbox where requestId alone is the key. The lease columns, lastHttpStatus,
        // lastErrorCode and acceptedAt may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_action_outbox` (`requestId` TEXT NOT NULL, `userId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `nextAttemptAt` INTEGER NOT NULL, `leaseOwner` TEXT, `leaseExpiresAt` INTEGER, `lastHttpStatus` INTEGER, `lastErrorCode` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `acceptedAt` INTEGER, PRIMARY KEY(`userId`, `requestId`))")
        // Supports picking one user's rows by status and ordering or ranging them by
        // nextAttemptAt.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_outbox_userId_status_nextAttemptAt` ON `behavior_episode_action_outbox` (`userId`, `status`, `nextAttemptAt`)")
        // Serves per-user lookups of outbox rows by recommendationInstanceId. It is not unique, so
        // several requests may refer to one instance.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_outbox_userId_recommendationInstanceId` ON `behavior_episode_action_outbox` (`userId`, `recommendationInstanceId`)")
        // Keyed by userId, with a NOT NULL cursor. A row here cannot exist without a cursor
        // string, unlike the nullable cursor in behavior_reconciliation_states.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_action_reconciliation_states` (`userId` TEXT NOT NULL, `cursor` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // Keyed by (userId, sosEventId). recommendationPending is a NOT NULL integer, and
        // sourceTimezone is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_sos_events` (`userId` TEXT NOT NULL, `sosEventId` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `recommendationPending` INTEGER NOT NULL, `sourceTimezone` TEXT, PRIMARY KEY(`userId`, `sosEventId`))")
        // Lets a query read one user's events in startedAt order or by a time range.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_sos_events_userId_startedAt` ON `behavior_sos_events` (`userId`, `startedAt`)")
        // The four-column key (userId, episodeType, episodeId, slotKey) gives each episode one row
        // per slotKey. Writing a slot again must update or replace that row.
        // predecessorRecommendationInstanceId and nextDecisionJson are the nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_recommendation_cache` (`userId` TEXT NOT NULL, `episodeType` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `slotKey` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, `predecessorRecommendationInstanceId` TEXT, `actionKey` TEXT NOT NULL, `reasonCode` TEXT NOT NULL, `recommendationModelVersion` TEXT NOT NULL, `title` TEXT NOT NULL, `reason` TEXT NOT NULL, `estimatedDurationSeconds` INTEGER NOT NULL, `generatedAt` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, `nextDecisionJson` TEXT, PRIMARY KEY(`userId`, `episodeType`, `episodeId`, `slotKey`))")
        // A recommendationInstanceId can occupy at most one slot for a user. Putting the same
        // instance into a second slot collides.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_recommendation_cache_userId_recommendationInstanceId` ON `behavior_episode_recommendation_cache` (`userId`, `recommendationInstanceId`)")
        // Keyed by (userId, episodeType, episodeId), so each episode stores exactly one
        // recommendationInstanceId. There is no foreign key to the cache table, so the schema does
        // not require that instance to exist there.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_recommendation_anchor` (`userId` TEXT NOT NULL, `episodeType` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, PRIMARY KEY(`userId`, `episodeType`, `episodeId`))")
        // Keyed by (userId, actionAttemptId, correctionVersion), so one attempt can have several
        // corrections that differ by version. For example, versions 1 and 2 for attempt 'x'
        // coexist, but a second version 1 collides. serverReceivedAt is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_outcome_corrections` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, `actionAttemptId` TEXT NOT NULL, `correctionVersion` INTEGER NOT NULL, `previousResult` TEXT NOT NULL, `immediateResult` TEXT NOT NULL, `correctedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `actionAttemptId`, `correctionVersion`))")
        // Also makes requestId unique per user, so the same request cannot produce two correction
        // rows.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_outcome_corrections_userId_requestId` ON `behavior_episode_outcome_corrections` (`userId`, `requestId`)")
        // A non-unique index for per-user lookups by recommendationInstanceId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_episode_outcome_corrections_userId_recommendationInstanceId` ON `behavior_episode_outcome_corrections` (`userId`, `recommendationInstanceId`)")
        // Keyed by (userId, factId). deletedAt and serverReceivedAt may be NULL, while revision
        // and sourceRevisionAt are NOT NULL integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `behavior_completion_facts` (`factId` TEXT NOT NULL, `userId` TEXT NOT NULL, `completionType` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `localDate` TEXT NOT NULL, `timezone` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `sourceRevisionAt` INTEGER NOT NULL, `deletedAt` INTEGER, `serverReceivedAt` INTEGER, PRIMARY KEY(`userId`, `factId`))")
        // Allows one fact per user for each (completionType, sourceId) pair, even with a different
        // factId. A row with deletedAt set still holds its pair.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_completion_facts_userId_completionType_sourceId` ON `behavior_completion_facts` (`userId`, `completionType`, `sourceId`)")
        // Serves per-user lookups by localDate string.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_completion_facts_userId_localDate` ON `behavior_completion_facts` (`userId`, `localDate`)")
        // Keyed by (userId, scope, periodId). decisionInstanceId is the only nullable column.
        // resolutionJson and both window timestamps are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `next_decision_period_cache` (`userId` TEXT NOT NULL, `scope` TEXT NOT NULL, `periodId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `windowStartedAt` INTEGER NOT NULL, `windowExpiresAt` INTEGER NOT NULL, `authorityVersion` INTEGER NOT NULL, `decisionInstanceId` TEXT, `resolutionJson` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `scope`, `periodId`))")
        // Makes sourceId unique per user across all scopes and periods. Two periods of one user
        // cannot share a sourceId, even in different scopes.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_next_decision_period_cache_userId_sourceId` ON `next_decision_period_cache` (`userId`, `sourceId`)")
        // Keyed by (userId, requestId). serverReceivedAt and terminalCode may be NULL, while
        // decisionInstanceId is NOT NULL here although it is nullable in the cache table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `next_decision_period_outbox` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `scope` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `command` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `terminalCode` TEXT, PRIMARY KEY(`userId`, `requestId`))")
        // The four-column order (userId, scope, sourceId, status) serves queries that filter on
        // all four, or on a leading prefix of them.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_next_decision_period_outbox_userId_scope_sourceId_status` ON `next_decision_period_outbox` (`userId`, `scope`, `sourceId`, `status`)")
        // Serves per-user lookups of outbox rows by decisionInstanceId. It is not unique.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_next_decision_period_outbox_userId_decisionInstanceId` ON `next_decision_period_outbox` (`userId`, `decisionInstanceId`)")
        // Keyed by userId, so each user has one state row. cursor is the only nullable column;
        // gatesJson, observationWindowsJson and planReviewsJson must be present.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_projection_states` (`userId` TEXT NOT NULL, `snapshotVersion` INTEGER NOT NULL, `state` TEXT NOT NULL, `reason` TEXT NOT NULL, `serverTime` INTEGER NOT NULL, `gatesJson` TEXT NOT NULL, `cursor` TEXT, `syncedAt` INTEGER NOT NULL, `observationWindowsJson` TEXT NOT NULL, `planReviewsJson` TEXT NOT NULL, PRIMARY KEY(`userId`))")
        // Keyed by (userId, riskWindowId). The column named position is quoted because POSITION is
        // an SQL word. No index covers position, so reading windows in position order needs a
        // sort.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_risk_window_projections` (`userId` TEXT NOT NULL, `riskWindowId` TEXT NOT NULL, `position` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `riskWindowId`))")
        // Keyed by (userId, planId), with separate NOT NULL revision and version integers. Every
        // column is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_plan_projections` (`userId` TEXT NOT NULL, `planId` TEXT NOT NULL, `revision` INTEGER NOT NULL, `version` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `planId`))")
        // Keyed by (userId, instanceId). Every column is NOT NULL, including decisionInstanceId
        // and scheduledAt.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_instance_projections` (`userId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `planId` TEXT NOT NULL, `planRevision` INTEGER NOT NULL, `version` INTEGER NOT NULL, `status` TEXT NOT NULL, `scheduledAt` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `instanceId`))")
        // Each decisionInstanceId maps to at most one instance per user. Together with the unique
        // instanceId index in proactive_decision_projections, each table keeps its side of the
        // pairing one-to-one.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_proactive_instance_projections_userId_decisionInstanceId` ON `proactive_instance_projections` (`userId`, `decisionInstanceId`)")
        // The order (userId, planId, status, scheduledAt) serves queries that pick one plan's
        // instances in a status, ordered by scheduledAt.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_proactive_instance_projections_userId_planId_status_scheduledAt` ON `proactive_instance_projections` (`userId`, `planId`, `status`, `scheduledAt`)")
        // Keyed by (userId, decisionInstanceId). evidenceRevision is TEXT and nullable, and
        // contractVersion is a NOT NULL integer.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_decision_projections` (`userId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `actionKey` TEXT NOT NULL, `reasonKey` TEXT NOT NULL, `evidenceRevision` TEXT, `executionSpecJson` TEXT NOT NULL, `contractVersion` INTEGER NOT NULL, PRIMARY KEY(`userId`, `decisionInstanceId`))")
        // Each instanceId may have at most one decision row per user.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_proactive_decision_projections_userId_instanceId` ON `proactive_decision_projections` (`userId`, `instanceId`)")
        // Keyed by (userId, requestId). expectedVersion is a NOT NULL integer, and terminalCode is
        // the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_command_outbox` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `targetType` TEXT NOT NULL, `targetId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL, `command` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `terminalCode` TEXT, PRIMARY KEY(`userId`, `requestId`))")
        // Lets a query read one user's commands in a given status in createdAt order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_proactive_command_outbox_userId_status_createdAt` ON `proactive_command_outbox` (`userId`, `status`, `createdAt`)")
        // Serves per-user lookups of commands by targetType and targetId together. It is not
        // unique, so a target can have many commands.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_proactive_command_outbox_userId_targetType_targetId` ON `proactive_command_outbox` (`userId`, `targetType`, `targetId`)")
        // The key (userId, instanceId) allows only one schedule intent per instance. A newer
        // intent for the same instance must replace or update the row. Every column is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_schedule_intents` (`userId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL, `operation` TEXT NOT NULL, `scheduledAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `instanceId`))")
        // Lets a query read one user's intents in a status ordered by scheduledAt.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_proactive_schedule_intents_userId_status_scheduledAt` ON `proactive_schedule_intents` (`userId`, `status`, `scheduledAt`)")
        // Keyed by (userId, requestId). serverReceivedAt, suggestion and terminalCode may be NULL.
        // expectedRevision and revision are separate NOT NULL integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proactive_action_outcomes` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `actionAttemptId` TEXT NOT NULL, `expectedRevision` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `outcome` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `reportedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `suggestion` TEXT, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `terminalCode` TEXT, PRIMARY KEY(`userId`, `requestId`))")
        // Each (actionAttemptId, revision) pair may be reported only once per user. For example,
        // attempt 'x' can have revisions 1 and 2, but a second revision 1 collides.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_proactive_action_outcomes_userId_actionAttemptId_revision` ON `proactive_action_outcomes` (`userId`, `actionAttemptId`, `revision`)")
        // Lets a query read one user's outcomes in a status in createdAt order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_proactive_action_outcomes_userId_status_createdAt` ON `proactive_action_outcomes` (`userId`, `status`, `createdAt`)")
        // Keyed by (userId, periodId). updatedAt is nullable here, unlike the drafts and outbox
        // tables. recoveryAnswersJson is NOT NULL with DEFAULT '[]', so an insert that leaves the
        // column out stores the two-character text [] instead of failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_review_canonical` (`userId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `coverage` TEXT NOT NULL, `goalId` TEXT, `goalSemanticRevision` INTEGER, `goalCycleStartedAt` INTEGER, `goalProgress` TEXT, `goalCorrectionExpiresAt` INTEGER, `revision` INTEGER NOT NULL, `updatedAt` INTEGER, `insightConfirmation` TEXT, `insightCheckpointId` TEXT, `insightCheckpointRevision` INTEGER, `recoveryAnswersJson` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`userId`, `periodId`))")
        // Keyed by (userId, periodId), so each period has at most one draft per user. baseRevision
        // is a NOT NULL integer, and recoveryAnswersJson has the same '[]' default as the
        // canonical table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_review_drafts` (`userId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `baseRevision` INTEGER NOT NULL, `coverage` TEXT NOT NULL, `goalProgress` TEXT, `updatedAt` INTEGER NOT NULL, `insightConfirmation` TEXT, `insightCheckpointId` TEXT, `insightCheckpointRevision` INTEGER, `recoveryAnswersJson` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`userId`, `periodId`))")
        // Keyed by (userId, requestId), with the same '[]' default on recoveryAnswersJson.
        // expectedRevision and timezone are NOT NULL, and the goal and insight columns may be
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_review_outbox` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `expectedRevision` INTEGER NOT NULL, `timezone` TEXT NOT NULL, `coverage` TEXT NOT NULL, `goalProgress` TEXT, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `insightConfirmation` TEXT, `insightCheckpointId` TEXT, `insightCheckpointRevision` INTEGER, `recoveryAnswersJson` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`userId`, `requestId`))")
        // Lets a query read one user's outbox rows in createdAt order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_long_term_review_outbox_userId_createdAt` ON `long_term_review_outbox` (`userId`, `createdAt`)")
        // Allows one outbox row per user per periodId. A second request for the same period
        // collides even with a different requestId.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_review_outbox_userId_periodId` ON `long_term_review_outbox` (`userId`, `periodId`)")
        // Keyed by (userId, requestKey), with requestId kept unique separately. goalId, action,
        // category, periodDays and yearReasonId may be NULL, while commandType, expectedRevision
        // and timezone are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_goal_outbox` (`userId` TEXT NOT NULL, `requestKey` TEXT NOT NULL, `requestId` TEXT NOT NULL, `commandType` TEXT NOT NULL, `goalId` TEXT, `expectedRevision` INTEGER NOT NULL, `action` TEXT, `category` TEXT, `periodDays` INTEGER, `yearReasonId` TEXT, `timezone` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `requestKey`))")
        // Lets a query read one user's goal commands in createdAt order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_createdAt` ON `long_term_goal_outbox` (`userId`, `createdAt`)")
        // Also makes requestId unique per user, so a row is unique both by requestKey and by
        // requestId.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_requestId` ON `long_term_goal_outbox` (`userId`, `requestId`)")
        // Has the same key and columns as long_term_goal_outbox except that there is no timezone
        // column and a NOT NULL reason column is added. Copying an outbox row in here means
        // dropping timezone and supplying a reason.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_goal_outbox_quarantine` (`userId` TEXT NOT NULL, `requestKey` TEXT NOT NULL, `requestId` TEXT NOT NULL, `commandType` TEXT NOT NULL, `goalId` TEXT, `expectedRevision` INTEGER NOT NULL, `action` TEXT, `category` TEXT, `periodDays` INTEGER, `yearReasonId` TEXT, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`userId`, `requestKey`))")
        // Lets a query read one user's quarantined rows in createdAt order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_long_term_goal_outbox_quarantine_userId_createdAt` ON `long_term_goal_outbox_quarantine` (`userId`, `createdAt`)")
        // Keeps requestId unique per user here as well, as in the outbox table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_goal_outbox_quarantine_userId_requestId` ON `long_term_goal_outbox_quarantine` (`userId`, `requestId`)")
        // The key (userId, sourceKind, rowKey) lets rows from different source kinds share a
        // rowKey. Every column, including reason, is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_review_insight_quarantine` (`userId` TEXT NOT NULL, `sourceKind` TEXT NOT NULL, `rowKey` TEXT NOT NULL, `periodId` TEXT NOT NULL, `insightConfirmation` TEXT NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`userId`, `sourceKind`, `rowKey`))")
        // A non-unique userId index for per-user scans of quarantined insights.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_long_term_review_insight_quarantine_userId` ON `long_term_review_insight_quarantine` (`userId`)")
        // Keyed by userId. changeCursor is NOT NULL but checkpointCursor may be NULL.
        // checkpointHasMore is a NOT NULL integer, and lastErrorAt is the only nullable timestamp.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_change_projection_state` (`userId` TEXT NOT NULL, `changeCursor` TEXT NOT NULL, `checkpointCursor` TEXT, `checkpointHasMore` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `lastTrustedAt` INTEGER NOT NULL, `lastAttemptAt` INTEGER NOT NULL, `lastErrorAt` INTEGER, PRIMARY KEY(`userId`))")
        // Keyed by userId, so each user holds one current projection. snapshotId is the only
        // nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_change_current_projection` (`userId` TEXT NOT NULL, `snapshotId` TEXT, `revision` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `serverTime` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // The key (userId, checkpointId, revision) lets several revisions of one checkpoint
        // coexist. For example, revisions 3 and 4 of checkpoint 'c' are separate rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `long_term_change_checkpoint_cache` (`userId` TEXT NOT NULL, `checkpointId` TEXT NOT NULL, `revision` INTEGER NOT NULL, `revisionState` TEXT NOT NULL, `horizonDays` INTEGER NOT NULL, `windowEndDate` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `checkpointId`, `revision`))")
        // Serves per-user lookups by windowEndDate text and then horizonDays.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_long_term_change_checkpoint_cache_userId_windowEndDate_horizonDays` ON `long_term_change_checkpoint_cache` (`userId`, `windowEndDate`, `horizonDays`)")
        // This bookkeeping table is not among the application tables, so dropAllTables does not
        // drop it and clearAllTables does not empty it. It is also written without backticks.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row and overwrites any hash stored
        // earlier. The literal is the same one passed as the identity hash to RoomOpenDelegate
        // above, which is what later opens compare against.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf49d9434f7c638a511f0592def1d032')")
      }

      // Drops each application table by name. Dropping a table also removes its indices, so no
      // DROP INDEX statements are needed. activity_configs is dropped before its child
      // dopamine_reflections. With foreign keys on, SQLite first empties a dropped table, and the
      // cascade then removes the matching reflections, so this order does not raise a constraint
      // error.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS lets these statements run on a file where some tables were never created
        // without raising an error.
        connection.execSQL("DROP TABLE IF EXISTS `user_data`")
        connection.execSQL("DROP TABLE IF EXISTS `achievements`")
        connection.execSQL("DROP TABLE IF EXISTS `app_info`")
        connection.execSQL("DROP TABLE IF EXISTS `year_reasons`")
        connection.execSQL("DROP TABLE IF EXISTS `diary_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `auth_users`")
        connection.execSQL("DROP TABLE IF EXISTS `activity_configs`")
        connection.execSQL("DROP TABLE IF EXISTS `dopamine_reflections`")
        connection.execSQL("DROP TABLE IF EXISTS `dopamine_checkin_days`")
        connection.execSQL("DROP TABLE IF EXISTS `makeup_edit_quota`")
        connection.execSQL("DROP TABLE IF EXISTS `challenge_table`")
        connection.execSQL("DROP TABLE IF EXISTS `activity_daily_clicks`")
        connection.execSQL("DROP TABLE IF EXISTS `audio_collection_history`")
        connection.execSQL("DROP TABLE IF EXISTS `health_value_history`")
        connection.execSQL("DROP TABLE IF EXISTS `early_rise_checkins`")
        connection.execSQL("DROP TABLE IF EXISTS `dopamine_stats_snapshot`")
        connection.execSQL("DROP TABLE IF EXISTS `dopamine_porn_year_stats`")
        connection.execSQL("DROP TABLE IF EXISTS `dns_blocked_domains`")
        connection.execSQL("DROP TABLE IF EXISTS `app_network_block_rules`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_upload_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_device_state`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_user_state`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_operation_states`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_pref_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `recovery_progress_snapshot`")
        connection.execSQL("DROP TABLE IF EXISTS `recovery_display_snapshot`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_relapse_drafts`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_relapse_questionnaire_completions`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_relapse_states`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_reconciliation_states`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_daily_states`")
        connection.execSQL("DROP TABLE IF EXISTS `abstinence_legacy_baseline_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `abstinence_authority_projection`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_fact_projection_states`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_episode_action_facts`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_episode_action_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_episode_action_reconciliation_states`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_sos_events`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_episode_recommendation_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_episode_recommendation_anchor`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_episode_outcome_corrections`")
        connection.execSQL("DROP TABLE IF EXISTS `behavior_completion_facts`")
        connection.execSQL("DROP TABLE IF EXISTS `next_decision_period_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `next_decision_period_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_projection_states`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_risk_window_projections`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_plan_projections`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_instance_projections`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_decision_projections`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_command_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_schedule_intents`")
        connection.execSQL("DROP TABLE IF EXISTS `proactive_action_outcomes`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_review_canonical`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_review_drafts`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_review_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_goal_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_goal_outbox_quarantine`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_review_insight_quarantine`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_change_projection_state`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_change_current_projection`")
        connection.execSQL("DROP TABLE IF EXISTS `long_term_change_checkpoint_cache`")
      }

      // Left empty, so nothing runs after createAllTables on a new file. Apart from the
      // room_master_table row, every table starts with no rows.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on each open after the schema has been created or migrated and accepted.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the tracker on this connection so that writes to the tables listed in
        // createInvalidationTracker are recorded and observers of those tables are told to query
        // again.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration statements.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's full-text sync triggers before migration SQL runs, so migrations do not
        // fire them. No FTS tables are declared in this schema.
        dropFtsSyncTriggers(connection)
      }

      // Left empty, so migrations get no extra step once their statements have run.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Room runs this to check the open file against the tables declared in createAllTables. For
      // each table an expected shape is built and compared with what TableInfo.read returns for
      // the same table. Any change to a CREATE statement needs the matching change in that table's
      // block here, or opening fails with an Expected/Found message.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each block has the same shape: columns in a LinkedHashMap, indices and foreign keys in
        // sets, all wrapped into a TableInfo and compared with TableInfo.read on the live file. A
        // Column takes the name, the SQL type, the NOT NULL flag, the position in the primary key
        // (0 when the column is not in it), the default value text, and a last argument that is 1
        // on every column in this file.
        val _columnsUserData: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // The position 1 with no other key column here means id alone is the primary key, matching
        // PRIMARY KEY(`id`) in createAllTables.
        _columnsUserData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUserData.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsUserData.put("quittr_date", TableInfo.Column("quittr_date", "INTEGER", true, 0, null, 1))
        _columnsUserData.put("install_date", TableInfo.Column("install_date", "INTEGER", true, 0, null, 1))
        _columnsUserData.put("quitReason", TableInfo.Column("quitReason", "TEXT", true, 0, null, 1))
        _columnsUserData.put("maxQuittrDays", TableInfo.Column("maxQuittrDays", "INTEGER", true, 0, null, 1))
        _columnsUserData.put("lastUpdated", TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1))
        _columnsUserData.put("dailyReportCompleted", TableInfo.Column("dailyReportCompleted", "INTEGER", true, 0, null, 1))
        _columnsUserData.put("lastTaskResetDate", TableInfo.Column("lastTaskResetDate", "TEXT", true, 0, null, 1))
        _columnsUserData.put("pornTrackingStartTime", TableInfo.Column("pornTrackingStartTime", "INTEGER", true, 0, null, 1))
        _columnsUserData.put("masturbationTrackingStartTime", TableInfo.Column("masturbationTrackingStartTime", "INTEGER", true, 0, null, 1))
        _columnsUserData.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsUserData.put("syncUpdatedAt", TableInfo.Column("syncUpdatedAt", "INTEGER", true, 0, null, 1))
        // false is the nullability flag, and it matches the absence of NOT NULL on deletedAt.
        // Adding NOT NULL to the CREATE without changing this argument would fail validation.
        _columnsUserData.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        val _indicesUserData: MutableSet<TableInfo.Index> = mutableSetOf()
        // An Index takes its name, whether it is unique, its columns and one sort order per
        // column. The name must equal the one in CREATE UNIQUE INDEX, because a matching shape
        // under another name does not count as equal.
        _indicesUserData.add(TableInfo.Index("index_user_data_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC", "ASC")))
        val _foreignKeysUserData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The foreign key set is empty because user_data declares none. An extra foreign key found
        // on the live table would make the comparison fail.
        val _infoUserData: TableInfo = TableInfo("user_data", _columnsUserData, _foreignKeysUserData, _indicesUserData)
        // Reads the live table's columns, indices and foreign keys from the open file, using the
        // same table name as the expected shape.
        val _existingUserData: TableInfo = TableInfo.read(connection, "user_data")
        // Any difference in name, column, index or foreign key makes equals false. Because of the
        // early return, tables after this one are not checked, so a failure report names only the
        // first table that differs.
        if (!_infoUserData.equals(_existingUserData)) {
          // trimMargin removes the leading spaces and the bar from each line. The message reads as
          // the table name with its entity class, then Expected: with the shape built here, then a
          // blank line, then Found: with the shape read from the file.
          return ValidationResult(false, """
              |user_data(com.tortelix.bridavik.database.entities.UserData).
              | Expected:
              |""".trimMargin() + _infoUserData + """
              |
              | Found:
              |""".trimMargin() + _existingUserData)
        }
        // achievements expects an INTEGER id as the single key column and six NOT NULL columns,
        // with no nullable column at all. That matches the CREATE statement, where every column
        // carries NOT NULL.
        val _columnsAchievements: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAchievements.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAchievements.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsAchievements.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsAchievements.put("daysRequired", TableInfo.Column("daysRequired", "INTEGER", true, 0, null, 1))
        _columnsAchievements.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsAchievements.put("isUnlocked", TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, 1))
        _columnsAchievements.put("unlockedAt", TableInfo.Column("unlockedAt", "INTEGER", true, 0, null, 1))
        val _indicesAchievements: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique flag is false, matching CREATE INDEX without UNIQUE. Making that index unique
        // in the CREATE would need true here, or validation fails.
        _indicesAchievements.add(TableInfo.Index("index_achievements_userId", false, listOf("userId"), listOf("ASC")))
        val _foreignKeysAchievements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoAchievements: TableInfo = TableInfo("achievements", _columnsAchievements, _foreignKeysAchievements, _indicesAchievements)
        val _existingAchievements: TableInfo = TableInfo.read(connection, "achievements")
        if (!_infoAchievements.equals(_existingAchievements)) {
          return ValidationResult(false, """
              |achievements(com.tortelix.bridavik.database.entities.Achievement).
              | Expected:
              |""".trimMargin() + _infoAchievements + """
              |
              | Found:
              |""".trimMargin() + _existingAchievements)
        }
        // app_info expects no indices and no foreign keys. An index added to this table in a live
        // file would appear in the found shape and make the two sides differ.
        val _columnsAppInfo: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // app_id is key position 1. AUTOINCREMENT is not part of the Column description, so this
        // line stays the same whether or not the CREATE uses it.
        _columnsAppInfo.put("app_id", TableInfo.Column("app_id", "INTEGER", true, 1, null, 1))
        _columnsAppInfo.put("package_name", TableInfo.Column("package_name", "TEXT", true, 0, null, 1))
        _columnsAppInfo.put("app_name", TableInfo.Column("app_name", "TEXT", true, 0, null, 1))
        _columnsAppInfo.put("block_status", TableInfo.Column("block_status", "INTEGER", true, 0, null, 1))
        _columnsAppInfo.put("created_time", TableInfo.Column("created_time", "INTEGER", true, 0, null, 1))
        _columnsAppInfo.put("last_updated", TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1))
        val _indicesAppInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysAppInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoAppInfo: TableInfo = TableInfo("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo)
        val _existingAppInfo: TableInfo = TableInfo.read(connection, "app_info")
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          return ValidationResult(false, """
              |app_info(com.tortelix.bridavik.database.entities.AppInfo).
              | Expected:
              |""".trimMargin() + _infoAppInfo + """
              |
              | Found:
              |""".trimMargin() + _existingAppInfo)
        }
        // year_reasons expects deletedAt as its only nullable column and two indices: a non-unique
        // one on userId and a unique one on (userId, serverId).
        val _columnsYearReasons: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsYearReasons.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsYearReasons.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsYearReasons.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsYearReasons.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
        _columnsYearReasons.put("isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1))
        _columnsYearReasons.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsYearReasons.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsYearReasons.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsYearReasons.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        val _indicesYearReasons: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesYearReasons.add(TableInfo.Index("index_year_reasons_userId", false, listOf("userId"), listOf("ASC")))
        // true marks this index as unique, matching CREATE UNIQUE INDEX for the (userId, serverId)
        // pair.
        _indicesYearReasons.add(TableInfo.Index("index_year_reasons_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC", "ASC")))
        val _foreignKeysYearReasons: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoYearReasons: TableInfo = TableInfo("year_reasons", _columnsYearReasons, _foreignKeysYearReasons, _indicesYearReasons)
        val _existingYearReasons: TableInfo = TableInfo.read(connection, "year_reasons")
        if (!_infoYearReasons.equals(_existingYearReasons)) {
          return ValidationResult(false, """
              |year_reasons(com.tortelix.bridavik.database.entities.YearReason).
              | Expected:
              |""".trimMargin() + _infoYearReasons + """
              |
              | Found:
              |""".trimMargin() + _existingYearReasons)
        }
        // diary_entries has the same key, deletedAt and index pattern as year_reasons, with title,
        // content, type and hasRevisited as NOT NULL columns.
        val _columnsDiaryEntries: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDiaryEntries.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsDiaryEntries.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsDiaryEntries.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsDiaryEntries.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsDiaryEntries.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsDiaryEntries.put("hasRevisited", TableInfo.Column("hasRevisited", "INTEGER", true, 0, null, 1))
        _columnsDiaryEntries.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsDiaryEntries.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsDiaryEntries.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsDiaryEntries.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        val _indicesDiaryEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDiaryEntries.add(TableInfo.Index("index_diary_entries_userId", false, listOf("userId"), listOf("ASC")))
        _indicesDiaryEntries.add(TableInfo.Index("index_diary_entries_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC", "ASC")))
        val _foreignKeysDiaryEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoDiaryEntries: TableInfo = TableInfo("diary_entries", _columnsDiaryEntries, _foreignKeysDiaryEntries, _indicesDiaryEntries)
        val _existingDiaryEntries: TableInfo = TableInfo.read(connection, "diary_entries")
        if (!_infoDiaryEntries.equals(_existingDiaryEntries)) {
          return ValidationResult(false, """
              |diary_entries(com.tortelix.bridavik.database.entities.DiaryEntry).
              | Expected:
              |""".trimMargin() + _infoDiaryEntries + """
              |
              | Found:
              |""".trimMargin() + _existingDiaryEntries)
        }
        // auth_users expects a TEXT userId as its sole key column and the last column as its only
        // nullable one. It declares no indices, so an extra index in the file would fail the
        // check.
        val _columnsAuthUsers: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAuthUsers.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsAuthUsers.put("isLoggedIn", TableInfo.Column("isLoggedIn", "INTEGER", true, 0, null, 1))
        _columnsAuthUsers.put("weChatOpenId", TableInfo.Column("weChatOpenId", "TEXT", false, 0, null, 1))
        val _indicesAuthUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysAuthUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoAuthUsers: TableInfo = TableInfo("auth_users", _columnsAuthUsers, _foreignKeysAuthUsers, _indicesAuthUsers)
        val _existingAuthUsers: TableInfo = TableInfo.read(connection, "auth_users")
        if (!_infoAuthUsers.equals(_existingAuthUsers)) {
          return ValidationResult(false, """
              |auth_users(com.tortelix.bridavik.database.entities.AuthUser).
              | Expected:
              |""".trimMargin() + _infoAuthUsers + """
              |
              | Found:
              |""".trimMargin() + _existingAuthUsers)
        }
        // activity_configs gives id key position 2 and userId position 1 even though id is put
        // first. Key positions follow PRIMARY KEY(`userId`, `id`), not the order in which the
        // columns are declared.
        val _columnsActivityConfigs: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsActivityConfigs.put("id", TableInfo.Column("id", "TEXT", true, 2, null, 1))
        _columnsActivityConfigs.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsActivityConfigs.put("activityName", TableInfo.Column("activityName", "TEXT", true, 0, null, 1))
        _columnsActivityConfigs.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsActivityConfigs.put("activityType", TableInfo.Column("activityType", "TEXT", true, 0, null, 1))
        _columnsActivityConfigs.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
        _columnsActivityConfigs.put("creater", TableInfo.Column("creater", "TEXT", true, 0, null, 1))
        // The column name is order without backticks here. Backticks only quote the name in SQL
        // and are not part of the name that TableInfo reads.
        _columnsActivityConfigs.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
        _columnsActivityConfigs.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsActivityConfigs.put("syncUpdatedAt", TableInfo.Column("syncUpdatedAt", "INTEGER", true, 0, null, 1))
        _columnsActivityConfigs.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        val _indicesActivityConfigs: MutableSet<TableInfo.Index> = mutableSetOf()
        // All three indices of this table are unique, and each is compared by name, columns and
        // sort order. For example, swapping the columns to (activityName, userId) would fail the
        // check.
        _indicesActivityConfigs.add(TableInfo.Index("index_activity_configs_userId_activityName", true,
            listOf("userId", "activityName"), listOf("ASC", "ASC")))
        _indicesActivityConfigs.add(TableInfo.Index("index_activity_configs_userId_id", true, listOf("userId", "id"), listOf("ASC",
            "ASC")))
        _indicesActivityConfigs.add(TableInfo.Index("index_activity_configs_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        val _foreignKeysActivityConfigs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoActivityConfigs: TableInfo = TableInfo("activity_configs", _columnsActivityConfigs, _foreignKeysActivityConfigs, _indicesActivityConfigs)
        val _existingActivityConfigs: TableInfo = TableInfo.read(connection, "activity_configs")
        if (!_infoActivityConfigs.equals(_existingActivityConfigs)) {
          return ValidationResult(false, """
              |activity_configs(com.tortelix.bridavik.database.entities.DopamineActivityConfig).
              | Expected:
              |""".trimMargin() + _infoActivityConfigs + """
              |
              | Found:
              |""".trimMargin() + _existingActivityConfigs)
        }
        // dopamine_reflections expects two nullable columns, deletedAt and behaviorSubmissionId,
        // five indices of which only (userId, serverId) is unique, and the single foreign key in
        // the schema.
        val _columnsDopamineReflections: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDopamineReflections.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsDopamineReflections.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsDopamineReflections.put("activityId", TableInfo.Column("activityId", "TEXT", true, 0, null, 1))
        _columnsDopamineReflections.put("activityDate", TableInfo.Column("activityDate", "TEXT", true, 0, null, 1))
        _columnsDopamineReflections.put("occurredAt", TableInfo.Column("occurredAt", "INTEGER", true, 0, null, 1))
        _columnsDopamineReflections.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsDopamineReflections.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsDopamineReflections.put("isBackfilled", TableInfo.Column("isBackfilled", "INTEGER", true, 0, null, 1))
        _columnsDopamineReflections.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsDopamineReflections.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        _columnsDopamineReflections.put("behaviorSubmissionId", TableInfo.Column("behaviorSubmissionId", "TEXT", false, 0, null, 1))
        val _indicesDopamineReflections: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDopamineReflections.add(TableInfo.Index("index_dopamine_reflections_userId_activityDate", false, listOf("userId",
            "activityDate"), listOf("ASC", "ASC")))
        _indicesDopamineReflections.add(TableInfo.Index("index_dopamine_reflections_userId_activityDate_activityId", false,
            listOf("userId", "activityDate", "activityId"), listOf("ASC", "ASC", "ASC")))
        _indicesDopamineReflections.add(TableInfo.Index("index_dopamine_reflections_activityId", false, listOf("activityId"),
            listOf("ASC")))
        _indicesDopamineReflections.add(TableInfo.Index("index_dopamine_reflections_userId_activityId", false,
            listOf("userId", "activityId"), listOf("ASC", "ASC")))
        _indicesDopamineReflections.add(TableInfo.Index("index_dopamine_reflections_userId_serverId", true, listOf("userId",
            "serverId"), listOf("ASC", "ASC")))
        val _foreignKeysDopamineReflections: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns. They mirror ON DELETE CASCADE and ON
        // UPDATE NO ACTION in the CREATE statement. Changing either action there requires the same
        // change here.
        _foreignKeysDopamineReflections.add(TableInfo.ForeignKey("activity_configs", "CASCADE",
            "NO ACTION", listOf("userId", "activityId"), listOf("userId", "id")))
        val _infoDopamineReflections: TableInfo = TableInfo("dopamine_reflections",
            _columnsDopamineReflections, _foreignKeysDopamineReflections, _indicesDopamineReflections)
        val _existingDopamineReflections: TableInfo =
            TableInfo.read(connection, "dopamine_reflections")
        if (!_infoDopamineReflections.equals(_existingDopamineReflections)) {
          return ValidationResult(false, """
              |dopamine_reflections(com.tortelix.bridavik.database.entities.DopamineReflection).
              | Expected:
              |""".trimMargin() + _infoDopamineReflections + """
              |
              | Found:
              |""".trimMargin() + _existingDopamineReflections)
        }
        // dopamine_checkin_days expects deletedAt as its only nullable column and two unique
        // indices: one on (userId, checkinDate) and one on (userId, serverId).
        val _columnsDopamineCheckinDays: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDopamineCheckinDays.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsDopamineCheckinDays.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsDopamineCheckinDays.put("checkinDate", TableInfo.Column("checkinDate", "TEXT", true, 0, null, 1))
        _columnsDopamineCheckinDays.put("completedAt", TableInfo.Column("completedAt", "INTEGER", true, 0, null, 1))
        _columnsDopamineCheckinDays.put("isBackfilled", TableInfo.Column("isBackfilled", "INTEGER", true, 0, null, 1))
        _columnsDopamineCheckinDays.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsDopamineCheckinDays.put("syncUpdatedAt", TableInfo.Column("syncUpdatedAt", "INTEGER", true, 0, null, 1))
        _columnsDopamineCheckinDays.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        val _indicesDopamineCheckinDays: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDopamineCheckinDays.add(TableInfo.Index("index_dopamine_checkin_days_userId_checkinDate", true,
            listOf("userId", "checkinDate"), listOf("ASC", "ASC")))
        _indicesDopamineCheckinDays.add(TableInfo.Index("index_dopamine_checkin_days_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        val _foreignKeysDopamineCheckinDays: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoDopamineCheckinDays: TableInfo = TableInfo("dopamine_checkin_days",
            _columnsDopamineCheckinDays, _foreignKeysDopamineCheckinDays, _indicesDopamineCheckinDays)
        val _existingDopamineCheckinDays: TableInfo =
            TableInfo.read(connection, "dopamine_checkin_days")
        if (!_infoDopamineCheckinDays.equals(_existingDopamineCheckinDays)) {
          return ValidationResult(false, """
              |dopamine_checkin_days(com.tortelix.bridavik.database.entities.DopamineCheckinDay).
              | Expected:
              |""".trimMargin() + _infoDopamineCheckinDays + """
              |
              | Found:
              |""".trimMargin() + _existingDopamineCheckinDays)
        }
        // makeup_edit_quota gives its three columns key positions 1, 2 and 3, in the order of its
        // PRIMARY KEY clause. It expects no indices.
        val _columnsMakeupEditQuota: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsMakeupEditQuota.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsMakeupEditQuota.put("yearMonth", TableInfo.Column("yearMonth", "TEXT", true, 2, null, 1))
        _columnsMakeupEditQuota.put("targetDate", TableInfo.Column("targetDate", "TEXT", true, 3, null, 1))
        val _indicesMakeupEditQuota: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysMakeupEditQuota: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoMakeupEditQuota: TableInfo = TableInfo("makeup_edit_quota", _columnsMakeupEditQuota, _foreignKeysMakeupEditQuota, _indicesMakeupEditQuota)
        val _existingMakeupEditQuota: TableInfo = TableInfo.read(connection, "makeup_edit_quota")
        if (!_infoMakeupEditQuota.equals(_existingMakeupEditQuota)) {
          return ValidationResult(false, """
              |makeup_edit_quota(com.tortelix.bridavik.database.entities.MakeupEditQuota).
              | Expected:
              |""".trimMargin() + _infoMakeupEditQuota + """
              |
              | Found:
              |""".trimMargin() + _existingMakeupEditQuota)
        }
        // challenge_table expects completedAt, failedAt and deletedAt as its nullable columns.
        // Every other column, including closedByMigration and ruleVersion, must be NOT NULL.
        val _columnsChallenge: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsChallenge.put("challengeId", TableInfo.Column("challengeId", "INTEGER", true, 1, null, 1))
        // userId is expected as INTEGER in this table. Changing the CREATE to TEXT, as in the
        // other tables, would fail validation unless this line changes too.
        _columnsChallenge.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsChallenge.put("targetValue", TableInfo.Column("targetValue", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("initial_time", TableInfo.Column("initial_time", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("isFailed", TableInfo.Column("isFailed", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("completedCheckinCount", TableInfo.Column("completedCheckinCount", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("completedAt", TableInfo.Column("completedAt", "INTEGER", false, 0, null, 1))
        _columnsChallenge.put("failedAt", TableInfo.Column("failedAt", "INTEGER", false, 0, null, 1))
        _columnsChallenge.put("closedByMigration", TableInfo.Column("closedByMigration", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("ruleVersion", TableInfo.Column("ruleVersion", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("masturbation_initial_time", TableInfo.Column("masturbation_initial_time", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("isMasturbationFreeFailed", TableInfo.Column("isMasturbationFreeFailed", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsChallenge.put("syncUpdatedAt", TableInfo.Column("syncUpdatedAt", "INTEGER", true, 0, null, 1))
        _columnsChallenge.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        val _indicesChallenge: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesChallenge.add(TableInfo.Index("index_challenge_table_userId_serverId", true, listOf("userId", "serverId"), listOf("ASC",
            "ASC")))
        val _foreignKeysChallenge: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoChallenge: TableInfo = TableInfo("challenge_table", _columnsChallenge,
            _foreignKeysChallenge, _indicesChallenge)
        val _existingChallenge: TableInfo = TableInfo.read(connection, "challenge_table")
        if (!_infoChallenge.equals(_existingChallenge)) {
          return ValidationResult(false, """
              |challenge_table(com.tortelix.bridavik.database.entities.Challenge).
              | Expected:
              |""".trimMargin() + _infoChallenge + """
              |
              | Found:
              |""".trimMargin() + _existingChallenge)
        }
        // activity_daily_clicks expects five NOT NULL columns and three indices, of which only the
        // triple (userId, activityId, clickedDate) is unique.
        val _columnsActivityDailyClicks: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsActivityDailyClicks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsActivityDailyClicks.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsActivityDailyClicks.put("activityId", TableInfo.Column("activityId", "TEXT", true, 0, null, 1))
        _columnsActivityDailyClicks.put("clickedDate", TableInfo.Column("clickedDate", "TEXT", true, 0, null, 1))
        _columnsActivityDailyClicks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _indicesActivityDailyClicks: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesActivityDailyClicks.add(TableInfo.Index("index_activity_daily_clicks_userId_clickedDate", false,
            listOf("userId", "clickedDate"), listOf("ASC", "ASC")))
        _indicesActivityDailyClicks.add(TableInfo.Index("index_activity_daily_clicks_userId_activityId_clickedDate", true,
            listOf("userId", "activityId", "clickedDate"), listOf("ASC", "ASC", "ASC")))
        _indicesActivityDailyClicks.add(TableInfo.Index("index_activity_daily_clicks_userId_activityId", false,
            listOf("userId", "activityId"), listOf("ASC", "ASC")))
        val _foreignKeysActivityDailyClicks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoActivityDailyClicks: TableInfo = TableInfo("activity_daily_clicks",
            _columnsActivityDailyClicks, _foreignKeysActivityDailyClicks, _indicesActivityDailyClicks)
        val _existingActivityDailyClicks: TableInfo =
            TableInfo.read(connection, "activity_daily_clicks")
        if (!_infoActivityDailyClicks.equals(_existingActivityDailyClicks)) {
          return ValidationResult(false, """
              |activity_daily_clicks(com.tortelix.bridavik.database.entities.ActivityDailyClick).
              | Expected:
              |""".trimMargin() + _infoActivityDailyClicks + """
              |
              | Found:
              |""".trimMargin() + _existingActivityDailyClicks)
        }
        // audio_collection_history expects its snake_case column names exactly as written, and
        // three indices: the userId index and the activity_collection_ID index are not unique, and
        // the triple index is.
        val _columnsAudioCollectionHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAudioCollectionHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAudioCollectionHistory.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsAudioCollectionHistory.put("activity_collection_ID", TableInfo.Column("activity_collection_ID", "TEXT", true, 0, null, 1))
        _columnsAudioCollectionHistory.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsAudioCollectionHistory.put("collection_progress", TableInfo.Column("collection_progress", "INTEGER", true, 0, null, 1))
        _columnsAudioCollectionHistory.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsAudioCollectionHistory.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesAudioCollectionHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAudioCollectionHistory.add(TableInfo.Index("index_audio_collection_history_userId", false, listOf("userId"),
            listOf("ASC")))
        _indicesAudioCollectionHistory.add(TableInfo.Index("index_audio_collection_history_activity_collection_ID", false,
            listOf("activity_collection_ID"), listOf("ASC")))
        _indicesAudioCollectionHistory.add(TableInfo.Index("index_audio_collection_history_userId_activity_collection_ID_type", true,
            listOf("userId", "activity_collection_ID", "type"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysAudioCollectionHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoAudioCollectionHistory: TableInfo = TableInfo("audio_collection_history",
            _columnsAudioCollectionHistory, _foreignKeysAudioCollectionHistory,
            _indicesAudioCollectionHistory)
        val _existingAudioCollectionHistory: TableInfo =
            TableInfo.read(connection, "audio_collection_history")
        if (!_infoAudioCollectionHistory.equals(_existingAudioCollectionHistory)) {
          return ValidationResult(false, """
              |audio_collection_history(com.tortelix.bridavik.database.entities.AudioCollectionHistory).
              | Expected:
              |""".trimMargin() + _infoAudioCollectionHistory + """
              |
              | Found:
              |""".trimMargin() + _existingAudioCollectionHistory)
        }
        // health_value_history gives userId key position 1 and date position 2. It expects no
        // indices.
        val _columnsHealthValueHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsHealthValueHistory.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsHealthValueHistory.put("date", TableInfo.Column("date", "TEXT", true, 2, null, 1))
        _columnsHealthValueHistory.put("healthValue", TableInfo.Column("healthValue", "INTEGER", true, 0, null, 1))
        _columnsHealthValueHistory.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesHealthValueHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysHealthValueHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoHealthValueHistory: TableInfo = TableInfo("health_value_history",
            _columnsHealthValueHistory, _foreignKeysHealthValueHistory, _indicesHealthValueHistory)
        val _existingHealthValueHistory: TableInfo =
            TableInfo.read(connection, "health_value_history")
        if (!_infoHealthValueHistory.equals(_existingHealthValueHistory)) {
          return ValidationResult(false, """
              |health_value_history(com.tortelix.bridavik.database.entities.HealthValueHistory).
              | Expected:
              |""".trimMargin() + _infoHealthValueHistory + """
              |
              | Found:
              |""".trimMargin() + _existingHealthValueHistory)
        }
        // early_rise_checkins expects deletedAt as its only nullable column. The map lists
        // checkinTime last, as in the CREATE, though only names and attributes are compared, not
        // the order.
        val _columnsEarlyRiseCheckins: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsEarlyRiseCheckins.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEarlyRiseCheckins.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsEarlyRiseCheckins.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsEarlyRiseCheckins.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsEarlyRiseCheckins.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsEarlyRiseCheckins.put("syncUpdatedAt", TableInfo.Column("syncUpdatedAt", "INTEGER", true, 0, null, 1))
        _columnsEarlyRiseCheckins.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        _columnsEarlyRiseCheckins.put("checkinTime", TableInfo.Column("checkinTime", "INTEGER", true, 0, null, 1))
        val _indicesEarlyRiseCheckins: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEarlyRiseCheckins.add(TableInfo.Index("index_early_rise_checkins_userId_date", true, listOf("userId", "date"), listOf("ASC",
            "ASC")))
        _indicesEarlyRiseCheckins.add(TableInfo.Index("index_early_rise_checkins_userId", false, listOf("userId"), listOf("ASC")))
        _indicesEarlyRiseCheckins.add(TableInfo.Index("index_early_rise_checkins_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        val _foreignKeysEarlyRiseCheckins: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoEarlyRiseCheckins: TableInfo = TableInfo("early_rise_checkins",
            _columnsEarlyRiseCheckins, _foreignKeysEarlyRiseCheckins, _indicesEarlyRiseCheckins)
        val _existingEarlyRiseCheckins: TableInfo =
            TableInfo.read(connection, "early_rise_checkins")
        if (!_infoEarlyRiseCheckins.equals(_existingEarlyRiseCheckins)) {
          return ValidationResult(false, """
              |early_rise_checkins(com.tortelix.bridavik.database.entities.EarlyRiseCheckin).
              | Expected:
              |""".trimMargin() + _infoEarlyRiseCheckins + """
              |
              | Found:
              |""".trimMargin() + _existingEarlyRiseCheckins)
        }
        // dopamine_stats_snapshot expects userId as its only key column and every column NOT NULL.
        // This matches one row per user with every figure always present.
        val _columnsDopamineStatsSnapshot: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDopamineStatsSnapshot.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsDopamineStatsSnapshot.put("pornVictoryDays", TableInfo.Column("pornVictoryDays", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("pornBestStreak", TableInfo.Column("pornBestStreak", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("masturbationVictoryDays", TableInfo.Column("masturbationVictoryDays", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("masturbationBestStreak", TableInfo.Column("masturbationBestStreak", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("checkinAbstinenceVictoryDays", TableInfo.Column("checkinAbstinenceVictoryDays", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("checkinAbstinenceBestStreak", TableInfo.Column("checkinAbstinenceBestStreak", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("relapseRiskSetGoalDaysLast7", TableInfo.Column("relapseRiskSetGoalDaysLast7", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("relapseRiskSportDaysLast7", TableInfo.Column("relapseRiskSportDaysLast7", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("relapseRiskGoodMoodDaysLast7", TableInfo.Column("relapseRiskGoodMoodDaysLast7", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("relapseRiskPornDaysLast7", TableInfo.Column("relapseRiskPornDaysLast7", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("relapseRiskMasturbationDaysLast7", TableInfo.Column("relapseRiskMasturbationDaysLast7", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("relapseRiskHasEverCheckedIn", TableInfo.Column("relapseRiskHasEverCheckedIn", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("relapseRiskTrendJson", TableInfo.Column("relapseRiskTrendJson", "TEXT", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("sourceDirty", TableInfo.Column("sourceDirty", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("lastMutationAt", TableInfo.Column("lastMutationAt", "INTEGER", true, 0, null, 1))
        _columnsDopamineStatsSnapshot.put("lastGoodCalculatedAt", TableInfo.Column("lastGoodCalculatedAt", "INTEGER", true, 0, null, 1))
        val _indicesDopamineStatsSnapshot: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysDopamineStatsSnapshot: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoDopamineStatsSnapshot: TableInfo = TableInfo("dopamine_stats_snapshot",
            _columnsDopamineStatsSnapshot, _foreignKeysDopamineStatsSnapshot,
            _indicesDopamineStatsSnapshot)
        val _existingDopamineStatsSnapshot: TableInfo =
            TableInfo.read(connection, "dopamine_stats_snapshot")
        if (!_infoDopamineStatsSnapshot.equals(_existingDopamineStatsSnapshot)) {
          return ValidationResult(false, """
              |dopamine_stats_snapshot(com.tortelix.bridavik.database.entities.DopamineStatsSnapshot).
              | Expected:
              |""".trimMargin() + _infoDopamineStatsSnapshot + """
              |
              | Found:
              |""".trimMargin() + _existingDopamineStatsSnapshot)
        }
        // dopamine_porn_year_stats gives userId key position 1 and year position 2. year is
        // INTEGER, so an INTEGER key in the CREATE is what validation checks.
        val _columnsDopaminePornYearStats: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDopaminePornYearStats.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsDopaminePornYearStats.put("year", TableInfo.Column("year", "INTEGER", true, 2, null, 1))
        _columnsDopaminePornYearStats.put("monthlyCounts", TableInfo.Column("monthlyCounts", "TEXT", true, 0, null, 1))
        _columnsDopaminePornYearStats.put("lastGoodCalculatedAt", TableInfo.Column("lastGoodCalculatedAt", "INTEGER", true, 0, null, 1))
        val _indicesDopaminePornYearStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysDopaminePornYearStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoDopaminePornYearStats: TableInfo = TableInfo("dopamine_porn_year_stats",
            _columnsDopaminePornYearStats, _foreignKeysDopaminePornYearStats,
            _indicesDopaminePornYearStats)
        val _existingDopaminePornYearStats: TableInfo =
            TableInfo.read(connection, "dopamine_porn_year_stats")
        if (!_infoDopaminePornYearStats.equals(_existingDopaminePornYearStats)) {
          return ValidationResult(false, """
              |dopamine_porn_year_stats(com.tortelix.bridavik.database.entities.DopaminePornYearStats).
              | Expected:
              |""".trimMargin() + _infoDopaminePornYearStats + """
              |
              | Found:
              |""".trimMargin() + _existingDopaminePornYearStats)
        }
        // dns_blocked_domains expects an INTEGER id key, all six columns NOT NULL, and a single
        // unique index on (userId, domain).
        val _columnsDnsBlockedDomains: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDnsBlockedDomains.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsDnsBlockedDomains.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsDnsBlockedDomains.put("domain", TableInfo.Column("domain", "TEXT", true, 0, null, 1))
        _columnsDnsBlockedDomains.put("isWildcard", TableInfo.Column("isWildcard", "INTEGER", true, 0, null, 1))
        _columnsDnsBlockedDomains.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1))
        _columnsDnsBlockedDomains.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _indicesDnsBlockedDomains: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDnsBlockedDomains.add(TableInfo.Index("index_dns_blocked_domains_userId_domain", true, listOf("userId", "domain"),
            listOf("ASC", "ASC")))
        val _foreignKeysDnsBlockedDomains: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoDnsBlockedDomains: TableInfo = TableInfo("dns_blocked_domains",
            _columnsDnsBlockedDomains, _foreignKeysDnsBlockedDomains, _indicesDnsBlockedDomains)
        val _existingDnsBlockedDomains: TableInfo =
            TableInfo.read(connection, "dns_blocked_domains")
        if (!_infoDnsBlockedDomains.equals(_existingDnsBlockedDomains)) {
          return ValidationResult(false, """
              |dns_blocked_domains(com.tortelix.bridavik.database.entities.DnsBlockedDomain).
              | Expected:
              |""".trimMargin() + _infoDnsBlockedDomains + """
              |
              | Found:
              |""".trimMargin() + _existingDnsBlockedDomains)
        }
        // app_network_block_rules expects five NOT NULL columns and one unique index on (userId,
        // packageName).
        val _columnsAppNetworkBlockRules: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAppNetworkBlockRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAppNetworkBlockRules.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsAppNetworkBlockRules.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, 1))
        _columnsAppNetworkBlockRules.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1))
        _columnsAppNetworkBlockRules.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _indicesAppNetworkBlockRules: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAppNetworkBlockRules.add(TableInfo.Index("index_app_network_block_rules_userId_packageName", true,
            listOf("userId", "packageName"), listOf("ASC", "ASC")))
        val _foreignKeysAppNetworkBlockRules: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoAppNetworkBlockRules: TableInfo = TableInfo("app_network_block_rules",
            _columnsAppNetworkBlockRules, _foreignKeysAppNetworkBlockRules, _indicesAppNetworkBlockRules)
        val _existingAppNetworkBlockRules: TableInfo =
            TableInfo.read(connection, "app_network_block_rules")
        if (!_infoAppNetworkBlockRules.equals(_existingAppNetworkBlockRules)) {
          return ValidationResult(false, """
              |app_network_block_rules(com.tortelix.bridavik.database.entities.AppNetworkBlockRule).
              | Expected:
              |""".trimMargin() + _infoAppNetworkBlockRules + """
              |
              | Found:
              |""".trimMargin() + _existingAppNetworkBlockRules)
        }
        // sync_upload_queue expects lastAttemptAt and errorMessage as its nullable columns. It
        // expects one non-unique index on (userId, state, createdAt) and one unique index on
        // (userId, entityType, serverId).
        val _columnsSyncUploadQueue: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSyncUploadQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSyncUploadQueue.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsSyncUploadQueue.put("entityType", TableInfo.Column("entityType", "TEXT", true, 0, null, 1))
        _columnsSyncUploadQueue.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsSyncUploadQueue.put("clientChangeId", TableInfo.Column("clientChangeId", "TEXT", true, 0, null, 1))
        _columnsSyncUploadQueue.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
        _columnsSyncUploadQueue.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsSyncUploadQueue.put("lastAttemptAt", TableInfo.Column("lastAttemptAt", "INTEGER", false, 0, null, 1))
        _columnsSyncUploadQueue.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", false, 0, null, 1))
        _columnsSyncUploadQueue.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsSyncUploadQueue.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesSyncUploadQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncUploadQueue.add(TableInfo.Index("index_sync_upload_queue_userId_state_createdAt", false, listOf("userId", "state",
            "createdAt"), listOf("ASC", "ASC", "ASC")))
        _indicesSyncUploadQueue.add(TableInfo.Index("index_sync_upload_queue_userId_entityType_serverId", true, listOf("userId",
            "entityType", "serverId"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysSyncUploadQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoSyncUploadQueue: TableInfo = TableInfo("sync_upload_queue",
            _columnsSyncUploadQueue, _foreignKeysSyncUploadQueue, _indicesSyncUploadQueue)
        val _existingSyncUploadQueue: TableInfo =
            TableInfo.read(connection, "sync_upload_queue")
        if (!_infoSyncUploadQueue.equals(_existingSyncUploadQueue)) {
          return ValidationResult(false, """
              |sync_upload_queue(com.tortelix.bridavik.database.entities.SyncUploadEntry).
              | Expected:
              |""".trimMargin() + _infoSyncUploadQueue + """
              |
              | Found:
              |""".trimMargin() + _existingSyncUploadQueue)
        }
        // sync_device_state expects a TEXT id as its key and two NOT NULL columns, with no
        // indices.
        val _columnsSyncDeviceState: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSyncDeviceState.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSyncDeviceState.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, 1))
        _columnsSyncDeviceState.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _indicesSyncDeviceState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysSyncDeviceState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoSyncDeviceState: TableInfo = TableInfo("sync_device_state",
            _columnsSyncDeviceState, _foreignKeysSyncDeviceState, _indicesSyncDeviceState)
        val _existingSyncDeviceState: TableInfo =
            TableInfo.read(connection, "sync_device_state")
        if (!_infoSyncDeviceState.equals(_existingSyncDeviceState)) {
          return ValidationResult(false, """
              |sync_device_state(com.tortelix.bridavik.database.entities.SyncDeviceState).
              | Expected:
              |""".trimMargin() + _infoSyncDeviceState + """
              |
              | Found:
              |""".trimMargin() + _existingSyncDeviceState)
        }
        // sync_user_state expects only userId and localDataInitialized to be NOT NULL. The other
        // eight columns are nullable, with flag false.
        val _columnsSyncUserState: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSyncUserState.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsSyncUserState.put("localDataInitialized", TableInfo.Column("localDataInitialized", "INTEGER", true, 0, null, 1))
        _columnsSyncUserState.put("firstFullPushCompletedAt", TableInfo.Column("firstFullPushCompletedAt", "INTEGER", false, 0, null, 1))
        _columnsSyncUserState.put("restoreCompletedAt", TableInfo.Column("restoreCompletedAt", "INTEGER", false, 0, null, 1))
        _columnsSyncUserState.put("lastPushSuccessAt", TableInfo.Column("lastPushSuccessAt", "INTEGER", false, 0, null, 1))
        _columnsSyncUserState.put("lastSnapshotSuccessAt", TableInfo.Column("lastSnapshotSuccessAt", "INTEGER", false, 0, null, 1))
        _columnsSyncUserState.put("latestServerReceivedAt", TableInfo.Column("latestServerReceivedAt", "INTEGER", false, 0, null, 1))
        _columnsSyncUserState.put("restoreCursor", TableInfo.Column("restoreCursor", "TEXT", false, 0, null, 1))
        _columnsSyncUserState.put("lastErrorStage", TableInfo.Column("lastErrorStage", "TEXT", false, 0, null, 1))
        _columnsSyncUserState.put("lastErrorMessage", TableInfo.Column("lastErrorMessage", "TEXT", false, 0, null, 1))
        val _indicesSyncUserState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysSyncUserState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoSyncUserState: TableInfo = TableInfo("sync_user_state",
            _columnsSyncUserState, _foreignKeysSyncUserState, _indicesSyncUserState)
        val _existingSyncUserState: TableInfo = TableInfo.read(connection, "sync_user_state")
        if (!_infoSyncUserState.equals(_existingSyncUserState)) {
          return ValidationResult(false, """
              |sync_user_state(com.tortelix.bridavik.database.entities.SyncUserState).
              | Expected:
              |""".trimMargin() + _infoSyncUserState + """
              |
              | Found:
              |""".trimMargin() + _existingSyncUserState)
        }
        // sync_operation_states gives userId key position 1 and operation position 2.
        // inputFingerprint and httpStatus are its nullable columns.
        val _columnsSyncOperationStates: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSyncOperationStates.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsSyncOperationStates.put("operation", TableInfo.Column("operation", "TEXT", true, 2, null, 1))
        _columnsSyncOperationStates.put("inputFingerprint", TableInfo.Column("inputFingerprint", "TEXT", false, 0, null, 1))
        _columnsSyncOperationStates.put("errorCode", TableInfo.Column("errorCode", "TEXT", true, 0, null, 1))
        _columnsSyncOperationStates.put("disposition", TableInfo.Column("disposition", "TEXT", true, 0, null, 1))
        _columnsSyncOperationStates.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
        _columnsSyncOperationStates.put("httpStatus", TableInfo.Column("httpStatus", "INTEGER", false, 0, null, 1))
        _columnsSyncOperationStates.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesSyncOperationStates: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysSyncOperationStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoSyncOperationStates: TableInfo = TableInfo("sync_operation_states",
            _columnsSyncOperationStates, _foreignKeysSyncOperationStates,
            _indicesSyncOperationStates)
        val _existingSyncOperationStates: TableInfo =
            TableInfo.read(connection, "sync_operation_states")
        if (!_infoSyncOperationStates.equals(_existingSyncOperationStates)) {
          return ValidationResult(false, """
              |sync_operation_states(com.tortelix.bridavik.database.entities.SyncOperationStateEntity).
              | Expected:
              |""".trimMargin() + _infoSyncOperationStates + """
              |
              | Found:
              |""".trimMargin() + _existingSyncOperationStates)
        }
        // sync_pref_entries expects key as a plain name here. It expects two unique indices, one
        // on (userId, key) and one on (userId, serverId).
        val _columnsSyncPrefEntries: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSyncPrefEntries.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSyncPrefEntries.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsSyncPrefEntries.put("key", TableInfo.Column("key", "TEXT", true, 0, null, 1))
        _columnsSyncPrefEntries.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0, null, 1))
        _columnsSyncPrefEntries.put("valueJson", TableInfo.Column("valueJson", "TEXT", true, 0, null, 1))
        _columnsSyncPrefEntries.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsSyncPrefEntries.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        val _indicesSyncPrefEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncPrefEntries.add(TableInfo.Index("index_sync_pref_entries_userId_key", true, listOf("userId", "key"), listOf("ASC",
            "ASC")))
        _indicesSyncPrefEntries.add(TableInfo.Index("index_sync_pref_entries_userId_serverId", true, listOf("userId", "serverId"),
            listOf("ASC", "ASC")))
        val _foreignKeysSyncPrefEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoSyncPrefEntries: TableInfo = TableInfo("sync_pref_entries",
            _columnsSyncPrefEntries, _foreignKeysSyncPrefEntries, _indicesSyncPrefEntries)
        val _existingSyncPrefEntries: TableInfo =
            TableInfo.read(connection, "sync_pref_entries")
        if (!_infoSyncPrefEntries.equals(_existingSyncPrefEntries)) {
          return ValidationResult(false, """
              |sync_pref_entries(com.tortelix.bridavik.database.entities.SyncPrefEntry).
              | Expected:
              |""".trimMargin() + _infoSyncPrefEntries + """
              |
              | Found:
              |""".trimMargin() + _existingSyncPrefEntries)
        }
        // recovery_progress_snapshot expects userId as its single key column and all seven other
        // columns NOT NULL.
        val _columnsRecoveryProgressSnapshot: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsRecoveryProgressSnapshot.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsRecoveryProgressSnapshot.put("journeyDaysHighWater", TableInfo.Column("journeyDaysHighWater", "INTEGER", true, 0, null, 1))
        _columnsRecoveryProgressSnapshot.put("relapseDaysHighWater", TableInfo.Column("relapseDaysHighWater", "INTEGER", true, 0, null, 1))
        _columnsRecoveryProgressSnapshot.put("totalCheckinsHighWater", TableInfo.Column("totalCheckinsHighWater", "INTEGER", true, 0, null, 1))
        _columnsRecoveryProgressSnapshot.put("totalNaturalDaysHighWater", TableInfo.Column("totalNaturalDaysHighWater", "INTEGER", true, 0, null, 1))
        _columnsRecoveryProgressSnapshot.put("totalDiariesHighWater", TableInfo.Column("totalDiariesHighWater", "INTEGER", true, 0, null, 1))
        _columnsRecoveryProgressSnapshot.put("totalEarlyRiseHighWater", TableInfo.Column("totalEarlyRiseHighWater", "INTEGER", true, 0, null, 1))
        _columnsRecoveryProgressSnapshot.put("lastReconciledAt", TableInfo.Column("lastReconciledAt", "INTEGER", true, 0, null, 1))
        val _indicesRecoveryProgressSnapshot: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysRecoveryProgressSnapshot: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoRecoveryProgressSnapshot: TableInfo = TableInfo("recovery_progress_snapshot",
            _columnsRecoveryProgressSnapshot, _foreignKeysRecoveryProgressSnapshot,
            _indicesRecoveryProgressSnapshot)
        val _existingRecoveryProgressSnapshot: TableInfo =
            TableInfo.read(connection, "recovery_progress_snapshot")
        if (!_infoRecoveryProgressSnapshot.equals(_existingRecoveryProgressSnapshot)) {
          return ValidationResult(false, """
              |recovery_progress_snapshot(com.tortelix.bridavik.database.entities.RecoveryProgressSnapshot).
              | Expected:
              |""".trimMargin() + _infoRecoveryProgressSnapshot + """
              |
              | Found:
              |""".trimMargin() + _existingRecoveryProgressSnapshot)
        }
        // recovery_display_snapshot expects exactly two nullable columns, relapseRiskTriggerLabel
        // and recommendationJson. Every other column is NOT NULL.
        val _columnsRecoveryDisplaySnapshot: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsRecoveryDisplaySnapshot.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsRecoveryDisplaySnapshot.put("overallPercent", TableInfo.Column("overallPercent", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("quitDays", TableInfo.Column("quitDays", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("todayScore", TableInfo.Column("todayScore", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("betterThanPercent", TableInfo.Column("betterThanPercent", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("systemsJson", TableInfo.Column("systemsJson", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("triggerRiskScore", TableInfo.Column("triggerRiskScore", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("triggerRiskLevel", TableInfo.Column("triggerRiskLevel", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("riskItemsJson", TableInfo.Column("riskItemsJson", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("relapseRiskFactorsJson", TableInfo.Column("relapseRiskFactorsJson", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("relapseRiskTrendJson", TableInfo.Column("relapseRiskTrendJson", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("relapseRiskTriggerLabel", TableInfo.Column("relapseRiskTriggerLabel", "TEXT", false, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("isRiskInsufficientData", TableInfo.Column("isRiskInsufficientData", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("keyFactsJson", TableInfo.Column("keyFactsJson", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("addictionProfileJson", TableInfo.Column("addictionProfileJson", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("todaySuggestion", TableInfo.Column("todaySuggestion", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("recommendationJson", TableInfo.Column("recommendationJson", "TEXT", false, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("calculatedDate", TableInfo.Column("calculatedDate", "TEXT", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("modelVersion", TableInfo.Column("modelVersion", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("sourceDirty", TableInfo.Column("sourceDirty", "INTEGER", true, 0, null, 1))
        _columnsRecoveryDisplaySnapshot.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesRecoveryDisplaySnapshot: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysRecoveryDisplaySnapshot: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoRecoveryDisplaySnapshot: TableInfo = TableInfo("recovery_display_snapshot",
            _columnsRecoveryDisplaySnapshot, _foreignKeysRecoveryDisplaySnapshot,
            _indicesRecoveryDisplaySnapshot)
        val _existingRecoveryDisplaySnapshot: TableInfo =
            TableInfo.read(connection, "recovery_display_snapshot")
        if (!_infoRecoveryDisplaySnapshot.equals(_existingRecoveryDisplaySnapshot)) {
          return ValidationResult(false, """
              |recovery_display_snapshot(com.tortelix.bridavik.database.entities.RecoveryDisplaySnapshot).
              | Expected:
              |""".trimMargin() + _infoRecoveryDisplaySnapshot + """
              |
              | Found:
              |""".trimMargin() + _existingRecoveryDisplaySnapshot)
        }
        // behavior_outbox expects requestId alone as its key, the lease, error, acceptedAt and
        // relapseSubmissionId columns nullable, and two non-unique indices.
        val _columnsBehaviorOutbox: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorOutbox.put("requestId", TableInfo.Column("requestId", "TEXT", true, 1, null, 1))
        _columnsBehaviorOutbox.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("submissionKind", TableInfo.Column("submissionKind", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("localDate", TableInfo.Column("localDate", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("activityCatalogVersion", TableInfo.Column("activityCatalogVersion", "INTEGER", true, 0, null, 1))
        _columnsBehaviorOutbox.put("activityMode", TableInfo.Column("activityMode", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("selectedActivityIdsJson", TableInfo.Column("selectedActivityIdsJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("clientCompletedAt", TableInfo.Column("clientCompletedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorOutbox.put("sourceDeviceId", TableInfo.Column("sourceDeviceId", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsBehaviorOutbox.put("nextAttemptAt", TableInfo.Column("nextAttemptAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorOutbox.put("leaseOwner", TableInfo.Column("leaseOwner", "TEXT", false, 0, null, 1))
        _columnsBehaviorOutbox.put("leaseExpiresAt", TableInfo.Column("leaseExpiresAt", "INTEGER", false, 0, null, 1))
        _columnsBehaviorOutbox.put("lastHttpStatus", TableInfo.Column("lastHttpStatus", "INTEGER", false, 0, null, 1))
        _columnsBehaviorOutbox.put("lastErrorCode", TableInfo.Column("lastErrorCode", "TEXT", false, 0, null, 1))
        _columnsBehaviorOutbox.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorOutbox.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorOutbox.put("acceptedAt", TableInfo.Column("acceptedAt", "INTEGER", false, 0, null, 1))
        _columnsBehaviorOutbox.put("relapseSubmissionId", TableInfo.Column("relapseSubmissionId", "TEXT", false, 0, null, 1))
        _columnsBehaviorOutbox.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, 1))
        _columnsBehaviorOutbox.put("mutationGroupId", TableInfo.Column("mutationGroupId", "TEXT", true, 0, null, 1))
        val _indicesBehaviorOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorOutbox.add(TableInfo.Index("index_behavior_outbox_userId_status_nextAttemptAt", false, listOf("userId", "status",
            "nextAttemptAt"), listOf("ASC", "ASC", "ASC")))
        _indicesBehaviorOutbox.add(TableInfo.Index("index_behavior_outbox_userId_localDate", false, listOf("userId", "localDate"),
            listOf("ASC", "ASC")))
        val _foreignKeysBehaviorOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoBehaviorOutbox: TableInfo = TableInfo("behavior_outbox",
            _columnsBehaviorOutbox, _foreignKeysBehaviorOutbox, _indicesBehaviorOutbox)
        val _existingBehaviorOutbox: TableInfo =
            TableInfo.read(connection, "behavior_outbox")
        if (!_infoBehaviorOutbox.equals(_existingBehaviorOutbox)) {
          return ValidationResult(false, """
              |behavior_outbox(com.tortelix.bridavik.database.entities.BehaviorOutbox).
              | Expected:
              |""".trimMargin() + _infoBehaviorOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorOutbox)
        }
        // behavior_relapse_drafts expects requestId as its key, a non-unique userId index and a
        // unique submissionId index.
        val _columnsBehaviorRelapseDrafts: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorRelapseDrafts.put("requestId", TableInfo.Column("requestId", "TEXT", true, 1, null, 1))
        _columnsBehaviorRelapseDrafts.put("submissionId", TableInfo.Column("submissionId", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseDrafts.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseDrafts.put("payloadContextJson", TableInfo.Column("payloadContextJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseDrafts.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorRelapseDrafts.put("legacyRouteRecoverable", TableInfo.Column("legacyRouteRecoverable", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorRelapseDrafts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorRelapseDrafts.add(TableInfo.Index("index_behavior_relapse_drafts_userId", false, listOf("userId"), listOf("ASC")))
        _indicesBehaviorRelapseDrafts.add(TableInfo.Index("index_behavior_relapse_drafts_submissionId", true, listOf("submissionId"),
            listOf("ASC")))
        val _foreignKeysBehaviorRelapseDrafts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoBehaviorRelapseDrafts: TableInfo = TableInfo("behavior_relapse_drafts",
            _columnsBehaviorRelapseDrafts, _foreignKeysBehaviorRelapseDrafts,
            _indicesBehaviorRelapseDrafts)
        val _existingBehaviorRelapseDrafts: TableInfo =
            TableInfo.read(connection, "behavior_relapse_drafts")
        if (!_infoBehaviorRelapseDrafts.equals(_existingBehaviorRelapseDrafts)) {
          return ValidationResult(false, """
              |behavior_relapse_drafts(com.tortelix.bridavik.database.entities.BehaviorRelapseDraft).
              | Expected:
              |""".trimMargin() + _infoBehaviorRelapseDrafts + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorRelapseDrafts)
        }
        // behavior_relapse_questionnaire_completions expects submissionId as its key, three other
        // NOT NULL columns and one non-unique userId index.
        val _columnsBehaviorRelapseQuestionnaireCompletions: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorRelapseQuestionnaireCompletions.put("submissionId", TableInfo.Column("submissionId", "TEXT", true, 1, null, 1))
        _columnsBehaviorRelapseQuestionnaireCompletions.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseQuestionnaireCompletions.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseQuestionnaireCompletions.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorRelapseQuestionnaireCompletions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorRelapseQuestionnaireCompletions.add(TableInfo.Index("index_behavior_relapse_questionnaire_completions_userId", false,
            listOf("userId"), listOf("ASC")))
        val _foreignKeysBehaviorRelapseQuestionnaireCompletions: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorRelapseQuestionnaireCompletions: TableInfo =
            TableInfo("behavior_relapse_questionnaire_completions",
            _columnsBehaviorRelapseQuestionnaireCompletions,
            _foreignKeysBehaviorRelapseQuestionnaireCompletions,
            _indicesBehaviorRelapseQuestionnaireCompletions)
        val _existingBehaviorRelapseQuestionnaireCompletions: TableInfo =
            TableInfo.read(connection, "behavior_relapse_questionnaire_completions")
        if (!_infoBehaviorRelapseQuestionnaireCompletions.equals(_existingBehaviorRelapseQuestionnaireCompletions)) {
          return ValidationResult(false, """
              |behavior_relapse_questionnaire_completions(com.tortelix.bridavik.database.entities.BehaviorRelapseQuestionnaireCompletion).
              | Expected:
              |""".trimMargin() + _infoBehaviorRelapseQuestionnaireCompletions + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorRelapseQuestionnaireCompletions)
        }
        // behavior_relapse_states expects submissionId as its key and three nullable text columns.
        // Of its four indices, only (userId, localDate) is not unique.
        val _columnsBehaviorRelapseStates: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorRelapseStates.put("submissionId", TableInfo.Column("submissionId", "TEXT", true, 1, null, 1))
        _columnsBehaviorRelapseStates.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("submissionKind", TableInfo.Column("submissionKind", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("localDate", TableInfo.Column("localDate", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("clientCompletedAt", TableInfo.Column("clientCompletedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("occurredAt", TableInfo.Column("occurredAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("occurredAtPrecision", TableInfo.Column("occurredAtPrecision", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("activityCatalogVersion", TableInfo.Column("activityCatalogVersion", "INTEGER", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("activityMode", TableInfo.Column("activityMode", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("selectedActivitiesJson", TableInfo.Column("selectedActivitiesJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("sourceDeviceId", TableInfo.Column("sourceDeviceId", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("supersedesSubmissionId", TableInfo.Column("supersedesSubmissionId", "TEXT", false, 0, null, 1))
        _columnsBehaviorRelapseStates.put("supersededBySubmissionId", TableInfo.Column("supersededBySubmissionId", "TEXT", false, 0, null, 1))
        _columnsBehaviorRelapseStates.put("serverStatus", TableInfo.Column("serverStatus", "TEXT", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("deletionRequestId", TableInfo.Column("deletionRequestId", "TEXT", false, 0, null, 1))
        _columnsBehaviorRelapseStates.put("questionnaireDetailsAvailable", TableInfo.Column("questionnaireDetailsAvailable", "INTEGER", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorRelapseStates.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorRelapseStates: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorRelapseStates.add(TableInfo.Index("index_behavior_relapse_states_userId_localDate", false, listOf("userId",
            "localDate"), listOf("ASC", "ASC")))
        // This unique index covers a nullable column. TableInfo compares only the index
        // definition, so rows that leave the column NULL do not affect validation.
        _indicesBehaviorRelapseStates.add(TableInfo.Index("index_behavior_relapse_states_userId_supersedesSubmissionId", true,
            listOf("userId", "supersedesSubmissionId"), listOf("ASC", "ASC")))
        _indicesBehaviorRelapseStates.add(TableInfo.Index("index_behavior_relapse_states_requestId", true, listOf("requestId"),
            listOf("ASC")))
        _indicesBehaviorRelapseStates.add(TableInfo.Index("index_behavior_relapse_states_deletionRequestId", true,
            listOf("deletionRequestId"), listOf("ASC")))
        val _foreignKeysBehaviorRelapseStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoBehaviorRelapseStates: TableInfo = TableInfo("behavior_relapse_states",
            _columnsBehaviorRelapseStates, _foreignKeysBehaviorRelapseStates,
            _indicesBehaviorRelapseStates)
        val _existingBehaviorRelapseStates: TableInfo =
            TableInfo.read(connection, "behavior_relapse_states")
        if (!_infoBehaviorRelapseStates.equals(_existingBehaviorRelapseStates)) {
          return ValidationResult(false, """
              |behavior_relapse_states(com.tortelix.bridavik.database.entities.BehaviorRelapseState).
              | Expected:
              |""".trimMargin() + _infoBehaviorRelapseStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorRelapseStates)
        }
        // behavior_reconciliation_states expects cursor to be nullable, with flag false. That
        // differs from the episode-action reconciliation table checked later, where cursor is NOT
        // NULL.
        val _columnsBehaviorReconciliationStates: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorReconciliationStates.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorReconciliationStates.put("cursor", TableInfo.Column("cursor", "TEXT", false, 0, null, 1))
        _columnsBehaviorReconciliationStates.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorReconciliationStates: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysBehaviorReconciliationStates: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorReconciliationStates: TableInfo =
            TableInfo("behavior_reconciliation_states", _columnsBehaviorReconciliationStates,
            _foreignKeysBehaviorReconciliationStates, _indicesBehaviorReconciliationStates)
        val _existingBehaviorReconciliationStates: TableInfo =
            TableInfo.read(connection, "behavior_reconciliation_states")
        if (!_infoBehaviorReconciliationStates.equals(_existingBehaviorReconciliationStates)) {
          return ValidationResult(false, """
              |behavior_reconciliation_states(com.tortelix.bridavik.database.entities.BehaviorReconciliationState).
              | Expected:
              |""".trimMargin() + _infoBehaviorReconciliationStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorReconciliationStates)
        }
        // behavior_daily_states gives userId key position 1 and localDate position 2, and expects
        // one non-unique index on (userId, lastSubmittedAt).
        val _columnsBehaviorDailyStates: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorDailyStates.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorDailyStates.put("localDate", TableInfo.Column("localDate", "TEXT", true, 2, null, 1))
        _columnsBehaviorDailyStates.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsBehaviorDailyStates.put("activityCatalogVersion", TableInfo.Column("activityCatalogVersion", "INTEGER", true, 0, null, 1))
        _columnsBehaviorDailyStates.put("activityMode", TableInfo.Column("activityMode", "TEXT", true, 0, null, 1))
        _columnsBehaviorDailyStates.put("selectedActivityIdsJson", TableInfo.Column("selectedActivityIdsJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorDailyStates.put("firstCompletedAt", TableInfo.Column("firstCompletedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorDailyStates.put("lastSubmittedAt", TableInfo.Column("lastSubmittedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorDailyStates.put("lastServerReceivedAt", TableInfo.Column("lastServerReceivedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorDailyStates.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorDailyStates: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorDailyStates.add(TableInfo.Index("index_behavior_daily_states_userId_lastSubmittedAt", false, listOf("userId",
            "lastSubmittedAt"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorDailyStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoBehaviorDailyStates: TableInfo = TableInfo("behavior_daily_states",
            _columnsBehaviorDailyStates, _foreignKeysBehaviorDailyStates,
            _indicesBehaviorDailyStates)
        val _existingBehaviorDailyStates: TableInfo =
            TableInfo.read(connection, "behavior_daily_states")
        if (!_infoBehaviorDailyStates.equals(_existingBehaviorDailyStates)) {
          return ValidationResult(false, """
              |behavior_daily_states(com.tortelix.bridavik.database.entities.BehaviorDailyState).
              | Expected:
              |""".trimMargin() + _infoBehaviorDailyStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorDailyStates)
        }
        // The local variables here are named AbstinenceLegacyOutbox, but the table they check is
        // abstinence_legacy_baseline_outbox. lastErrorCode and acceptedAt are its nullable
        // columns.
        val _columnsAbstinenceLegacyOutbox: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAbstinenceLegacyOutbox.put("requestId", TableInfo.Column("requestId", "TEXT", true, 1, null, 1))
        _columnsAbstinenceLegacyOutbox.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("metric", TableInfo.Column("metric", "TEXT", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("migrationVersion", TableInfo.Column("migrationVersion", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("startedAt", TableInfo.Column("startedAt", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("sourceDeviceId", TableInfo.Column("sourceDeviceId", "TEXT", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("migrationCutoffAt", TableInfo.Column("migrationCutoffAt", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("lastErrorCode", TableInfo.Column("lastErrorCode", "TEXT", false, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceLegacyOutbox.put("acceptedAt", TableInfo.Column("acceptedAt", "INTEGER", false, 0, null, 1))
        val _indicesAbstinenceLegacyOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        // This unique triple index must keep the columns in the order userId, metric,
        // migrationVersion to match the CREATE.
        _indicesAbstinenceLegacyOutbox.add(TableInfo.Index("index_abstinence_legacy_baseline_outbox_userId_metric_migrationVersion", true,
            listOf("userId", "metric", "migrationVersion"), listOf("ASC", "ASC", "ASC")))
        _indicesAbstinenceLegacyOutbox.add(TableInfo.Index("index_abstinence_legacy_baseline_outbox_userId_status", false,
            listOf("userId", "status"), listOf("ASC", "ASC")))
        val _foreignKeysAbstinenceLegacyOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoAbstinenceLegacyOutbox: TableInfo = TableInfo("abstinence_legacy_baseline_outbox",
            _columnsAbstinenceLegacyOutbox, _foreignKeysAbstinenceLegacyOutbox,
            _indicesAbstinenceLegacyOutbox)
        val _existingAbstinenceLegacyOutbox: TableInfo =
            TableInfo.read(connection, "abstinence_legacy_baseline_outbox")
        if (!_infoAbstinenceLegacyOutbox.equals(_existingAbstinenceLegacyOutbox)) {
          return ValidationResult(false, """
              |abstinence_legacy_baseline_outbox(com.tortelix.bridavik.database.entities.AbstinenceLegacyBaselineOutbox).
              | Expected:
              |""".trimMargin() + _infoAbstinenceLegacyOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingAbstinenceLegacyOutbox)
        }
        // abstinence_authority_projection gives userId key position 1 and metric position 2. Every
        // column is NOT NULL, and algorithmVersion is TEXT.
        val _columnsAbstinenceAuthority: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAbstinenceAuthority.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsAbstinenceAuthority.put("metric", TableInfo.Column("metric", "TEXT", true, 2, null, 1))
        _columnsAbstinenceAuthority.put("authorityState", TableInfo.Column("authorityState", "TEXT", true, 0, null, 1))
        _columnsAbstinenceAuthority.put("startedAt", TableInfo.Column("startedAt", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceAuthority.put("calculatedAt", TableInfo.Column("calculatedAt", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceAuthority.put("elapsedDays", TableInfo.Column("elapsedDays", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceAuthority.put("algorithmVersion", TableInfo.Column("algorithmVersion", "TEXT", true, 0, null, 1))
        _columnsAbstinenceAuthority.put("factHighWatermark", TableInfo.Column("factHighWatermark", "INTEGER", true, 0, null, 1))
        _columnsAbstinenceAuthority.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesAbstinenceAuthority: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysAbstinenceAuthority: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoAbstinenceAuthority: TableInfo = TableInfo("abstinence_authority_projection",
            _columnsAbstinenceAuthority, _foreignKeysAbstinenceAuthority,
            _indicesAbstinenceAuthority)
        val _existingAbstinenceAuthority: TableInfo =
            TableInfo.read(connection, "abstinence_authority_projection")
        if (!_infoAbstinenceAuthority.equals(_existingAbstinenceAuthority)) {
          return ValidationResult(false, """
              |abstinence_authority_projection(com.tortelix.bridavik.database.entities.AbstinenceAuthorityProjection).
              | Expected:
              |""".trimMargin() + _infoAbstinenceAuthority + """
              |
              | Found:
              |""".trimMargin() + _existingAbstinenceAuthority)
        }
        // behavior_fact_projection_states expects appliedAt, lastFailureTarget and lastFailureAt
        // as its nullable columns, with userId as the only key column.
        val _columnsBehaviorFactProjectionStates: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorFactProjectionStates.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorFactProjectionStates.put("requestedGeneration", TableInfo.Column("requestedGeneration", "INTEGER", true, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("appliedGeneration", TableInfo.Column("appliedGeneration", "INTEGER", true, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("pendingTargets", TableInfo.Column("pendingTargets", "INTEGER", true, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("lastMutationKind", TableInfo.Column("lastMutationKind", "TEXT", true, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("requestedAt", TableInfo.Column("requestedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("appliedAt", TableInfo.Column("appliedAt", "INTEGER", false, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("failureCount", TableInfo.Column("failureCount", "INTEGER", true, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("lastFailureTarget", TableInfo.Column("lastFailureTarget", "TEXT", false, 0, null, 1))
        _columnsBehaviorFactProjectionStates.put("lastFailureAt", TableInfo.Column("lastFailureAt", "INTEGER", false, 0, null, 1))
        val _indicesBehaviorFactProjectionStates: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysBehaviorFactProjectionStates: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorFactProjectionStates: TableInfo =
            TableInfo("behavior_fact_projection_states", _columnsBehaviorFactProjectionStates,
            _foreignKeysBehaviorFactProjectionStates, _indicesBehaviorFactProjectionStates)
        val _existingBehaviorFactProjectionStates: TableInfo =
            TableInfo.read(connection, "behavior_fact_projection_states")
        if (!_infoBehaviorFactProjectionStates.equals(_existingBehaviorFactProjectionStates)) {
          return ValidationResult(false, """
              |behavior_fact_projection_states(com.tortelix.bridavik.database.entities.BehaviorFactProjectionState).
              | Expected:
              |""".trimMargin() + _infoBehaviorFactProjectionStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorFactProjectionStates)
        }
        val _columnsBehaviorEpisodeActionFacts: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // recommendationInstanceId comes first in the map but has key position 2, because the
        // CREATE declares PRIMARY KEY(`userId`, `recommendationInstanceId`). userId on the next
        // line has position 1.
        _columnsBehaviorEpisodeActionFacts.put("recommendationInstanceId", TableInfo.Column("recommendationInstanceId", "TEXT", true, 2, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("episodeId", TableInfo.Column("episodeId", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("actionAttemptId", TableInfo.Column("actionAttemptId", "TEXT", false, 0, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("factJson", TableInfo.Column("factJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("clientUpdatedAt", TableInfo.Column("clientUpdatedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("serverReceivedAt", TableInfo.Column("serverReceivedAt", "INTEGER", false, 0, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeActionFacts.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorEpisodeActionFacts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorEpisodeActionFacts.add(TableInfo.Index("index_behavior_episode_action_facts_userId_episodeId", false,
            listOf("userId", "episodeId"), listOf("ASC", "ASC")))
        _indicesBehaviorEpisodeActionFacts.add(TableInfo.Index("index_behavior_episode_action_facts_userId_actionAttemptId", true,
            listOf("userId", "actionAttemptId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeActionFacts: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorEpisodeActionFacts: TableInfo =
            TableInfo("behavior_episode_action_facts", _columnsBehaviorEpisodeActionFacts,
            _foreignKeysBehaviorEpisodeActionFacts, _indicesBehaviorEpisodeActionFacts)
        val _existingBehaviorEpisodeActionFacts: TableInfo =
            TableInfo.read(connection, "behavior_episode_action_facts")
        if (!_infoBehaviorEpisodeActionFacts.equals(_existingBehaviorEpisodeActionFacts)) {
          return ValidationResult(false, """
              |behavior_episode_action_facts(com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeActionFacts + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeActionFacts)
        }
        // behavior_episode_action_outbox likewise gives requestId key position 2 and userId
        // position 1, and expects two non-unique indices.
        val _columnsBehaviorEpisodeActionOutbox: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorEpisodeActionOutbox.put("requestId", TableInfo.Column("requestId", "TEXT", true, 2, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("recommendationInstanceId", TableInfo.Column("recommendationInstanceId", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("nextAttemptAt", TableInfo.Column("nextAttemptAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("leaseOwner", TableInfo.Column("leaseOwner", "TEXT", false, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("leaseExpiresAt", TableInfo.Column("leaseExpiresAt", "INTEGER", false, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("lastHttpStatus", TableInfo.Column("lastHttpStatus", "INTEGER", false, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("lastErrorCode", TableInfo.Column("lastErrorCode", "TEXT", false, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeActionOutbox.put("acceptedAt", TableInfo.Column("acceptedAt", "INTEGER", false, 0, null, 1))
        val _indicesBehaviorEpisodeActionOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorEpisodeActionOutbox.add(TableInfo.Index("index_behavior_episode_action_outbox_userId_status_nextAttemptAt", false,
            listOf("userId", "status", "nextAttemptAt"), listOf("ASC", "ASC", "ASC")))
        _indicesBehaviorEpisodeActionOutbox.add(TableInfo.Index("index_behavior_episode_action_outbox_userId_recommendationInstanceId",
            false, listOf("userId", "recommendationInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeActionOutbox: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorEpisodeActionOutbox: TableInfo =
            TableInfo("behavior_episode_action_outbox", _columnsBehaviorEpisodeActionOutbox,
            _foreignKeysBehaviorEpisodeActionOutbox, _indicesBehaviorEpisodeActionOutbox)
        val _existingBehaviorEpisodeActionOutbox: TableInfo =
            TableInfo.read(connection, "behavior_episode_action_outbox")
        if (!_infoBehaviorEpisodeActionOutbox.equals(_existingBehaviorEpisodeActionOutbox)) {
          return ValidationResult(false, """
              |behavior_episode_action_outbox(com.tortelix.bridavik.database.entities.BehaviorEpisodeActionOutbox).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeActionOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeActionOutbox)
        }
        // behavior_episode_action_reconciliation_states expects cursor as NOT NULL, with flag
        // true. Making it nullable in the CREATE would need false here.
        val _columnsBehaviorEpisodeActionReconciliationStates: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorEpisodeActionReconciliationStates.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorEpisodeActionReconciliationStates.put("cursor", TableInfo.Column("cursor", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeActionReconciliationStates.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorEpisodeActionReconciliationStates: MutableSet<TableInfo.Index> =
            mutableSetOf()
        val _foreignKeysBehaviorEpisodeActionReconciliationStates: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorEpisodeActionReconciliationStates: TableInfo =
            TableInfo("behavior_episode_action_reconciliation_states", _columnsBehaviorEpisodeActionReconciliationStates,
            _foreignKeysBehaviorEpisodeActionReconciliationStates,
            _indicesBehaviorEpisodeActionReconciliationStates)
        val _existingBehaviorEpisodeActionReconciliationStates: TableInfo =
            TableInfo.read(connection, "behavior_episode_action_reconciliation_states")
        if (!_infoBehaviorEpisodeActionReconciliationStates.equals(_existingBehaviorEpisodeActionReconciliationStates)) {
          return ValidationResult(false, """
              |behavior_episode_action_reconciliation_states(com.tortelix.bridavik.database.entities.BehaviorEpisodeActionReconciliationState).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeActionReconciliationStates + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeActionReconciliationStates)
        }
        // behavior_sos_events gives userId key position 1 and sosEventId position 2.
        // sourceTimezone is its only nullable column.
        val _columnsBehaviorSosEvents: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorSosEvents.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorSosEvents.put("sosEventId", TableInfo.Column("sosEventId", "TEXT", true, 2, null, 1))
        _columnsBehaviorSosEvents.put("startedAt", TableInfo.Column("startedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorSosEvents.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorSosEvents.put("recommendationPending", TableInfo.Column("recommendationPending", "INTEGER", true, 0, null, 1))
        _columnsBehaviorSosEvents.put("sourceTimezone", TableInfo.Column("sourceTimezone", "TEXT", false, 0, null, 1))
        val _indicesBehaviorSosEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorSosEvents.add(TableInfo.Index("index_behavior_sos_events_userId_startedAt", false, listOf("userId", "startedAt"),
            listOf("ASC", "ASC")))
        val _foreignKeysBehaviorSosEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoBehaviorSosEvents: TableInfo = TableInfo("behavior_sos_events",
            _columnsBehaviorSosEvents, _foreignKeysBehaviorSosEvents, _indicesBehaviorSosEvents)
        val _existingBehaviorSosEvents: TableInfo =
            TableInfo.read(connection, "behavior_sos_events")
        if (!_infoBehaviorSosEvents.equals(_existingBehaviorSosEvents)) {
          return ValidationResult(false, """
              |behavior_sos_events(com.tortelix.bridavik.database.entities.BehaviorSosEvent).
              | Expected:
              |""".trimMargin() + _infoBehaviorSosEvents + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorSosEvents)
        }
        // The recommendation cache gives userId, episodeType, episodeId and slotKey key positions
        // 1 to 4. recommendationInstanceId is outside the key, with position 0, but is unique per
        // user through the index below.
        val _columnsBehaviorEpisodeRecommendationCache: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorEpisodeRecommendationCache.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("episodeType", TableInfo.Column("episodeType", "TEXT", true, 2, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("episodeId", TableInfo.Column("episodeId", "TEXT", true, 3, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("slotKey", TableInfo.Column("slotKey", "TEXT", true, 4, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("recommendationInstanceId", TableInfo.Column("recommendationInstanceId", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("predecessorRecommendationInstanceId", TableInfo.Column("predecessorRecommendationInstanceId", "TEXT", false, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("actionKey", TableInfo.Column("actionKey", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("reasonCode", TableInfo.Column("reasonCode", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("recommendationModelVersion", TableInfo.Column("recommendationModelVersion", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("estimatedDurationSeconds", TableInfo.Column("estimatedDurationSeconds", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("generatedAt", TableInfo.Column("generatedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeRecommendationCache.put("nextDecisionJson", TableInfo.Column("nextDecisionJson", "TEXT", false, 0, null, 1))
        val _indicesBehaviorEpisodeRecommendationCache: MutableSet<TableInfo.Index> =
            mutableSetOf()
        _indicesBehaviorEpisodeRecommendationCache.add(TableInfo.Index("index_behavior_episode_recommendation_cache_userId_recommendationInstanceId",
            true, listOf("userId", "recommendationInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeRecommendationCache: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorEpisodeRecommendationCache: TableInfo =
            TableInfo("behavior_episode_recommendation_cache", _columnsBehaviorEpisodeRecommendationCache,
            _foreignKeysBehaviorEpisodeRecommendationCache,
            _indicesBehaviorEpisodeRecommendationCache)
        val _existingBehaviorEpisodeRecommendationCache: TableInfo =
            TableInfo.read(connection, "behavior_episode_recommendation_cache")
        if (!_infoBehaviorEpisodeRecommendationCache.equals(_existingBehaviorEpisodeRecommendationCache)) {
          return ValidationResult(false, """
              |behavior_episode_recommendation_cache(com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeRecommendationCache + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeRecommendationCache)
        }
        // The anchor table gives userId, episodeType and episodeId key positions 1 to 3. It
        // expects no indices and no foreign keys.
        val _columnsBehaviorEpisodeRecommendationAnchor: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorEpisodeRecommendationAnchor.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorEpisodeRecommendationAnchor.put("episodeType", TableInfo.Column("episodeType", "TEXT", true, 2, null, 1))
        _columnsBehaviorEpisodeRecommendationAnchor.put("episodeId", TableInfo.Column("episodeId", "TEXT", true, 3, null, 1))
        _columnsBehaviorEpisodeRecommendationAnchor.put("recommendationInstanceId", TableInfo.Column("recommendationInstanceId", "TEXT", true, 0, null, 1))
        val _indicesBehaviorEpisodeRecommendationAnchor: MutableSet<TableInfo.Index> =
            mutableSetOf()
        val _foreignKeysBehaviorEpisodeRecommendationAnchor: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorEpisodeRecommendationAnchor: TableInfo =
            TableInfo("behavior_episode_recommendation_anchor",
            _columnsBehaviorEpisodeRecommendationAnchor,
            _foreignKeysBehaviorEpisodeRecommendationAnchor,
            _indicesBehaviorEpisodeRecommendationAnchor)
        val _existingBehaviorEpisodeRecommendationAnchor: TableInfo =
            TableInfo.read(connection, "behavior_episode_recommendation_anchor")
        if (!_infoBehaviorEpisodeRecommendationAnchor.equals(_existingBehaviorEpisodeRecommendationAnchor)) {
          return ValidationResult(false, """
              |behavior_episode_recommendation_anchor(com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationAnchor).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeRecommendationAnchor + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeRecommendationAnchor)
        }
        // In the outcome corrections, userId is key position 1, actionAttemptId 2 and
        // correctionVersion 3. requestId has position 0 even though it comes second in the map.
        val _columnsBehaviorEpisodeOutcomeCorrections: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorEpisodeOutcomeCorrections.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("recommendationInstanceId", TableInfo.Column("recommendationInstanceId", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("actionAttemptId", TableInfo.Column("actionAttemptId", "TEXT", true, 2, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("correctionVersion", TableInfo.Column("correctionVersion", "INTEGER", true, 3, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("previousResult", TableInfo.Column("previousResult", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("immediateResult", TableInfo.Column("immediateResult", "TEXT", true, 0, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("correctedAt", TableInfo.Column("correctedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("serverReceivedAt", TableInfo.Column("serverReceivedAt", "INTEGER", false, 0, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorEpisodeOutcomeCorrections.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesBehaviorEpisodeOutcomeCorrections: MutableSet<TableInfo.Index> =
            mutableSetOf()
        _indicesBehaviorEpisodeOutcomeCorrections.add(TableInfo.Index("index_behavior_episode_outcome_corrections_userId_requestId", true,
            listOf("userId", "requestId"), listOf("ASC", "ASC")))
        _indicesBehaviorEpisodeOutcomeCorrections.add(TableInfo.Index("index_behavior_episode_outcome_corrections_userId_recommendationInstanceId",
            false, listOf("userId", "recommendationInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorEpisodeOutcomeCorrections: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoBehaviorEpisodeOutcomeCorrections: TableInfo =
            TableInfo("behavior_episode_outcome_corrections", _columnsBehaviorEpisodeOutcomeCorrections,
            _foreignKeysBehaviorEpisodeOutcomeCorrections,
            _indicesBehaviorEpisodeOutcomeCorrections)
        val _existingBehaviorEpisodeOutcomeCorrections: TableInfo =
            TableInfo.read(connection, "behavior_episode_outcome_corrections")
        if (!_infoBehaviorEpisodeOutcomeCorrections.equals(_existingBehaviorEpisodeOutcomeCorrections)) {
          return ValidationResult(false, """
              |behavior_episode_outcome_corrections(com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection).
              | Expected:
              |""".trimMargin() + _infoBehaviorEpisodeOutcomeCorrections + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorEpisodeOutcomeCorrections)
        }
        // behavior_completion_facts gives factId key position 2 and userId position 1. It expects
        // a unique triple index and a non-unique (userId, localDate) index.
        val _columnsBehaviorCompletionFacts: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsBehaviorCompletionFacts.put("factId", TableInfo.Column("factId", "TEXT", true, 2, null, 1))
        _columnsBehaviorCompletionFacts.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsBehaviorCompletionFacts.put("completionType", TableInfo.Column("completionType", "TEXT", true, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("sourceId", TableInfo.Column("sourceId", "TEXT", true, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("localDate", TableInfo.Column("localDate", "TEXT", true, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("completedAt", TableInfo.Column("completedAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("revision", TableInfo.Column("revision", "INTEGER", true, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("sourceRevisionAt", TableInfo.Column("sourceRevisionAt", "INTEGER", true, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        _columnsBehaviorCompletionFacts.put("serverReceivedAt", TableInfo.Column("serverReceivedAt", "INTEGER", false, 0, null, 1))
        val _indicesBehaviorCompletionFacts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBehaviorCompletionFacts.add(TableInfo.Index("index_behavior_completion_facts_userId_completionType_sourceId", true,
            listOf("userId", "completionType", "sourceId"), listOf("ASC", "ASC", "ASC")))
        _indicesBehaviorCompletionFacts.add(TableInfo.Index("index_behavior_completion_facts_userId_localDate", false,
            listOf("userId", "localDate"), listOf("ASC", "ASC")))
        val _foreignKeysBehaviorCompletionFacts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoBehaviorCompletionFacts: TableInfo = TableInfo("behavior_completion_facts",
            _columnsBehaviorCompletionFacts, _foreignKeysBehaviorCompletionFacts,
            _indicesBehaviorCompletionFacts)
        val _existingBehaviorCompletionFacts: TableInfo =
            TableInfo.read(connection, "behavior_completion_facts")
        if (!_infoBehaviorCompletionFacts.equals(_existingBehaviorCompletionFacts)) {
          return ValidationResult(false, """
              |behavior_completion_facts(com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity).
              | Expected:
              |""".trimMargin() + _infoBehaviorCompletionFacts + """
              |
              | Found:
              |""".trimMargin() + _existingBehaviorCompletionFacts)
        }
        // next_decision_period_cache gives userId, scope and periodId key positions 1 to 3.
        // decisionInstanceId is its only nullable column.
        val _columnsNextDecisionPeriodCache: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsNextDecisionPeriodCache.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsNextDecisionPeriodCache.put("scope", TableInfo.Column("scope", "TEXT", true, 2, null, 1))
        _columnsNextDecisionPeriodCache.put("periodId", TableInfo.Column("periodId", "TEXT", true, 3, null, 1))
        _columnsNextDecisionPeriodCache.put("sourceId", TableInfo.Column("sourceId", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodCache.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodCache.put("windowStartedAt", TableInfo.Column("windowStartedAt", "INTEGER", true, 0, null, 1))
        _columnsNextDecisionPeriodCache.put("windowExpiresAt", TableInfo.Column("windowExpiresAt", "INTEGER", true, 0, null, 1))
        _columnsNextDecisionPeriodCache.put("authorityVersion", TableInfo.Column("authorityVersion", "INTEGER", true, 0, null, 1))
        _columnsNextDecisionPeriodCache.put("decisionInstanceId", TableInfo.Column("decisionInstanceId", "TEXT", false, 0, null, 1))
        _columnsNextDecisionPeriodCache.put("resolutionJson", TableInfo.Column("resolutionJson", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodCache.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1))
        val _indicesNextDecisionPeriodCache: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNextDecisionPeriodCache.add(TableInfo.Index("index_next_decision_period_cache_userId_sourceId", true, listOf("userId",
            "sourceId"), listOf("ASC", "ASC")))
        val _foreignKeysNextDecisionPeriodCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoNextDecisionPeriodCache: TableInfo = TableInfo("next_decision_period_cache",
            _columnsNextDecisionPeriodCache, _foreignKeysNextDecisionPeriodCache,
            _indicesNextDecisionPeriodCache)
        val _existingNextDecisionPeriodCache: TableInfo =
            TableInfo.read(connection, "next_decision_period_cache")
        if (!_infoNextDecisionPeriodCache.equals(_existingNextDecisionPeriodCache)) {
          return ValidationResult(false, """
              |next_decision_period_cache(com.tortelix.bridavik.database.entities.NextDecisionPeriodCacheEntity).
              | Expected:
              |""".trimMargin() + _infoNextDecisionPeriodCache + """
              |
              | Found:
              |""".trimMargin() + _existingNextDecisionPeriodCache)
        }
        // next_decision_period_outbox gives userId key position 1 and requestId position 2.
        // serverReceivedAt and terminalCode are its nullable columns.
        val _columnsNextDecisionPeriodOutbox: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsNextDecisionPeriodOutbox.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsNextDecisionPeriodOutbox.put("requestId", TableInfo.Column("requestId", "TEXT", true, 2, null, 1))
        _columnsNextDecisionPeriodOutbox.put("scope", TableInfo.Column("scope", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("sourceId", TableInfo.Column("sourceId", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("decisionInstanceId", TableInfo.Column("decisionInstanceId", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("command", TableInfo.Column("command", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("serverReceivedAt", TableInfo.Column("serverReceivedAt", "INTEGER", false, 0, null, 1))
        _columnsNextDecisionPeriodOutbox.put("terminalCode", TableInfo.Column("terminalCode", "TEXT", false, 0, null, 1))
        val _indicesNextDecisionPeriodOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        // This index lists four columns with four ASC orders. The two lists must have the same
        // length and order as the CREATE.
        _indicesNextDecisionPeriodOutbox.add(TableInfo.Index("index_next_decision_period_outbox_userId_scope_sourceId_status", false,
            listOf("userId", "scope", "sourceId", "status"), listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesNextDecisionPeriodOutbox.add(TableInfo.Index("index_next_decision_period_outbox_userId_decisionInstanceId", false,
            listOf("userId", "decisionInstanceId"), listOf("ASC", "ASC")))
        val _foreignKeysNextDecisionPeriodOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoNextDecisionPeriodOutbox: TableInfo = TableInfo("next_decision_period_outbox",
            _columnsNextDecisionPeriodOutbox, _foreignKeysNextDecisionPeriodOutbox,
            _indicesNextDecisionPeriodOutbox)
        val _existingNextDecisionPeriodOutbox: TableInfo =
            TableInfo.read(connection, "next_decision_period_outbox")
        if (!_infoNextDecisionPeriodOutbox.equals(_existingNextDecisionPeriodOutbox)) {
          return ValidationResult(false, """
              |next_decision_period_outbox(com.tortelix.bridavik.database.entities.NextDecisionPeriodOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoNextDecisionPeriodOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingNextDecisionPeriodOutbox)
        }
        // proactive_projection_states expects userId as its key and cursor as its only nullable
        // column.
        val _columnsProactiveProjectionStates: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsProactiveProjectionStates.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactiveProjectionStates.put("snapshotVersion", TableInfo.Column("snapshotVersion", "INTEGER", true, 0, null, 1))
        _columnsProactiveProjectionStates.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
        _columnsProactiveProjectionStates.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, 1))
        _columnsProactiveProjectionStates.put("serverTime", TableInfo.Column("serverTime", "INTEGER", true, 0, null, 1))
        _columnsProactiveProjectionStates.put("gatesJson", TableInfo.Column("gatesJson", "TEXT", true, 0, null, 1))
        _columnsProactiveProjectionStates.put("cursor", TableInfo.Column("cursor", "TEXT", false, 0, null, 1))
        _columnsProactiveProjectionStates.put("syncedAt", TableInfo.Column("syncedAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveProjectionStates.put("observationWindowsJson", TableInfo.Column("observationWindowsJson", "TEXT", true, 0, null, 1))
        _columnsProactiveProjectionStates.put("planReviewsJson", TableInfo.Column("planReviewsJson", "TEXT", true, 0, null, 1))
        val _indicesProactiveProjectionStates: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysProactiveProjectionStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoProactiveProjectionStates: TableInfo = TableInfo("proactive_projection_states",
            _columnsProactiveProjectionStates, _foreignKeysProactiveProjectionStates,
            _indicesProactiveProjectionStates)
        val _existingProactiveProjectionStates: TableInfo =
            TableInfo.read(connection, "proactive_projection_states")
        if (!_infoProactiveProjectionStates.equals(_existingProactiveProjectionStates)) {
          return ValidationResult(false, """
              |proactive_projection_states(com.tortelix.bridavik.database.entities.ProactiveProjectionStateEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveProjectionStates + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveProjectionStates)
        }
        // proactive_risk_window_projections gives userId key position 1 and riskWindowId position
        // 2, with position as an ordinary NOT NULL integer.
        val _columnsProactiveRiskWindowProjections: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsProactiveRiskWindowProjections.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactiveRiskWindowProjections.put("riskWindowId", TableInfo.Column("riskWindowId", "TEXT", true, 2, null, 1))
        _columnsProactiveRiskWindowProjections.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
        _columnsProactiveRiskWindowProjections.put("revision", TableInfo.Column("revision", "INTEGER", true, 0, null, 1))
        _columnsProactiveRiskWindowProjections.put("projectionJson", TableInfo.Column("projectionJson", "TEXT", true, 0, null, 1))
        val _indicesProactiveRiskWindowProjections: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysProactiveRiskWindowProjections: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoProactiveRiskWindowProjections: TableInfo =
            TableInfo("proactive_risk_window_projections", _columnsProactiveRiskWindowProjections,
            _foreignKeysProactiveRiskWindowProjections, _indicesProactiveRiskWindowProjections)
        val _existingProactiveRiskWindowProjections: TableInfo =
            TableInfo.read(connection, "proactive_risk_window_projections")
        if (!_infoProactiveRiskWindowProjections.equals(_existingProactiveRiskWindowProjections)) {
          return ValidationResult(false, """
              |proactive_risk_window_projections(com.tortelix.bridavik.database.entities.ProactiveRiskWindowProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveRiskWindowProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveRiskWindowProjections)
        }
        // proactive_plan_projections expects five NOT NULL columns, keyed by userId at position 1
        // and planId at position 2.
        val _columnsProactivePlanProjections: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsProactivePlanProjections.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactivePlanProjections.put("planId", TableInfo.Column("planId", "TEXT", true, 2, null, 1))
        _columnsProactivePlanProjections.put("revision", TableInfo.Column("revision", "INTEGER", true, 0, null, 1))
        _columnsProactivePlanProjections.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, 1))
        _columnsProactivePlanProjections.put("projectionJson", TableInfo.Column("projectionJson", "TEXT", true, 0, null, 1))
        val _indicesProactivePlanProjections: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysProactivePlanProjections: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoProactivePlanProjections: TableInfo = TableInfo("proactive_plan_projections",
            _columnsProactivePlanProjections, _foreignKeysProactivePlanProjections,
            _indicesProactivePlanProjections)
        val _existingProactivePlanProjections: TableInfo =
            TableInfo.read(connection, "proactive_plan_projections")
        if (!_infoProactivePlanProjections.equals(_existingProactivePlanProjections)) {
          return ValidationResult(false, """
              |proactive_plan_projections(com.tortelix.bridavik.database.entities.ProactivePlanProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactivePlanProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactivePlanProjections)
        }
        // proactive_instance_projections expects every column NOT NULL, one unique index on
        // (userId, decisionInstanceId) and one non-unique four-column index.
        val _columnsProactiveInstanceProjections: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsProactiveInstanceProjections.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactiveInstanceProjections.put("instanceId", TableInfo.Column("instanceId", "TEXT", true, 2, null, 1))
        _columnsProactiveInstanceProjections.put("decisionInstanceId", TableInfo.Column("decisionInstanceId", "TEXT", true, 0, null, 1))
        _columnsProactiveInstanceProjections.put("planId", TableInfo.Column("planId", "TEXT", true, 0, null, 1))
        _columnsProactiveInstanceProjections.put("planRevision", TableInfo.Column("planRevision", "INTEGER", true, 0, null, 1))
        _columnsProactiveInstanceProjections.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, 1))
        _columnsProactiveInstanceProjections.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsProactiveInstanceProjections.put("scheduledAt", TableInfo.Column("scheduledAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveInstanceProjections.put("projectionJson", TableInfo.Column("projectionJson", "TEXT", true, 0, null, 1))
        val _indicesProactiveInstanceProjections: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProactiveInstanceProjections.add(TableInfo.Index("index_proactive_instance_projections_userId_decisionInstanceId", true,
            listOf("userId", "decisionInstanceId"), listOf("ASC", "ASC")))
        _indicesProactiveInstanceProjections.add(TableInfo.Index("index_proactive_instance_projections_userId_planId_status_scheduledAt",
            false, listOf("userId", "planId", "status", "scheduledAt"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _foreignKeysProactiveInstanceProjections: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoProactiveInstanceProjections: TableInfo =
            TableInfo("proactive_instance_projections", _columnsProactiveInstanceProjections,
            _foreignKeysProactiveInstanceProjections, _indicesProactiveInstanceProjections)
        val _existingProactiveInstanceProjections: TableInfo =
            TableInfo.read(connection, "proactive_instance_projections")
        if (!_infoProactiveInstanceProjections.equals(_existingProactiveInstanceProjections)) {
          return ValidationResult(false, """
              |proactive_instance_projections(com.tortelix.bridavik.database.entities.ProactiveInstanceProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveInstanceProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveInstanceProjections)
        }
        // proactive_decision_projections expects evidenceRevision as its only nullable column and
        // one unique index on (userId, instanceId).
        val _columnsProactiveDecisionProjections: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsProactiveDecisionProjections.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactiveDecisionProjections.put("decisionInstanceId", TableInfo.Column("decisionInstanceId", "TEXT", true, 2, null, 1))
        _columnsProactiveDecisionProjections.put("instanceId", TableInfo.Column("instanceId", "TEXT", true, 0, null, 1))
        _columnsProactiveDecisionProjections.put("actionKey", TableInfo.Column("actionKey", "TEXT", true, 0, null, 1))
        _columnsProactiveDecisionProjections.put("reasonKey", TableInfo.Column("reasonKey", "TEXT", true, 0, null, 1))
        _columnsProactiveDecisionProjections.put("evidenceRevision", TableInfo.Column("evidenceRevision", "TEXT", false, 0, null, 1))
        _columnsProactiveDecisionProjections.put("executionSpecJson", TableInfo.Column("executionSpecJson", "TEXT", true, 0, null, 1))
        _columnsProactiveDecisionProjections.put("contractVersion", TableInfo.Column("contractVersion", "INTEGER", true, 0, null, 1))
        val _indicesProactiveDecisionProjections: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProactiveDecisionProjections.add(TableInfo.Index("index_proactive_decision_projections_userId_instanceId", true,
            listOf("userId", "instanceId"), listOf("ASC", "ASC")))
        val _foreignKeysProactiveDecisionProjections: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoProactiveDecisionProjections: TableInfo =
            TableInfo("proactive_decision_projections", _columnsProactiveDecisionProjections,
            _foreignKeysProactiveDecisionProjections, _indicesProactiveDecisionProjections)
        val _existingProactiveDecisionProjections: TableInfo =
            TableInfo.read(connection, "proactive_decision_projections")
        if (!_infoProactiveDecisionProjections.equals(_existingProactiveDecisionProjections)) {
          return ValidationResult(false, """
              |proactive_decision_projections(com.tortelix.bridavik.database.entities.ProactiveDecisionProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveDecisionProjections + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveDecisionProjections)
        }
        // proactive_command_outbox expects terminalCode as its only nullable column and two
        // non-unique three-column indices.
        val _columnsProactiveCommandOutbox: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsProactiveCommandOutbox.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactiveCommandOutbox.put("requestId", TableInfo.Column("requestId", "TEXT", true, 2, null, 1))
        _columnsProactiveCommandOutbox.put("targetType", TableInfo.Column("targetType", "TEXT", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("targetId", TableInfo.Column("targetId", "TEXT", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("expectedVersion", TableInfo.Column("expectedVersion", "INTEGER", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("command", TableInfo.Column("command", "TEXT", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveCommandOutbox.put("terminalCode", TableInfo.Column("terminalCode", "TEXT", false, 0, null, 1))
        val _indicesProactiveCommandOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProactiveCommandOutbox.add(TableInfo.Index("index_proactive_command_outbox_userId_status_createdAt", false, listOf("userId",
            "status", "createdAt"), listOf("ASC", "ASC", "ASC")))
        _indicesProactiveCommandOutbox.add(TableInfo.Index("index_proactive_command_outbox_userId_targetType_targetId", false,
            listOf("userId", "targetType", "targetId"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysProactiveCommandOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoProactiveCommandOutbox: TableInfo = TableInfo("proactive_command_outbox",
            _columnsProactiveCommandOutbox, _foreignKeysProactiveCommandOutbox,
            _indicesProactiveCommandOutbox)
        val _existingProactiveCommandOutbox: TableInfo =
            TableInfo.read(connection, "proactive_command_outbox")
        if (!_infoProactiveCommandOutbox.equals(_existingProactiveCommandOutbox)) {
          return ValidationResult(false, """
              |proactive_command_outbox(com.tortelix.bridavik.database.entities.ProactiveCommandOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveCommandOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveCommandOutbox)
        }
        // proactive_schedule_intents expects every column NOT NULL, keyed by userId and
        // instanceId, with one non-unique index.
        val _columnsProactiveScheduleIntents: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsProactiveScheduleIntents.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactiveScheduleIntents.put("instanceId", TableInfo.Column("instanceId", "TEXT", true, 2, null, 1))
        _columnsProactiveScheduleIntents.put("expectedVersion", TableInfo.Column("expectedVersion", "INTEGER", true, 0, null, 1))
        _columnsProactiveScheduleIntents.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, 1))
        _columnsProactiveScheduleIntents.put("scheduledAt", TableInfo.Column("scheduledAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveScheduleIntents.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsProactiveScheduleIntents.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveScheduleIntents.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesProactiveScheduleIntents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProactiveScheduleIntents.add(TableInfo.Index("index_proactive_schedule_intents_userId_status_scheduledAt", false,
            listOf("userId", "status", "scheduledAt"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysProactiveScheduleIntents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoProactiveScheduleIntents: TableInfo = TableInfo("proactive_schedule_intents",
            _columnsProactiveScheduleIntents, _foreignKeysProactiveScheduleIntents,
            _indicesProactiveScheduleIntents)
        val _existingProactiveScheduleIntents: TableInfo =
            TableInfo.read(connection, "proactive_schedule_intents")
        if (!_infoProactiveScheduleIntents.equals(_existingProactiveScheduleIntents)) {
          return ValidationResult(false, """
              |proactive_schedule_intents(com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveScheduleIntents + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveScheduleIntents)
        }
        // proactive_action_outcomes expects serverReceivedAt, suggestion and terminalCode as its
        // nullable columns. Its unique index is on (userId, actionAttemptId, revision).
        val _columnsProactiveActionOutcomes: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsProactiveActionOutcomes.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsProactiveActionOutcomes.put("requestId", TableInfo.Column("requestId", "TEXT", true, 2, null, 1))
        _columnsProactiveActionOutcomes.put("instanceId", TableInfo.Column("instanceId", "TEXT", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("decisionInstanceId", TableInfo.Column("decisionInstanceId", "TEXT", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("actionAttemptId", TableInfo.Column("actionAttemptId", "TEXT", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("expectedRevision", TableInfo.Column("expectedRevision", "INTEGER", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("revision", TableInfo.Column("revision", "INTEGER", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("outcome", TableInfo.Column("outcome", "TEXT", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("completedAt", TableInfo.Column("completedAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("reportedAt", TableInfo.Column("reportedAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("serverReceivedAt", TableInfo.Column("serverReceivedAt", "INTEGER", false, 0, null, 1))
        _columnsProactiveActionOutcomes.put("suggestion", TableInfo.Column("suggestion", "TEXT", false, 0, null, 1))
        _columnsProactiveActionOutcomes.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsProactiveActionOutcomes.put("terminalCode", TableInfo.Column("terminalCode", "TEXT", false, 0, null, 1))
        val _indicesProactiveActionOutcomes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProactiveActionOutcomes.add(TableInfo.Index("index_proactive_action_outcomes_userId_actionAttemptId_revision", true,
            listOf("userId", "actionAttemptId", "revision"), listOf("ASC", "ASC", "ASC")))
        _indicesProactiveActionOutcomes.add(TableInfo.Index("index_proactive_action_outcomes_userId_status_createdAt", false,
            listOf("userId", "status", "createdAt"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysProactiveActionOutcomes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoProactiveActionOutcomes: TableInfo = TableInfo("proactive_action_outcomes",
            _columnsProactiveActionOutcomes, _foreignKeysProactiveActionOutcomes,
            _indicesProactiveActionOutcomes)
        val _existingProactiveActionOutcomes: TableInfo =
            TableInfo.read(connection, "proactive_action_outcomes")
        if (!_infoProactiveActionOutcomes.equals(_existingProactiveActionOutcomes)) {
          return ValidationResult(false, """
              |proactive_action_outcomes(com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity).
              | Expected:
              |""".trimMargin() + _infoProactiveActionOutcomes + """
              |
              | Found:
              |""".trimMargin() + _existingProactiveActionOutcomes)
        }
        // long_term_review_canonical expects many nullable columns, including updatedAt, the goal
        // columns and the insight columns. Only recoveryAnswersJson carries a default.
        val _columnsLongTermReviewCanonical: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermReviewCanonical.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermReviewCanonical.put("periodId", TableInfo.Column("periodId", "TEXT", true, 2, null, 1))
        _columnsLongTermReviewCanonical.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewCanonical.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewCanonical.put("endDate", TableInfo.Column("endDate", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewCanonical.put("coverage", TableInfo.Column("coverage", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewCanonical.put("goalId", TableInfo.Column("goalId", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("goalSemanticRevision", TableInfo.Column("goalSemanticRevision", "INTEGER", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("goalCycleStartedAt", TableInfo.Column("goalCycleStartedAt", "INTEGER", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("goalProgress", TableInfo.Column("goalProgress", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("goalCorrectionExpiresAt", TableInfo.Column("goalCorrectionExpiresAt", "INTEGER", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("revision", TableInfo.Column("revision", "INTEGER", true, 0, null, 1))
        _columnsLongTermReviewCanonical.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("insightConfirmation", TableInfo.Column("insightConfirmation", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("insightCheckpointId", TableInfo.Column("insightCheckpointId", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewCanonical.put("insightCheckpointRevision", TableInfo.Column("insightCheckpointRevision", "INTEGER", false, 0, null, 1))
        // The default is compared as the text SQLite reports for it, including the single quotes,
        // so it reads '[]'. Changing DEFAULT in the CREATE without changing this string fails
        // validation.
        _columnsLongTermReviewCanonical.put("recoveryAnswersJson", TableInfo.Column("recoveryAnswersJson", "TEXT", true, 0, "'[]'", 1))
        val _indicesLongTermReviewCanonical: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysLongTermReviewCanonical: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoLongTermReviewCanonical: TableInfo = TableInfo("long_term_review_canonical",
            _columnsLongTermReviewCanonical, _foreignKeysLongTermReviewCanonical,
            _indicesLongTermReviewCanonical)
        val _existingLongTermReviewCanonical: TableInfo =
            TableInfo.read(connection, "long_term_review_canonical")
        if (!_infoLongTermReviewCanonical.equals(_existingLongTermReviewCanonical)) {
          return ValidationResult(false, """
              |long_term_review_canonical(com.tortelix.bridavik.database.entities.LongTermReviewCanonicalEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewCanonical + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewCanonical)
        }
        // long_term_review_drafts expects updatedAt as NOT NULL here, unlike the canonical table,
        // and the same '[]' default on recoveryAnswersJson.
        val _columnsLongTermReviewDrafts: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermReviewDrafts.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermReviewDrafts.put("periodId", TableInfo.Column("periodId", "TEXT", true, 2, null, 1))
        _columnsLongTermReviewDrafts.put("baseRevision", TableInfo.Column("baseRevision", "INTEGER", true, 0, null, 1))
        _columnsLongTermReviewDrafts.put("coverage", TableInfo.Column("coverage", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewDrafts.put("goalProgress", TableInfo.Column("goalProgress", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewDrafts.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermReviewDrafts.put("insightConfirmation", TableInfo.Column("insightConfirmation", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewDrafts.put("insightCheckpointId", TableInfo.Column("insightCheckpointId", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewDrafts.put("insightCheckpointRevision", TableInfo.Column("insightCheckpointRevision", "INTEGER", false, 0, null, 1))
        _columnsLongTermReviewDrafts.put("recoveryAnswersJson", TableInfo.Column("recoveryAnswersJson", "TEXT", true, 0, "'[]'", 1))
        val _indicesLongTermReviewDrafts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysLongTermReviewDrafts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoLongTermReviewDrafts: TableInfo = TableInfo("long_term_review_drafts",
            _columnsLongTermReviewDrafts, _foreignKeysLongTermReviewDrafts,
            _indicesLongTermReviewDrafts)
        val _existingLongTermReviewDrafts: TableInfo =
            TableInfo.read(connection, "long_term_review_drafts")
        if (!_infoLongTermReviewDrafts.equals(_existingLongTermReviewDrafts)) {
          return ValidationResult(false, """
              |long_term_review_drafts(com.tortelix.bridavik.database.entities.LongTermReviewDraftEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewDrafts + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewDrafts)
        }
        // long_term_review_outbox gives userId key position 1 and requestId position 2. It expects
        // two indices, of which only (userId, periodId) is unique.
        val _columnsLongTermReviewOutbox: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermReviewOutbox.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermReviewOutbox.put("requestId", TableInfo.Column("requestId", "TEXT", true, 2, null, 1))
        _columnsLongTermReviewOutbox.put("periodId", TableInfo.Column("periodId", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewOutbox.put("expectedRevision", TableInfo.Column("expectedRevision", "INTEGER", true, 0, null, 1))
        _columnsLongTermReviewOutbox.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewOutbox.put("coverage", TableInfo.Column("coverage", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewOutbox.put("goalProgress", TableInfo.Column("goalProgress", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewOutbox.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsLongTermReviewOutbox.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermReviewOutbox.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermReviewOutbox.put("insightConfirmation", TableInfo.Column("insightConfirmation", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewOutbox.put("insightCheckpointId", TableInfo.Column("insightCheckpointId", "TEXT", false, 0, null, 1))
        _columnsLongTermReviewOutbox.put("insightCheckpointRevision", TableInfo.Column("insightCheckpointRevision", "INTEGER", false, 0, null, 1))
        _columnsLongTermReviewOutbox.put("recoveryAnswersJson", TableInfo.Column("recoveryAnswersJson", "TEXT", true, 0, "'[]'", 1))
        val _indicesLongTermReviewOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLongTermReviewOutbox.add(TableInfo.Index("index_long_term_review_outbox_userId_createdAt", false, listOf("userId",
            "createdAt"), listOf("ASC", "ASC")))
        _indicesLongTermReviewOutbox.add(TableInfo.Index("index_long_term_review_outbox_userId_periodId", true, listOf("userId",
            "periodId"), listOf("ASC", "ASC")))
        val _foreignKeysLongTermReviewOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoLongTermReviewOutbox: TableInfo = TableInfo("long_term_review_outbox",
            _columnsLongTermReviewOutbox, _foreignKeysLongTermReviewOutbox,
            _indicesLongTermReviewOutbox)
        val _existingLongTermReviewOutbox: TableInfo =
            TableInfo.read(connection, "long_term_review_outbox")
        if (!_infoLongTermReviewOutbox.equals(_existingLongTermReviewOutbox)) {
          return ValidationResult(false, """
              |long_term_review_outbox(com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewOutbox)
        }
        // long_term_goal_outbox gives userId key position 1 and requestKey position 2. It expects
        // a non-unique createdAt index and a unique requestId index.
        val _columnsLongTermGoalOutbox: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermGoalOutbox.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermGoalOutbox.put("requestKey", TableInfo.Column("requestKey", "TEXT", true, 2, null, 1))
        _columnsLongTermGoalOutbox.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, null, 1))
        _columnsLongTermGoalOutbox.put("commandType", TableInfo.Column("commandType", "TEXT", true, 0, null, 1))
        _columnsLongTermGoalOutbox.put("goalId", TableInfo.Column("goalId", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalOutbox.put("expectedRevision", TableInfo.Column("expectedRevision", "INTEGER", true, 0, null, 1))
        _columnsLongTermGoalOutbox.put("action", TableInfo.Column("action", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalOutbox.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalOutbox.put("periodDays", TableInfo.Column("periodDays", "INTEGER", false, 0, null, 1))
        _columnsLongTermGoalOutbox.put("yearReasonId", TableInfo.Column("yearReasonId", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalOutbox.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsLongTermGoalOutbox.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsLongTermGoalOutbox.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermGoalOutbox.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesLongTermGoalOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLongTermGoalOutbox.add(TableInfo.Index("index_long_term_goal_outbox_userId_createdAt", false, listOf("userId",
            "createdAt"), listOf("ASC", "ASC")))
        _indicesLongTermGoalOutbox.add(TableInfo.Index("index_long_term_goal_outbox_userId_requestId", true, listOf("userId",
            "requestId"), listOf("ASC", "ASC")))
        val _foreignKeysLongTermGoalOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoLongTermGoalOutbox: TableInfo = TableInfo("long_term_goal_outbox",
            _columnsLongTermGoalOutbox, _foreignKeysLongTermGoalOutbox, _indicesLongTermGoalOutbox)
        val _existingLongTermGoalOutbox: TableInfo =
            TableInfo.read(connection, "long_term_goal_outbox")
        if (!_infoLongTermGoalOutbox.equals(_existingLongTermGoalOutbox)) {
          return ValidationResult(false, """
              |long_term_goal_outbox(com.tortelix.bridavik.database.entities.LongTermGoalOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermGoalOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermGoalOutbox)
        }
        // The goal quarantine map has no timezone entry and has reason as its last NOT NULL
        // column. That is the difference between its shape and the goal outbox shape above.
        val _columnsLongTermGoalQuarantine: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermGoalQuarantine.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermGoalQuarantine.put("requestKey", TableInfo.Column("requestKey", "TEXT", true, 2, null, 1))
        _columnsLongTermGoalQuarantine.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("commandType", TableInfo.Column("commandType", "TEXT", true, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("goalId", TableInfo.Column("goalId", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("expectedRevision", TableInfo.Column("expectedRevision", "INTEGER", true, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("action", TableInfo.Column("action", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("periodDays", TableInfo.Column("periodDays", "INTEGER", false, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("yearReasonId", TableInfo.Column("yearReasonId", "TEXT", false, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermGoalQuarantine.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, 1))
        val _indicesLongTermGoalQuarantine: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLongTermGoalQuarantine.add(TableInfo.Index("index_long_term_goal_outbox_quarantine_userId_createdAt", false,
            listOf("userId", "createdAt"), listOf("ASC", "ASC")))
        _indicesLongTermGoalQuarantine.add(TableInfo.Index("index_long_term_goal_outbox_quarantine_userId_requestId", true,
            listOf("userId", "requestId"), listOf("ASC", "ASC")))
        val _foreignKeysLongTermGoalQuarantine: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _infoLongTermGoalQuarantine: TableInfo = TableInfo("long_term_goal_outbox_quarantine",
            _columnsLongTermGoalQuarantine, _foreignKeysLongTermGoalQuarantine,
            _indicesLongTermGoalQuarantine)
        val _existingLongTermGoalQuarantine: TableInfo =
            TableInfo.read(connection, "long_term_goal_outbox_quarantine")
        if (!_infoLongTermGoalQuarantine.equals(_existingLongTermGoalQuarantine)) {
          return ValidationResult(false, """
              |long_term_goal_outbox_quarantine(com.tortelix.bridavik.database.entities.LongTermGoalOutboxQuarantineEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermGoalQuarantine + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermGoalQuarantine)
        }
        // long_term_review_insight_quarantine gives userId, sourceKind and rowKey key positions 1
        // to 3. Every column is NOT NULL.
        val _columnsLongTermReviewInsightQuarantine: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermReviewInsightQuarantine.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermReviewInsightQuarantine.put("sourceKind", TableInfo.Column("sourceKind", "TEXT", true, 2, null, 1))
        _columnsLongTermReviewInsightQuarantine.put("rowKey", TableInfo.Column("rowKey", "TEXT", true, 3, null, 1))
        _columnsLongTermReviewInsightQuarantine.put("periodId", TableInfo.Column("periodId", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewInsightQuarantine.put("insightConfirmation", TableInfo.Column("insightConfirmation", "TEXT", true, 0, null, 1))
        _columnsLongTermReviewInsightQuarantine.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, 1))
        val _indicesLongTermReviewInsightQuarantine: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLongTermReviewInsightQuarantine.add(TableInfo.Index("index_long_term_review_insight_quarantine_userId", false,
            listOf("userId"), listOf("ASC")))
        val _foreignKeysLongTermReviewInsightQuarantine: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoLongTermReviewInsightQuarantine: TableInfo =
            TableInfo("long_term_review_insight_quarantine",
            _columnsLongTermReviewInsightQuarantine, _foreignKeysLongTermReviewInsightQuarantine,
            _indicesLongTermReviewInsightQuarantine)
        val _existingLongTermReviewInsightQuarantine: TableInfo =
            TableInfo.read(connection, "long_term_review_insight_quarantine")
        if (!_infoLongTermReviewInsightQuarantine.equals(_existingLongTermReviewInsightQuarantine)) {
          return ValidationResult(false, """
              |long_term_review_insight_quarantine(com.tortelix.bridavik.database.entities.LongTermReviewInsightQuarantineEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermReviewInsightQuarantine + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermReviewInsightQuarantine)
        }
        // long_term_change_projection_state expects checkpointCursor and lastErrorAt as its
        // nullable columns, and changeCursor as NOT NULL.
        val _columnsLongTermChangeProjectionState: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermChangeProjectionState.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermChangeProjectionState.put("changeCursor", TableInfo.Column("changeCursor", "TEXT", true, 0, null, 1))
        _columnsLongTermChangeProjectionState.put("checkpointCursor", TableInfo.Column("checkpointCursor", "TEXT", false, 0, null, 1))
        _columnsLongTermChangeProjectionState.put("checkpointHasMore", TableInfo.Column("checkpointHasMore", "INTEGER", true, 0, null, 1))
        _columnsLongTermChangeProjectionState.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0, null, 1))
        _columnsLongTermChangeProjectionState.put("lastTrustedAt", TableInfo.Column("lastTrustedAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermChangeProjectionState.put("lastAttemptAt", TableInfo.Column("lastAttemptAt", "INTEGER", true, 0, null, 1))
        _columnsLongTermChangeProjectionState.put("lastErrorAt", TableInfo.Column("lastErrorAt", "INTEGER", false, 0, null, 1))
        val _indicesLongTermChangeProjectionState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _foreignKeysLongTermChangeProjectionState: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoLongTermChangeProjectionState: TableInfo =
            TableInfo("long_term_change_projection_state", _columnsLongTermChangeProjectionState,
            _foreignKeysLongTermChangeProjectionState, _indicesLongTermChangeProjectionState)
        val _existingLongTermChangeProjectionState: TableInfo =
            TableInfo.read(connection, "long_term_change_projection_state")
        if (!_infoLongTermChangeProjectionState.equals(_existingLongTermChangeProjectionState)) {
          return ValidationResult(false, """
              |long_term_change_projection_state(com.tortelix.bridavik.database.entities.LongTermChangeProjectionStateEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermChangeProjectionState + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermChangeProjectionState)
        }
        // The last two tables are checked only after every earlier table matched. A failing result
        // from that check is returned unchanged, so its message names whichever of those tables
        // differed.
        val _result2: ValidationResult = onValidateSchema2(connection)
        if (!_result2.isValid) {
          return _result2
        }
        // Reached only when every table matched. true with a null message lets Room go on with the
        // open.
        return ValidationResult(true, null)
      }

      // Validates the long-term change current projection and checkpoint cache tables.
      private fun onValidateSchema2(connection: SQLiteConnection): ValidationResult {
        // long_term_change_current_projection expects userId as its key and snapshotId as its only
        // nullable column, with no indices.
        val _columnsLongTermChangeCurrentProjection: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermChangeCurrentProjection.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermChangeCurrentProjection.put("snapshotId", TableInfo.Column("snapshotId", "TEXT", false, 0, null, 1))
        _columnsLongTermChangeCurrentProjection.put("revision", TableInfo.Column("revision", "INTEGER", true, 0, null, 1))
        _columnsLongTermChangeCurrentProjection.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsLongTermChangeCurrentProjection.put("serverTime", TableInfo.Column("serverTime", "INTEGER", true, 0, null, 1))
        _columnsLongTermChangeCurrentProjection.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesLongTermChangeCurrentProjection: MutableSet<TableInfo.Index> =
            mutableSetOf()
        val _foreignKeysLongTermChangeCurrentProjection: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoLongTermChangeCurrentProjection: TableInfo =
            TableInfo("long_term_change_current_projection",
            _columnsLongTermChangeCurrentProjection, _foreignKeysLongTermChangeCurrentProjection,
            _indicesLongTermChangeCurrentProjection)
        val _existingLongTermChangeCurrentProjection: TableInfo =
            TableInfo.read(connection, "long_term_change_current_projection")
        if (!_infoLongTermChangeCurrentProjection.equals(_existingLongTermChangeCurrentProjection)) {
          return ValidationResult(false, """
              |long_term_change_current_projection(com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermChangeCurrentProjection + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermChangeCurrentProjection)
        }
        // long_term_change_checkpoint_cache gives userId, checkpointId and revision key positions
        // 1 to 3, and expects one non-unique three-column index.
        val _columnsLongTermChangeCheckpointCache: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsLongTermChangeCheckpointCache.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsLongTermChangeCheckpointCache.put("checkpointId", TableInfo.Column("checkpointId", "TEXT", true, 2, null, 1))
        _columnsLongTermChangeCheckpointCache.put("revision", TableInfo.Column("revision", "INTEGER", true, 3, null, 1))
        _columnsLongTermChangeCheckpointCache.put("revisionState", TableInfo.Column("revisionState", "TEXT", true, 0, null, 1))
        _columnsLongTermChangeCheckpointCache.put("horizonDays", TableInfo.Column("horizonDays", "INTEGER", true, 0, null, 1))
        _columnsLongTermChangeCheckpointCache.put("windowEndDate", TableInfo.Column("windowEndDate", "TEXT", true, 0, null, 1))
        _columnsLongTermChangeCheckpointCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsLongTermChangeCheckpointCache.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _indicesLongTermChangeCheckpointCache: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLongTermChangeCheckpointCache.add(TableInfo.Index("index_long_term_change_checkpoint_cache_userId_windowEndDate_horizonDays",
            false, listOf("userId", "windowEndDate", "horizonDays"), listOf("ASC", "ASC", "ASC")))
        val _foreignKeysLongTermChangeCheckpointCache: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _infoLongTermChangeCheckpointCache: TableInfo =
            TableInfo("long_term_change_checkpoint_cache",
            _columnsLongTermChangeCheckpointCache, _foreignKeysLongTermChangeCheckpointCache,
            _indicesLongTermChangeCheckpointCache)
        val _existingLongTermChangeCheckpointCache: TableInfo =
            TableInfo.read(connection, "long_term_change_checkpoint_cache")
        if (!_infoLongTermChangeCheckpointCache.equals(_existingLongTermChangeCheckpointCache)) {
          return ValidationResult(false, """
              |long_term_change_checkpoint_cache(com.tortelix.bridavik.database.entities.LongTermChangeCheckpointCacheEntity).
              | Expected:
              |""".trimMargin() + _infoLongTermChangeCheckpointCache + """
              |
              | Found:
              |""".trimMargin() + _existingLongTermChangeCheckpointCache)
        }
        // Here true only means that the two tables checked in this method matched; the caller then
        // reports success for the whole schema.
        return ValidationResult(true, null)
      }
    }
    // Each call to createOpenDelegate builds a new delegate. Its only data are the version and the
    // two hash strings given to the constructor.
    return _openDelegate
  }
}
