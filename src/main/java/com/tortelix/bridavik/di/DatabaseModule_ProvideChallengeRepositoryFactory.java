package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.ChallengeDao;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.widget.data.WidgetBroadcaster;

import md.d_2;

/**
 * Builds a ChallengeRepository from seven dependencies, each drawn from its own provider on every
 * get() call. The factory holds providers only, so it never reuses a built repository.
 */
public final class DatabaseModule_ProvideChallengeRepositoryFactory implements d_2 {
  private final d_2 daoProvider;

  private final d_2 dopamineCheckinDayDaoProvider;

  private final d_2 dopamineReflectionDaoProvider;

  private final d_2 userDataDaoProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 widgetBroadcasterProvider;

  private final d_2 customCheckinRepositoryProvider;

  /**
   * Parameter order must match create() and provideChallengeRepository(). Every provider has the
   * same type, so a swapped pair still compiles and shows up only as a ClassCastException when
   * get() runs.
   */
  private DatabaseModule_ProvideChallengeRepositoryFactory(d_2 daoProvider,
      d_2 dopamineCheckinDayDaoProvider, d_2 dopamineReflectionDaoProvider,
      d_2 userDataDaoProvider, d_2 syncRepositoryProvider,
      d_2 widgetBroadcasterProvider, d_2 customCheckinRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.dopamineCheckinDayDaoProvider = dopamineCheckinDayDaoProvider;
    this.dopamineReflectionDaoProvider = dopamineReflectionDaoProvider;
    this.userDataDaoProvider = userDataDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.widgetBroadcasterProvider = widgetBroadcasterProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  public static DatabaseModule_ProvideChallengeRepositoryFactory create(d_2 daoProvider,
      d_2 dopamineCheckinDayDaoProvider, d_2 dopamineReflectionDaoProvider,
      d_2 userDataDaoProvider, d_2 syncRepositoryProvider,
      d_2 widgetBroadcasterProvider, d_2 customCheckinRepositoryProvider) {
    return new DatabaseModule_ProvideChallengeRepositoryFactory(daoProvider, dopamineCheckinDayDaoProvider, dopamineReflectionDaoProvider, userDataDaoProvider, syncRepositoryProvider, widgetBroadcasterProvider, customCheckinRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold all seven dependencies.
   */
  public static ChallengeRepository provideChallengeRepository(ChallengeDao dao,
      DopamineCheckinDayDao dopamineCheckinDayDao,
      DopamineReflectionDao dopamineReflectionDao, UserDataDao userDataDao,
      SyncRepository syncRepository, WidgetBroadcaster widgetBroadcaster,
      CustomCheckinRepository customCheckinRepository) {
    ChallengeRepository repository = DatabaseModule.INSTANCE.provideChallengeRepository(dao, dopamineCheckinDayDao, dopamineReflectionDao, userDataDao, syncRepository, widgetBroadcaster, customCheckinRepository);
    a.a_2.f(repository);
    return repository;
  }

  @Override
  public ChallengeRepository get() {
    // Providers are queried left to right, in parameter order. The first one that returns the
    // wrong type stops the call before the repository is built.
    return provideChallengeRepository((ChallengeDao) daoProvider.get(), (DopamineCheckinDayDao) dopamineCheckinDayDaoProvider.get(), (DopamineReflectionDao) dopamineReflectionDaoProvider.get(), (UserDataDao) userDataDaoProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (WidgetBroadcaster) widgetBroadcasterProvider.get(), (CustomCheckinRepository) customCheckinRepositoryProvider.get());
  }
}
