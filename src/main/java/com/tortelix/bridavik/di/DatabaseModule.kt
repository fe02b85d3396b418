/*
 * Wires the app's main Room database, its DAOs, the repositories built on them and the sync layer
 * into Hilt's application-wide graph. provideBridavikDatabase creates the single BridavikDatabase.
 * Each DAO provider asks that database for one DAO, and each repository provider combines those
 * DAOs with shared collaborators such as SyncRepository, DopamineStatsRepository and
 * RecoveryDisplayDirtyMarker. SyncRepository is itself built from the database,
 * CommitmentPreferences, the sync API service, a WorkManager-backed scheduler and a push batch
 * executor. Providers marked @Singleton are created once and cached for the process; unmarked ones
 * are built again for every injection. Dagger resolves the graph by type when it compiles, so the
 * order of providers in this object does not matter.
 */
package com.tortelix.bridavik.di

import android.content.Context

import com.tortelix.bridavik.analytics.AnalyticsRecorder
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.AchievementDao
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao
import com.tortelix.bridavik.database.dao.AppInfoDao
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao
import com.tortelix.bridavik.database.dao.ChallengeDao
import com.tortelix.bridavik.database.dao.DiaryDao
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.dao.DopamineReflectionDao
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao
import com.tortelix.bridavik.database.dao.UserDataDao
import com.tortelix.bridavik.database.dao.YearReasonDao
import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.repository.AchievementRepository
import com.tortelix.bridavik.repository.ActivityDailyClickRepository
import com.tortelix.bridavik.repository.AppInfoRepository
import com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.DiaryRepository
import com.tortelix.bridavik.repository.DnsBlockedDomainRepository
import com.tortelix.bridavik.repository.DopamineActivityConfigRepository
import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository
import com.tortelix.bridavik.repository.HealthValueHistoryRepository
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.YearReasonRepository
import com.tortelix.bridavik.repository.behavior.BehaviorClock
import com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.repository.streak.LocalStreakOrigins
import com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.sync.repository.SyncRepositoryImpl
import com.tortelix.bridavik.sync.repository.SyncWorkScheduler
import com.tortelix.bridavik.sync.repository.WorkManagerSyncWorkScheduler
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences
import com.tortelix.bridavik.widget.data.WidgetBroadcaster

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * 数据库和Repository Hilt模块
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    // DAO 提供
    @Provides
    fun provideUserDataDao(database: BridavikDatabase) = database.userDataDao()

    /**
     * DAO providers without a scope call the database's accessor again on each injection. They
     * still share the single BridavikDatabase from provideBridavikDatabase.
     */
    @Provides
    fun provideDiaryDao(database: BridavikDatabase) = database.diaryDao()

    /**
     * Unscoped like most DAO providers here, so each injection calls achievementDao() on the
     * shared database again.
     */
    @Provides
    fun provideAchievementDao(database: BridavikDatabase) = database.achievementDao()

    @Provides
    fun provideDopamineCheckinDayDao(database: BridavikDatabase) = database.dopamineCheckinDayDao()

    @Provides
    fun provideDopamineReflectionDao(database: BridavikDatabase) = database.dopamineReflectionDao()

    @Provides
    fun provideChallengeDao(database: BridavikDatabase) = database.challengeDao()

    @Provides
    fun provideYearReasonDao(database: BridavikDatabase) = database.yearReasonDao()

    @Provides
    fun provideHealthValueHistoryDao(database: BridavikDatabase) = database.healthValueHistoryDao()

    /**
     * The sync DAO providers (device state, operation state, user state, upload queue, pref
     * entries) are all unscoped. Consumers that need the same DAO object across calls must hold
     * the reference themselves.
     */
    @Provides
    fun provideSyncDeviceStateDao(database: BridavikDatabase) = database.syncDeviceStateDao()

    @Provides
    fun provideSyncOperationStateDao(database: BridavikDatabase) = database.syncOperationStateDao()

    @Provides
    @Singleton
    fun provideSyncOperationStateStore(dao: com.tortelix.bridavik.database.dao.SyncOperationStateDao): com.tortelix.bridavik.sync.operation.SyncOperationStateStore {
        return com.tortelix.bridavik.sync.operation.RoomSyncOperationStateStore(dao)
    }

    @Provides
    fun provideSyncUserStateDao(database: BridavikDatabase) = database.syncUserStateDao()

    @Provides
    fun provideSyncUploadQueueDao(database: BridavikDatabase) = database.syncUploadQueueDao()

    @Provides
    fun provideSyncPrefEntryDao(database: BridavikDatabase) = database.syncPrefEntryDao()

    @Provides
    fun provideAuthUserDao(database: BridavikDatabase) = database.authUserDao()

    @Provides
    fun provideDopamineStatsSnapshotDao(database: BridavikDatabase) = database.dopamineStatsSnapshotDao()

    @Provides
    fun provideDopaminePornYearStatsDao(database: BridavikDatabase) = database.dopaminePornYearStatsDao()

    @Provides
    fun provideProactiveProtectionDao(database: BridavikDatabase) = database.proactiveProtectionDao()

    @Provides
    fun provideNextDecisionPeriodDao(database: BridavikDatabase) = database.nextDecisionPeriodDao()

    @Provides
    fun provideMakeupEditQuotaDao(database: BridavikDatabase) = database.makeupEditQuotaDao()

    @Provides
    fun provideBehaviorEpisodeRecommendationCacheDao(database: BridavikDatabase) =
        database.behaviorEpisodeRecommendationCacheDao()

    @Provides
    fun provideLongTermReviewDao(database: BridavikDatabase) = database.longTermReviewDao()

    @Provides
    fun provideLongTermChangeProjectionDao(database: BridavikDatabase) =
        database.longTermChangeProjectionDao()

    @Provides
    @Singleton
    fun provideLongTermGoalOutboxDao(database: BridavikDatabase) =
        database.longTermGoalOutboxDao()

    /**
     * Singleton, so all callers share one UserDataRepository. Dagger must first build
     * HealthValueHistoryRepository, SyncRepository, DopamineStatsRepository and the streak,
     * dirty-marker and upload-queue collaborators. A dependency path leading back to
     * UserDataRepository would fail the build.
     */
    @Provides
    @Singleton
    fun provideUserDataRepository(
        userDataDao: UserDataDao,
        healthValueHistoryRepository: HealthValueHistoryRepository,
        syncRepository: SyncRepository,
        dopamineStatsRepository: DopamineStatsRepository,
        localStreakOrigins: LocalStreakOrigins,
        recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker,
        personalStatsUploadQueue: PersonalStatsUploadQueue
    ): UserDataRepository {
        return UserDataRepository(
            userDataDao = userDataDao,
            healthValueHistoryRepository = healthValueHistoryRepository,
            syncRepository = syncRepository,
            dopamineStatsRepository = dopamineStatsRepository,
            localStreakOrigins = localStreakOrigins,
            recoveryDisplayDirtyMarker = recoveryDisplayDirtyMarker,
            personalStatsUploadQueue = personalStatsUploadQueue
        )
    }

    /**
     * Not scoped, so each injection site gets its own DiaryRepository, and anything held in its
     * fields is not shared between them. It receives the whole database alongside diaryDao, and
     * BehaviorClock is passed in under the parameter name clock.
     */
    @Provides
    fun provideDiaryRepository(
        diaryDao: DiaryDao,
        database: BridavikDatabase,
        syncRepository: SyncRepository,
        completionOwner: ReflectionDiaryCompletionOwner,
        behaviorClock: BehaviorClock,
        recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker
    ): DiaryRepository {
        return DiaryRepository(
            diaryDao = diaryDao,
            database = database,
            syncRepository = syncRepository,
            completionOwner = completionOwner,
            clock = behaviorClock,
            recoveryDisplayDirtyMarker = recoveryDisplayDirtyMarker
        )
    }

    /**
     * Also unscoped. A new AchievementRepository is built per injection over the shared DAO and
     * AppPreferences.
     */
    @Provides
    fun provideAchievementRepository(
        achievementDao: AchievementDao,
        appPreferences: AppPreferences
    ): AchievementRepository {
        return AchievementRepository(
            achievementDao = achievementDao,
            appPreferences = appPreferences
        )
    }

    /**
     * Dagger matches parameters by type, so their names here change nothing in the graph.
     */
    @Provides
    @Singleton
    fun provideChallengeRepository(
        dao: ChallengeDao,
        dopamineCheckinDayDao: DopamineCheckinDayDao,
        dopamineReflectionDao: DopamineReflectionDao,
        userDataDao: UserDataDao,
        syncRepository: SyncRepository,
        widgetBroadcaster: WidgetBroadcaster,
        customCheckinRepository: CustomCheckinRepository
    ): ChallengeRepository {
        // ChallengeRepository is handed the check-in day, reflection and user data DAOs directly,
        // not the repositories built for those tables elsewhere in this module. It also gets
        // WidgetBroadcaster and CustomCheckinRepository.
        return ChallengeRepository(
            dao = dao,
            dopamineCheckinDayDao = dopamineCheckinDayDao,
            dopamineReflectionDao = dopamineReflectionDao,
            userDataDao = userDataDao,
            syncRepository = syncRepository,
            widgetBroadcaster = widgetBroadcaster,
            customCheckinRepository = customCheckinRepository
        )
    }

    /**
     * The check-in day, reflection and early-rise repositories share the same shape: their own DAO
     * plus the singleton SyncRepository, DopamineStatsRepository and RecoveryDisplayDirtyMarker.
     * All three therefore report into the same stats and dirty-marker instances.
     */
    @Provides
    @Singleton
    fun provideDopamineCheckinDayRepository(
        dao: DopamineCheckinDayDao,
        syncRepository: SyncRepository,
        dopamineStatsRepository: DopamineStatsRepository,
        recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker
    ): DopamineCheckinDayRepository {
        return DopamineCheckinDayRepository(
            dao = dao,
            syncRepository = syncRepository,
            dopamineStatsRepository = dopamineStatsRepository,
            recoveryDisplayDirtyMarker = recoveryDisplayDirtyMarker
        )
    }

    @Provides
    @Singleton
    fun provideDopamineReflectionRepository(
        dao: DopamineReflectionDao,
        syncRepository: SyncRepository,
        dopamineStatsRepository: DopamineStatsRepository,
        recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker
    ): DopamineReflectionRepository {
        return DopamineReflectionRepository(
            dao = dao,
            syncRepository = syncRepository,
            dopamineStatsRepository = dopamineStatsRepository,
            recoveryDisplayDirtyMarker = recoveryDisplayDirtyMarker
        )
    }

    /**
     * Its DAO provider is declared below. That placement is fine, because Dagger ignores
     * declaration order.
     */
    @Provides
    @Singleton
    fun provideEarlyRiseCheckinRepository(
        dao: EarlyRiseCheckinDao,
        syncRepository: SyncRepository,
        dopamineStatsRepository: DopamineStatsRepository,
        recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker
    ): EarlyRiseCheckinRepository {
        return EarlyRiseCheckinRepository(
            dao = dao,
            syncRepository = syncRepository,
            dopamineStatsRepository = dopamineStatsRepository,
            recoveryDisplayDirtyMarker = recoveryDisplayDirtyMarker
        )
    }

    @Provides
    fun provideEarlyRiseCheckinDao(database: BridavikDatabase) = database.earlyRiseCheckinDao()

    /**
     * Singleton, so the instance UserDataRepository receives is the same one injected anywhere
     * else.
     */
    @Provides
    @Singleton
    fun provideHealthValueHistoryRepository(
        healthValueHistoryDao: HealthValueHistoryDao
    ): HealthValueHistoryRepository {
        return HealthValueHistoryRepository(healthValueHistoryDao)
    }

    /**
     * Unscoped. It takes its two dependencies positionally, so the argument order must match the
     * YearReasonRepository constructor.
     */
    @Provides
    fun provideYearReasonRepository(
        dao: YearReasonDao,
        syncRepository: SyncRepository
    ): YearReasonRepository {
        return YearReasonRepository(dao, syncRepository)
    }

    @Provides
    fun provideAppInfoDao(database: BridavikDatabase) = database.appInfoDao()

    /**
     * Unscoped, so a new AppInfoRepository is built per injection over the shared database's DAO.
     */
    @Provides
    fun provideAppInfoRepository(
        appInfoDao: AppInfoDao
    ): AppInfoRepository {
        return AppInfoRepository(appInfoDao)
    }

    // Activity DAO & Repository
    @Provides
    fun provideActivityConfigDao(database: BridavikDatabase) = database.dopamineActivityConfigDao()

    /**
     * The method name omits "Dopamine", but Dagger binds by the return type, so this is what any
     * DopamineActivityConfigRepository request receives. The arguments are positional and must
     * follow the constructor's order.
     */
    @Provides
    @Singleton
    fun provideActivityConfigRepository(
        dao: DopamineActivityConfigDao,
        syncRepository: SyncRepository,
        dopamineStatsRepository: DopamineStatsRepository
    ): DopamineActivityConfigRepository {
        return DopamineActivityConfigRepository(dao, syncRepository, dopamineStatsRepository)
    }

    // SyncRepository
    @Provides
    @Singleton
    fun provideSyncRepository(
        database: BridavikDatabase,
        commitmentPreferences: CommitmentPreferences,
        syncApiService: SyncApiService,
        workScheduler: SyncWorkScheduler,
        pushBatchExecutor: SyncPushBatchExecutor
    ): SyncRepository {
        // Consumers see only the SyncRepository interface. The implementation gets the whole
        // database rather than individual DAOs. Its five arguments are passed positionally, so a
        // reordered constructor with matching types would compile but wire the wrong values.
        return SyncRepositoryImpl(database, commitmentPreferences, syncApiService, workScheduler, pushBatchExecutor)
    }

    // WorkManager 调度器
    @Provides
    @Singleton
    fun provideSyncWorkScheduler(@ApplicationContext context: Context): SyncWorkScheduler {
        // Binds the scheduler interface to the WorkManager implementation using the application
        // context, which outlives any Activity.
        return WorkManagerSyncWorkScheduler(context)
    }

    // CommitmentPreferences
    @Provides
    @Singleton
    fun provideCommitmentPreferences(@ApplicationContext context: Context): CommitmentPreferences {
        // Hilt caches whatever getInstance returns the first time, so every injected
        // CommitmentPreferences in the graph is that one object.
        return CommitmentPreferences.getInstance(context)
    }

    // ActivityDailyClick
    @Provides
    fun provideActivityDailyClickDao(database: BridavikDatabase) = database.activityDailyClickDao()

    /**
     * Singleton, so all callers share one ActivityDailyClickRepository over the same DAO.
     */
    @Provides
    @Singleton
    fun provideActivityDailyClickRepository(
        dao: ActivityDailyClickDao
    ): ActivityDailyClickRepository {
        return ActivityDailyClickRepository(dao)
    }

    // ⭐ DNS 拦截相关 Provider
    
    @Provides
    fun provideDnsBlockedDomainDao(database: BridavikDatabase) = database.dnsBlockedDomainDao()
    
    /**
     * Unscoped. The singleton AppNetworkBlockRuleRepository below keeps the first instance it
     * receives.
     */
    @Provides
    fun provideAppNetworkBlockRuleDao(database: BridavikDatabase) = database.appNetworkBlockRuleDao()
    
    @Provides
    @Singleton
    fun provideDnsBlockedDomainRepository(
        dao: DnsBlockedDomainDao,
        analytics: AnalyticsRecorder
    ): DnsBlockedDomainRepository {
        // Besides its DAO, this repository needs an AnalyticsRecorder, which must have a binding
        // in the SingletonComponent graph or the build fails.
        return DnsBlockedDomainRepository(dao, analytics)
    }

    @Provides
    @Singleton
    fun provideAppNetworkBlockRuleRepository(
        dao: AppNetworkBlockRuleDao
    ): AppNetworkBlockRuleRepository {
        // Singleton wrapper over the per-app network block rule DAO.
        return AppNetworkBlockRuleRepository(dao)
    }

    /**
     * Unscoped like most DAO providers; the singleton repository below holds the first instance it
     * receives.
     */
    @Provides
    fun provideAudioCollectionHistoryDao(database: BridavikDatabase) =
        database.audioCollectionHistoryDao()

    @Provides
    @Singleton
    fun provideAudioCollectionHistoryRepository(
        dao: AudioCollectionHistoryDao
    ): AudioCollectionHistoryRepository {
        // Created once and shared. It takes only the DAO, so it has no link to sync or stats.
        return AudioCollectionHistoryRepository(dao)
    }

    // ⭐ 数据库实例
    @Provides
    @Singleton
    fun provideBridavikDatabase(@ApplicationContext context: Context): BridavikDatabase {
        // Singleton-scoped, so every DAO provider in this module draws from this one
        // BridavikDatabase instance. It is built from the application context, which lives as long
        // as the process rather than any Activity.
        return BridavikDatabase.getDatabase(context)
    }
}
