/*
 * Builds a UserDataRepository from seven collaborators, among them a UserDataDao and a
 * SyncRepository, each held behind its own provider. get() resolves all seven, casts them, and
 * passes them to the static provideUserDataRepository, which delegates to DatabaseModule.INSTANCE
 * and refuses a null result. Nothing is cached, so each get() repeats the whole resolution.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.HealthValueHistoryRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.repository.streak.LocalStreakOrigins;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideUserDataRepositoryFactory implements dagger.internal.Factory {
  /**
   * Supplies the DAO itself, not a BridavikDatabase, so this factory never touches the database
   * directly.
   */
  private final Provider userDataDaoProvider;

  private final Provider healthValueHistoryRepositoryProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private final Provider localStreakOriginsProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  private final Provider personalStatsUploadQueueProvider;

  /**
   * Only stores the seven providers; no dependency is fetched until get().
   */
  private DatabaseModule_ProvideUserDataRepositoryFactory(Provider userDataDaoProvider,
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
    // Arguments are evaluated left to right, so the providers are called in parameter order, from
    // userDataDaoProvider through personalStatsUploadQueueProvider; if one throws, the later ones
    // are never called and no repository is built. Each raw-Provider result is cast, and a
    // mismatched type fails with ClassCastException.
    return provideUserDataRepository((UserDataDao) userDataDaoProvider.get(), (HealthValueHistoryRepository) healthValueHistoryRepositoryProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (LocalStreakOrigins) localStreakOriginsProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get(), (PersonalStatsUploadQueue) personalStatsUploadQueueProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and provideUserDataRepository; two
   * swapped providers would still compile, because every parameter is a raw Provider, and fail
   * only when get() casts.
   */
  public static DatabaseModule_ProvideUserDataRepositoryFactory create(
      Provider userDataDaoProvider,
      Provider healthValueHistoryRepositoryProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider localStreakOriginsProvider,
      Provider recoveryDisplayDirtyMarkerProvider,
      Provider personalStatsUploadQueueProvider) {
    return new DatabaseModule_ProvideUserDataRepositoryFactory(userDataDaoProvider, healthValueHistoryRepositoryProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, localStreakOriginsProvider, recoveryDisplayDirtyMarkerProvider, personalStatsUploadQueueProvider);
  }

  /**
   * Static, so code that already holds all seven objects can build the repository without
   * providers.
   */
  public static UserDataRepository provideUserDataRepository(UserDataDao userDataDao,
      HealthValueHistoryRepository healthValueHistoryRepository, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository, LocalStreakOrigins localStreakOrigins,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker,
      PersonalStatsUploadQueue personalStatsUploadQueue) {
    UserDataRepository repository = DatabaseModule.INSTANCE.provideUserDataRepository(userDataDao, healthValueHistoryRepository, syncRepository, dopamineStatsRepository, localStreakOrigins, recoveryDisplayDirtyMarker, personalStatsUploadQueue);
    // NullPointerException if the module returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
