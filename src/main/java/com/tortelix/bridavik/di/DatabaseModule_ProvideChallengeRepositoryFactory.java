/*
 * Assembles a ChallengeRepository from seven dependencies: the ChallengeDao, DopamineCheckinDayDao
 * and DopamineReflectionDao, a UserDataDao, a SyncRepository, a WidgetBroadcaster and a
 * CustomCheckinRepository. Each dependency has its own provider. get() calls all seven providers,
 * casts the results and passes them to DatabaseModule.INSTANCE, which builds the repository. The
 * factory keeps only the providers, so every get() requests fresh values and calls the module
 * again. A null result is rejected.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.ChallengeDao;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.widget.data.WidgetBroadcaster;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideChallengeRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider dopamineCheckinDayDaoProvider;

  private final Provider dopamineReflectionDaoProvider;

  private final Provider userDataDaoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider widgetBroadcasterProvider;

  private final Provider customCheckinRepositoryProvider;

  /**
   * create() forwards its arguments in this same order. All seven are raw Providers, so swapping
   * two would compile and would only show up later as a ClassCastException in get().
   */
  private DatabaseModule_ProvideChallengeRepositoryFactory(Provider daoProvider,
      Provider dopamineCheckinDayDaoProvider, Provider dopamineReflectionDaoProvider,
      Provider userDataDaoProvider, Provider syncRepositoryProvider,
      Provider widgetBroadcasterProvider, Provider customCheckinRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.dopamineCheckinDayDaoProvider = dopamineCheckinDayDaoProvider;
    this.dopamineReflectionDaoProvider = dopamineReflectionDaoProvider;
    this.userDataDaoProvider = userDataDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.widgetBroadcasterProvider = widgetBroadcasterProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  public static DatabaseModule_ProvideChallengeRepositoryFactory create(Provider daoProvider,
      Provider dopamineCheckinDayDaoProvider, Provider dopamineReflectionDaoProvider,
      Provider userDataDaoProvider, Provider syncRepositoryProvider,
      Provider widgetBroadcasterProvider, Provider customCheckinRepositoryProvider) {
    return new DatabaseModule_ProvideChallengeRepositoryFactory(daoProvider, dopamineCheckinDayDaoProvider, dopamineReflectionDaoProvider, userDataDaoProvider, syncRepositoryProvider, widgetBroadcasterProvider, customCheckinRepositoryProvider);
  }

  public static ChallengeRepository provideChallengeRepository(ChallengeDao dao,
      DopamineCheckinDayDao dopamineCheckinDayDao,
      DopamineReflectionDao dopamineReflectionDao, UserDataDao userDataDao,
      SyncRepository syncRepository, WidgetBroadcaster widgetBroadcaster,
      CustomCheckinRepository customCheckinRepository) {
    ChallengeRepository repository = DatabaseModule.INSTANCE.provideChallengeRepository(dao, dopamineCheckinDayDao, dopamineReflectionDao, userDataDao, syncRepository, widgetBroadcaster, customCheckinRepository);
    // Throws NullPointerException if the module returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public ChallengeRepository get() {
    // Java evaluates arguments left to right, so the providers are called in field order. For
    // example, if the fourth, userDataDaoProvider, throws or returns the wrong type, the first
    // three have already been called and the last three never are. Each cast fails with
    // ClassCastException on a mismatched value.
    return provideChallengeRepository((ChallengeDao) daoProvider.get(), (DopamineCheckinDayDao) dopamineCheckinDayDaoProvider.get(), (DopamineReflectionDao) dopamineReflectionDaoProvider.get(), (UserDataDao) userDataDaoProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (WidgetBroadcaster) widgetBroadcasterProvider.get(), (CustomCheckinRepository) customCheckinRepositoryProvider.get());
  }
}
