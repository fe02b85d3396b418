package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.HealthValueHistoryRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.repository.streak.LocalStreakOrigins;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.d_2;

/**
 * Combines seven providers into one UserDataRepository. One of them yields a SyncRepository, so
 * each get() also resolves the whole sync chain, including database, preferences, API service,
 * scheduler and executor, unless that provider caches.
 */
public final class DatabaseModule_ProvideUserDataRepositoryFactory implements d_2 {
  private final d_2 userDataDaoProvider;

  private final d_2 healthValueHistoryRepositoryProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 dopamineStatsRepositoryProvider;

  private final d_2 localStreakOriginsProvider;

  private final d_2 recoveryDisplayDirtyMarkerProvider;

  private final d_2 personalStatsUploadQueueProvider;

  /**
   * Private, so create() is the only way in. Field order matches the parameter order that get()
   * depends on.
   */
  private DatabaseModule_ProvideUserDataRepositoryFactory(d_2 userDataDaoProvider,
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
    // Arguments are evaluated left to right. The UserDataDao and HealthValueHistoryRepository are
    // obtained before the SyncRepository, and the upload queue comes last. A provider supplied to
    // create() in the wrong position compiles but throws ClassCastException here.
    return provideUserDataRepository((UserDataDao) userDataDaoProvider.get(), (HealthValueHistoryRepository) healthValueHistoryRepositoryProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (LocalStreakOrigins) localStreakOriginsProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get(), (PersonalStatsUploadQueue) personalStatsUploadQueueProvider.get());
  }

  public static DatabaseModule_ProvideUserDataRepositoryFactory create(
      d_2 userDataDaoProvider,
      d_2 healthValueHistoryRepositoryProvider,
      d_2 syncRepositoryProvider,
      d_2 dopamineStatsRepositoryProvider,
      d_2 localStreakOriginsProvider,
      d_2 recoveryDisplayDirtyMarkerProvider,
      d_2 personalStatsUploadQueueProvider) {
    return new DatabaseModule_ProvideUserDataRepositoryFactory(userDataDaoProvider, healthValueHistoryRepositoryProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, localStreakOriginsProvider, recoveryDisplayDirtyMarkerProvider, personalStatsUploadQueueProvider);
  }

  /**
   * Static, so callers that already hold all seven dependencies can build the repository without
   * providers.
   */
  public static UserDataRepository provideUserDataRepository(UserDataDao userDataDao,
      HealthValueHistoryRepository healthValueHistoryRepository, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository, LocalStreakOrigins localStreakOrigins,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker,
      PersonalStatsUploadQueue personalStatsUploadQueue) {
    UserDataRepository repository = DatabaseModule.INSTANCE.provideUserDataRepository(userDataDao, healthValueHistoryRepository, syncRepository, dopamineStatsRepository, localStreakOrigins, recoveryDisplayDirtyMarker, personalStatsUploadQueue);
    a.a_2.f(repository);
    return repository;
  }
}
