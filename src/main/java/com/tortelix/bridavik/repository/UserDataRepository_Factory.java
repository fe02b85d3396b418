/*
 * Assembles UserDataRepository from seven dependencies spanning a DAO, other repositories, streak
 * and recovery helpers and an upload queue. create captures seven providers in constructor order,
 * and each get() reads all seven, casts them and passes them to newInstance. The factory holds
 * nothing but the providers, so every get() yields a new repository, and any sharing of the
 * dependencies comes from the providers. newInstance builds the same object from resolved
 * dependencies without going through the providers.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.repository.streak.LocalStreakOrigins;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class UserDataRepository_Factory implements dagger.internal.Factory {
  /**
   * The DAO provider comes first, and its position must match the first constructor parameter
   * because get() casts by position.
   */
  private final Provider userDataDaoProvider;

  private final Provider healthValueHistoryRepositoryProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private final Provider localStreakOriginsProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  private final Provider personalStatsUploadQueueProvider;

  /**
   * Private, so instances come only from create, which keeps the provider order tied to this
   * parameter list.
   */
  private UserDataRepository_Factory(Provider userDataDaoProvider,
      Provider healthValueHistoryRepositoryProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider localStreakOriginsProvider,
      Provider recoveryDisplayDirtyMarkerProvider,
      Provider personalStatsUploadQueueProvider) {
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
    // Arguments are evaluated left to right, so the providers are queried in field order, and an
    // exception from one leaves the later providers unread.
    return newInstance((UserDataDao) userDataDaoProvider.get(), (HealthValueHistoryRepository) healthValueHistoryRepositoryProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (LocalStreakOrigins) localStreakOriginsProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get(), (PersonalStatsUploadQueue) personalStatsUploadQueueProvider.get());
  }

  /**
   * All seven parameters share the type Provider, so a wrong order still compiles. It only surfaces as
   * a ClassCastException when get() runs, so the order must follow the constructor.
   */
  public static UserDataRepository_Factory create(Provider userDataDaoProvider,
      Provider healthValueHistoryRepositoryProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider localStreakOriginsProvider,
      Provider recoveryDisplayDirtyMarkerProvider,
      Provider personalStatsUploadQueueProvider) {
    return new UserDataRepository_Factory(userDataDaoProvider, healthValueHistoryRepositoryProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, localStreakOriginsProvider, recoveryDisplayDirtyMarkerProvider, personalStatsUploadQueueProvider);
  }

  /**
   * get() fills these parameters in field order, so a new dependency needs a field, a constructor
   * parameter, a create parameter and a cast in get(), each at the matching position.
   */
  public static UserDataRepository newInstance(UserDataDao userDataDao,
      HealthValueHistoryRepository healthValueHistoryRepository, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository, LocalStreakOrigins localStreakOrigins,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker,
      PersonalStatsUploadQueue personalStatsUploadQueue) {
    return new UserDataRepository(userDataDao, healthValueHistoryRepository, syncRepository, dopamineStatsRepository, localStreakOrigins, recoveryDisplayDirtyMarker, personalStatsUploadQueue);
  }
}
