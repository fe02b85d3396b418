/*
 * Builds DopamineReflectionRepository objects for Dagger from a reflection DAO, the sync
 * repository, the dopamine stats repository and a recovery display dirty marker. Its dependency
 * list matches the check-in day factory's except for the DAO type. The providers are held from
 * create() onward and are queried only when get() is called.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DopamineReflectionRepository_Factory implements dagger.internal.Factory {
  // get() resolves this to DopamineReflectionDao; binding any other DAO here fails only at that
  // cast.
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  private DopamineReflectionRepository_Factory(Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  @Override
  public DopamineReflectionRepository get() {
    // Queries the providers in constructor order once per call, so two calls give two distinct
    // repository objects.
    return newInstance((DopamineReflectionDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  public static DopamineReflectionRepository_Factory create(
      Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    return new DopamineReflectionRepository_Factory(daoProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  // get() delegates here; a caller can also use it to construct the repository from dependencies
  // it has already resolved.
  public static DopamineReflectionRepository newInstance(DopamineReflectionDao dao,
      SyncRepository syncRepository, DopamineStatsRepository statsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    return new DopamineReflectionRepository(dao, syncRepository, statsRepository, recoveryDisplayDirtyMarker);
  }
}
