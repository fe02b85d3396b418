package com.tortelix.bridavik.database

import androidx.room.InvalidationTracker
import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao
import com.tortelix.bridavik.database.dao.AbstinenceLegacyBaselineOutboxDao
import com.tortelix.bridavik.database.dao.AchievementDao
import com.tortelix.bridavik.database.dao.AchievementDao_Impl
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao
import com.tortelix.bridavik.database.dao.AppInfoDao
import com.tortelix.bridavik.database.dao.AppInfoDao_Impl
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao_Impl
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao
import com.tortelix.bridavik.database.dao.AuthUserDao
import com.tortelix.bridavik.database.dao.BehaviorCompletionFactDao
import com.tortelix.bridavik.database.dao.BehaviorDailyStateDao
import com.tortelix.bridavik.database.dao.BehaviorDailyStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorEpisodeRecommendationCacheDao
import com.tortelix.bridavik.database.dao.BehaviorFactProjectionStateDao
import com.tortelix.bridavik.database.dao.BehaviorFactProjectionStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorReconciliationStateDao
import com.tortelix.bridavik.database.dao.BehaviorReconciliationStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseDraftDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseQuestionnaireCompletionDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseQuestionnaireCompletionDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao_Impl
import com.tortelix.bridavik.database.dao.ChallengeDao
import com.tortelix.bridavik.database.dao.DiaryDao
import com.tortelix.bridavik.database.dao.DiaryDao_Impl
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao_Impl
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao_Impl
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao_Impl
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao_Impl
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao_Impl
import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao_Impl
import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao_Impl
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao_Impl
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao_Impl
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao_Impl
import com.tortelix.bridavik.database.dao.SyncOperationStateDao_Impl
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao_Impl
import com.tortelix.bridavik.database.dao.UserDataDao_Impl
import com.tortelix.bridavik.database.dao.YearReasonDao_Impl

import me.ErrorLogger

import material2.ComparatorCombiner

import failure.LazyHolder
import migrations.SchemaMigration

/**
 * Room database implementation. Every DAO is created on first request and then reused through its
 * lazy holder. Table names are listed twice, once for change tracking and once for clearing, and
 * the two lists have to stay identical.
 */
class BridavikDatabase_Impl : BridavikDatabase() {
  /**
   * Builds a fresh UserDataDao_Impl on every call; reuse is up to the caller. It is private, but
   * the companion object can call it because companion code shares the class's private scope.
   */
  private fun _userDataDaoLambda0(impl: BridavikDatabase_Impl): UserDataDao_Impl =
      UserDataDao_Impl(impl)

