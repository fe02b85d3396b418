package com.tortelix.bridavik.database

import androidx.room.migration.AutoMigrationSpec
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

// Holds the lazily created DAO instances and their accessor functions, plus the map of
// required type converter classes.
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class BridavikDatabase_Impl : BridavikDatabase() {
  /**
   * Each DAO is built on first use through a synchronized lazy, so concurrent callers share one
   * instance and never construct a second one. The DAO is given this database, so it stays bound
   * to this instance and is not shared across separately built databases.
   */
  private val _userDataDao: Lazy<UserDataDao> = lazy {
    UserDataDao_Impl(this)
  }

  private val _yearReasonDao: Lazy<YearReasonDao> = lazy {
    YearReasonDao_Impl(this)
  }

  private val _dopamineReflectionDao: Lazy<DopamineReflectionDao> = lazy {
    DopamineReflectionDao_Impl(this)
  }

  private val _makeupEditQuotaDao: Lazy<MakeupEditQuotaDao> = lazy {
    MakeupEditQuotaDao_Impl(this)
  }

  private val _healthValueHistoryDao: Lazy<HealthValueHistoryDao> = lazy {
    HealthValueHistoryDao_Impl(this)
  }

  private val _earlyRiseCheckinDao: Lazy<EarlyRiseCheckinDao> = lazy {
    EarlyRiseCheckinDao_Impl(this)
  }

  private val _dopamineStatsSnapshotDao: Lazy<DopamineStatsSnapshotDao> = lazy {
    DopamineStatsSnapshotDao_Impl(this)
  }

  private val _dopaminePornYearStatsDao: Lazy<DopaminePornYearStatsDao> = lazy {
    DopaminePornYearStatsDao_Impl(this)
  }

  private val _syncUploadQueueDao: Lazy<SyncUploadQueueDao> = lazy {
    SyncUploadQueueDao_Impl(this)
  }

  private val _syncDeviceStateDao: Lazy<SyncDeviceStateDao> = lazy {
    SyncDeviceStateDao_Impl(this)
  }

  private val _syncUserStateDao: Lazy<SyncUserStateDao> = lazy {
    SyncUserStateDao_Impl(this)
  }

  private val _syncOperationStateDao: Lazy<SyncOperationStateDao> = lazy {
    SyncOperationStateDao_Impl(this)
  }

  private val _syncPrefEntryDao: Lazy<SyncPrefEntryDao> = lazy {
    SyncPrefEntryDao_Impl(this)
  }

  private val _recoveryProgressSnapshotDao: Lazy<RecoveryProgressSnapshotDao> = lazy {
    RecoveryProgressSnapshotDao_Impl(this)
  }

  private val _recoveryDisplaySnapshotDao: Lazy<RecoveryDisplaySnapshotDao> = lazy {
    RecoveryDisplaySnapshotDao_Impl(this)
  }

  private val _nextDecisionPeriodDao: Lazy<NextDecisionPeriodDao> = lazy {
    NextDecisionPeriodDao_Impl(this)
  }

  private val _proactiveProtectionDao: Lazy<ProactiveProtectionDao> = lazy {
    ProactiveProtectionDao_Impl(this)
  }

  private val _longTermReviewDao: Lazy<LongTermReviewDao> = lazy {
    LongTermReviewDao_Impl(this)
  }

  private val _longTermGoalOutboxDao: Lazy<LongTermGoalOutboxDao> = lazy {
    LongTermGoalOutboxDao_Impl(this)
  }

  private val _longTermChangeProjectionDao: Lazy<LongTermChangeProjectionDao> = lazy {
    LongTermChangeProjectionDao_Impl(this)
  }

  /**
   * Only the first call constructs the DAO, and every later call returns that same object. A DAO
   * that is never requested is never created.
   */
  public override fun userDataDao(): UserDataDao = _userDataDao.value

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
   * Room reads this map when the database is set up. Each converter class in a value list must
   * then have an instance supplied through the builder, or setup fails instead of failing later
   * inside a query. Each call builds a new map, so callers can't change what later calls return.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      LinkedHashMap<KClass<*>, List<KClass<*>>>().apply {
    // Keys are DAO interfaces, not the implementation classes. Each value comes from that
    // implementation's own list, so an empty list means the DAO needs no supplied converter. A
    // second put under the same key would silently replace the first list and drop its converters
    // from the check.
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
    // This map covers more DAO interfaces than the lazy fields and accessors above. Having no
    // accessor here does not mean a DAO can be left out of the converter check.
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
   * An empty set means no auto-migration spec instances have to be passed to the builder for this
   * database. A fresh set is returned on every call.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      LinkedHashSet<KClass<out AutoMigrationSpec>>()
}
