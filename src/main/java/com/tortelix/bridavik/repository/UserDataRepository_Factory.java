package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.repository.streak.LocalStreakOrigins;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.d_2;

/**
 * Every get() resolves all seven providers and builds a new UserDataRepository.
 */
public final class UserDataRepository_Factory implements d_2 {
  private final d_2 userDataDaoProvider;

  private final d_2 healthValueHistoryRepositoryProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 dopamineStatsRepositoryProvider;

  private final d_2 localStreakOriginsProvider;

  private final d_2 recoveryDisplayDirtyMarkerProvider;

  private final d_2 personalStatsUploadQueueProvider;

  private UserDataRepository_Factory(d_2 userDataDaoProvider,
      d_2 healthValueHistoryRepositoryProvider,
      d_2 syncRepositoryProvider,
      d_2 dopamineStatsRepositoryProvider,
      d_2 localStreakOriginsProvider,
      d_2 recoveryDisplayDirtyMarkerProvider,
      d_2 personalStatsUploadQueueProvider) {
    this.userDataDaoProvider = userDataDaoProvider;
    this.healthValueHistoryRepositoryProvider = healthValueHistoryRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.localStreakOriginsProvider = localStreakOriginsProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
    this.personalStatsUploadQueueProvider = personalStatsUploadQueueProvider;
  }

  @Override
  public UserDataRepository get() {
    // Providers are called left to right: DAO, health history, sync, dopamine stats, streak
    // origins, dirty marker, upload queue. A provider that throws stops the remaining ones from
    // being resolved.
    return newInstance((UserDataDao) userDataDaoProvider.get(), (HealthValueHistoryRepository) healthValueHistoryRepositoryProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (LocalStreakOrigins) localStreakOriginsProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get(), (PersonalStatsUploadQueue) personalStatsUploadQueueProvider.get());
  }

  /**
   * All seven parameters share the type d_2, so a wrong order still compiles. It only surfaces as
   * a ClassCastException when get() runs, so the order must follow the constructor.
   */
  public static UserDataRepository_Factory create(d_2 userDataDaoProvider,
      d_2 healthValueHistoryRepositoryProvider,
      d_2 syncRepositoryProvider,
      d_2 dopamineStatsRepositoryProvider,
      d_2 localStreakOriginsProvider,
      d_2 recoveryDisplayDirtyMarkerProvider,
      d_2 personalStatsUploadQueueProvider) {
    return new UserDataRepository_Factory(userDataDaoProvider, healthValueHistoryRepositoryProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, localStreakOriginsProvider, recoveryDisplayDirtyMarkerProvider, personalStatsUploadQueueProvider);
  }

  public static UserDataRepository newInstance(UserDataDao userDataDao,
      HealthValueHistoryRepository healthValueHistoryRepository, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository, LocalStreakOrigins localStreakOrigins,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker,
      PersonalStatsUploadQueue personalStatsUploadQueue) {
    return new UserDataRepository(userDataDao, healthValueHistoryRepository, syncRepository, dopamineStatsRepository, localStreakOrigins, recoveryDisplayDirtyMarker, personalStatsUploadQueue);
  }
}