  /**
   * The number picks which DAO the DatabaseSwitchInvoker builds when the holder is first read. The
   * same numbers also appear with DatabaseSwitchInvokerSecond, so only the pair of invoker class
   * and number identifies a DAO. Within each invoker class the numbers in use are all different,
   * and a new DAO needs an unused one.
   */
  private val _achievementDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 2))

  private val _appInfoDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 14))

  private fun _yearReasonDaoLambda0(impl: BridavikDatabase_Impl): YearReasonDao_Impl =
      YearReasonDao_Impl(impl)

  /**
   * Switches to DatabaseSwitchInvokerSecond, whose number range is separate from
   * DatabaseSwitchInvoker's. Number 2 here and number 2 in the achievement holder above select
   * different DAOs.
   */
  private val _diaryDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 1))

  private val _authUserDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 2))

  private val _dopamineActivityConfigDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 4))

  private val _dopamineCheckinDayDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 6))

  private val _challengeDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 11))

  private val _activityDailyClickDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 22))

  private val _audioCollectionHistoryDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 3))

  private val _dnsBlockedDomainDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 12))

  private val _appNetworkBlockRuleDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 13))

  private val _behaviorOutboxDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 9))

  private val _behaviorRelapseDraftDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 10))

  private val _behaviorRelapseQuestionnaireCompletionDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 12))

  private val _behaviorRelapseStateDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 13))

  private val _behaviorReconciliationStateDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 15))

  private val _behaviorDailyStateDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 16))

  private val _abstinenceLegacyBaselineOutboxDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 17))

  private val _abstinenceAuthorityProjectionDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 18))

  private val _behaviorFactProjectionStateDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 19))

  private val _behaviorEpisodeActionDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 20))

  private val _behaviorCompletionFactDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 21))

  private val _behaviorSosEventDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvoker(this, 29))

  private val _behaviorEpisodeRecommendationCacheDao: LazyHolder =
      ComparatorCombiner.createLazy(DatabaseSwitchInvokerSecond(this, 0))

  /**
   * Returns an empty list, so no automatic migrations exist and the spec map passed in is ignored.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<ErrorLogger, Any>):
      List<SchemaMigration> = mutableListOf()

  /**
   * Observers are notified only for tables named here. A table left out of this list changes
   * silently, and anything watching it never refreshes.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Stays empty because no table is registered with a shadow table.
    val shadowTablesMap = mutableMapOf<String, String>()
    // Stays empty because no view is registered as depending on tables.
    val viewTables = mutableMapOf<String, MutableSet<String>>()
    // Keep these names in the same set as the list in clearAllTables. Room rejects an observer for
    // a table name it was not given here, so a new entity table must be added to both lists.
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
   * Deletes every row of every listed table but keeps the schema. A table missing from this list
   * keeps its data after a clear, while the tables around it are emptied.
   */
  override fun clearAllTables() {
    // The true flag tells Room the schema has foreign keys, so Room handles the constraint checks
    // during the bulk delete. Without it, rows referenced from another table could make the delete
    // fail depending on table order.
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
   * The cast is checked only when the holder is first read. If a holder's number pointed at the
   * wrong DAO, the app would build normally and this accessor would throw a ClassCastException on
   * first use. The same applies to every accessor below.
   */
  public override fun achievementDao(): AchievementDao {
    return _achievementDao.value as AchievementDao
  }

  public override fun appInfoDao(): AppInfoDao {
    return _appInfoDao.value as AppInfoDao
  }

  /**
   * Reads the holder created with DatabaseSwitchInvokerSecond. The cast target has to match what
   * number 1 of that invoker builds, not number 1 of the other invoker.
   */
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

  /**
   * Same single-instance rule as the other accessors. Repeated calls return the object the holder
   * created the first time.
   */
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
    // Backed by number 0 of DatabaseSwitchInvokerSecond, the only holder using 0.
    return _behaviorEpisodeRecommendationCacheDao.value as BehaviorEpisodeRecommendationCacheDao
  }

  // Static entry points through which the lazy initializers build each DAO implementation.
  public companion object {
    /**
     * Each entry takes the database instance explicitly instead of using an outer receiver, so the
     * DAO is bound to the database passed in. Every call forwards to the private builder and so
     * constructs a new DAO object. Caching happens only through the lazy holders, and calling
     * these directly bypasses it.
     */
    @JvmStatic
    public fun syncUploadQueueDaoImpl(impl: BridavikDatabase_Impl): SyncUploadQueueDao_Impl =
        impl._syncUploadQueueDaoLambda0(impl)

    @JvmStatic
    public fun syncOperationStateDaoImpl(impl: BridavikDatabase_Impl): SyncOperationStateDao_Impl =
        impl._syncOperationStateDaoLambda0(impl)

    @JvmStatic
    public fun syncDeviceStateDaoImpl(impl: BridavikDatabase_Impl): SyncDeviceStateDao_Impl =
        impl._syncDeviceStateDaoLambda0(impl)

    @JvmStatic
    public fun recoveryDisplaySnapshotDaoImpl(impl: BridavikDatabase_Impl):
        RecoveryDisplaySnapshotDao_Impl = impl._recoveryDisplaySnapshotDaoLambda0(impl)

    /**
     * The BehaviorOutboxDao accessor above reaches its DAO through number 9 of
     * DatabaseSwitchInvoker. This entry is a separate path, and two instances can exist if both
     * paths are used.
     */
    @JvmStatic
    public fun behaviorOutboxDaoImpl(impl: BridavikDatabase_Impl): BehaviorOutboxDao_Impl =
        impl._behaviorOutboxDaoLambda0(impl)

    @JvmStatic
    public fun behaviorRelapseStateDaoImpl(impl: BridavikDatabase_Impl): BehaviorRelapseStateDao_Impl
        = impl._behaviorRelapseStateDaoLambda0(impl)

    @JvmStatic
    public fun behaviorReconciliationStateDaoImpl(impl: BridavikDatabase_Impl):
        BehaviorReconciliationStateDao_Impl = impl._behaviorReconciliationStateDaoLambda0(impl)

    @JvmStatic
    public fun behaviorDailyStateDaoImpl(impl: BridavikDatabase_Impl): BehaviorDailyStateDao_Impl =
        impl._behaviorDailyStateDaoLambda0(impl)

    @JvmStatic
    public fun behaviorRelapseQuestionnaireCompletionDaoImpl(impl: BridavikDatabase_Impl):
        BehaviorRelapseQuestionnaireCompletionDao_Impl =
        impl._behaviorRelapseQuestionnaireCompletionDaoLambda0(impl)

    @JvmStatic
    public fun behaviorFactProjectionStateDaoImpl(impl: BridavikDatabase_Impl):
        BehaviorFactProjectionStateDao_Impl = impl._behaviorFactProjectionStateDaoLambda0(impl)

    @JvmStatic
    public fun behaviorEpisodeActionDaoImpl(impl: BridavikDatabase_Impl):
        BehaviorEpisodeActionDao_Impl = impl._behaviorEpisodeActionDaoLambda0(impl)

    @JvmStatic
    public fun behaviorSosEventDaoImpl(impl: BridavikDatabase_Impl): BehaviorSosEventDao_Impl =
        impl._behaviorSosEventDaoLambda0(impl)

    @JvmStatic
    public fun proactiveProtectionDaoImpl(impl: BridavikDatabase_Impl): ProactiveProtectionDao_Impl =
        impl._proactiveProtectionDaoLambda0(impl)

    @JvmStatic
    public fun nextDecisionPeriodDaoImpl(impl: BridavikDatabase_Impl): NextDecisionPeriodDao_Impl =
        impl._nextDecisionPeriodDaoLambda0(impl)

    @JvmStatic
    public fun longTermGoalOutboxDaoImpl(impl: BridavikDatabase_Impl): LongTermGoalOutboxDao_Impl =
        impl._longTermGoalOutboxDaoLambda0(impl)

    @JvmStatic
    public fun longTermChangeProjectionDaoImpl(impl: BridavikDatabase_Impl):
        LongTermChangeProjectionDao_Impl = impl._longTermChangeProjectionDaoLambda0(impl)

    @JvmStatic
    public fun diaryDaoImpl(impl: BridavikDatabase_Impl): DiaryDao_Impl =
        impl._diaryDaoLambda0(impl)

    @JvmStatic
    public fun makeupEditQuotaDaoImpl(impl: BridavikDatabase_Impl): MakeupEditQuotaDao_Impl =
        impl._makeupEditQuotaDaoLambda0(impl)

    /**
     * The accessor for this DAO uses DatabaseSwitchInvokerSecond with number 13. This static entry
     * builds a new instance, separate from the one the holder caches.
     */
    @JvmStatic
    public fun appNetworkBlockRuleDaoImpl(impl: BridavikDatabase_Impl): AppNetworkBlockRuleDao_Impl =
        impl._appNetworkBlockRuleDaoLambda0(impl)

    @JvmStatic
    public fun dopamineActivityConfigDaoImpl(impl: BridavikDatabase_Impl):
        DopamineActivityConfigDao_Impl = impl._dopamineActivityConfigDaoLambda0(impl)

    @JvmStatic
    public fun healthValueHistoryDaoImpl(impl: BridavikDatabase_Impl): HealthValueHistoryDao_Impl =
        impl._healthValueHistoryDaoLambda0(impl)

    @JvmStatic
    public fun dnsBlockedDomainDaoImpl(impl: BridavikDatabase_Impl): DnsBlockedDomainDao_Impl =
        impl._dnsBlockedDomainDaoLambda0(impl)

    @JvmStatic
    public fun appInfoDaoImpl(impl: BridavikDatabase_Impl): AppInfoDao_Impl =
        impl._appInfoDaoLambda0(impl)

    /**
     * This entry forwards to _userDataDaoLambda0 above, so each call constructs a new
     * UserDataDao_Impl tied to the given database.
     */
    @JvmStatic
    public fun userDataDaoImpl(impl: BridavikDatabase_Impl): UserDataDao_Impl =
        impl._userDataDaoLambda0(impl)

    /**
     * Builds a new AchievementDao_Impl per call. The cached one comes from the holder created with
     * DatabaseSwitchInvoker and number 2.
     */
    @JvmStatic
    public fun achievementDaoImpl(impl: BridavikDatabase_Impl): AchievementDao_Impl =
        impl._achievementDaoLambda0(impl)
  }
}
