/*
 * Supplies DopamineStatsRepository instances for Dagger, giving the constructor the database, six
 * DAOs and the custom check-in repository. The DAOs cover reflection, check-in day, early rise
 * check-in, user data, stats snapshot and porn year stats. create() records the eight providers in
 * final fields. Every get() resolves all eight and passes them to newInstance(), which calls the
 * constructor with the same order.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao;
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;
import com.tortelix.bridavik.database.dao.UserDataDao;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DopamineStatsRepository_Factory implements dagger.internal.Factory {
  // The database provider sits alongside the individual DAO providers, so the repository receives
  // both the database object and the separate DAOs.
  private final Provider dbProvider;

  private final Provider reflectionDaoProvider;

  private final Provider checkinDayDaoProvider;

  private final Provider earlyRiseCheckinDaoProvider;

  // get() casts this provider's value to UserDataDao.
  private final Provider userDataDaoProvider;

  private final Provider snapshotDaoProvider;

  private final Provider pornYearStatsDaoProvider;

  // This is the only input that is neither a DAO nor the database; get() casts it to
  // CustomCheckinRepository.
  private final Provider customCheckinRepositoryProvider;

  // The constructor is private, so create() is the only entry point; this parameter list sets the
  // order used by create(), the fields and get().
  private DopamineStatsRepository_Factory(Provider dbProvider,
      Provider reflectionDaoProvider,
      Provider checkinDayDaoProvider,
      Provider earlyRiseCheckinDaoProvider,
      Provider userDataDaoProvider,
      Provider snapshotDaoProvider,
      Provider pornYearStatsDaoProvider,
      Provider customCheckinRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.reflectionDaoProvider = reflectionDaoProvider;
    this.checkinDayDaoProvider = checkinDayDaoProvider;
    this.earlyRiseCheckinDaoProvider = earlyRiseCheckinDaoProvider;
    this.userDataDaoProvider = userDataDaoProvider;
    this.snapshotDaoProvider = snapshotDaoProvider;
    this.pornYearStatsDaoProvider = pornYearStatsDaoProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  @Override
  public DopamineStatsRepository get() {
    // Eight positional casts. The order in create() must match the constructor exactly; because
    // all fields are raw Provider, a mix-up compiles and only fails here.
    return newInstance((BridavikDatabase) dbProvider.get(), (DopamineReflectionDao) reflectionDaoProvider.get(), (DopamineCheckinDayDao) checkinDayDaoProvider.get(), (EarlyRiseCheckinDao) earlyRiseCheckinDaoProvider.get(), (UserDataDao) userDataDaoProvider.get(), (DopamineStatsSnapshotDao) snapshotDaoProvider.get(), (DopaminePornYearStatsDao) pornYearStatsDaoProvider.get(), (CustomCheckinRepository) customCheckinRepositoryProvider.get());
  }

  // Returns a new factory on each call; the providers are not queried until get() runs, so
  // create() constructs no dependencies.
  public static DopamineStatsRepository_Factory create(Provider dbProvider,
      Provider reflectionDaoProvider,
      Provider checkinDayDaoProvider,
      Provider earlyRiseCheckinDaoProvider,
      Provider userDataDaoProvider,
      Provider snapshotDaoProvider,
      Provider pornYearStatsDaoProvider,
      Provider customCheckinRepositoryProvider) {
    return new DopamineStatsRepository_Factory(dbProvider, reflectionDaoProvider, checkinDayDaoProvider, earlyRiseCheckinDaoProvider, userDataDaoProvider, snapshotDaoProvider, pornYearStatsDaoProvider, customCheckinRepositoryProvider);
  }

  // This is the typed path to the constructor, and get() delegates to it; a caller holding all
  // eight dependencies can build a repository without providers.
  public static DopamineStatsRepository newInstance(BridavikDatabase db,
      DopamineReflectionDao reflectionDao, DopamineCheckinDayDao checkinDayDao,
      EarlyRiseCheckinDao earlyRiseCheckinDao, UserDataDao userDataDao,
      DopamineStatsSnapshotDao snapshotDao, DopaminePornYearStatsDao pornYearStatsDao,
      CustomCheckinRepository customCheckinRepository) {
    return new DopamineStatsRepository(db, reflectionDao, checkinDayDao, earlyRiseCheckinDao, userDataDao, snapshotDao, pornYearStatsDao, customCheckinRepository);
  }
}
